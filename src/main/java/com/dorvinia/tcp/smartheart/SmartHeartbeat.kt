/*
 * Learns a TCP keep-alive interval for each network and keeps what it learns as JSON through the
 * hook. At construction the class loads saved per-network records. When a long link is established
 * it picks the record for the current network label, or creates one. The interval then steps up
 * after runs of successful heartbeats and steps down after runs of failures. Calls go in the order
 * onLongLinkEstablished, then onHeartbeatStart before each beat, then onHeartResult or
 * onLongLinkDisconnect, and outcomes are reported through reportSmartHeart using the kAction
 * codes.
 */
package com.dorvinia.tcp.smartheart

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.util.NetUtil.getLogger
import com.dorvinia.socket.network.util.NetUtil.info
import com.dorvinia.socket.network.util.NetUtil.now
import com.dorvinia.socket.network.util.NetUtil.warn

class SmartHeartbeat(val mNetHook: INetHook) {
    /*
    * internal struct
    * */
    var mIsWaitHeartRsp = false
    /**
     * Set by onHeartbeatStart and compared against the caller's clock in isHeartTimeout.
     */
    var mLastSendTime: Long = 0
    /*
    * 本次长连接中心跳成功的次数
     */
    var mHeartSuccCount = 0
    /**
     * When loadINI finds a saved record for the network, this is that same object from mHistories,
     * so later edits to it are written out by saveINI.
     */
    var mCurrentHeartInfo = NetHeartbeatInfo()
    var mHistories: MutableList<NetHeartbeatInfo> = ArrayList()

    init {
        try {
            val gson = Gson()
            // Any exception here, such as a missing or unparsable file, is swallowed, and the
            // history starts empty.
            mHistories.addAll(gson.fromJson(mNetHook.readFile(kFileName), HeartbeatListType().type))
            info(getLogger(), "EVENT_NET  mHistories is  $mHistories")
        } catch (e: Exception) {
        }
    }


    /**
     * Drops only the single record with the oldest mLastModifyTime. With 20 saved entries, one is
     * removed so the next add brings the list back to 20.
     */
    private fun limitINISize() {
        if (mHistories.size < MAX_INI_SECTIONS)
            return

        mHistories.sortBy { it.mLastModifyTime }
        mHistories.removeAt(0)
    }

    private fun loadINI() {
        mCurrentHeartInfo = NetHeartbeatInfo()
        val currNetType = mNetHook.getCurrNetLabel()
        if (currNetType.second.isEmpty()) return
        mCurrentHeartInfo.mNetType = currNetType.first
        mCurrentHeartInfo.mNetDetail = currNetType.second
        // The lambda parameter reuses the name mNetHook but is a NetHeartbeatInfo record, matched
        // on its mNetDetail.
        val netInfo = mHistories.find { mNetHook -> mNetHook.mNetDetail == currNetType.second }
        if (netInfo != null) {
            mCurrentHeartInfo = netInfo
            // A stored interval is clamped into the range [MinHeartInterval, MaxHeartInterval].
            // For example, 400000 becomes 300000.
            if (mCurrentHeartInfo.mCurHeart < MinHeartInterval) {
                warn(getLogger(), "mCurrentHeartInfo.mCurHeart:${mCurrentHeartInfo.mCurHeart} <" +
                        " MinHeartInterval:$MinHeartInterval")
                mCurrentHeartInfo.mCurHeart = MinHeartInterval
            }
            if (mCurrentHeartInfo.mCurHeart > MaxHeartInterval) {
                warn(getLogger(), "mCurrentHeartInfo.mCurHeart:${mCurrentHeartInfo.mCurHeart} > " +
                        "MaxHeartInterval:$MaxHeartInterval")
                mCurrentHeartInfo.mCurHeart = MaxHeartInterval
            }
            val curTime = now()
            // A timestamp in the future, for example after the clock was set back, is pulled back
            // to now.
            if (mCurrentHeartInfo.mLastModifyTime > curTime) {
                warn(getLogger(), "mCurrentHeartInfo.mLastModifyTime:${mCurrentHeartInfo.mLastModifyTime} > " +
                        "curTime:$curTime")
                mCurrentHeartInfo.mLastModifyTime = curTime
            }
        } else {
            // An unseen network gets a fresh record, and the oldest entry is evicted first if the
            // history is full.
            limitINISize()
            saveINI()
        }
    }

    private fun saveINI() {
        // Records with no network detail are never stored.
        if (mCurrentHeartInfo.mNetDetail.isEmpty()) return
        mCurrentHeartInfo.mLastModifyTime = now()
        // Adds the record only if no entry has the same detail. The find uses equals, so a record
        // reached through loadINI is already present.
        val netInfo = mHistories.find { mNetHook -> mNetHook.mNetDetail == mCurrentHeartInfo.mNetDetail }
        if (netInfo == null) {
            mHistories.add(mCurrentHeartInfo)
        }
        val gson = Gson()
        val json = gson.toJson(mHistories)
        mNetHook.writeFile(kFileName, json)
    }

    fun isNetworkConnected(): Boolean {
        return mCurrentHeartInfo.mNetType != -1
    }

    /**
     * @return heartbeat ms
     */
    fun getNextHeartbeatInterval(): Int {
        if (mCurrentHeartInfo.mNetDetail.isEmpty()) {
            info(getLogger(), "nextHeartbeatInterval use MinHeartInterval. mHeartSuccCount=$mHeartSuccCount")
            return MinHeartInterval
        }
        // Clamps the current interval, so a value of 30000 yields 60000.
        return Math.min(Math.max(mCurrentHeartInfo.mCurHeart, MinHeartInterval), MaxHeartInterval)
    }

    /**
     * 心跳发出去没有超时或者超时了都需要回调
     * @param isSuc :TCP 连接没有断开
     * @param isTimeOut:提供了第二个参数，那么可以在断开TCP的时候也调用该接口
     */
    fun onHeartResult(isSuc: Boolean, isTimeOut: Boolean) {
        // A result with no pending beat is ignored. This stops onLongLinkDisconnect from counting
        // a beat twice after onHeartResult has already handled it.
        if (!mIsWaitHeartRsp) {
            return
        }
        mIsWaitHeartRsp = false
        // A disconnect is reported only on a stable record that has had at least BaseSuccCount
        // successes on this link.
        if (!isSuc && mHeartSuccCount >= BaseSuccCount && mCurrentHeartInfo.mIsStable) {
            mNetHook.reportSmartHeart(kActionDisconnect, mCurrentHeartInfo, isTimeOut)
        }
        info(getLogger(), "heart result:$isSuc, timeout:$isTimeOut")
        if (mCurrentHeartInfo.mNetDetail.isEmpty()) return
        if (isSuc)//心跳并没有断开
        {
            mHeartSuccCount++
            mCurrentHeartInfo.mHeartSuccCount++
            mCurrentHeartInfo.mHeartFailCount = 0//清零
            // Every BaseSuccCount successes raise the interval by HeartStep, for example 60000 to
            // 90000. Once it sits at 300000, each further run of 3 marks the record stable and
            // reports kActionCalcEnd.
            if (mCurrentHeartInfo.mHeartSuccCount >= BaseSuccCount) {
                if (mCurrentHeartInfo.mCurHeart >= MaxHeartInterval) {
                    mCurrentHeartInfo.mCurHeart = MaxHeartInterval
                    mCurrentHeartInfo.mHeartSuccCount = 0
                    mCurrentHeartInfo.mIsStable = true
                    mCurrentHeartInfo.mHeartType = HeartType.kSmartHeartBeat
                    info(getLogger(), "find the smart heart interval = ${mCurrentHeartInfo.mCurHeart}")
                    mNetHook.reportSmartHeart(kActionCalcEnd, mCurrentHeartInfo, false)
                } else {
                    mCurrentHeartInfo.mHeartSuccCount = 0
                    val lastCurHeart = mCurrentHeartInfo.mCurHeart
                    mCurrentHeartInfo.mCurHeart += HeartStep
                    mCurrentHeartInfo.mCurHeart = Math.min(MaxHeartInterval, mCurrentHeartInfo.mCurHeart)
                    info(getLogger(), "increase curHeart from $lastCurHeart to ${mCurrentHeartInfo.mCurHeart}")
                }
            }
        } else {
            mCurrentHeartInfo.mHeartFailCount++
            mCurrentHeartInfo.mHeartFailMinCount++
            if (mCurrentHeartInfo.mHeartFailMinCount >= 6 && isNetworkConnected()) {
                mNetHook.reportSmartHeart(kActionBadNetwork, mCurrentHeartInfo, false)
                mCurrentHeartInfo.mHeartFailMinCount = 0
                mCurrentHeartInfo.mCurHeart
            }
            // At the floor a failure changes nothing else, and the return skips saveINI.
            if (mCurrentHeartInfo.mCurHeart == MinHeartInterval)
                return
            // After 3 consecutive failures, a stable record restarts the search from the minimum.
            // An unstable one steps back one notch, for example 150000 to 120000, and takes that
            // as the chosen interval.
            if (mCurrentHeartInfo.mHeartFailCount >= MaxHeartFailCount) {
                if (mCurrentHeartInfo.mIsStable) {
                    mCurrentHeartInfo.mCurHeart = MinHeartInterval
                    mCurrentHeartInfo.mHeartSuccCount = 0
                    mCurrentHeartInfo.mIsStable = false
                    mNetHook.reportSmartHeart(kActionReCalc, mCurrentHeartInfo, true)
                    mCurrentHeartInfo.mHeartFailCount = 0
                    info(getLogger(), "in stable sate,can't use old value to Keep TCP alive")
                } else {
                    mCurrentHeartInfo.mCurHeart -= HeartStep
                    mCurrentHeartInfo.mCurHeart = Math.max(MinHeartInterval, mCurrentHeartInfo.mCurHeart)
                    mCurrentHeartInfo.mHeartSuccCount = 0
                    mCurrentHeartInfo.mHeartFailCount = 0
                    mCurrentHeartInfo.mIsStable = true
                    mCurrentHeartInfo.mHeartType = HeartType.kSmartHeartBeat
                    info(getLogger(), "finish choose the proper value " + mCurrentHeartInfo.mCurHeart)
                    mNetHook.reportSmartHeart(kActionCalcEnd, mCurrentHeartInfo, false)
                }
            }
        }
        // Results that get this far rewrite the whole history file.
        saveINI()
    }


    /**
     * Must precede onHeartResult, because the result is counted only while mIsWaitHeartRsp is
     * true.
     */
    fun onHeartbeatStart() {
        mLastSendTime = now()
        mIsWaitHeartRsp = true
    }

    /**
     *
     * 当需要主动断开TCP的时候也需要调用
     */
    fun onLongLinkDisconnect() {
        // Counts the drop as a failed beat if one was pending.
        this.onHeartResult(false, false)
        if (!mCurrentHeartInfo.mIsStable) {
            info(getLogger(), "network not stable last heart:${mCurrentHeartInfo.mCurHeart}")
            return
        }
        mCurrentHeartInfo.mHeartSuccCount = 0
    }

    /**
     * Reloads the record for the network now in use and clears the counters, so results from an
     * earlier link do not carry over.
     */
    fun onLongLinkEstablished() {
        loadINI()
        mCurrentHeartInfo.mHeartFailMinCount = 0
        mCurrentHeartInfo.mHeartSuccCount = 0
        mCurrentHeartInfo.mHeartFailCount = 0
        mHeartSuccCount = 0
    }

    fun isHeartTimeout(curMs: Long): Boolean {
        // A beat times out 3000 ms after sending, and curMs must come from the same clock as
        // now().
        return mIsWaitHeartRsp && curMs - mLastSendTime > 3_000
    }

    companion object {
        /**
         * max sections
         */
        const val MAX_INI_SECTIONS = 20
        /**
         * max judge times
         */
        const val MAX_JUDGE_TIMES = 10
        /**
         * successful heartbeats needed before the interval is stepped up
         */
        const val BaseSuccCount = 3

        /**
         * heart reported return code :calc end
         */
        const val kActionCalcEnd = 0

        /**
         * heart reported return code : reCalc heart
         */
        const val kActionReCalc = 1

        /**
         * heart reported return code:disconnect
         */
        const val kActionDisconnect = 2

        /**
         * heart reported return code: bad network
         */
        const val kActionBadNetwork = 3

        /**
         * heartbeat interval step up & down, in ms
         */
        const val HeartStep = 30000

        const val NetStableTestCount = 3
        const val ONE_DAY_SECONEDS = 86400000L//24*3600*1000;
        /**
         * Number of consecutive failures that triggers the step down or the recalculation in
         * onHeartResult.
         */
        const val MaxHeartFailCount = 3

        /**
         *  min heartbeat interval
         */
        const val MinHeartInterval = 60000

        /**
         *  max heartbeat interval
         */
        const val MaxHeartInterval = 300000
        /**
         * Name passed to the hook's readFile and writeFile calls.
         */
        const val kFileName = "Heartbeat.json"
    }

    /**
     * Gives Gson the generic element type needed to parse the list.
     */
    class HeartbeatListType : TypeToken<List<NetHeartbeatInfo>>()
}
