/*
 * Calls the fragment's updateMoreOptionsVisibility with true, between the MethodTracer entry and
 * exit marks.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class MoreOptionsShownAction(
    private val fragment: UserProfileHomeFragment,
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(32631)
        fragment.updateMoreOptionsVisibility(true)
        MethodTracer.o(32631)
    }
}
