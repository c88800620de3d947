/*
 * Cancels a pending tip task by removing that runnable from the fragment's mHandler queue; a
 * runnable that is not queued is ignored.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class TipTaskRemover(private val fragment: UserProfileHomeFragment): (Runnable) -> Unit{
    override fun invoke(runnable: Runnable) {
        MethodTracer.i(32602)
        fragment.mHandler.removeCallbacks(runnable)
        MethodTracer.o(32602)
    }
}
