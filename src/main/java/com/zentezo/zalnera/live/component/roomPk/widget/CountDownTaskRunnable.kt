/*
 * Refreshes the panel's countdown text once a second. Each run derives a duration from the local
 * clock plus the server offset and the panel's start or end time, then schedules itself again.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.module.service.state.manager.PkManager
import com.zalnera.base.ext.formatCountdown
import com.zalnera.common.utils.ServerTimeUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.TaskExecutor

/**
 * 倒计时！倒计时！
 */
class CountDownTaskRunnable(private val panel: LiveSinglePlayerPKPanel) : Runnable {
    override fun run() {
        MethodTracer.i(106769)
        val currentTime = System.currentTimeMillis()
        // While PK runs, this shows elapsed server time; for example, now 10000, start 4000 and
        // offset 500 give 6500.
        val costTime = if (PkManager.pkState.isRunning()) {
            currentTime - panel.pkStartTime + ServerTimeUtils.timeProvider.currentOffset
        } else {
            // Otherwise it shows the time left until pkEndTime.
            panel.pkEndTime - (currentTime + ServerTimeUtils.timeProvider.currentOffset)
        }
        // A negative result, such as a passed end time, is shown as 0.
        panel.countDownTextView.text = (if (costTime < 0) {
            0L
        } else {
            costTime
        }).formatCountdown()
        // Every run schedules the next one.
        TaskExecutor.scheduler.postDelayed(this, 1000)
        MethodTracer.o(106769)
    }
}
