/*
 * Reports events of the download work to RDSAgent, with one named event per call and its
 * parameters packed into a map. Structured values such as the resource config, resource type and
 * lyric parameters are turned into JSON by one shared Gson instance. IDs, URLs and codes are sent
 * as they are. The start event and the song, lyric and overall completion events all carry traceID
 * and songID keys.
 */
package com.zentezo.bizarch.conch.util

import com.google.gson.Gson
import com.zentezo.bizarch.conch.constants.MusicResourceConfig
import com.zentezo.bizarch.conch.constants.SongResourceType
import com.zentezo.bizarch.conch.model.LyricResourceParam
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.rds.RDSAgent

@Suppress("unused")
object TrackUtil {

    /**
     * One Gson instance serves every method here, and Gson instances can be reused across threads.
     */
    private val gson = Gson()

    fun trackInit(resourceConfig: MusicResourceConfig) = RDSAgent.postEvent(
        "EVENT_RDS_CONCH_INIT",
        mapOf(
            "resourceConfig" to gson.toJson(resourceConfig),
        )
    )

    fun trackTaskComplete(traceID: String, songID: String) = RDSAgent.postEvent(
        "EVENT_RDS_CONCH_TASK_COMPLETE",
        mapOf(
            "traceID" to traceID,
            "songID" to songID,
        )
    )

    /**
     * A null filePath is sent as an empty string, so that key never holds null.
     */
    fun trackSongTaskComplete(
        traceID: String,
        songID: String,
        downloadURL: String,
        filePath: String?,
        errorCode: Int,
        errorMsg: String,
    ) = RDSAgent.postEvent(
        "EVENT_RDS_CONCH_SONG_TASK_COMPLETE",
        mapOf(
            "traceID" to traceID,
            "songID" to songID,
            "downloadURL" to downloadURL,
            "filePath" to (filePath ?: ""),
            "errorCode" to errorCode,
            "errorMsg" to errorMsg,
        )
    )

    fun trackLyricTaskComplete(
        traceID: String,
        songID: String,
        downloadURL: String,
        filePath: String?,
        errorCode: Int,
        errorMsg: String,
    ) = RDSAgent.postEvent(
        "EVENT_RDS_CONCH_LYRIC_TASK_COMPLETE",
        mapOf(
            "traceID" to traceID,
            "songID" to songID,
            "downloadURL" to downloadURL,
            "filePath" to (filePath ?: ""),
            "errorCode" to errorCode,
            "errorMsg" to errorMsg,
        )
    )

    fun trackTaskStart(
        traceID: String,
        songID: String,
        songName: String,
        accompDownloadURL: String?,
        resourceType: SongResourceType,
        lyricsDownloadParam: List<LyricResourceParam>?,
    ) {
        // The map allows null values, and accompDownloadURL is passed through as is, unlike
        // filePath in the completion events.
        mutableMapOf<String, String?>(
            "traceID" to traceID,
            "songID" to songID,
            "songName" to songName,
            "accompDownloadURL" to accompDownloadURL,
            "resourceType" to gson.toJson(resourceType)
        ).apply {
            // The lyric key is added only when the list is non-null, so a null list leaves the key
            // absent, while an empty list is sent as "[]".
            lyricsDownloadParam?.let {
                put("lyricsDownloadParam", gson.toJson(lyricsDownloadParam))
            }

        }.apply {
            RDSAgent.postEvent(
                "EVENT_RDS_CONCH_TASK_START",
                this
            )
        }
    }

}
