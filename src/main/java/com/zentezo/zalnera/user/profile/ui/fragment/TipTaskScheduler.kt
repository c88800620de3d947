/*
 * Queues a tip task on the fragment's mHandler to run after delayTime milliseconds; TipTaskRemover
 * can cancel it before it runs.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class TipTaskScheduler(private val fragment: UserProfileHomeFragment): (Runnable, Long) -> Unit{
    override fun invoke(task: Runnable, delayTime: Long) {
        MethodTracer.i(32600)
        fragment.mHandler.postDelayed(task, delayTime)
        MethodTracer.o(32600)
    }

}
