/*
 * Accumulates how long a mini game is active, in milliseconds from SystemClock.elapsedRealtime.
 * setResumed(true) stamps a start point once, and setResumed(false) or any getRecordTime call
 * folds the open span into recordTime and clears the point, so counting stops until startPointTime
 * stamps again while resumed.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import android.os.SystemClock
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider

/**
 * 小游戏记录的时长数据（本地）
 */
class LiveMiniGameRecordTime(
    /**
     * 记录时间 单位毫秒
     */
    private var recordTime: Long = 0,
    /**
     * 暂存 保存当前开始点的时间
     */
    private var pointTime: Long = 0
) {

    /**
     * Prevents a restart of the span: a second setResumed(true) leaves the existing start point
     * alone.
     */
    private var isResumed = false

    /**
     * 曝光记录id
     */
    var exposureRecordId: Long = 0


    // 暂停时执行
    private fun pausePointTime() {
        MethodTracer.i(13128)
        getRecordTime()
        isResumed = false
        MethodTracer.o(13128)
    }

    // 恢复时执行
    private fun resumePointTime() {
        MethodTracer.i(13127)
        if (!isResumed) {
            isResumed = true
            startPointTime()
        }
        MethodTracer.o(13127)
    }

    fun setResumed(isResumed: Boolean) {
        MethodTracer.i(13126)
        if (isResumed) {
            resumePointTime()
        } else {
            pausePointTime()
        }
        MethodTracer.o(13126)
    }

    /**
     * 开始游戏时返回执行  增加点
     */
    fun startPointTime() {
        MethodTracer.i(13125)
        if (isResumed) {
            pointTime = SystemClock.elapsedRealtime()
        }
        MethodTracer.o(13125)
    }

    /**
     * 获取记录的时间 用的时候记得判断时间单位是毫秒还是秒
     */
    fun getRecordTime(): Long {
        MethodTracer.i(13129)
        // Example: a point stamped at 1000 ms and read at 4000 ms adds 3000 to recordTime.
        if (pointTime > 0) {// 为0表示未开始计时或已暂停
            val currentTime = SystemClock.elapsedRealtime()
            val howTime = currentTime - pointTime
            recordTime += howTime
            LiveRoomLogServiceProvider.miniGame.d("累计部分时长，增加:${howTime}")
        }
        pointTime = 0L
        val recordTime = this.recordTime
        MethodTracer.o(13129)
        return recordTime
    }

    /**
     * 重新计算记录的时间
     */
    fun reset() {
        // isResumed is not changed here, so after a reset while resumed nothing is counted until
        // startPointTime is called.
        recordTime = 0L
        pointTime = 0L
        exposureRecordId = 0L
    }

}
