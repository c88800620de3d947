package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundPlayPurpose
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.vocalcore.DolphinVocalManager
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinMusicTrackType
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class DolphinRoundController : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider,
    DolphinVocalPlayCallback {

    companion object {
        private const val TAG = "DolphinRoundController"
        private val requiredResourceTypes = listOf(
            DolphinRoundResourceType.AUDIO,
            DolphinRoundResourceType.LYRIC,
            DolphinRoundResourceType.PITCH
        )
    }

    private val stateMachine: DolphinRoundStateMachine by lazy { DolphinRoundStateMachine() }
    private val resourceScheduler: DolphinRoundResourceScheduler by lazy { DolphinRoundResourceScheduler() }
    private val tracker: DolphinRoundTracker by lazy { DolphinRoundTracker() }
    private val mainHandler: Handler
    private val lock = Any()
    val logTag: String
    private val bizID: String
    private var sessionId: Long = 0L
    private var headerProvider: DolphinIDLHeaderProvider? = null
    @Volatile
    private var entered: Boolean = false
    @Volatile
    private var isEntering: Boolean = false
    private var sceneDelegate: DolphinSceneInstanceDelegate? = null
    @Volatile
    private var currentSingKey: DolphinRoundSingKey? = null
    @Volatile
    private var pendingSingKey: DolphinRoundSingKey? = null
    @Volatile
    private var isEntered: Boolean = false
    @Volatile
    private var isPlaying: Boolean = false
    @Volatile
    private var busy: Boolean = false
    @Volatile
    private var enterResultGeneration: Int = 0
    @Volatile
    private var lastAverageScore: Int = 0
    private val completedKeys: MutableSet<DolphinRoundSingKey> = mutableSetOf()
    private val activeKeys: MutableSet<DolphinRoundSingKey> = mutableSetOf()
    private val activeSingKeys: MutableSet<DolphinRoundSingKey> = mutableSetOf()
    private val endReportedKeys: MutableSet<String> = mutableSetOf()
    private val failedResourceKeys: MutableSet<String> = mutableSetOf()
    private val cancelled: AtomicBoolean = AtomicBoolean(false)
    private val enterGeneration: AtomicInteger = AtomicInteger(0)
    private val taskGeneration: AtomicInteger = AtomicInteger(0)
    private val audioWaiters: MutableMap<String, Any> = mutableMapOf()
    private var currentRound: DolphinRoundModel = DolphinRoundModel()

    private fun startSinging(songInfo: DolphinRoundSongInfo) {
        MethodTracer.i(60350)
        // busy stays true from the moment play is issued until stopVocalPlayback clears it; while
        // it is set, a second start is refused and only logged.
        if (busy) {
            DLog.info(TAG, DLog.format(logTag, "vocal playback still playing, startSinging", mapOf("bizID" to bizID)))
            MethodTracer.o(60350)
            return
        }
        if (!isVocalCoreReady("startSinging")) {
            stopVocalPlayback()
            MethodTracer.o(60350)
            return
        }
        val roundPlayPurpose = DolphinRoundPlayPurpose.FORMAL_SING
        val buildCurrentSingKey = buildCurrentSingKey(roundPlayPurpose)
        if (buildCurrentSingKey == null) {
            skipSingWithReason(roundPlayPurpose, "sing_key_nil", songInfo)
            MethodTracer.o(60350)
            return
        }
        // An equal key means this exact sing is already current, so no second playback starts for
        // it.
        if (this.currentSingKey == buildCurrentSingKey) {
            logSingPlaybackSkipped(roundPlayPurpose, "sing_key_exists", songInfo, buildCurrentSingKey)
            MethodTracer.o(60350)
            return
        }
        val playbackResources = createResourceBundle(songInfo)
        if (playbackResources == null) {
            // Resources are not all ready yet, so a request is fired and this call returns;
            // singing has to be started again once they arrive.
            requestPlaybackResourcesImmediately(songInfo, roundPlayPurpose)
            MethodTracer.o(60350)
            return
        }
        val lyric2Model = playbackResources.lyric2
        val pitch2Model = playbackResources.pitch2
        // The rest runs in the audio callback, which may come later; the key is checked again
        // there because the round may have moved on meanwhile.
        makePlayableAudioData(songInfo, playbackResources.audioSource) { audioData ->
            MethodTracer.i(59660)
            if (audioData == null) {
                logSingPlaybackSkipped(DolphinRoundPlayPurpose.FORMAL_SING, "audio_data_nil", songInfo, buildCurrentSingKey)
                MethodTracer.o(59660)
                return@makePlayableAudioData
            }
            // resolveSingKey returns null when the key built before loading is no longer usable;
            // that case gives up without logging.
            val resolveSingKey = resolveSingKey(buildCurrentSingKey)
            if (resolveSingKey == null) {
                MethodTracer.o(59660)
                return@makePlayableAudioData
            }
            // Key and score fields are set before play and before busy, so state readers see the
            // new sing as soon as playback begins.
            this.currentSingKey = resolveSingKey
            this.lastAverageScore = 0
            this.enterResultGeneration = 0
            val scorer = DolphinVocalManager.getSystemScorer()
            if (scorer != null) {
                val lyricContent = lyric2Model.lyricData?.lyricContent ?: ""
                val pitchContent = pitch2Model.pitchData?.pitchContent ?: ""
                scorer.startScoring(songInfo.songID, pitchScoreDifficulty, lyricContent, pitchContent, logTag)
            }
            DLog.info(TAG, DLog.format(logTag, "start singing playback", getSingKeyState(resolveSingKey)))
            refreshRound()
            tracker.reportVocalCoreCall(
                "play", mapOf(
                    "mode" to "FORMAL_SING",
                    "singerUserID" to resolveSingKey.singerUserID,
                    "singRecordID" to resolveSingKey.singRecordID
                )
            )
            val player = DolphinVocalManager.getMusicPlayer()
            if (player != null) {
                val songID = resolveSingKey.songID
                val segmentID = resolveSingKey.segmentID
                val lyricContent2 = lyric2Model.lyricData?.lyricContent ?: ""
                val pitchContent2 = pitch2Model.pitchData?.pitchContent ?: ""
                player.play(
                    songID, segmentID, audioData, lyricContent2, pitchContent2, DolphinMusicTrackType.ACCOMPANY,
                    DolphinKTVRoleType.SOLO_SINGER, pitchScoreDifficulty, null, tag = logTag
                )
            }
            // busy is set even if getMusicPlayer returned null, which blocks later starts until a
            // stop clears it.
            busy = true
            MethodTracer.o(59660)
        }
        MethodTracer.o(60350)
    }

    private fun startSingingIfPossible(songInfo: DolphinRoundSongInfo) {
        MethodTracer.i(60340)
        if (!isVocalCoreReady("startSingingIfPossible")) {
            stopVocalPlayback()
            MethodTracer.o(60340)
            return
        }
        // A sing already reported as ended on mid-join must not be played; it is skipped with a
        // reason rather than silently dropped.
        if (hasMidJoinSkippedKey()) {
            skipSingWithReason(DolphinRoundPlayPurpose.FORMAL_SING, "mid_join_skipped", songInfo)
            MethodTracer.o(60340)
            return
        }
        // During the countdown the start is deferred; the countdown path is relied on to start it
        // later.
        if (isWaitingForCountdown(songInfo, "startSingingIfPossible")) {
            MethodTracer.o(60340)
            return
        }
        startSinging(songInfo)
        MethodTracer.o(60340)
    }

    private fun handleMicMutedWhileSinging() {
        MethodTracer.i(60361)
        DLog.error(TAG, DLog.format(logTag, "mic muted while singing", mapOf("bizID" to bizID, "userID" to this.sessionId)))
        notifyCallbacks {
            MethodTracer.i(58852)
            it.onMicMutedWhileSinging(logTag)
            MethodTracer.o(58852)
        }
        MethodTracer.o(60361)
    }

    private fun stopVocalPlayback() {
        MethodTracer.i(60353)
        cancelReadySing("stop_vocal_playback")
        val resolveSingKey = this.currentSingKey
        // hadPlayback is true when a sing key is set or busy is still true, so the "stop" tracker
        // call is reported only when something may have been playing; a second stop in a row
        // reports nothing.
        val hadPlayback = !(resolveSingKey == null && !this.busy)
        // With no current key, the log gets bizID plus hasContext=false, because the sing-key
        // params need a key.
        val mapOf = if (resolveSingKey == null) {
            mapOf("bizID" to this.bizID, "hasContext" to false)
        } else {
            buildSingKeyParams(resolveSingKey)
        }
        DLog.info(TAG, DLog.format(logTag, "stop vocal playback", mapOf))
        // Scoring stops before the key and busy are cleared, so a stop never leaves the scorer
        // running for a key already dropped.
        stopScoring()
        // Only the segment of the key being dropped is cancelled in the resource scheduler; with
        // no key, no segment is cancelled.
        if (resolveSingKey != null) {
            this.resourceScheduler.cancelSegment(resolveSingKey.songID, resolveSingKey.segmentID)
        }
        // Clearing currentSingKey lets a later startSinging with the same key pass the
        // "sing_key_exists" check and play again.
        this.currentSingKey = null
        this.busy = false
        this.enterResultGeneration = 0
        this.lastAverageScore = 0
        if (hadPlayback) {
            this.tracker.reportVocalCoreCall("stop")
        }
        // The player stop is issued even when hadPlayback is false, so a stop from any path also
        // halts a player this controller did not mark as busy.
        DolphinVocalManager.getMusicPlayer()?.stop(logTag)
        MethodTracer.o(60353)
    }

    /**
     * Runs only on the first round frame after entering. When the user joins while this device
     * should be singing, that sing is marked completed and reported as ended instead of played.
     */
    private fun handleMidJoinSinging() {
        MethodTracer.i(60336)
        val snapshot = stateMachine.getSnapshot() ?: run {
            MethodTracer.o(60336)
            return
        }
        if (snapshot.status != DolphinRoundSessionStatus.ACTIVE) {
            MethodTracer.o(60336)
            return
        }
        val round = snapshot.currentRound
        if (!round.status.isSingingPhase()) {
            MethodTracer.o(60336)
            return
        }
        if (!stateMachine.isSinging()) {
            MethodTracer.o(60336)
            return
        }
        val singKey = buildCurrentSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
        if (singKey == null) {
            MethodTracer.o(60336)
            return
        }
        // add returns false for a key already present, so each mid-join sing end is reported at
        // most once; the set is cleared on SETTLED or ENDED.
        if (!completedKeys.add(singKey)) {
            MethodTracer.o(60336)
            return
        }
        DLog.info(TAG, DLog.format(logTag, "round mid-join singing skipped", buildSingKeyParams(singKey) + mapOf("roundStatus" to round.status)))
        reportMidJoinSingEnd(singKey)
        MethodTracer.o(60336)
    }

    private fun stopScoring() {
        MethodTracer.i(60356)
        DolphinVocalManager.getSystemScorer()?.stopScoring(logTag)
        MethodTracer.o(60356)
    }

    private fun handleRoundStatusChanged(round: DolphinRoundModel, role: DolphinRoundRole) {
        MethodTracer.i(60333)
        // Repeated frames of the same phase are ignored so that side effects such as starting or
        // stopping playback run once per phase change.
        if (isSamePhase(currentRound, round, true)) {
            MethodTracer.o(60333)
            return
        }
        // wasEntered is read before isEntered is set, so the first frame is detected exactly once.
        val wasEntered = isEntered
        isEntered = true
        val status = currentRound.status
        currentRound = round
        val isSinging = stateMachine.isSinging()
        DLog.info(
            TAG, DLog.format(
                logTag, "handle round phase side effects, handleRoundStatusChanged", mapOf(
                    "bizID" to bizID,
                    "roundID" to round.roundID,
                    "roundStatus" to round.status,
                    "role" to role,
                    "isSinging" to isSinging,
                    "isFirstFrame" to !wasEntered,
                    "previousRoundStatus" to status
                )
            )
        )
        if (!wasEntered) {
            handleMidJoinSinging()
        }
        // The scheduler is told about the new phase before playback actions, so resources are
        // requested before singing tries to use them.
        resourceScheduler.onRoundChanged(round.status, role, round.songInfo, isSinging)
        when (round.status) {
            DolphinRoundStatus.GRAB_COUNT,
            DolphinRoundStatus.RESPOND_COUNT -> {
                // Only the initiator plays the original preview during the count phases.
                if (role == DolphinRoundRole.INITIATOR) {
                    val songInfo2 = round.songInfo
                    if (songInfo2 != null) {
                        playOriginalPreviewIfPossible(songInfo2)
                    }
                }
                dispatchPlaybackProgressReset()
            }
            DolphinRoundStatus.GRAB_RESULT,
            DolphinRoundStatus.RESPOND_RESULT -> {
                cancelReadySing("status_" + round.status)
                if (busy) {
                    stopVocalPlayback()
                }
            }
            DolphinRoundStatus.GRAB_READY,
            DolphinRoundStatus.RESPOND_READY -> {
                if (isSinging) {
                    val songInfo3 = round.songInfo
                    if (songInfo3 != null) {
                        prepareReadySinging(songInfo3, round.status)
                    }
                } else {
                    cancelReadySing("not_current_singer")
                    if (busy) {
                        stopVocalPlayback()
                    }
                }
            }
            DolphinRoundStatus.GRAB_SING,
            DolphinRoundStatus.RESPOND_SING -> {
                // A formal sing still playing is left alone and the handler returns early,
                // skipping the timeline update. An original preview, by contrast, is stopped so
                // that the formal sing can start.
                if (busy) {
                    val dolphinRoundSingKey = currentSingKey
                    // A null currentSingKey also differs from PREVIEW_ORIGINAL, so busy with no
                    // key counts as still playing.
                    if (dolphinRoundSingKey?.singKind != DolphinRoundPlayPurpose.PREVIEW_ORIGINAL) {
                        DLog.info(TAG, DLog.format(logTag, "vocal playback still playing, handleRoundStatusChanged", mapOf("bizID" to bizID)))
                        MethodTracer.o(60333)
                        return
                    }
                    stopVocalPlayback()
                }
                if (isSinging) {
                    if (hasMidJoinSkippedKey()) {
                        DLog.info(
                            TAG, DLog.format(
                                logTag, "skip singing for mid-join skipped sing",
                                mapOf("bizID" to bizID, "roundStatus" to round.status)
                            )
                        )
                        MethodTracer.o(60333)
                        return
                    }
                    if (isWaitingForCountdown(round.songInfo, "status_" + round.status)) {
                        MethodTracer.o(60333)
                        return
                    }
                    cancelReadySing("status_" + round.status)
                    val songInfo3 = round.songInfo
                    if (songInfo3 != null) {
                        startSingingIfPossible(songInfo3)
                    }
                }
            }
            DolphinRoundStatus.GRAB_SCORE,
            DolphinRoundStatus.RESPOND_SCORE,
            DolphinRoundStatus.GRAB_SCORED,
            DolphinRoundStatus.RESPOND_SCORED,
            DolphinRoundStatus.COMPLETED -> {
                cancelReadySing("status_" + round.status)
                stopScoring()
                if (busy) {
                    stopVocalPlayback()
                }
            }
            DolphinRoundStatus.WAIT_RESPOND,
            DolphinRoundStatus.PREPARE,
            DolphinRoundStatus.PENDING -> {
                cancelReadySing("status_" + round.status)
                // In the waiting phases the current singer keeps playback; others are stopped.
                if (busy && !isSinging) {
                    stopVocalPlayback()
                }
            }
            else -> {
            }
        }
        updateTimelineVisibility(round)
        MethodTracer.o(60333)
    }

    private fun refreshSingKey() {
        MethodTracer.i(60396)
        val singKey = currentSingKey ?: run {
            MethodTracer.o(60396)
            return
        }
        val nextKey = buildCurrentSingKey(singKey.singKind) ?: run {
            MethodTracer.o(60396)
            return
        }
        // The current key is replaced only with a newer build of the same sing, for example with
        // refreshed fields; a key for a different sing is never swapped in here.
        if (nextKey.isSameKey(singKey) && nextKey != singKey) {
            currentSingKey = nextKey
        }
        MethodTracer.o(60396)
    }

    private fun handleRtcDeviceKicked() {
        MethodTracer.i(60368)
        // compareAndSet makes the kick handling run once; later kicks only log. The flag is never
        // reset in this class.
        if (!cancelled.compareAndSet(false, true)) {
            DLog.info(TAG, DLog.format(logTag, "handle rtc device kicked skipped", mapOf("bizID" to bizID, "reason" to "already_handled")))
            MethodTracer.o(60368)
            return
        }
        DLog.info(
            TAG, DLog.format(
                logTag, "handle rtc device kicked", mapOf(
                    "bizID" to bizID,
                    "latestVocalTotalScore" to enterResultGeneration,
                    "latestVocalAverageScore" to lastAverageScore
                )
            )
        )
        isPlaying = false
        notifyCallbacks {
            MethodTracer.i(58864)
            it.onRtcDeviceKicked(logTag)
            MethodTracer.o(58864)
        }
        // The kick ends the sing with the last known total and average scores, so a kicked sing
        // still gets an end result.
        onVocalPlayEnd(enterResultGeneration, lastAverageScore)
        // The snapshot provider is stopped on the main thread.
        runOnMainThread {
            MethodTracer.i(58870)
            snapshotProvider?.stop()
            MethodTracer.o(58870)
        }
        MethodTracer.o(60368)
    }

    private fun updateTimelineVisibility(round: DolphinRoundModel) {
        MethodTracer.i(60334)
        isPlaying = round.status.showsLyricOrPitchTimeline
        MethodTracer.o(60334)
    }

    private fun handleSessionStatus(status: DolphinRoundSessionStatus) {
        MethodTracer.i(60335)
        DLog.info(TAG, DLog.format(logTag, "handle session lifecycle", mapOf("bizID" to bizID, "sessionStatus" to status)))
        when (status) {
            DolphinRoundSessionStatus.SETTLED,
            DolphinRoundSessionStatus.ENDED -> {
                // completedKeys is cleared before stopping so that mid-join bookkeeping does not
                // carry into a later session.
                completedKeys.clear()
                stopVocalPlayback()
            }
            else -> {
            }
        }
        MethodTracer.o(60335)
    }

    /**
     * Returns the current key only if it has the given purpose and still matches the freshly built
     * key. A rebuilt key that is the same sing replaces the stored one; any other mismatch returns
     * null.
     */
    private fun currentSingKeyFor(roundPlayPurpose: DolphinRoundPlayPurpose): DolphinRoundSingKey? {
        MethodTracer.i(60392)
        val singKey = currentSingKey ?: run {
            MethodTracer.o(60392)
            return null
        }
        if (singKey.singKind != roundPlayPurpose) {
            MethodTracer.o(60392)
            return null
        }
        val buildCurrentSingKey = buildCurrentSingKey(roundPlayPurpose)
        if (buildCurrentSingKey == null) {
            MethodTracer.o(60392)
            return null
        }
        if (buildCurrentSingKey == singKey) {
            MethodTracer.o(60392)
            return singKey
        }
        if (buildCurrentSingKey.isSameKey(singKey)) {
            currentSingKey = buildCurrentSingKey
            MethodTracer.o(60392)
            return buildCurrentSingKey
        }
        MethodTracer.o(60392)
        return null
    }
}
