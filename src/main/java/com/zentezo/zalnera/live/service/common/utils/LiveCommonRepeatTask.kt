/*
 * A repeating task run by LiveJobManager that hands each run an increasing index to a
 * caller-supplied block and can fire a completion callback at a set index. start registers the
 * task with LiveJobManager and stop removes it.
 */
package com.zentezo.zalnera.live.service.common.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager

open class LiveCommonRepeatTask @JvmOverloads constructor(
    target: Any,
    isRunOnUi: Boolean = true
) : LiveJobManager.WeakRepeatTask<Any>(target, 1, isRunOnUi, true) {

    private var repeatAction: ((index: Int) -> Unit)? = null
    private var onCompletedAction: (() -> Unit)? = null
    private var totalPeriod = 0
    /**
     * Starts at -1 so that the first run receives index 0.
     */
    private var periodCount = -1

    override fun onTargetRun(target: Any) {
        MethodTracer.i(12542)
        periodCount++
        repeatAction?.invoke(periodCount)
        // With totalPeriod 3, runs receive indices 0, 1, 2 and 3, and completion fires on the
        // fourth run after the block. A totalPeriod of 0 or less never completes, and since the
        // check is for equality, setOnCompleted must be called before the count passes
        // totalPeriod.
        if (totalPeriod > 0 && totalPeriod == periodCount) {
            onCompletedAction?.invoke()
        }
        MethodTracer.o(12542)
    }

    fun setOnCompleted(totalPeriod: Int, onCompletedListener: () -> Unit) {
        MethodTracer.i(12545)
        this.totalPeriod = totalPeriod
        this.onCompletedAction = onCompletedListener
        MethodTracer.o(12545)
    }

    /**
     * start does not reset periodCount, so restarting after stop continues the index where it left
     * off.
     */
    fun start(block: (index: Int) -> Unit) {
        MethodTracer.i(12543)
        repeatAction = block
        LiveJobManager.getInstance().addTask(this)
        MethodTracer.o(12543)
    }

    fun stop() {
        MethodTracer.i(12544)
        LiveJobManager.getInstance().removeTask(this)
        MethodTracer.o(12544)
    }

}
