/*
 * Accumulates elapsed time across resume and pause spans using SystemClock.elapsedRealtime.
 * setResumed(true) opens a span by storing pointTime, and setResumed(false) or getRecordTime folds
 * the open span into recordTime. reset clears the totals and exposureRecordId but not the resumed
 * flag.
 */
package com.zalnera.minigame.bean

import android.os.SystemClock
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider

/**
 * 记录时间的类
 */
class MiniGameRecordTime(
    private var recordTime: Long = 0,// 记录时长
    private var pointTime: Long = 0// 开始记录时间
) {
    // 曝光记录id
    var exposureRecordId = 0L
    private var isResumed: Boolean = false

    /**
     * 开始记录，仅在已恢复计时状态下生效
     */
    fun startPointTime() {
        if (isResumed) {
            pointTime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * 继续计时
     */
    private fun resumePointTime() {
        if (!isResumed) {
            isResumed = true
            startPointTime()
        }
    }
    /**
     * 暂停计时
     */
    private fun pausePointTime() {
        getRecordTime()
        isResumed = false
    }

    /**
     * 获取记录时长，非线程安全
     */
    fun getRecordTime(): Long {
        // A pointTime of 0 marks no open span; for example, pointTime 1000 and now 1500 adds 500.
        if (pointTime > 0) {
            val timeOffset = SystemClock.elapsedRealtime() - pointTime
            recordTime += timeOffset
            MiniGameLogServiceProvider.get().miniGameLog.d("累计部分时长，增加:$timeOffset")
        }
        // Clearing stops double counting, so while still resumed, later time counts only after
        // startPointTime is called again.
        pointTime = 0
        return recordTime
    }


    fun reset() {
        recordTime = 0L
        pointTime = 0L
        exposureRecordId = 0L
    }


    fun setResumed(resumed: Boolean) {
        if (resumed) {
            resumePointTime()
        } else {
            pausePointTime()
        }
    }

}
