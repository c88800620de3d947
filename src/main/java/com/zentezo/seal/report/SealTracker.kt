/*
 * Stores finished game rounds and keeps retrying their report to the server, and sends analytics
 * events, including game-load results and timed durations. saveRoundInfo writes each round as JSON
 * under a prefixed key in SealSharedPreferences and calls startReportTask, which creates one timer
 * that runs ReportRoundInfoTask every 3 seconds. Each run reads all pending keys, parses them and
 * sends them through SealNetwork; onRoundReported deletes a key and cancels the timer once none
 * remain. Separately, trackEvents holds in-memory start times that addOrUpdateTimeList pairs with
 * end times to report the elapsed difference.
 */
package com.zentezo.seal.report

import android.text.TextUtils
import com.google.gson.Gson
import com.zentezo.seal.SealManager
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.toJsonString
import com.zentezo.seal.model.SealRoundInfo
import com.zentezo.seal.network.SealNetwork
import com.dorvinia.lizhi.tracker.LZTracker
import com.zentezo.component.basetool.algorithm.Md5Util
import fm.ocean.seal.protocol.request.RequestRelationGameRound
import org.json.JSONObject
import java.util.Date
import java.util.Timer
import java.util.TimerTask

const val EVENT_SUPPORT_SEAL_GAME_LOADED = "EVENT_SUPPORT_SEAL_GAME_LOADED"

object SealTracker {

    /**
     * Task and timer are created in startReportTask and cleared together in cancelReportTask; a
     * non-null reportTimer means reporting is already scheduled.
     */
    private var reportTask: ReportRoundInfoTask? = null

    private var reportTimer: Timer? = null

    /**
     * Timing entries waiting for an end time; an entry is only added together with a start time,
     * so every stored entry has one.
     */
    private val trackEvents = arrayListOf<TimeModel>()

    private class ReportRoundInfoTask : TimerTask() {
        override fun run() {
            // Keys are re-read from storage on each run, so rounds saved after the timer started
            // are picked up without rescheduling; a key removed in the meantime yields null and is
            // skipped.
            pendingRoundKeys()?.forEach { key ->
                val str = SealSharedPreferences.get(key) ?: return@forEach
                try {
                    // A stored value that fails to parse is logged by the outer catch and stays in
                    // storage, so it is attempted again on later runs.
                    val roundInfo = Gson().fromJson<SealRoundInfo>(str, SealRoundInfo::class.java)
                    roundInfo ?: return@forEach
                    try {
                        reportRoundInfo(roundInfo)
                    } catch (e: Throwable) {
                        logE("SealTracker", "$key json解析失败", e)
                    }
                } catch (e: Throwable) {
                    logE("SealTracker", "$key 局信息获取失败", e)
                }
            }
        }
    }

    private fun reportRoundInfo(roundInfo: SealRoundInfo) {
        // Removal happens only inside the callbacks, so the key stays pending until the server
        // answers.
        SealNetwork.relationGameRound(
            RequestRelationGameRound(
                roundInfo.appId,
                roundInfo.channelRoundId ?: "",
                roundInfo.extendParams
            ),
            onSuccess = {
                onRoundReported(roundInfo.channelRoundId ?: "")
            }, onError = { code, _ ->
                // failure codes -1 and 3 keep the stored round for the next attempt
                if (code != -1 && code != 3) {
                    // Any other error code is treated as final, and the round is dropped just as
                    // on success.
                    onRoundReported(roundInfo.channelRoundId ?: "")
                }
            })
    }

    private fun onRoundReported(channelRoundId: String) {
        // This key format must match the one written in saveRoundInfo and the prefix filtered in
        // pendingRoundKeys.
        SealSharedPreferences.remove("KEY_CHANNEL_ROUND_ID_$channelRoundId")
        // This clears the current game's round id only when it is the reported round.
        val gameParams = SealManager.getSealInfo2()?.gameParams
        if (gameParams?.channelRoundId == channelRoundId) {
            gameParams?.channelRoundId = ""
        }
        logD("SealTracker", "上报局信息 channelRoundId:$channelRoundId 上报成功")
        // Remaining keys are counted after this removal; a null key list is not treated as empty,
        // so the timer keeps running in that case.
        if (pendingRoundKeys()?.isEmpty() == true) {
            logD("SealTracker", "上报局信息完成")
            cancelReportTask()
        }
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both fields are nulled to let
     * the next startReportTask build fresh ones.
     */
    fun cancelReportTask() {
        try {
            reportTimer?.cancel()
            reportTimer = null
            reportTask?.cancel()
            reportTask = null
            logD("SealTracker", "reportRoundInfoTask.cancel")
        } catch (e: Throwable) {
            logE("SealTracker", e)
        }
    }

    /**
     * Returns null when the store returns null, otherwise a possibly empty list of full keys.
     */
    private fun pendingRoundKeys(): ArrayList<String>? {
        return SealSharedPreferences.getAllKeys()?.filter {
            it.startsWith("KEY_CHANNEL_ROUND_ID_")
        }?.toCollection(ArrayList())
    }

    fun saveRoundInfo(roundInfo: SealRoundInfo) {
        logD("SealTracker", "上报局信息 roundInfo:$roundInfo")
        // Rounds lacking an id or extend params are neither stored nor reported.
        if (roundInfo.channelRoundId.isNullOrEmpty() || roundInfo.extendParams.isNullOrEmpty()) {
            return
        }
        // Saving the same channelRoundId again overwrites the earlier entry, so that round is
        // reported once.
        SealSharedPreferences.put(
            "KEY_CHANNEL_ROUND_ID_${roundInfo.channelRoundId}", roundInfo.toJsonString()
        )
        startReportTask()
    }

    fun startReportTask() {
        try {
            val pendingRoundKeys = pendingRoundKeys()
            // Returning here avoids creating an idle timer when nothing is stored.
            if (pendingRoundKeys.isNullOrEmpty()) {
                return
            }
            logE("SealTracker", "待上报roundId:$pendingRoundKeys")
            // A task is only scheduled when a new timer is created, so repeated calls while
            // reporting is active do not schedule it twice.
            val reportRoundInfoTask = reportTask ?: ReportRoundInfoTask().also {
                reportTask = it
            }
            if (reportTimer == null) {
                Timer("roundInfoReport").apply {
                    reportTimer = this
                    // The first run is immediate, then every 3000 ms.
                    scheduleAtFixedRate(reportRoundInfoTask, 0, 3_000)
                }
            }
            logD("SealTracker", "reportRoundInfoTask.start")
        } catch (e: Throwable) {
            logE("SealTracker", "reportRoundInfoTask", e)
        }
    }

    fun createTraceIdMD5(): String {
        // App id, user id and current epoch milliseconds are joined with no separator before
        // hashing, so each call gives a new trace id.
        return Md5Util.getMD5String("${SealManager.getAppIdValue()}${SealManager.getUserId2()}${Date().time}")
    }

    /**
     * Game fields read through getSealInfo2 are null when no game info is present.
     */
    fun reportGameLoaded(code: Int, msg: String?, traceIdMD5: String?) {
        trackEvent(
            EVENT_SUPPORT_SEAL_GAME_LOADED, mapOf(
                "appId" to SealManager.getAppIdValue(),
                "userId" to SealManager.getUserId2(),
                "roomId" to SealManager.getSealInfo2()?.gameParams?.groupId,
                "sealGameId" to SealManager.getSealInfo2()?.gameParams?.gameId,
                "gameId" to SealManager.getSealInfo2()?.gameParams?.channelGameId,
                "channel" to SealManager.getSealInfo2()?.gameParams?.channel,
                "traceIdMD5" to traceIdMD5,
                "code" to code,
                "msg" to msg,
            )
        )
    }

    fun trackEvent(eventName: String, params: Map<String, Any?>) {
        logD("SealTracker", "埋点上报 eventName:$eventName,params:$params")
        LZTracker.track(eventName, JSONObject(params))
    }

    /**
     * Forgets started timings for these names without reporting them.
     */
    fun removeTrackEventByName(vararg eventName: String) {
        eventName.forEach { name ->
            trackEvents.removeAll {
                TextUtils.equals(
                    it.eventName, name
                )
            }
        }
    }

    // An event is reported with its time cost once both its start and end time are known
    fun addOrUpdateTimeList(
        eventNames: Array<String>, startTime: Long? = null, endTime: Long? = null
    ) {
        eventNames.forEach { name ->
            var timeModel = trackEvents.find {
                TextUtils.equals(it.eventName, name)
            }
            val eventNames = trackEvents.map {
                it.eventName
            }
            if (eventNames.contains(name)) {
                // An existing entry only takes the end time; a second start time is ignored.
                if (timeModel?.startTime != null) {
                    timeModel?.endTime = endTime
                }
            } else {
                // An end time for an unknown event builds a model that is never stored and never
                // reported, so that end is lost.
                timeModel = TimeModel(name)
                if (startTime != null) {
                    timeModel.startTime = startTime
                    trackEvents.add(timeModel)
                }
            }
            if (timeModel?.startTime != null && timeModel.endTime != null) {
                // Example: start 1000 and end 1750 give timeCost 750.
                val timeCost = timeModel.endTime?.minus(timeModel.startTime ?: 0L)
                trackEvent(
                    name, mapOf(
                        "appId" to SealManager.getAppIdValue(),
                        "sealGameId" to SealManager.getSealInfo2()?.gameParams?.gameId,
                        "gameId" to SealManager.getSealInfo2()?.gameParams?.channelGameId,
                        "timeCost" to timeCost,
                    )
                )
                // The entry is removed after reporting, so the next start begins a new
                // measurement.
                trackEvents.removeAll { TextUtils.equals(it.eventName, name) }
            }
        }
    }

    /**
     * Drops all pending timings without reporting them.
     */
    fun clearTrackEvents() {
        trackEvents.clear()
    }

}
