/*
 * Tracks foreground state and whether the app still counts as active, and publishes changes on two
 * subjects. Leaving the foreground starts a five-minute timer that marks the app inactive; each
 * later change cancels that timer and sets active again.
 */
package com.dorvinia.cylavik.itnet.services.stn

import com.dorvinia.socket.network.util.NetUtil
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.subjects.PublishSubject

/**
 * 存活逻辑
 */
object ActiveLogic {
    private var mAlarm: Disposable = DisposableHelper.DISPOSED
    val signalForeground = PublishSubject.create<Boolean>()
    val signalActive = PublishSubject.create<Boolean>()
    var isActive = true


    const val INACTIVE_TIMEOUT = 5 * 60 * 1000L

    private var mLastForegroundChangeTime = NetUtil.now()
    fun lastForegroundChangeTime(): Long {
        return mLastForegroundChangeTime
    }

    var foreground = false
        set(value) {
            NetUtil.info(NetUtil.logger, "setForeground() value=${value}")
            // Writing the same value returns here, so the timer keeps running and nothing is
            // published.
            if (value == field) return
            field = value
            val active = isActive
            isActive = true
            mLastForegroundChangeTime = NetUtil.now()
            mAlarm.dispose()
            if (!value) {
                mAlarm = NetUtil.createTimer(INACTIVE_TIMEOUT, null) {
                    onInActive()
                }
            }
            // Compared with the value from before it was forced to true, so signalActive fires
            // only when leaving the inactive state.
            val activeChanged = active != isActive
            signalForeground.onNext(foreground)
            if (activeChanged) {
                signalActive.onNext(isActive)
            }
        }

    /**
     * 后台不活动时间触发
     */
    private fun onInActive(): Boolean {
        if (!foreground) isActive = false
        signalActive.onNext(isActive)
        return true
    }

}
