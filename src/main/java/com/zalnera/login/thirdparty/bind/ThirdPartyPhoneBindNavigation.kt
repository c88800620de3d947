/*
 * Chooses where to go after a third-party login's phone-bind step, calling exactly one of the two
 * navigation callbacks.
 */
package com.zalnera.login.thirdparty.bind

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.login.otherslogin.PhoneBoundScene

internal fun navigateAfterThirdPartyPhoneBind(
    scene: PhoneBoundScene,
    enterHome: () -> Unit,
    returnToPreviousPage: () -> Unit
) {
    MethodTracer.i(28817)
    // Every scene other than OPTIONAL takes the else branch and returns to the previous page.
    if (scene == PhoneBoundScene.OPTIONAL) {
        enterHome()
    } else {
        returnToPreviousPage()
    }
    MethodTracer.o(28817)
}
