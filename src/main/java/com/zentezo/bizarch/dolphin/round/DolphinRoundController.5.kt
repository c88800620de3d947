package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundPlayPurpose
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.round.net.DolphinRoundAPIClient
import com.zentezo.bizarch.dolphin.vocalcore.DolphinVocalManager
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinMusicTrackType
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalVolumeConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DolphinRoundController : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider, DolphinVocalPlayCallback {
    companion object {
        private const val TAG = "DolphinRoundController"
        private val requiredResourceTypes =
            listOf(
                DolphinRoundResourceType.AUDIO,
                DolphinRoundResourceType.LYRIC,
                DolphinRoundResourceType.PITCH
            )
    }

    private var sceneDelegate: DolphinSceneInstanceDelegate? = null

    private var sessionId: Long = 0L
    private var headerProvider: DolphinIDLHeaderProvider? = null
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null
    private var currentRound: DolphinRoundModel? = null

    private lateinit var bizID: String
    lateinit var logTag: String
        private set
    private lateinit var stateMachineLazy: Lazy<DolphinRoundStateMachine>
    private lateinit var schedulerLazy: Lazy<DolphinRoundResourceScheduler>
    private lateinit var snapshotProviderLazy: Lazy<DolphinRoundSnapshotProvider>
    private lateinit var apiClientLazy: Lazy<DolphinRoundAPIClient>
    private lateinit var mainHandler: Handler
    private lateinit var scope: CoroutineScope
    private lateinit var callbacks: CopyOnWriteArrayList<DolphinRoundDelegate>
    private lateinit var lock: Any
    private lateinit var lyricCallbacks: MutableMap<String, MutableList<(DolphinRoundLyricModel) -> Unit>>
    private lateinit var pendingPitchCallbacks: MutableMap<String, MutableList<(DolphinRoundPitchModel) -> Unit>>
    private lateinit var activeSingKeys: MutableSet<DolphinRoundSingKey>
    private lateinit var taskGeneration: AtomicInteger
    private lateinit var endReportedKeys: MutableSet<DolphinRoundSingKey>

    @Volatile
    private var countdownJob: Job? = null

    @Volatile
    private var pendingSingKey: DolphinRoundSingKey? = null

    @Volatile
    private var currentSingKey: DolphinRoundSingKey? = null

    @Volatile
    private var isPlaying: Boolean = false

    @Volatile
    private var busy: Boolean = false

    @Volatile
    private var isEntering: Boolean = false

    @Volatile
    private var entered: Boolean = false

    @Volatile
    private var enterResultGeneration: Int = 0

    @Volatile
    private var lastAverageScore: Int = 0

    private fun playOriginalPreview(songInfo: DolphinRoundSongInfo) {
        MethodTracer.i(60349)
        // While busy, the request is only logged. Nothing is stopped or queued.
        if (busy) {
            DLog.instance.info(
                TAG,
                DLog.format(
                    logTag,
                    "vocal playback still playing, playOriginalPreview",
                    mapOf("bizID" to bizID)
                )
            )
            MethodTracer.o(60349)
            return
        }
        if (!isVocalCoreReady("playOriginalPreview")) {
            stopVocalPlayback()
            MethodTracer.o(60349)
            return
        }
        val purpose = DolphinRoundPlayPurpose.PREVIEW_ORIGINAL
        val singKey = buildCurrentSingKey(purpose)
        if (singKey == null) {
            logSingPlaybackSkipped(purpose, "sing_key_nil", songInfo)
            MethodTracer.o(60349)
            return
        }
        // Returns when the same key is already playing, so the same preview is not restarted.
        if (currentSingKey == singKey) {
            logSingPlaybackSkipped(purpose, "sing_key_exists", songInfo, singKey)
            MethodTracer.o(60349)
            return
        }
        // A missing lyric, pitch or audio bundle starts an immediate fetch, and this call ends
        // without playing.
        val resources = createResourceBundle(songInfo)
        if (resources == null) {
            requestPlaybackResourcesImmediately(songInfo, purpose)
            MethodTracer.o(60349)
            return
        }
        val lyric = resources.lyric2
        val pitch = resources.pitch2
        makePlayableAudioData(songInfo, resources.audioSource) {
            if (it == null) {
                skipSingWithReason(
                    purpose = DolphinRoundPlayPurpose.PREVIEW_ORIGINAL,
                    reason = "audio_data_nil",
                    songInfo = songInfo,
                    singKey = singKey
                )
            } else {
                // The key is resolved again inside the async callback, because state may have
                // changed while the audio data was being prepared. A null result drops the play
                // silently.
                val resolvedSingKey = resolveSingKey(singKey) ?: return@makePlayableAudioData
                setCurrentSingKey(resolvedSingKey)
                // A preview is not tied to an enter result or a pending task, so both generations
                // are reset to 0.
                setEnterResultGeneration(0)
                setPendingGeneration(0)
                DLog.instance.info(
                    TAG,
                    DLog.format(
                        logTag,
                        "play original preview started",
                        getSingKeyState(resolvedSingKey)
                    )
                )
                // Only the initiator previews as the solo singer. Every other role plays as a
                // guest.
                val roleType =
                    if (role == DolphinRoundRole.INITIATOR) {
                        DolphinKTVRoleType.SOLO_SINGER
                    } else {
                        DolphinKTVRoleType.GUEST
                    }
                refreshRound()
                tracker.reportVocalCoreCall(
                    "play",
                    mapOf(
                        "mode" to "PREVIEW_ORIGINAL",
                        "singerUserID" to resolvedSingKey.singerUserID,
                        "singRecordID" to resolvedSingKey.singRecordID
                    )
                )
                // A missing lyric or pitch content is passed as an empty string. The volume config
                // is built with the arguments 0, 1 and 1.
                DolphinVocalManager.instance.getMusicPlayer()?.playMusic(
                    resolvedSingKey.songID,
                    resolvedSingKey.segmentID,
                    it,
                    lyric.lyricData?.lyricContent ?: "",
                    pitch.pitchData?.pitchContent ?: "",
                    DolphinMusicTrackType.ORIGINAL,
                    roleType,
                    pitchScoreDifficulty,
                    DolphinVocalVolumeConfig(0f, 1f, 1f),
                    logTag = logTag
                )
                // The singing flag is set right after playMusic is called, even when
                // getMusicPlayer() returned null and nothing played.
                setUserSinging(true)
            }
        }
        MethodTracer.o(60349)
    }

    private fun cancelReadySing(reason: String) {
        MethodTracer.i(60354)
        val job = countdownJob
        val singKey = pendingSingKey
        // Returns early when there is no countdown and no pending key, so the generation is not
        // bumped and no log is written.
        if (job == null && singKey == null) {
            MethodTracer.o(60354)
            return
        }
        // Bumping the generation makes clearSingKeysForGeneration a no-op for any countdown
        // started before this cancel. A finishing stale task then cannot clear state that belongs
        // to a newer task.
        taskGeneration.incrementAndGet()
        countdownJob = null
        pendingSingKey = null
        job?.cancel()
        DLog.instance.info(
            TAG,
            DLog.format(
                logTag,
                "ready sing start cancelled",
                ((singKey?.let(::buildSingKeyParams) ?: mapOf("bizID" to bizID)) + mapOf(
                    "reason" to reason
                ))
            )
        )
        MethodTracer.o(60354)
    }

    private fun playOriginalPreviewIfPossible(songInfo: DolphinRoundSongInfo) {
        MethodTracer.i(60339)
        // This repeats the vocal-core check that playOriginalPreview also makes, so an unavailable
        // core stops playback before the busy check runs.
        if (!isVocalCoreReady("playOriginalPreviewIfPossible")) {
            stopVocalPlayback()
            MethodTracer.o(60339)
            return
        }
        playOriginalPreview(songInfo)
        MethodTracer.o(60339)
    }

    private fun clearSingKeysForGeneration(generation: Int) {
        MethodTracer.i(60355)
        // A newer ready-sing task has started since this one; leave its state alone.
        if (taskGeneration.get() != generation) {
            MethodTracer.o(60355)
            return
        }
        countdownJob = null
        pendingSingKey = null
        MethodTracer.o(60355)
    }

    private fun prepareReadySinging(
        songInfo: DolphinRoundSongInfo,
        readyStatus: DolphinRoundStatus
    ) {
        MethodTracer.i(60341)
        // If the vocal core is unavailable, both a pending countdown and any current playback are
        // stopped, so nothing is left waiting to start.
        if (!isVocalCoreReady("prepareReadySingingIfPossible")) {
            cancelReadySing("vocal_core_unavailable")
            stopVocalPlayback()
            MethodTracer.o(60341)
            return
        }
        val purpose = DolphinRoundPlayPurpose.FORMAL_SING
        val singKey = buildCurrentSingKey(purpose)
        if (singKey == null) {
            logSingPlaybackSkipped(purpose, "sing_key_nil", songInfo)
            MethodTracer.o(60341)
            return
        }
        // A mid-join skip cancels any ready countdown that is still pending before it logs the
        // skip. This stops an earlier schedule from starting the sing.
        if (hasMidJoinSkippedKey()) {
            cancelReadySing("mid_join_skipped")
            logSingPlaybackSkipped(purpose, "mid_join_skipped", songInfo, singKey)
            MethodTracer.o(60341)
            return
        }
        if (createResourceBundle(songInfo) == null) {
            // The key is kept so the formal sing can go ahead once the requested resources arrive.
            // The countdown is not scheduled yet.
            pendingSingKey = singKey
            requestPlaybackResourcesImmediately(songInfo, purpose)
            MethodTracer.o(60341)
            return
        }
        scheduleReadySingStart(songInfo, singKey, readyStatus)
        MethodTracer.o(60341)
    }

    private fun completePendingResourceCallbacks(songID: String, segmentID: String) {
        MethodTracer.i(60381)
        val key = buildSongSegmentKey(songID, segmentID)
        // Both pending lists are taken out of the maps while holding the lock, and the callbacks
        // run after the lock is released. A callback that registers again for the same song and
        // segment therefore starts a new list and is not delivered by this call.
        val (lyricCallbacks, pitchCallbacks) =
            synchronized(lock) {
                (this.lyricCallbacks.remove(key) ?: emptyList()) to
                    (this.pendingPitchCallbacks.remove(key) ?: emptyList())
            }
        if (lyricCallbacks.isNotEmpty()) {
            runCallback {
                // Each waiting lyric requester gets an empty model, so no caller is left waiting
                // once the song segment's resources are resolved.
                lyricCallbacks.forEach { it(DolphinRoundLyricModel()) }
            }
        }
        if (pitchCallbacks.isNotEmpty()) {
            runCallback {
                pitchCallbacks.forEach { it(DolphinRoundPitchModel()) }
            }
        }
        MethodTracer.o(60381)
    }

    private fun reportMidJoinSingEnd(singKey: DolphinRoundSingKey) {
        MethodTracer.i(60337)
        // Only the first call for a given sing key sends the end report. Repeated calls for the
        // same key return here, because Set.add returns false for a key that is already present.
        if (!endReportedKeys.add(singKey)) {
            MethodTracer.o(60337)
            return
        }
        DLog.instance.info(
            TAG,
            DLog.format(
                logTag,
                "report mid join sing end started",
                buildSingKeyParams(singKey)
            )
        )
        // The reset is sent off the caller's thread. Cancellation is rethrown so the scope can
        // cancel the job; any other failure is only logged and is not retried. The key stays in
        // endReportedKeys even after a failure.
        scope.launch(Dispatchers.b()) {
            try {
                apiClient.reportSingEnd(singKey.sessionID, singKey.roundID)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                DLog.instance.errorWithCause(
                    TAG,
                    DLog.format(
                        logTag,
                        "report mid join sing end failed",
                        getSingKeyState(singKey) + mapOf("error" to error.message)
                    ),
                    error
                )
            }
        }
        MethodTracer.o(60337)
    }

    private fun release() {
        MethodTracer.i(60326)
        // Reconfigures the scheduler, then applies the current header provider to the API client
        // only when one is set.
        getResourceScheduler().configureConch()
        headerProvider?.let(apiClient::configure)
        MethodTracer.o(60326)
    }

}
