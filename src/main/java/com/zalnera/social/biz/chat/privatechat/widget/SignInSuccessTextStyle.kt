/*
 * A stateless function object that sets a button font style's text to the successful sign-in
 * string and leaves its other font settings untouched.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.bean.PPButtonFontStyle
import com.zalnera.base.ext.getString
import com.zalnera.social.R

internal object SignInSuccessTextStyle : (PPButtonFontStyle) -> Unit {
    override fun invoke(style: PPButtonFontStyle) {
        MethodTracer.i(24904)
        style.setText(getString(R.string.social_chat_vip_sign_in_successful))
        MethodTracer.o(24904)
    }
}
