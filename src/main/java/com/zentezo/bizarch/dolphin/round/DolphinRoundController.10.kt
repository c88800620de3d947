package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.model.DolphinNetException
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAudioSource
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinVocalPlayState
import com.zentezo.bizarch.dolphin.vocalcore.enums.VocalRtcErrorType
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.bizarch.dolphin.vocalcore.model.VocalRtcError
import com.zentezo.component.basetool.common.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class DolphinRoundController(
    private val bizId: String,
    sessionPackageId: String,
    sessionConfig: DolphinRoundConfig,
    externalScope: CoroutineScope,
    private val mainHandler: Handler
) : DolphinRoundControllerProtocol, DolphinVocalPlayCallback, DolphinSceneRTCBridgeProvider {

    private val lock = Any()
    /**
     * Child scope whose SupervisorJob is parented to the external Job. Cancelling the external
     * scope cancels every action launched here, and one failed launch does not cancel its
     * siblings.
     */
    private val scope = CoroutineScope(
        externalScope.coroutineContext + SupervisorJob(externalScope.coroutineContext[Job])
    )
    /**
     * Lazy, so a missing state machine in the config throws only on first use, not when the
     * controller is constructed.
     */
    private val stateMachineLazy = lazy {
        requireNotNull(sessionConfig.dolphinRoundStateMachine) {
            "Round state machine is not configured"
        }
    }
    /**
     * Lazy for the same reason: a missing scheduler fails only when it is first needed.
     */
    private val schedulerLazy = lazy {
        requireNotNull(sessionConfig.dolphinRoundResourceScheduler) {
            "Round resource scheduler is not configured"
        }
    }

    val logTag = "DolphinRoundController:$sessionPackageId"
    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while a dispatch is iterating over
     * the list.
     */
    private val callbacks = CopyOnWriteArrayList<DolphinRoundCallback>()
    /**
     * These flags are volatile because player callbacks and UI calls may read them on different
     * threads without taking the lock.
     */
    @Volatile
    private var active: Boolean = false
    @Volatile
    private var entered: Boolean = false
    @Volatile
    private var isEntering: Boolean = false
    @Volatile
    private var currentSingKey: DolphinRoundSingKey? = null
    @Volatile
    private var pendingSingKey: DolphinRoundSingKey? = null
    /**
     * The plain sets and maps below are not thread-safe on their own. Any access from several
     * threads has to go through the lock.
     */
    private val activeSingKeys = mutableSetOf<DolphinRoundSingKey>()
    private val pendingPitchCallbacks = mutableMapOf<String, Boolean>()
    private val audioKeys = mutableSetOf<String>()
    private val activeKeys = mutableSetOf<String>()
    private var sceneDelegate: DolphinSceneInstanceDelegate? = null
    private var headerProvider: DolphinIDLHeaderProvider? = null
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null
    private var currentRound: DolphinRoundModel? = null

    override fun onMusicPlayStart() {
        if (!canDispatchCallback("onMusicPlayStart")) return
        getTracker().reportVocalCoreCallback("onMusicPlayStart")
        onVocalPlayStart()
    }

    override fun onMusicPlayEnd(totalScore: Int, averageScore: Int) {
        if (!canDispatchCallback("onMusicPlayEnd")) return
        getTracker().reportVocalCoreCallback(
            "onMusicPlayEnd",
            mapOf(
                "totalScore" to totalScore,
                "averageScore" to averageScore
            )
        )
        onVocalPlayEnd(totalScore, averageScore)
    }

    override fun onMusicPlayProgress(mediaID: String, position: Long) {
        if (!canDispatchCallback("onMusicPlayProgress")) return
        val segmentId = stateMachine.snapshot?.currentRound?.songInfo?.segmentID
        // When the round has no segment ID, or it is empty, progress from any media is reported.
        val modelId = segmentId
        // Progress of another media is ignored while the round has a segment set
        if (!TextUtils.isEmpty(modelId) &&
            stateMachine.snapshot?.currentRound?.songInfo?.segmentID != mediaID
        ) return
        reportPlayProgress(position)
    }

    override fun onMusicPlayFail(error: VocalRtcError) {
        if (!canDispatchCallback("onMusicPlayFail")) return
        getTracker().reportVocalCoreCallback(
            "onMusicPlayFail",
            mapOf(
                "errorCode" to error.errorType.name,
                "originCode" to error.originCode,
                "errorMsg" to error.message,
                "vendor" to error.vendor.name
            )
        )
        // A kick is handled on its own and returns early, so onVocalPlayFail is not called for it.
        if (error.errorType == VocalRtcErrorType.KICKED) {
            handleRtcDeviceKicked()
            return
        }
        onVocalPlayFail(error.message)
    }

    override fun onPlayStateChanged(state: DolphinVocalPlayState) {
        if (!canDispatchCallback("onPlayStateChanged")) return
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                logTag,
                "vocal play state changed",
                mapOf(
                    "bizID" to bizId,
                    "state" to state,
                    "hasCurrentSingKey" to (currentSingKey != null)
                )
            )
        )
    }

    override fun onPitchProgress(
        uid: Long,
        mediaID: String,
        progress: Int,
        pitchValue: Int
    ) {
        if (!canDispatchCallback("onPitchProgress")) return
        val segmentId = stateMachine.snapshot?.currentRound?.songInfo?.segmentID
        val modelId = segmentId
        // Pitch is reported when no segment is set or the media matches the segment. A mismatched
        // media gets past this only outside the singing phase.
        if (TextUtils.isEmpty(modelId) ||
            stateMachine.snapshot?.currentRound?.songInfo?.segmentID == mediaID
        ) {
            reportPitchProgress(progress, pitchValue, mediaID)
            return
        }
        // Pitch of another media is dropped while the round is singing
        val status = stateMachine.snapshot?.currentRound?.status
        // A null status counts as not singing, so the pitch is still reported.
        if (status != null && status.isSingingPhase()) return
        reportPitchProgress(progress, pitchValue, mediaID)
    }

    fun getBizId(): String = bizId

    override fun setDelegate(delegate: DolphinSceneInstanceDelegate?) {
        sceneDelegate = delegate
    }

    override fun pause() {
        getTracker().reportLifecycle("pause")
        active = true
        snapshotProvider?.pause()
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                logTag,
                "pause round",
                mapOf("bizID" to bizId)
            )
        )
    }

    override fun resume() {
        // Resume is ignored until the round has been entered, and that case is logged with reason
        // "not_entered".
        if (!entered) {
            DLog.i(
                "DolphinRoundController",
                DLog.format(
                    logTag,
                    "resume round skipped",
                    mapOf(
                        "bizID" to bizId,
                        "reason" to "not_entered"
                    )
                )
            )
            return
        }
        getTracker().reportLifecycle("resume")
        active = false
        // A local copy is used so the null check and the call see the same provider.
        val provider = snapshotProvider
        provider?.resume()
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                logTag,
                "resume round",
                mapOf("bizID" to bizId)
            )
        )
    }

    override fun removeCallback(callback: DolphinRoundCallback) {
        callbacks.remove(callback)
    }

    override fun respondSing() {
        // The debounce check runs before the state is read, so a rejected tap never touches the
        // snapshot.
        if (!acquireAction("respond")) {
            getTracker().reportUserAction(
                "respond",
                "reject",
                "debounced"
            )
            return
        }
        // The snapshot is captured once. The request and onSnapshotUpdated both use this copy,
        // even if the state machine has moved on by the time the IO call returns.
        val snapshot = stateMachine.snapshot ?: run {
            logActionSkipped(
                "respond",
                "state_nil"
            )
            return
        }
        if (!canRespond(snapshot)) {
            logActionSkipped(
                "respond",
                "condition_not_met",
                snapshot
            )
            return
        }
        // The round is taken from the captured snapshot, so the request targets the round that
        // passed canRespond.
        val round = snapshot.currentRound
        logActionStarted("respond", snapshot)
        getTracker().reportUserAction(
            "respond",
            "start",
            ""
        )
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.postRespond(snapshot.sessionID, round.roundID)
                onSnapshotUpdated("respond", snapshot)
                getTracker().reportUserAction(
                    "respond",
                    "success",
                    ""
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope is never reported as a
                // failed respond.
                throw e
            } catch (e: Exception) {
                // rCode is null when the failure is not a DolphinNetException, and it is logged as
                // such.
                val netException = e as? DolphinNetException
                val rCode = netException?.responseCode
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        logTag,
                        "respond sing failed",
                        getActionLogExtras("respond", snapshot) + mapOf(
                            "rCode" to rCode,
                            "error" to e.message
                        )
                    ),
                    e
                )
                getTracker().reportUserAction(
                    "respond",
                    "failed",
                    "rCode=$rCode, ${e.message}"
                )
                // Only a failed respond notifies callbacks. A failed score submit is only logged
                // and tracked.
                dispatchCallback { it.onRespondSingFailed(bizId) }
            }
        }
    }

    override fun submitScore(score: Int) {
        // The debounce is checked before the scorer check. A rejected tap is tracked as
        // "debounced" and never reads the snapshot.
        if (!acquireAction("submitScore")) {
            getTracker().reportUserAction(
                "submitScore",
                "reject",
                "debounced"
            )
            return
        }
        val snapshot = stateMachine.snapshot ?: run {
            logActionSkipped(
                "submitScore",
                "state_nil"
            )
            return
        }
        if (!isScorer(snapshot)) {
            logActionSkipped(
                "submitScore",
                "condition_not_met",
                snapshot
            )
            return
        }
        val round = snapshot.currentRound
        // The sing record ID is read before launching, so the vote goes to the record that was
        // current when the score was given, not to a later one.
        val singRecordId = round.currentSingRecord.singRecordID
        logActionStarted(
            "submitScore",
            snapshot,
            mapOf("score" to score, "singRecordID" to singRecordId)
        )
        getTracker().reportUserAction(
            "submitScore",
            "start",
            ""
        )
        scope.launch(Dispatchers.IO) {
            try {
                // The session, round and record IDs all come from the captured snapshot, so they
                // stay consistent with each other.
                apiClient.submitScorerVote(
                    snapshot.sessionID,
                    round.roundID,
                    singRecordId,
                    score
                )
                onSnapshotUpdated("submitScore", snapshot)
                getTracker().reportUserAction(
                    "submitScore",
                    "success",
                    ""
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope is not tracked as a failed
                // score submit.
                throw e
            } catch (e: Exception) {
                getTracker().reportUserAction(
                    "submitScore",
                    "failed",
                    e.message.orEmpty()
                )
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        logTag,
                        "submit score action failed",
                        getActionLogExtras("submitScore", snapshot) + mapOf(
                            "score" to score,
                            "singRecordID" to singRecordId,
                            "error" to e.message
                        )
                    ),
                    e
                )
            }
        }
    }

    private companion object {
        /**
         * Lyric, Audio and Pitch must all be available before a round's resources count as
         * complete.
         */
        val REQUIRED_ALL_RESOURCE_TYPES = listOf(
            DolphinRoundResourceType.Lyric,
            DolphinRoundResourceType.Audio,
            DolphinRoundResourceType.Pitch
        )
    }

    /**
     * Holds the three non-null resources that playback needs together. Building one requires that
     * all of them have been resolved.
     */
    private data class PlaybackResources(
        val lyric: DolphinRoundLyricModel,
        val pitch: DolphinRoundPitchModel,
        val audioSource: DolphinRoundAudioSource
    )
}
