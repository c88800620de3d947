/*
 * Keeps the karaoke play state for the current live room and reports singer actions to the KTV
 * service, delegating every other service call to the wrapped service. Server polling and pushed
 * play-state beans are merged into one shared `playState` flow. `liveId` acts as a gate:
 * `executePolling` calls for any other id, or for id 0, are ignored. The stop and switch-mode
 * reports read `playStateCache`, so they only send a request when the cached bean matches the
 * current room and is playing or paused. Local playback callbacks run only after the server
 * accepts a report.
 */
package com.zentezo.ktv.engine.component

import com.zentezo.ktv.IKTVServiceInterface
import com.zentezo.ktv.bean.KTVPlayStateBean
import com.zentezo.ktv.bean.KTVSongInfoBean
import com.zentezo.ktv.engine.IKTVEngineState
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVOperateResult
import com.zentezo.ktv.enums.KTVPlayMode
import com.zentezo.ktv.enums.KTVPlayStatus
import com.zentezo.ktv.enums.KTVReportType
import com.zentezo.ktv.enums.KTVSongRequestType
import com.zentezo.ktv.util.KTVRDSManager
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class KTVEngineState(
    private val ktvService: IKTVServiceInterface,
    coroutineScope: CoroutineScope
) : IKTVEngineState, IKTVServiceInterface by ktvService {
    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails: a newer id replaces an older one, and a
     * late collector still starts polling the last id.
     */
    private val pollingLiveIdFlow = MutableSharedFlow<Long>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Same buffering as the id flow, so the most recent pushed state is replayed to a new or
     * restarted collector.
     */
    private val playStateEventFlow = MutableSharedFlow<KTVPlayStateBean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * transformLatest cancels the running poll loop whenever a new id arrives. Because the shared
     * flow does not drop duplicates, sending the same id again restarts polling with an immediate
     * request. On error, retry resubscribes to the merge, and the replayed id resumes polling.
     * Sharing starts at the first subscriber and then stays active in the given scope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val playState = merge(
        pollingLiveIdFlow.transformLatest { pollingLiveId ->
            // Polls the play state for the latest live id, waiting the server-given interval between requests
            emitAll(flow<KTVPlayStateBean> {
                // The first request is sent at once; only later requests wait for the interval.
                var songPlayStatusPollingResponse = getPlayState(pollingLiveId)
                while (true) {
                    logInfo(
                        "KTVComponentEngine",
                        "songPlayStatusPollingResponse - " +
                            "code = ${songPlayStatusPollingResponse.code}, " +
                            "prompt = ${songPlayStatusPollingResponse.prompt}, " +
                            "interval = ${songPlayStatusPollingResponse.interval}, " +
                            "liveId = $pollingLiveId"
                    )
                    // A non-zero code emits nothing, but the loop keeps polling.
                    if (songPlayStatusPollingResponse.code == 0) {
                        songPlayStatusPollingResponse.playState?.let { emit(it) }
                    }
                    // The interval is in seconds: 5 gives 5000 ms, and null falls back to 3000 ms.
                    delay(songPlayStatusPollingResponse.interval?.let { it * 1000L } ?: 3_000L)
                    songPlayStatusPollingResponse = getPlayState(pollingLiveId)
                }
            })
        },
        playStateEventFlow
    )
        .filterNotNull()
        .retry {
            logError("KTVComponentEngine", it)
            if (ApplicationUtils.IS_DEBUG) {
                throw it
            }
            true
        }
        .flowOn(Dispatchers.IO)
        .shareIn(
            scope = coroutineScope,
            started = SharingStarted.Lazily
        )
    /**
     * Starts from a default bean; the stop and switch reports read their song, room and ids from
     * it.
     */
    override val playStateCache by lazy { MutableStateFlow(KTVPlayStateBean()) }
    /**
     * Must be set before `executePolling` calls can take effect, because both overloads compare
     * against it.
     */
    override var liveId: Long? = null
    /**
     * Passed to getSongInfo, with an empty string sent when it is null.
     */
    override var smId: String? = null
    override fun executePolling(liveId: Long) {
        // Example: with this.liveId = 42, calling with 42 emits; calling with 7 or 0 only logs.
        if (liveId == this.liveId && liveId != 0L) {
            pollingLiveIdFlow.tryEmit(liveId)
        }
        logInfo("KTVComponentEngine", "updatePlayStatePolling - liveId = $liveId, this.liveId = ${this.liveId}")
    }

    override fun executePolling(playState: KTVPlayStateBean) {
        val liveId = playState.liveId
        // The pushed bean skips polling and goes straight into the merged flow, subject to the
        // same room check.
        if (liveId == this.liveId && liveId != 0L) {
            playStateEventFlow.tryEmit(playState)
        }
        logInfo("KTVComponentEngine", "updatePlayStatePolling - liveId = $liveId, this.liveId = ${this.liveId}")
    }

    override suspend fun getSong(
        songId: String,
        thirdPlatformId: Long,
        transactionId: Long,
        requestType: KTVSongRequestType
    ): KTVSongInfoBean? {
        val songInfoResponse = getSongInfo(songId, KTVLyricType.XML, thirdPlatformId, transactionId, requestType, smId ?: "")
        logInfo(
            "KTVComponentEngine",
            "getSongInfo - code = ${songInfoResponse.code}, " +
                "prompt = ${songInfoResponse.prompt}, " +
                "songId = $songId, " +
                "requestType = $requestType"
        )
        // Returns null when the code is non-zero or the song URL is null or blank, so callers get
        // either a playable song or nothing.
        return songInfoResponse.takeIf { it.code == 0 && !it.songInfo?.songUrl.isNullOrBlank() }?.songInfo
    }

    override suspend fun reportSingSong(
        songId: String,
        njId: Long,
        transactionId: Long,
        thirdPlatformId: Long,
        playMode: KTVPlayMode,
        block: ((KTVOperateResult) -> Unit)?,
        filePath: String,
        playMusic: (String, KTVPlayMode) -> Unit
    ) {
        // When no room is set, nothing is sent, and the null response falls into the failure
        // branch.
        val playStatusResponse = liveId?.let {
            reportPlayState(
                songId,
                KTVReportType.ALL,
                KTVPlayStatus.PLAYING,
                playMode,
                thirdPlatformId,
                it,
                njId,
                transactionId
            )
        }
        logInfo(
            "KTVComponentEngine",
            "singSong - songId = $songId, response = $playStatusResponse"
        )
        // On success: notify the caller, clear the cached transaction id, start local playback,
        // then report the result.
        if (playStatusResponse?.code == 0) {
            block?.invoke(KTVOperateResult.SUCCESS)

            // Only transactionId is changed; every other cached field is copied unchanged.
            playStateCache.update {
                it.copy(
                    transactionId = 0
                )
            }
            playMusic(filePath, playMode)
            KTVRDSManager.reportSingSongResult(songId, KTVOperateResult.SUCCESS)
        } else {
            block?.invoke(KTVOperateResult.REPORT_STATUS_FAILED)
            logError("KTVComponentEngine", "singSong - report play status failed：songId = $songId")
            KTVRDSManager.reportSingSongResult(songId, KTVOperateResult.REPORT_STATUS_FAILED)
        }
    }

    override suspend fun reportStopSingSong(
        block: ((KTVOperateResult) -> Unit)?,
        stopMusic: () -> Unit
    ) {
        // Works on one snapshot of the cache, so every field below comes from the same state.
        val playStateBean = playStateCache.value
        val songId = playStateBean.songId
        val playStatus = playStateBean.playStatus
        val playMode = playStateBean.playMode
        logInfo(
            "KTVComponentEngine",
            "stopSingSong - songId = $songId, " +
                "playStatus = $playStatus, " +
                "playMode = $playMode"
        )
        KTVRDSManager.reportStopPlayMusicStart(
            playStateBean.liveId,
            playStateBean.songId,
            playStateBean.playStatus
        )
        val liveId = liveId
        // The report is skipped unless the song id is non-blank, the cached room equals the
        // current liveId and the status is playing or paused. Otherwise the result is null.
        val stopPlayState = playStateBean.takeIf {
            it.songId.isNotBlank() && liveId != null && it.liveId == liveId && it.playStatus.isPlayingOrPause
        }
        // The song id is paired with the response so the result report can name the song even
        // after a failure.
        val response = stopPlayState?.let {
            reportPlayState(
                songId = it.songId,
                reportType = KTVReportType.PLAY_STATUS,
                playStatus = KTVPlayStatus.STOP,
                thirdPlatformId = it.thirdPlatformId,
                liveId = it.liveId,
                njId = it.njId,
                transactionId = it.transactionId,
                recordId = it.recordId
            ) to it.songId
        }
        logInfo("KTVComponentEngine", "stopSingSong - response = $response")
        // Local playback stops only when the server confirms; a skipped or rejected report leaves
        // it playing.
        if (response?.first?.code == 0) {
            block?.invoke(KTVOperateResult.SUCCESS)
            stopMusic()
        } else {
            block?.invoke(KTVOperateResult.REPORT_STATUS_FAILED)
            logError("KTVComponentEngine", "stopSingSong - report play status failed")
        }
        val baseResponse = response?.first
        // A code of -1 marks the case where no request was sent.
        KTVRDSManager.reportStopPlayMusicResult(response?.second, baseResponse?.code ?: -1)
    }

    override suspend fun reportSwitchPlayMode(
        playMode: KTVPlayMode,
        block: ((KTVOperateResult) -> Unit)?,
        switchTrack: (KTVPlayMode) -> Unit
    ) {
        // Uses the same cache snapshot and the same gate as the stop report, but sends only the
        // requested play mode.
        val playStateBean = playStateCache.value
        val songId = playStateBean.songId
        val playStatus = playStateBean.playStatus
        val currentPlayMode = playStateBean.playMode
        logInfo(
            "KTVComponentEngine",
            "switchPlayMode - songId = $songId, " +
                "playMode = $playMode, " +
                "playStatus = $playStatus, " +
                "playMode = $currentPlayMode"
        )
        KTVRDSManager.reportSwitchPlayModeStart(
            playStateBean.liveId,
            playMode,
            playStateBean.songId,
            playStateBean.playStatus
        )

        val liveId = liveId
        val stopPlayState = playStateBean.takeIf {
            it.songId.isNotBlank() && liveId != null && it.liveId == liveId && it.playStatus.isPlayingOrPause
        }
        val response = stopPlayState?.let {
            reportPlayState(
                songId = it.songId,
                reportType = KTVReportType.PLAY_MODE,
                playMode = playMode,
                thirdPlatformId = it.thirdPlatformId,
                liveId = it.liveId,
                njId = it.njId,
                transactionId = it.transactionId,
                recordId = it.recordId
            ) to it.songId
        }
        logInfo("KTVComponentEngine", "switchPlayMode - response = $response")
        if (response?.first?.code == 0) {
            block?.invoke(KTVOperateResult.SUCCESS)
            // The track switches locally only after the server accepts the new mode.
            switchTrack(playMode)
        } else {
            block?.invoke(KTVOperateResult.SWITCH_PLAY_MODE_FAILED)
            logError("KTVComponentEngine", "switchPlayMode - switch play mode failed")
        }
        val baseResponse = response?.first
        // As with stop, -1 is reported when the gate blocked the request.
        KTVRDSManager.reportSwitchPlayModeResult(response?.second, baseResponse?.code ?: -1)
    }
}
