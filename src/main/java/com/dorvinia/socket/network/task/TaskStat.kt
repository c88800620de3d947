/*
 * Aggregates timing and byte counts for tasks under one name, both as all-time totals and as a
 * rolling timeline of short ranges. Each on* callback adds its sample to the current range and to
 * the totals alike. onNewRange runs at most once per 1000 units of NetUtil.now(); it logs per-task
 * averages for both views, then opens a new range, keeping no more than 60.
 */
package com.dorvinia.socket.network.task

import com.dorvinia.socket.network.util.NetUtil
import java.util.Deque
import java.util.LinkedList

class TaskStat(val name: String) {

    private var mNextRangeTime: Long = 0
    /**
     * The current range is always the last element, and the deque is never empty because init and
     * onNewRange add a range before any removal.
     */
    private var mTimeLineStat: Deque<RangeStat> = LinkedList()
    private var mAllStat: RangeStat = RangeStat()
    private var mCurStat: RangeStat = RangeStat()

    init {
        mTimeLineStat.add(mCurStat)
    }

    class RangeStat internal constructor() {
        /**
         * 任务数
         */
        var taskCount: Long = 0
        /**
         * 等待时间
         */
        var taskWaitTime: Long = 0
        /**
         * 网络时间
         */
        var taskNetTime: Long = 0
        /**
         * 任务干活的时间
         */
        var taskWorkTime: Long = 0
        /**
         * 任务生命周期
         */
        var taskLifeTime: Long = 0
        /**
         * 网络时间的最大值
         */
        var taskMaxNetTime = Long.MIN_VALUE
        /**
         * 网络时间的最小值
         */
        var taskMinNetTime = Long.MAX_VALUE

        var netSent: Long = 0
        var netRecv: Long = 0
    }

    /**
     * The sentinel starting values mean the first sample sets both the minimum and the maximum. A
     * range with no samples keeps Long.MAX_VALUE and Long.MIN_VALUE, and those values are logged
     * as they are.
     */
    private fun updateNetRange(stat: RangeStat, time: Long) {
        if (time < stat.taskMinNetTime) {
            stat.taskMinNetTime = time
        }
        if (time > stat.taskMaxNetTime) {
            stat.taskMaxNetTime = time
        }
    }

    fun onTaskAdd() {
        mCurStat.taskCount++
        mAllStat.taskCount++
    }

    /**
     * This decrements the current range even if the task was added in an earlier one, so the
     * recent count is adds minus cancels across the whole window.
     */
    fun onTaskCancel() {
        mCurStat.taskCount--
        mAllStat.taskCount--
    }

    fun onTaskWait(takeStamp: Long, queueIn: Long) {
        mCurStat.taskWaitTime += takeStamp - queueIn
        mAllStat.taskWaitTime += takeStamp - queueIn
    }

    fun onTaskNet(endIo: Long, startIo: Long, sent: Int, recv: Int) {
        // Network time is endIo minus startIo; for example, 1200 and 1000 give 200, which is added
        // to both sums and checked against both ranges.
        val tw = endIo - startIo
        updateNetRange(mAllStat, tw)
        updateNetRange(mCurStat, tw)
        mCurStat.taskNetTime += tw
        mCurStat.netRecv += recv.toLong()
        mCurStat.netSent += sent.toLong()
        mAllStat.taskNetTime += tw
        mAllStat.netSent += sent.toLong()
        mAllStat.netRecv += recv.toLong()
    }

    fun onTaskWork(workDone: Long, takeStamp: Long) {
        mCurStat.taskWorkTime += workDone - takeStamp
        mAllStat.taskWorkTime += workDone - takeStamp
    }

    fun onTaskLife(workDone: Long, queueIn: Long) {
        mCurStat.taskLifeTime += workDone - queueIn
        mAllStat.taskLifeTime += workDone - queueIn
    }

    fun onNewRange(now: Long) {
        // The argument is overwritten with NetUtil.now(), so the throttle always uses the current
        // clock reading.
        var now = now
        now = NetUtil.now()
        if (now < mNextRangeTime) {
            return
        }
        // The first call always runs, because mNextRangeTime starts at 0.
        mNextRangeTime = now + 1000
        var tc: Long = 0
        var tw: Long = 0
        var tn: Long = 0
        var tk: Long = 0
        var tl: Long = 0
        var tns: Long = 0
        var tnr: Long = 0
        var minNet = Long.MAX_VALUE
        var maxNet = Long.MIN_VALUE
        // The loop sums every range still held, including the current one, to form the recent
        // view.
        val itr: Iterator<RangeStat> = mTimeLineStat.iterator()
        while (itr.hasNext()) {
            val trs = itr.next()
            tc += trs.taskCount
            tw += trs.taskWaitTime
            tn += trs.taskNetTime
            tk += trs.taskWorkTime
            tl += trs.taskLifeTime
            tns += trs.netSent
            tnr += trs.netRecv
            if (trs.taskMinNetTime < minNet) {
                minNet = trs.taskMinNetTime
            }
            if (trs.taskMaxNetTime > maxNet) {
                maxNet = trs.taskMaxNetTime
            }
        }
        // divisors avoid division by zero without changing the logged task counts
        val recentDivisor = if (tc == 0L) 1L else tc
        val allDivisor = if (mAllStat.taskCount == 0L) 1L else mAllStat.taskCount
        // Averages use integer division, so 4 tasks with 202 total wait log 50. qs reports the
        // range count before the new range is added.
        NetUtil.info(
            NetUtil.logger,
            """$name-Stat:
            |   total: tasks=${mAllStat.taskCount},wait=${mAllStat.taskWaitTime / allDivisor},net=${mAllStat.taskNetTime / allDivisor},work=${mAllStat.taskWorkTime / allDivisor},
|   all=${mAllStat.taskLifeTime / allDivisor}; sent=${mAllStat.netSent / allDivisor}, recv=${mAllStat.netRecv / allDivisor};net=[${mAllStat.taskMinNetTime},${mAllStat.taskMaxNetTime}]
            |   recent: tasks=$tc,wait=${(tw / recentDivisor)},net=${(tn / recentDivisor)},work=${(tk / recentDivisor)},all=${(tl / recentDivisor)};
|    sent=${(tns / recentDivisor)}, recv=${(tnr / recentDivisor)},qs=${mTimeLineStat.size};net=[${minNet},${maxNet}]""".trimMargin()
        )
        mCurStat = RangeStat()
        mTimeLineStat.add(mCurStat)
        // Removing the head drops the oldest range, capping the recent window at 60 ranges.
        if (mTimeLineStat.size > 60) {
            mTimeLineStat.remove()
        }
    }
}
