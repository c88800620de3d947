/*
 * Reports KTV engine lifecycle and song operations to RDSAgent as named events, each with a
 * parameter map. Every method builds its map and posts it inside runCatching, so a failure while
 * posting is dropped and never reaches the caller. Start and result events share the songId key.
 * Enum arguments are sent by their value field.
 */
package com.zentezo.ktv.util

import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVPlayMode
import com.zentezo.ktv.enums.KTVPlayStatus
import com.dorvinia.cylavik.rds.RDSAgent

internal object KTVRDSManager {
    //开始引擎
    fun startEngine(liveId: Long?) {
        // A null liveId is kept in the map as a null value rather than being left out.
        val params = mapOf(
            "liveId" to liveId
        )
        // The Result from runCatching is ignored, so reporting can never throw into engine code.
        runCatching { RDSAgent.postEvent("EVENT_KTV_ENGINE_START", params) }
    }

    //更新引擎
    fun updateEngine(liveId: Long) {
        // Unlike start and release, update requires a non-null liveId.
        val params = mapOf(
            "liveId" to liveId
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_ENGINE_UPDATE", params) }
    }

    //释放引擎
    fun releaseEngine(liveId: Long?) {
        val params = mapOf(
            "liveId" to liveId
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_ENGINE_RELEASE", params) }
    }

    //点歌开始上报
    fun reportSingSongStart(
        liveId: Long?,
        songId: String,
        njId: Long,
        transactionId: Long,
        thirdPlatformId: Long,
    ) {
        // The start event carries every identifier, while the matching result event carries only
        // songId and code.
        val startMap = mapOf(
            "liveId" to liveId,
            "songId" to songId,
            "njId" to njId,
            "transactionId" to transactionId,
            "thirdPlatformId" to thirdPlatformId
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_SING_SONG_START", startMap) }
    }

    fun reportSingSongResult(
        songId: String,
        code: KTVOperateResult,
    ) {
        // The code is sent as code.value, not as the enum object.
        val resultMap = mapOf(
            "songId" to songId,
            "code" to code.value
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_SING_SONG_RESULT", resultMap) }
    }

    //切换播放模式
    fun reportSwitchPlayModeStart(
        liveId: Long,
        playMode: KTVPlayMode,
        songId: String,
        playStatus: KTVPlayStatus,
    ) {
        // Both playMode and playStatus are reduced to their value fields before posting.
        val switchMap = mapOf(
            "liveId" to liveId,
            "playMode" to playMode.value,
            "songId" to songId,
            "playStatus" to playStatus.value
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_SWITCH_PLAY_MODE_START", switchMap) }
    }

    fun reportSwitchPlayModeResult(
        songId: String?,
        code: Int,
    ) {
        // songId is nullable here, unlike in the start event, and code is a raw Int rather than a
        // KTVOperateResult.
        val resultMap = mapOf(
            "songId" to songId,
            "code" to code
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_SWITCH_PLAY_MODE_RESULT", resultMap) }
    }

    fun reportStopPlayMusicStart(liveId: Long, songId: String, playStatus: KTVPlayStatus) {
        val startMap = mapOf(
            "liveId" to liveId,
            "songId" to songId,
            "playStatus" to playStatus.value
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_STOP_PLAY_MUSIC_START", startMap) }
    }

    fun reportStopPlayMusicResult(
        songId: String?,
        code: Int,
    ) {
        val resultMap = mapOf(
            "songId" to songId,
            "code" to code
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_STOP_PLAY_MUSIC_RESULT", resultMap) }
    }

    fun reportStopPlayMusicPassive(songId: String, userList: List<Any>) {
        // userList goes into the map as given, with its element types unchecked.
        val resultMap = mapOf(
            "songId" to songId,
            "userList" to userList
        )
        runCatching { RDSAgent.postEvent("EVENT_KTV_STOP_PLAY_MUSIC_PASSIVE", resultMap) }
    }
}
