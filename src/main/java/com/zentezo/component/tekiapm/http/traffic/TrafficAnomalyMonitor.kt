/*
 * Watches how many bytes this app's UID sends and receives in ten-minute windows, and reports any
 * window whose combined total is above a configured megabyte threshold. Three kinds of window run
 * side by side: total traffic always, mobile traffic only while the connection is mobile, and
 * background traffic only while the app is not in the foreground. Each kind keeps a baseline of
 * counters and time in trafficStates. A delayed runnable on tekiApmHandler compares fresh
 * TrafficStats readings against that baseline, reports through StatsReport, saves a new baseline
 * and posts itself again. App-state and network watchers open and close the mobile and background
 * windows, and closing one, or calling stop, runs one last check on the unfinished window. start
 * must be called first, because nearly every step returns early while isStarted is false.
 */
package com.zentezo.component.tekiapm.http.traffic

import android.content.Context
import android.net.TrafficStats
import android.os.Process
import android.os.SystemClock

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.tekiapm.http.NetworkFlowAnomalyConfig
import com.zentezo.component.tekiapm.http.StatsReport
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.isForeground
import com.zentezo.component.tekiapm.utils.tekiApmHandler

class TrafficAnomalyMonitor(private val context: Context) {

    companion object {
        private const val TAG = "TrafficAnomalyMonitor"
        /**
         * Delay between checks in milliseconds: 600000 ms is ten minutes.
         */
        private const val CHECK_INTERVAL = 600000L //10分钟
        /**
         * Config thresholds are in megabytes; multiplying by this gives bytes, so 50 becomes
         * 52,428,800.
         */
        private const val BYTES_PER_MB = 1024 * 1024L // 1MB 对应字节数

        /**
         * The type values are the keys of the maps in this class and are also the type passed to
         * StatsReport.
         */
        const val TYPE_TOTAL = 0 // 总流量
        const val TYPE_MOBILE = 2 // 移动网络流量
        const val TYPE_BACKGROUND = 1 // 后台流量
    }

    /**
     * Last known connection kind; the network watcher compares it with a fresh reading to detect a
     * switch into or out of mobile.
     */
    private var isMobileNetwork = false
    private var isStarted = false
    private val uid = Process.myUid()

    /**
     * Baseline per type: the counters and elapsed realtime at the start of the current window. It
     * is filled in start and emptied in stop.
     */
    private val trafficStates = mutableMapOf<Int, TrafficState>()

    /**
     * 各流量类型的定时检查任务
     */
    private val checkRunnables: Map<Int, Runnable> = mapOf(
        TYPE_TOTAL to Runnable {
            // Total has no flag, because scheduleNextCheck removes any pending post before
            // posting. These lambdas read checkScheduled, which is declared further down, but they
            // only run once posted, after construction is complete.
            checkTraffic(TYPE_TOTAL)
        },
        TYPE_MOBILE to Runnable {
            // Cleared before checking so that scheduleNextCheck, called from checkTraffic, may
            // post this runnable again; if it stayed true, the mobile window would stop after one
            // run.
            checkScheduled[TYPE_MOBILE] = false
            checkTraffic(TYPE_MOBILE)
        },
        TYPE_BACKGROUND to Runnable {
            checkScheduled[TYPE_BACKGROUND] = false
            checkTraffic(TYPE_BACKGROUND)
        },
    )

    /**
     * 标记是否已计划检查移动网络和后台流量
     */
    private val checkScheduled = mutableMapOf(TYPE_MOBILE to false, TYPE_BACKGROUND to false)

    /**
     * 开始监控
     */
    fun start() {
        // UID counters cover every process of the app, so monitoring only from the main process
        // avoids duplicate reports.
        if (!ProcessUtil.isInMainProcess(context)) {
            ApmLog.d(TAG, "start: not in main process")
            return
        }

        if (isStarted || !NetworkFlowAnomalyConfig.enable) return
        // Set before scheduling, because scheduleNextCheck and saveTrafficState refuse to act
        // while it is false.
        isStarted = true

        ApmLog.i(TAG, "start")

        isMobileNetwork = ConnectivityUtils.isMobile(context)

        // All three baselines share one reading. They must exist before scheduling, because
        // checkTraffic returns when a baseline is missing.
        val currentTime = SystemClock.elapsedRealtime()
        val txBytes = TrafficStats.getUidTxBytes(uid)
        val rxBytes = TrafficStats.getUidRxBytes(uid)

        trafficStates[TYPE_TOTAL] = TrafficState(txBytes, rxBytes, currentTime)
        trafficStates[TYPE_MOBILE] = TrafficState(txBytes, rxBytes, currentTime)
        trafficStates[TYPE_BACKGROUND] = TrafficState(txBytes, rxBytes, currentTime)

        scheduleNextCheck(TYPE_TOTAL)

        // Mobile and background windows open only if their condition already holds; later changes
        // are handled by the watchers registered below.
        if (isMobileNetwork)
            scheduleNextCheck(TYPE_MOBILE)

        if (!isForeground())
            scheduleNextCheck(TYPE_BACKGROUND)

        registerListeners()
    }

    /**
     * 停止监控
     */
    fun stop() {
        ApmLog.i(TAG, "stop")

        if (!isStarted) return
        // Cleared first. checkTrafficFinal does not look at isStarted, so the final checks below
        // still run, while resets and reschedules are refused.
        isStarted = false

        // Pending runs are cancelled and the flags are cleared so that no timed check fires after
        // stopping.
        checkRunnables.values.forEach {
            tekiApmHandler.removeCallbacks(it)
        }
        checkScheduled[TYPE_MOBILE] = false
        checkScheduled[TYPE_BACKGROUND] = false

        unregisterListeners()
        checkTrafficFinal(TYPE_TOTAL)

        if (isMobileNetwork)
            checkTrafficFinal(TYPE_MOBILE)

        if (!isForeground())
            checkTrafficFinal(TYPE_BACKGROUND)

        // Dropped only after the final checks, which need the window start values.
        trafficStates.clear()
    }

    private var foregroundWatcher: (() -> Unit)? = null
    private var backgroundWatcher: (() -> Unit)? = null
    private var netConnectionWatcher: ((Boolean) -> Unit)? = null

    /**
     * 注册监听器
     */
    private fun registerListeners() {
        ApmLog.i(TAG, "registerListeners")
        // Kept in fields because unregisterListeners must pass the same function instances back
        // for removal.
        foregroundWatcher = {
            ApmLog.d(TAG, "foregroundWatcher")

            // 前台切换时停止监控后台流量
            stopAndCheckFinal(TYPE_BACKGROUND)
        }.also { AppStateWatcher.addForegroundWatcher(it) }

        backgroundWatcher = {
            ApmLog.d(TAG, "backgroundWatcher")

            // 后台切换时开始监控后台流量
            resetTrafficState(TYPE_BACKGROUND)
            scheduleNextCheck(TYPE_BACKGROUND)
        }.also { AppStateWatcher.addBackgroundWatcher(it) }

        // The connected flag is only logged. The decision compares a fresh isMobile reading with
        // the previous one, so only a change of connection kind opens or closes the mobile window.
        netConnectionWatcher = { connected: Boolean ->
            ApmLog.i(TAG, "netConnectionWatcher: $connected")

            if (isStarted) {
                val isPreviousMobile = isMobileNetwork
                isMobileNetwork = ConnectivityUtils.isMobile(context)

                if (!isPreviousMobile && isMobileNetwork) {
                    // 从非移动网络变为移动网络，开始监控
                    resetTrafficState(TYPE_MOBILE)
                    scheduleNextCheck(TYPE_MOBILE)
                } else if (isPreviousMobile && !isMobileNetwork) {
                    // 从移动网络变为非移动网络，停止监控
                    stopAndCheckFinal(TYPE_MOBILE)
                }
            }
        }.also { NetStateWatcher.addNetStateWatcher(it) }
    }

    /**
     * 取消监听器
     */
    private fun unregisterListeners() {
        ApmLog.i(TAG, "unregisterListeners")
        foregroundWatcher?.let { AppStateWatcher.removeForegroundWatcher(it) }
        foregroundWatcher = null

        backgroundWatcher?.let { AppStateWatcher.removeBackgroundWatcher(it) }
        backgroundWatcher = null

        netConnectionWatcher?.let { NetStateWatcher.removeNetStateWatcher(it) }
        netConnectionWatcher = null
    }

    /**
     * 检查流量 定时任务
     * @param type 流量类型
     */
    private fun checkTraffic(type: Int) {
        val threshold = when (type) {
            TYPE_TOTAL -> NetworkFlowAnomalyConfig.totalFlowThreshold
            TYPE_MOBILE -> NetworkFlowAnomalyConfig.mobileFlowThreshold
            TYPE_BACKGROUND -> NetworkFlowAnomalyConfig.bgFlowThreshold
            else -> return
        }

        // A check that fires after stop does nothing and is not posted again.
        if (!isStarted) return
        // A zero threshold keeps the timer running without measuring or moving the baseline. A
        // negative one makes scheduleNextCheck refuse, which ends the cycle for that type.
        if (threshold <= 0) {
            scheduleNextCheck(type)
            return
        }

        val thresholdInByte = threshold * BYTES_PER_MB

        // 后台流量检查时，如果当前不属于后台，则不计算后台流量
        if (type == TYPE_BACKGROUND && isForeground()) {
            // Not posted again; backgroundWatcher opens the next background window.
            return
        }

        // 移动网络检查时，如果当前不属于移动网络，则不计算移动网络流量
        if (type == TYPE_MOBILE && !isMobileNetwork) {
            // Not posted again; the network watcher opens the next mobile window.
            return
        }

        val state = trafficStates[type] ?: return

        val sendTime = SystemClock.elapsedRealtime()
        val sendByte = TrafficStats.getUidTxBytes(uid)
        val receiveByte = TrafficStats.getUidRxBytes(uid)

        // 无效值直接驳回
        if (sendByte.isInvalidTrafficValue() || receiveByte.isInvalidTrafficValue() ||
            state.txBytes.isInvalidTrafficValue() || state.rxBytes.isInvalidTrafficValue()) {
            // An UNSUPPORTED reading on either side makes the difference meaningless, so the
            // window is dropped with no report: the current readings become the baseline and the
            // timer is armed again.
            resetAndRescheduleCheck(type, sendByte, receiveByte, sendTime)
            return
        }

        //时间间隔内发送的字节数
        val sendSize = sendByte - state.txBytes
        //时间间隔内接收的字节数
        val receiveSize = receiveByte - state.rxBytes

        // 发送或接收为负数，则跳过计算
        if (sendSize < 0 || receiveSize < 0) {
            // A counter that moved backwards gives no usable window, so the current readings start
            // a new one.
            saveTrafficState(type, sendByte, receiveByte, sendTime)
            scheduleNextCheck(type)
            return
        }

        val size = sendSize + receiveSize

        ApmLog.d(TAG, "checkTraffic: type=$type, sent=$sendSize, received=$receiveSize, traffic=$size, threshold=$thresholdInByte")

        // With a 50 MB threshold (52,428,800 bytes), 30,000,000 bytes sent and 25,000,000 received
        // gives 55,000,000, which is reported; a total exactly equal to the threshold is not.
        if (size > thresholdInByte) {
            reportAnomaly(type, sendSize, receiveSize)
        }

        // 重新计算下一次检查时间
        saveTrafficState(type, sendByte, receiveByte, sendTime)
        // The baseline moves forward whether or not a report was made, so each window is judged on
        // its own ten minutes.
        scheduleNextCheck(type)
    }

    /**
     * 停止监控时再调用一次checkTraffic
     * @param type 流量类型
     */
    private fun checkTrafficFinal(type: Int) {
        val threshold = when (type) {
            TYPE_TOTAL -> NetworkFlowAnomalyConfig.totalFlowThreshold
            TYPE_MOBILE -> NetworkFlowAnomalyConfig.mobileFlowThreshold
            TYPE_BACKGROUND -> NetworkFlowAnomalyConfig.bgFlowThreshold
            else -> return
        }

        // As in checkTraffic, a zero threshold means not measuring, so the partial interval is
        // not evaluated.
        if (threshold <= 0) {
            return
        }

        val thresholdInByte = threshold * BYTES_PER_MB

        val state = trafficStates[type] ?: return
        // A checkTime of zero or less is treated as having no window to close.
        if (state.checkTime <= 0) return

        val sendByte = TrafficStats.getUidTxBytes(uid)
        val receiveByte = TrafficStats.getUidRxBytes(uid)
        if (sendByte.isInvalidTrafficValue() || receiveByte.isInvalidTrafficValue() ||
            state.txBytes.isInvalidTrafficValue() || state.rxBytes.isInvalidTrafficValue()) {
            // Unlike checkTraffic, invalid or backward readings simply end the check here: nothing
            // is saved or rescheduled, because the window is being closed.
            return
        }

        // 时间间隔内发送的字节数
        val sendSize = sendByte - state.txBytes
        // 时间间隔内接收的字节数
        val receiveSize = receiveByte - state.rxBytes

        // 发送或接收为负数，则跳过计算
        if (sendSize < 0 || receiveSize < 0) return

        val size = sendSize + receiveSize

        ApmLog.i(TAG, "checkTrafficFinal: type = $type, sent = $sendSize, received = $receiveSize, traffic = $size")

        // The partial window is judged against the same full threshold as a ten-minute window.
        if (size > thresholdInByte) {
            reportAnomaly(type, sendSize, receiveSize)
        }
    }

    /**
     * 流量异常，上报
     * @param type 流量类型：总流量、后台流量、移动网络流量
     * @param sendSize 发送流量
     * @param receiveSize 接收流量
     */
    private fun reportAnomaly(type: Int, sendSize: Long, receiveSize: Long) {
        ApmLog.i(TAG, "reportAnomaly: type = $type, sendSize = $sendSize, receiveSize = $receiveSize")
        // Foreground state is read when the report is made, not when the window started.
        StatsReport.flowAnomalyEvent(type, isForeground(), sendSize, receiveSize)
    }

    /**
     * 检查异常后，重新记录检查时间
     * @param type 流量类型
     * @param currentTx 当前发送流量
     * @param currentRx 当前接收流量
     * @param currentTime 当前时间
     */
    private fun resetAndRescheduleCheck(type: Int, currentTx: Long, currentRx: Long, currentTime: Long) {
        if (!isStarted) return

        saveTrafficState(type, currentTx, currentRx, currentTime)
        scheduleNextCheck(type)
    }

    /**
     * 重置流量状态
     * @param type 流量类型
     */
    private fun resetTrafficState(type: Int) {
        if (!isStarted) return

        val checkTime = SystemClock.elapsedRealtime()
        val txBytes = TrafficStats.getUidTxBytes(uid)
        val rxBytes = TrafficStats.getUidRxBytes(uid)
        saveTrafficState(type, txBytes, rxBytes, checkTime)
    }

    /**
     * 保存流量状态
     * @param type 流量类型
     * @param txBytes 发送流量
     * @param rxBytes 接收流量
     * @param time 检查时间
     */
    private fun saveTrafficState(type: Int, txBytes: Long, rxBytes: Long, time: Long) {
        // Refused after stop, so late watcher or timer calls do not refill the map that stop
        // cleared. An existing state is updated in place; a missing one is created.
        if (!isStarted) return
        trafficStates[type]?.apply {
            this.txBytes = txBytes
            this.rxBytes = rxBytes
            this.checkTime = time
        } ?: run {
            trafficStates[type] = TrafficState(txBytes, rxBytes, time)
        }
    }

    /**
     * 安排下一次检查
     * @param type 流量类型
     */
    private fun scheduleNextCheck(type: Int) {
        if (!isStarted) return
        when (type) {
            TYPE_BACKGROUND -> {
                if (isForeground()) return
                // The flag blocks a second post while one is pending, and the runnable clears it
                // when it fires. A negative threshold turns this type off.
                val alreadyScheduled = checkScheduled[TYPE_BACKGROUND] == true
                if (!alreadyScheduled && NetworkFlowAnomalyConfig.bgFlowThreshold >= 0) {
                    checkScheduled[TYPE_BACKGROUND] = true
                    ApmLog.i(TAG, "scheduleNextCheck: TYPE_BACKGROUND")
                } else {
                    return
                }
            }
            TYPE_MOBILE -> {
                if (!isMobileNetwork) return
                val alreadyScheduled = checkScheduled[TYPE_MOBILE] == true
                if (!alreadyScheduled && NetworkFlowAnomalyConfig.mobileFlowThreshold >= 0) {
                    checkScheduled[TYPE_MOBILE] = true
                    ApmLog.i(TAG, "scheduleNextCheck: TYPE_MOBILE")
                } else {
                    return
                }
            }
            TYPE_TOTAL -> {
                // Total has no flag; removeCallbacks below drops any pending post, so scheduling
                // again just restarts the ten-minute delay.
                if (NetworkFlowAnomalyConfig.totalFlowThreshold < 0) return
                ApmLog.i(TAG, "scheduleNextCheck: TYPE_TOTAL")
            }
            else -> return
        }

        checkRunnables[type]?.let {
            tekiApmHandler.removeCallbacks(it)
            tekiApmHandler.postDelayed(it, CHECK_INTERVAL)
        }
    }

    /**
     * 停止监控并检查最终流量
     * @param type 流量类型
     */
    private fun stopAndCheckFinal(type: Int) {
        // Cancelled first so the timer cannot also close this window. The flag is cleared so that
        // a later scheduleNextCheck can post again.
        checkRunnables[type]?.let {
            tekiApmHandler.removeCallbacks(it)
        }

        if (type == TYPE_MOBILE) checkScheduled[TYPE_MOBILE] = false
        if (type == TYPE_BACKGROUND) checkScheduled[TYPE_BACKGROUND] = false
        // Measured against the baseline still holding the window start; the watchers that reopen a
        // window call resetTrafficState first.
        if (isStarted) checkTrafficFinal(type)
    }

    /**
     * Fully qualified because a plain isForeground() call here would resolve to this member and
     * call itself.
     */
    private fun isForeground() = com.zentezo.component.tekiapm.utils.isForeground()

    /**
     * 检查流量状态数据
     */
    private data class TrafficState(
        var txBytes: Long,
        var rxBytes: Long,
        var checkTime: Long
    )

    /**
     * TrafficStats returns UNSUPPORTED when the device cannot report the counter.
     */
    private fun Long.isInvalidTrafficValue() = this == TrafficStats.UNSUPPORTED.toLong()
}
