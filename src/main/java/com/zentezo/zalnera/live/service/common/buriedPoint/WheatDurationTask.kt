/*
 * Measures how long the current user stays on a seat and reports it together with the seat
 * position. startTask marks the start and posts this object with postToMainDelayed every five
 * minutes. Each run reports a fixed 300 000 ms span as type "3" and reposts while active.
 * reportDuration and checkAndReport report the time since lastPostTime and end the cycle, but
 * checkAndReport does so only once the user is off the seat. reset ends the cycle without
 * reporting.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.dorvinia.cylavik.common.base.models.bean.live.Live
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz

object WheatDurationTask: Runnable{
    /**
     * True from startTask until the next report or reset; it gates reportDuration, checkAndReport
     * and the reposting in run.
     */
    private var taskActive = false
    /**
     * Start of the span being measured, in epoch milliseconds.
     */
    private var lastPostTime = 0L
    /**
     * Stays -1 until the first startTask. Every startTask overwrites it, even while a cycle is
     * running.
     */
    private var seatPosition = -1

    @JvmStatic
    fun reset() {
        MethodTracer.i(11902)
        lastPostTime = 0L
        taskActive = false
        // Removes the pending five-minute run so nothing is reported after reset.
        MyTaskExecutor.cancel(this)
        MethodTracer.o(11902)
    }

    @JvmStatic
    fun checkAndReport() {
        MethodTracer.i(11901)
        if (FunSeatManager.isCurrentUserOnSeat()) {
            // User still in seat, don't report
            MethodTracer.o(11901)
            return
        }

        if (taskActive) {
            // Example: a lastPostTime of 1 000 000 and a current time of 1 090 000 report 90 000
            // ms as type "2".
            val duration = System.currentTimeMillis() - lastPostTime
            lastPostTime = System.currentTimeMillis()
            postDuration("2", duration)
            taskActive = false
            MyTaskExecutor.cancel(WheatDurationTask)
        }
        MethodTracer.o(11901)
    }

    @JvmStatic
    fun reportPeriodic() {
        MethodTracer.i(11904)
        reportDuration()
        MethodTracer.o(11904)
    }

    @JvmStatic
    fun reportDuration(isExitAction: Boolean = false) {
        MethodTracer.i(11899)
        // Only an active task measures, so no span runs from an unset lastPostTime or from time
        // spent off the seat.
        if (!taskActive) {
            MethodTracer.o(11899)
            return
        }
        val duration = System.currentTimeMillis() - lastPostTime
        lastPostTime = System.currentTimeMillis()

        // "1" marks a report caused by leaving; all other callers of this path send "2".
        val optType = if (isExitAction) "1" else "2"
        postDuration(optType, duration)
        taskActive = false
        MyTaskExecutor.cancel(WheatDurationTask)
        MethodTracer.o(11899)
    }

    private fun postDuration(optType: String, duration: Long) {
        MethodTracer.i(11903)
        val live: Live? = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().liveId)
        Logz.tag("WheatDurationTask").d("WheatDuration---live=$live")
        if (live != null) {
            // On the run path this is the only place lastPostTime moves, so with no cached live
            // nothing is sent and the next span still starts from the earlier time.
            lastPostTime = System.currentTimeMillis()
            Logz.tag("WheatDurationTask").d("WheatDuration---live=$live,   prePostTimes=$lastPostTime")

            LiveHomeCobuber.reportWheatDuration(optType, seatPosition, duration)
        }
        MethodTracer.o(11903)
    }

    fun startTask(position: Int) {
        MethodTracer.i(11897)
        seatPosition = position
        // A second startTask while active only updates the seat and keeps the running start time
        // and schedule.
        if (!taskActive) {
            lastPostTime = System.currentTimeMillis()
            Logz.tag("WheatDurationTask").d("startTask---position=$position")

            // Cancelling before posting keeps a single delayed run pending.
            MyTaskExecutor.cancel(WheatDurationTask)
            taskActive = true
            MyTaskExecutor.postToMainDelayed(WheatDurationTask, 5 * 60 * 1000L)
        }
        MethodTracer.o(11897)
    }

    override fun run() {
        MethodTracer.i(11898)
        // The periodic span is always the fixed five minutes, not measured from lastPostTime.
        postDuration("3", 5 * 60 * 1000L)
        // Once taskActive is false, after a report or reset, not reposting here ends the chain.
        if (taskActive) {
            MyTaskExecutor.postToMainDelayed(WheatDurationTask, 5 * 60 * 1000L)
        }
        MethodTracer.o(11898)
    }
}
