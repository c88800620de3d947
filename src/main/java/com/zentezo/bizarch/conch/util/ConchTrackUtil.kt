/*
 * Builds analytics events for the conch resource pipeline and posts them. Each public method puts
 * its arguments into a mutable map with string keys. It then merges in the version and environment
 * entries from baseTrackParams and hands the map to RDSAgent.postEvent under a fixed event name.
 * The task start and completion events carry the same identifying fields: trace, song, scope and
 * segment. The song, lyric and pitch completion events also take an optional metrics object, whose
 * fields are copied in only when one is passed. Structured values are turned into JSON text by one
 * shared Gson instance.
 */
package com.zentezo.bizarch.conch.util

import com.google.gson.Gson
import com.zentezo.bizarch.conch.constants.ConchActionType
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.constants.ConchMusicResourceConfig
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.constants.ConchSongResourceType
import com.zentezo.bizarch.conch.network.ConchHeaderProvider
import com.zentezo.bizarch.conch.network.ConchNetwork
import com.dorvinia.cylavik.rds.RDSAgent

object ConchTrackUtil {
    /**
     * One Gson instance is reused by every method to turn the resource config, the resource type
     * and the exceptional-line maps into JSON strings.
     */
    private val gson = Gson()

    // Common parameters attached to every tracked event
    private fun baseTrackParams(): Map<String, String> {
        // This is read again on every call, so each event carries the provider's current
        // environment. If the provider is null, or its envType is null, envType is sent as an
        // empty string.
        val conchITHeaderProvider = ConchNetwork.conchITHeaderProvider
        return mapOf(
            "conchVersion" to ConchHeaderProvider.cachedConchVersion,
            "envType" to (conchITHeaderProvider?.envType?.stringValue ?: ""),
        )
    }

    fun trackInit(
        resourceConfig: ConchMusicResourceConfig
    ) {
        // The whole config is sent as one JSON string under a single key, not as separate fields.
        val params = mutableMapOf(
            "resourceConfig" to gson.toJson(resourceConfig)
        ).apply { putAll(baseTrackParams()) }

        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_INIT",
            params
        )
    }

    fun trackTaskStart(
        traceID: String,
        songID: String,
        resourceScope: ConchResourceScope,
        segmentID: String,
        resourceType: ConchSongResourceType,
        actionType: ConchActionType
    ) {
        // resourceScope is written through ConchResourceScope.getName, while resourceType is
        // JSON-encoded, so the two appear in different text forms. The base entries are merged
        // last and would replace any key with the same name.
        val params = mutableMapOf(
            "traceID" to traceID,
            "songID" to songID,
            "resourceScope" to ConchResourceScope.getName(resourceScope),
            "segmentID" to segmentID,
            "resourceType" to gson.toJson(resourceType),
            "actionType" to actionType.value
        ).apply { putAll(baseTrackParams()) }

        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_TASK_START",
            params
        )
    }

    fun trackTaskComplete(
        traceID: String,
        songID: String,
        resourceScope: ConchResourceScope,
        segmentID: String,
        resourceType: ConchSongResourceType,
        errorCode: ConchErrorCode,
        errorMsg: String,
        actionType: ConchActionType
    ) {
        // It carries the same identifying fields as trackTaskStart, plus the error code and
        // message. A start event and its completion event therefore share traceID, songID, scope,
        // segment and action when the caller passes the same arguments.
        val params = mutableMapOf(
            "traceID" to traceID,
            "songID" to songID,
            "resourceScope" to ConchResourceScope.getName(resourceScope),
            "segmentID" to segmentID,
            "resourceType" to gson.toJson(resourceType),
            "errorCode" to errorCode.value,
            "errorMsg" to errorMsg,
            "actionType" to actionType.value
        ).apply { putAll(baseTrackParams()) }

        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_TASK_COMPLETE",
            params
        )
    }

    /**
     * It differs from trackTaskComplete in three ways: it drops resourceType and actionType, adds
     * the download URL and file path, and can add the optional song metrics.
     */
    fun trackSongTaskComplete(
        traceID: String,
        songID: String,
        resourceScope: ConchResourceScope,
        segmentID: String,
        downloadURL: String,
        filePath: String?,
        errorCode: ConchErrorCode,
        errorMsg: String,
        metrics: SongTaskTrackMetrics? = null
    ) {
        // A null filePath is stored as an empty string, so the filePath key is present in every
        // event.
        val params = mutableMapOf(
            "traceID" to traceID,
            "songID" to songID,
            "resourceScope" to ConchResourceScope.getName(resourceScope),
            "segmentID" to segmentID,
            "downloadURL" to downloadURL,
            "filePath" to (filePath ?: ""),
            "errorCode" to errorCode.value,
            "errorMsg" to errorMsg
        ).apply {
            // The eight metric keys are added only when a metrics object is passed. With the
            // default null, the event has none of these keys rather than empty ones.
            metrics?.let {
                this["networkDuration"] = it.networkDuration
                this["downloadDuration"] = it.downloadDuration
                this["decryptDuration"] = it.decryptDuration
                this["encryptDuration"] = it.encryptDuration
                this["encryptionModeChanged"] = it.encryptionModeChanged
                this["decryptedMemorySize"] = it.decryptedMemorySize
                this["encryptionMode"] = it.encryptionMode
                this["isCacheHit"] = it.isCacheHit
            }
            // The base entries are put after the metrics, so they take precedence on any key
            // clash.
            putAll(baseTrackParams())
        }
        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_SONG_TASK_COMPLETE",
            params
        )
    }

    fun trackLyricTaskComplete(
        traceID: String,
        songID: String,
        resourceScope: ConchResourceScope,
        segmentID: String,
        downloadURL: String,
        filePath: String?,
        errorCode: ConchErrorCode,
        errorMsg: String,
        metrics: LyricTaskTrackMetrics? = null
    ) {
        val params = mutableMapOf(
            "traceID" to traceID,
            "songID" to songID,
            "resourceScope" to ConchResourceScope.getName(resourceScope),
            "segmentID" to segmentID,
            "downloadURL" to downloadURL,
            "filePath" to (filePath ?: ""),
            "errorCode" to errorCode.value,
            "errorMsg" to errorMsg
        ).apply {
            metrics?.let {
                // The map is encoded as a JSON object string: for example, mapOf("x" to 2) becomes
                // {"x":2}, and an empty map becomes {}.
                this["exceptionalLines"] = gson.toJson(it.exceptionalLines)
                this["isCacheHit"] = it.isCacheHit
            }
            putAll(baseTrackParams())
        }
        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_LYRIC_TASK_COMPLETE",
            params
        )
    }
    /**
     * It matches trackLyricTaskComplete field for field. It differs only in the event name and in
     * taking PitchTaskTrackMetrics, whose exceptionalLines map has Int keys.
     */
    fun trackPitchTaskComplete(
        traceID: String,
        songID: String,
        resourceScope: ConchResourceScope,
        segmentID: String,
        downloadURL: String,
        filePath: String?,
        errorCode: ConchErrorCode,
        errorMsg: String,
        metrics: PitchTaskTrackMetrics? = null
    ) {
        val params = mutableMapOf(
            "traceID" to traceID,
            "songID" to songID,
            "resourceScope" to ConchResourceScope.getName(resourceScope),
            "segmentID" to segmentID,
            "downloadURL" to downloadURL,
            "filePath" to (filePath ?: ""),
            "errorCode" to errorCode.value,
            "errorMsg" to errorMsg
        ).apply {
            metrics?.let {
                // Gson writes the Int keys as JSON strings, so mapOf(3 to 2) becomes {"3":2}.
                this["exceptionalLines"] = gson.toJson(it.exceptionalLines)
                this["isCacheHit"] = it.isCacheHit
            }
            putAll(baseTrackParams())
        }
        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_PITCH_TASK_COMPLETE",
            params
        )
    }


    /**
     * 获取歌曲信息失败
     *
     * @param traceID 追踪ID
     * @param songID 歌曲ID
     * @param resourceScope 资源作用域
     * @param segmentID 歌曲分段ID
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     * @param actionType 操作类型
     */
    fun trackSongPlayInfoFailed(
        traceID: String,
        songID: String,
        resourceScope: ConchResourceScope,
        segmentID: String,
        errorCode: ConchErrorCode,
        errorMsg: String,
        actionType: ConchActionType
    ) {

        // Unlike the task events, this sends no resourceType or download details. The failure is
        // described only by errorCode.value and errorMsg.
        val params = mutableMapOf(
            "traceID" to traceID,
            "songID" to songID,
            "resourceScope" to ConchResourceScope.getName(resourceScope),
            "segmentID" to segmentID,
            "errorCode" to errorCode.value,
            "errorMsg" to errorMsg,
            "actionType" to actionType.value
        ).apply { putAll(baseTrackParams()) }

        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_SONG_PLAY_INFO_FAILED",
            params
        )
    }

    /**
     * 获取歌曲信息成功
     *
     * @param traceID 追踪ID
     * @param songID 歌曲ID
     * @param resourceScope 资源作用域
     * @param segmentID 歌曲分段ID
     * @param resultJson 歌曲资源结果数据
     * @param actionType 操作类型
     */
    fun trackSongPlayInfoSuccess(
        traceID: String,
        songID: String,
        resourceScope: ConchResourceScope,
        segmentID: String,
        resultJson: String,
        actionType: ConchActionType
    ) {
        // resultJson is passed through as given and is not re-encoded with gson, so its content
        // and size are whatever the caller supplies.
        val params = mutableMapOf(
            "traceID" to traceID,
            "songID" to songID,
            "resourceScope" to ConchResourceScope.getName(resourceScope),
            "segmentID" to segmentID,
            "resultJson" to resultJson,
            "actionType" to actionType.value
        ).apply { putAll(baseTrackParams()) }

        RDSAgent.postEvent(
            "EVENT_RDS_CONCH_SONG_PLAY_INFO_SUCCESS",
            params
        )
    }
}
