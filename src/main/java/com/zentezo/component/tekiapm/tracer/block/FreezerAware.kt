/*
 * Runs a background thread that sleeps in one-second steps and treats a wall-clock gap of more
 * than twice the threshold as a process freeze, which it records under a lock and reports. Callers
 * poll isDuringFreeze with a start time to learn whether a recorded freeze began at or after it,
 * and each poll clears the flag. start moves state from INIT to START, stop moves it to STOP, and
 * the thread resets it to INIT when its loop ends, so a later start can run again.
 */
package com.zentezo.component.tekiapm.tracer.block

import android.os.Build
import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * 进程冻结 监控
 * 原理：子线程周期性进行 sleep 操作，当发现实际经过的时间远超 sleep 时长，即判断为进程发生了冻结
 */
@Deprecated("方案废弃")
object FreezerAware {

    private const val TAG = "FreezerAware"
    private const val STATE_INIT = 0
    private const val STATE_START = 1
    private const val STATE_STOP = 2

    // 假设大于1秒记为卡死
    private const val THRESHOLD_FREEZE = 1000L

    // 每隔 1秒 检测一次主线程状态
    const val AWARE_INTERVAL = 1000L

    /**
     * Holds one of the STATE_* values and begins at STATE_INIT.
     */
    private val state = AtomicInteger(0)

    // 标记：此次是否发生了 卡死
    private var freezeFlag = false

    // 记录 最近卡死发生的时间
    private var latestFreezeTime: Long = 0

    // 卡死时长
    private var freezeDuration = 0L

    private val lock = Any()

    // 上次从前台回流到 background 时间
    private var lastBackgroundTime: Long = 0

    init {
        AppStateWatcher.addBackgroundWatcher {
            lastBackgroundTime = System.currentTimeMillis()
        }
    }

    /**
     * 查看在 startTime 之后是否发生 冻结
     */
    fun isDuringFreeze(startTime: Long): Pair<Boolean, Long> {
        // When not running, the result is no freeze with duration 0.
        if (state.get() != STATE_START) {
            return false to 0
        }
        synchronized(lock) {
            ApmLog.i(
                TAG,
                "isDuringFreeze, startTime:${startTime}, latestFreezeTime:${latestFreezeTime}, freezeFlag:${freezeFlag}"
            )
            // The flag is read and cleared together, so one freeze is reported to one caller only.
            // freezeDuration is never cleared, so a false result still carries the last duration.
            val result = freezeFlag
            freezeFlag = false
            return if (result) {
                (latestFreezeTime >= startTime) to freezeDuration
            } else {
                false to freezeDuration
            }
        }
    }

    fun start() {
        // Only starts from INIT, so a repeated call while running or stopping does nothing.
        if (state.get() != STATE_INIT) {
            return
        }
        state.set(STATE_START)
        thread(name = TAG) {
            while (state.get() == STATE_START) {
                val startTime = System.currentTimeMillis()
                Thread.sleep(AWARE_INTERVAL)
                val endTime = System.currentTimeMillis()
                val currentFreezeDuration = endTime - startTime
                // Example: measured 2500 ms gives correctDuration 1500, and with startTime 0
                // latestFreezeTime becomes 2500 - 1500 = 1000.
                if (currentFreezeDuration > THRESHOLD_FREEZE * 2) {
                    val correctDuration = currentFreezeDuration - THRESHOLD_FREEZE
                    synchronized(lock) {
                        freezeFlag = true
                        freezeDuration = correctDuration
                        latestFreezeTime = endTime - freezeDuration
                    }
                    ApmLog.i(
                        TAG,
                        "has frozen!!, freezeDuration: $freezeDuration ms"
                    )
                    // The last argument is the milliseconds from the last switch to background
                    // until the freeze time, truncated to Int.
                    ApmReporter.reportUnExpectedResult(
                        "freeze",
                        Build.BRAND,
                        "freeze duration:${correctDuration}",
                        (latestFreezeTime - lastBackgroundTime).toInt()
                    )
                }
            }
            state.set(STATE_INIT)
        }

    }

    fun stop() {
        if (state.get() != STATE_START) {
            return
        }
        // The thread sees STOP only after its current sleep ends.
        state.set(STATE_STOP)
    }
}
