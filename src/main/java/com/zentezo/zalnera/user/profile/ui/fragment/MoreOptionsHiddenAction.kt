/*
 * Calls the fragment's updateMoreOptionsVisibility with false, between the MethodTracer entry and
 * exit marks.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class MoreOptionsHiddenAction(
    private val fragment: UserProfileHomeFragment,
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(32633)
        fragment.updateMoreOptionsVisibility(false)
        MethodTracer.o(32633)
    }
}
