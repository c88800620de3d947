/*
 * Drives periodic callbacks for registered observers from one shared CountDownTimer that ticks
 * every 100 ms. register stores an ObserverTimer per observer and starts the timer. unregister
 * removes the entry and stops the timer once the map is empty. On each tick, while the app is in
 * the foreground, every ObserverTimer counts down by 100 ms. When a countdown reaches zero, the
 * observer's onCallback fires with its interval. The observer map and the timer field are shared
 * state, and starting and stopping both go through WalrusMonitorUtils.runOnMainThread.
 */
package com.zentezo.walrus.monitor.common

import android.os.CountDownTimer
import com.zentezo.component.basetool.common.AppStateWatcher
import java.util.concurrent.ConcurrentHashMap

object WalrusMonitorTimer {

    // 观察者
    private val observers =
        ConcurrentHashMap<WalrusMonitorTimeObserver, ObserverTimer>()

    // 定时器
    private var timer: CountDownTimer? = null

    private fun hasObservers(): Boolean = observers.size > 0

    private fun noObservers(): Boolean = observers.isEmpty()

    /**
     * 开始计数器计时
     */
    private fun startTimer() {
        WalrusMonitorLog.logDebug( "start walrus timer")
        WalrusMonitorUtils.runOnMainThread {
            startTimerTask()
        }
    }

    private fun startTimerTask() {
        // The elvis skips building a timer when one is already stored, so repeated register calls
        // reuse it. Long.MAX_VALUE keeps it from finishing in practice.
        timer ?: object : CountDownTimer(Long.MAX_VALUE, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // In the background no countdown advances, so counting pauses instead of firing
                // missed periods later.
                if (AppStateWatcher.isForeground == true) {
                    observers.forEach { i ->
                        if (i.value.tick(100)) {
                            i.key.onCallback(i.value.getInterval())
                        }
                    }
                }
            }

            override fun onFinish() {

            }
        }.apply {
            start()
            timer = this
            WalrusMonitorLog.logDebug( "walrus timer started!")
        }
    }

    /**
     * 停止计数器计时
     */
    private fun stopTimer() {
        WalrusMonitorUtils.runOnMainThread {
            stopTimerTask()
        }

    }

    private fun stopTimerTask() {
        timer?.cancel()
        timer = null
        WalrusMonitorLog.logDebug( "walrus timer canceled!")
    }

    /**
     * 注册观察者
     */
    @Synchronized
    fun register(
        interval: Long,
        observer: WalrusMonitorTimeObserver,
    ) {
        if(observers[observer] == null) {
            observers[observer] = ObserverTimer(interval)
        } else {
            // Re-registering keeps the running countdown, and the new interval applies only after
            // the next reset.
            observers[observer]?.setInterval(interval)
        }
        if (hasObservers()) {
            startTimer()
        }
    }

    @Synchronized
    fun isRegistered(observer: WalrusMonitorTimeObserver): Boolean =
        observers.containsKey(observer)

    @Synchronized
    fun isEmpty() = observers.isEmpty()

    @Synchronized
    fun unregister(observer: WalrusMonitorTimeObserver) {
        observers.remove(observer)
        // The timer stops only after the last observer has been removed.
        if (noObservers()) {
            stopTimer()
        }
    }

    @Synchronized
    fun unregisterAll(observerList: List<WalrusMonitorTimeObserver>) {
        observerList.forEach { observer ->
            unregister(observer)
        }
    }

    private class ObserverTimer(
        startInterval: Long
    ) {

        private var interval = startInterval

        private var remaining = startInterval


        fun getInterval() = interval
        /**
         * 计数器累计，达到周期返回true
         */
        fun tick(period: Long): Boolean {
            // Example: with interval 250, remaining goes 150, 50, then -50, so the third tick
            // returns true and resets remaining to 250.
            remaining -= period
            if (remaining <= 0) {
                remaining = interval
                return true
            }
            return false
        }

        fun setInterval(interval: Long) {
            this.interval = interval
        }
    }

}
