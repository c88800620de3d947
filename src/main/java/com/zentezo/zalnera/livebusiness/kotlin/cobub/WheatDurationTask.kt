/*
 * Tracks how long the current user stays on a seat, using startTime, running and position state
 * shared by one singleton that posts itself to the main thread with a 300000 delay. startTask
 * opens a span only when not already running, and run reports a full period as type "3" and
 * reposts while running. reportIfPlaying and stopWithExit report the elapsed span, clear running
 * and cancel the post. reset drops the span without reporting.
 */
package com.zentezo.zalnera.livebusiness.kotlin.cobub

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 统计上麦时长，5min上报一次，下麦或退出时也会上报
 */
object WheatDurationTask :Runnable {

    // 上次上报的时间
    private var startTime = 0L

    // 是否正在统计
    private var running = false
    /**
     * Seat index from the latest startTask, sent with every report; reset leaves it unchanged.
     */
    private var position = -1

    /**
     * 重置本地记录
     */
    @JvmStatic
    fun reset() {
        MethodTracer.i(103758)
        // 重置时长数据
        startTime = 0L
        running = false
        // 删除延时任务
        MyTaskExecutor.cancel(this)
        MethodTracer.o(103758)
    }

    /**
     * 下麦时上报时长，如果正在统计，则上报
     */
    @JvmStatic
    @JvmOverloads
    fun reportIfPlaying() {
        MethodTracer.i(103757)
        // 不在麦上且正在统计时上报
        if (!FunSeatManager.isCurrentUserOnSeat()) {
            // Requiring the user to be off the seat keeps a still-seated user's span open.
            if (running) {
                // 获取距离上次上报时长
                val duration = System.currentTimeMillis() - startTime
                // 重置时间
                startTime = System.currentTimeMillis()
                // 上报一次时长数据
                reportDuration("2", duration)
                running = false
                // 删除延时任务
                MyTaskExecutor.cancel(this)
            }
        }
        MethodTracer.o(103757)
    }

    /**
     * 停止定时任务并上报时长
     * isExitAction 为 true 时按退出上报
     */
    @JvmStatic
    @JvmOverloads
    fun stopWithExit(isExitAction: Boolean = false) {
        // Like reportIfPlaying, this reports only while counting is running, so no span is
        // measured from an unset start time or from time spent off the seat.
        MethodTracer.i(103755)
        if (!running) {
            MethodTracer.o(103755)
            return
        }
        // 获取距离上次上报时长
        val duration = System.currentTimeMillis() - startTime
        // 重置时间
        startTime = System.currentTimeMillis()
        // 上报一次时长数据
        reportDuration(if (isExitAction) "1" else "2", duration)
        running = false
        // 删除延时任务
        MyTaskExecutor.cancel(this)
        MethodTracer.o(103755)
    }

    /**
     * 上报时长数据
     */
    private fun reportDuration(optType: String, duration: Long) {
        MethodTracer.i(103759)
        // When no cached live exists for the player's current liveId, nothing is reported and
        // startTime is not reset. After such a skipped periodic report, the span still runs from
        // the earlier start.
        val live = LiveCache.instance.getLive(LivePlayerHelper.getInstance().liveId)
        Logz.tag("WheatDurationTask").d("WheatDuration---live=$live")
        if (live == null) {
            MethodTracer.o(103759)
            return
        }
        // 重置时间
        startTime = System.currentTimeMillis()
        Logz.tag("WheatDurationTask").d("WheatDuration---live=${live},   prePostTimes=${startTime}")
    // 上报一次时长数据
        LiveHomeCobuber.trackWheatDuration(optType, position, duration)
        MethodTracer.o(103759)
    }

    /**
     * 开始统计
     */
    fun startTask(position: Int) {
        MethodTracer.i(103753)
        this.position = position
        // Repeated calls while running only update position; the start time and pending post are
        // kept, so the rest of the span is reported under the new position.
        if (!running) {
            startTime = System.currentTimeMillis()
            Logz.tag("WheatDurationTask").d("startTask---position=${position}")
            // 删除之前的延时任务
            MyTaskExecutor.cancel(this)
            running = true
            // 每隔5min上报一次
            MyTaskExecutor.postToMainDelayed(this, 300000L)
        }
        MethodTracer.o(103753)
    }

    /**
     * Example: startTask at T, run at T+300000 reports a fixed 300000 and resets startTime;
     * stopWithExit(true) at T+420000 then reports 120000 as type "1".
     */
    override fun run() {
        MethodTracer.i(103754)
        // 5min，上报一次数据
        reportDuration("3", 300000L)
        // 如果正在统计，则继续执行定时任务
        if (running) {
            MyTaskExecutor.postToMainDelayed(this, 300000L)
        }
        MethodTracer.o(103754)
    }
}
