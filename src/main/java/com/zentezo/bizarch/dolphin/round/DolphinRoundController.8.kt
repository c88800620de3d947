package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundMusicErrorCode
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLineScore
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.net.DolphinRoundAPIClient
import com.zentezo.bizarch.dolphin.vocalcore.DolphinVocalManager
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalConfig
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalVolumeConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DolphinRoundController private constructor(
    private val bizID: String,
) : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider, DolphinVocalPlayCallback {
    companion object {
        private const val TAG = "DolphinRoundController"
    }

    val logTag = "$TAG[${bizID.take(8)}]"
    private val stateMachineLazy = lazy { DolphinRoundStateMachine(bizID, logTag) }
    private val schedulerLazy = lazy { DolphinRoundResourceScheduler(bizID, logTag) }
    private val trackerLazy = lazy { DolphinRoundTracker(bizID, ::createRoundContext) }
    private val apiClientLazy = lazy { DolphinRoundAPIClient(bizID, logTag, mainHandler) }
    private var _appPlatformId: String? = null
    private var headerProvider: DolphinIDLHeaderProvider? = null
    private var sessionId = 0L
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val callbacks = CopyOnWriteArrayList<DolphinRoundCallback>()

    private val lock = Any()
    private val callbackLock = Any()

    @Volatile
    private var difficulty: DolphinPitchScoreDifficulty = DolphinPitchScoreDifficulty.NORMAL

    @Volatile
    private var scoreConfig: DolphinRoundScoreConfig? = null
    private val enterGeneration = AtomicInteger(0)

    @Volatile
    private var entered = false

    @Volatile
    private var isEntering = false

    @Volatile
    private var destroyed = false

    private val activeKeys = mutableSetOf<Any>()
    private val endReportedKeys = mutableSetOf<Any>()
    private val failedResourceKeys = mutableSetOf<Any>()
    private val completedKeys = mutableSetOf<Any>()
    private val resultMap = ConcurrentHashMap<String, Long>()

    var currentRound: DolphinRoundModel = DolphinRoundModel()
        private set

    @Volatile
    private var isEntered = false

    @Volatile
    private var enterResultGeneration: Int = 0

    @Volatile
    private var lastAverageScore: Int = 0

    @Volatile
    private var currentSingKey: DolphinRoundSingKey? = null

    @Volatile
    private var isPlaying = false
    private var sessionStatus: DolphinRoundSessionStatus? = null
    private var sceneDelegate: DolphinSceneInstanceDelegate? = null

    private fun applyScoreConfig(config: DolphinRoundScoreConfig) {
        scoreConfig = config
        difficulty = config.pitchScoreDifficulty
        DLog.info(
            TAG,
            DLog.format(
                logTag,
                "setup vocal core",
                mapOf("bizID" to bizID, "pitchScoreDifficulty" to difficulty)
            )
        )
        tracker.reportVocalCoreCall(
            "setupConfig",
            mapOf("scoreDifficulty" to difficulty.trackValue)
        )
        // All three volume settings are fixed at 1; only the pitch score difficulty comes from the
        // score config.
        DolphinVocalManager.setConfig(
            DolphinVocalConfig(
                volumeConfig = DolphinVocalVolumeConfig(1f, 1f, 1f)
            )
        )
    }

    private fun getApiClient(): DolphinRoundAPIClient {
        return apiClientLazy.value
    }

    // Returns false when the same action was accepted less than 500 ms ago.
    private fun acquireAction(action: String): Boolean {
        // The check and the timestamp update happen under one lock, so two threads acquiring the
        // same action at once cannot both pass.
        val resultFromCache = synchronized(callbackLock) {
            val now = System.currentTimeMillis()
            val lastTime = resultMap[action]
            // Example: an action accepted at 1000 ms is refused at 1400 ms and accepted again at
            // 1500 ms; a refused call does not move the timestamp forward.
            if (lastTime != null && now - lastTime < 500) {
                DLog.info(
                    TAG,
                    DLog.format(
                        logTag,
                        "action skipped",
                        mapOf("bizID" to bizID, "action" to action, "reason" to "debounced")
                    )
                )
                false
            } else {
                resultMap[action] = now
                true
            }
        }
        return resultFromCache
    }

    private fun isEnterGenerationValid(generation: Int, expectedBizID: String): Boolean {
        // An enter attempt's result only applies if nothing bumped the generation since (configure
        // with a new platform ID, didDestroy or a newer enter), the controller is still live, the
        // bizID matches and the enter is still in flight and not yet completed.
        return !destroyed && bizID == expectedBizID && isEntering && !entered && enterGeneration.get() == generation
    }

    private fun createRoundContext(): DolphinRoundContext {
        val ss = stateMachine.getSnapshot()
        // With no snapshot yet, the context carries only bizID, session ID and log tag; session,
        // round, status and role fields are filled only from a snapshot.
        return if (ss == null) {
            DolphinRoundContext(
                bizID,
                sessionId,
                logTag
            )
        } else {
            DolphinRoundContext(
                bizID,
                sessionId,
                logTag,
                ss.sessionID,
                ss.currentRound.roundID,
                ss.status.trackValue,
                ss.currentRound.status.trackValue,
                stateMachine.resolveRole(ss).trackValue
            )
        }
    }

    // The singer is active during the singing phases; the initiator also during the
    // grab/respond count and result phases.
    private fun isSingStatusActive(roundStatus: DolphinRoundStatus?): Boolean {
        // The initiator keeps an active sing status through the grab and respond count and result
        // phases even when it is not the singer.
        val role = getRole()
        return stateMachine.isSelfSinger() && roundStatus != null && roundStatus.isSingingPhase() ||
            role == DolphinRoundRole.INITIATOR && (roundStatus == DolphinRoundStatus.GRAB_COUNT ||
                roundStatus == DolphinRoundStatus.RESPOND_COUNT ||
                roundStatus == DolphinRoundStatus.GRAB_RESULT ||
                roundStatus == DolphinRoundStatus.RESPOND_RESULT)
    }

    override fun addCallback(callback: DolphinRoundCallback) {
        // A callback already registered is not added again, so each listener is notified once per
        // event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun configure(headerProvider: DolphinHeaderProvider) {
        val pid = headerProvider.getAppPlatformID()
        DLog.info(
            TAG,
            DLog.format(
                logTag,
                "configure round controller",
                mapOf(
                    "bizID" to bizID,
                    "appPlatformID" to pid,
                    "uid" to headerProvider.getUid()
                )
            )
        )
        // The snapshot provider belongs to one app platform ID, so it is disposed only when the ID
        // actually changes; reconfiguring with the same ID keeps it.
        if (_appPlatformId != pid) {
            snapshotProvider?.dispose()
            snapshotProvider = null
            // Bumping the generation makes any enter still in flight see a stale generation and
            // drop its result, so a round state fetched under the old platform ID is never
            // applied.
            enterGeneration.incrementAndGet()
            DLog.info(
                TAG,
                DLog.format(
                    logTag,
                    "reset snapshot provider",
                    mapOf("bizID" to bizID, "reason" to "app_platform_changed")
                )
            )
        }
        _appPlatformId = pid
        this.headerProvider = DolphinIDLHeaderProvider(headerProvider)
        sessionId = headerProvider.getUid()
        stateMachine.setUserId(sessionId)
        resourceScheduler.setHeaderProvider(headerProvider)
        // Any state left from a previous configuration is released after the new header provider,
        // user ID and scheduler headers are in place.
        release()
    }

    override fun didDestroy() {
        DLog.info(TAG, DLog.format(logTag, "did destroy round scene", mapOf("bizID" to bizID)))
        // Set before leave() and the teardown below, so enter results and callbacks arriving
        // during teardown already see the controller as destroyed.
        destroyed = true
        // Invalidates any enter still awaiting round state, so its result is discarded even if it
        // completes after teardown.
        enterGeneration.incrementAndGet()
        leave()
        // The scope cannot launch new coroutines once cancelled; didLoad resets only the destroyed
        // flag and does not recreate the scope.
        scope.cancel()
        // Passing null removes every pending runnable and message posted to this handler, not just
        // one token.
        mainHandler.removeCallbacksAndMessages(null)
        resourceScheduler.reset()
        stateMachine.clearSnapshot()
        // Runs after the scheduler reset so callbacks queued against resources released by that
        // reset are drained.
        drainPendingResourceCallbacks()
        scoreConfig = null
        difficulty = DolphinPitchScoreDifficulty.NORMAL
        entered = false
        isEntering = false
        activeKeys.clear()
        endReportedKeys.clear()
        failedResourceKeys.clear()
        completedKeys.clear()
        isEntered = false
        currentRound = DolphinRoundModel()
        enterResultGeneration = 0
        lastAverageScore = 0
        currentSingKey = null
        isPlaying = false
        snapshotProvider = null
    }

    override fun didLoad(bizId: String) {
        DLog.info(
            TAG,
            DLog.format(
                logTag,
                "did load round scene",
                mapOf("bizID" to bizID, "loadBizID" to bizId)
            )
        )
        if (this.bizID != bizId) {
            DLog.warn(
                TAG,
                DLog.format(
                    logTag,
                    "did load round scene bizID mismatch",
                    mapOf("controllerBizID" to this.bizID, "loadBizID" to bizId)
                )
            )
        }
        // The destroyed flag is cleared even when the loaded bizID differs from this controller's;
        // the mismatch is only logged.
        destroyed = false
    }

    override fun enter() {
        // Entering twice is refused both while an enter is in flight and after one has completed;
        // a fresh enter needs entered and isEntering cleared first.
        if (entered || isEntering) {
            DLog.info(
                TAG,
                DLog.format(
                    logTag,
                    "enter round skipped",
                    mapOf(
                        "bizID" to bizID,
                        "reason" to if (entered) "already_entered" else "entering"
                    )
                )
            )
            return
        }
        isEntering = true
        // Each attempt takes a new generation number; awaitRoundState uses it to tell whether its
        // result is still current.
        val generation = enterGeneration.incrementAndGet()
        DLog.info(TAG, DLog.format(logTag, "enter round started", mapOf("bizID" to bizID)))
        tracker.reportLifecycle("enter")
        scope.launch(Dispatchers.b()) {
            awaitRoundState(generation)
        }
    }

    fun reportLineScore(previousScore: Int, averageScore: Int, totalScore: Int) {
        getProgressBlockReason()?.let { reason ->
            logSingProgressSkipped(
                "line_score",
                reason,
                mapOf(
                    "previousScore" to previousScore,
                    "averageScore" to averageScore,
                    "totalScore" to totalScore
                )
            )
            return
        }
        // enterResultGeneration holds the latest total score, and lastAverageScore the latest
        // average; both are reset to 0 in didDestroy.
        enterResultGeneration = totalScore
        lastAverageScore = averageScore
        DLog.info(
            TAG,
            DLog.format(
                logTag,
                "handle vocal line score",
                mapOf(
                    "bizID" to bizID,
                    "previousScore" to previousScore,
                    "averageScore" to averageScore,
                    "totalScore" to totalScore
                )
            )
        )
        val snapshot = DolphinRoundLineScore(previousScore, averageScore, totalScore)
        notifyCallbacks { it.onLineScore(logTag, snapshot) }
    }

    fun reportPitchProgress(positionMs: Long, pitchValue: Int, mediaID: String) {
        getProgressBlockReason()?.let { reason ->
            logSingProgressSkipped(
                "pitch_progress",
                reason,
                mapOf("positionMs" to positionMs, "pitchValue" to pitchValue, "mediaID" to mediaID)
            )
            return
        }
        // Pitch values for a media ID other than the current one are dropped, so a late report
        // from a previous song never reaches listeners.
        if (!isCurrentMedia(mediaID)) {
            logSingProgressSkipped(
                "pitch_progress",
                "media_mismatch",
                mapOf("positionMs" to positionMs, "pitchValue" to pitchValue, "mediaID" to mediaID)
            )
            return
        }
        notifyCallbacks { it.onPitchValue(logTag, positionMs, pitchValue) }
    }

    fun onVocalPlayEnd(totalScore: Int, averageScore: Int) {
        DLog.info(
            TAG,
            DLog.format(
                logTag,
                "handle vocal play end",
                mapOf(
                    "bizID" to bizID,
                    "totalScore" to totalScore,
                    "averageScore" to averageScore
                )
            )
        )
        // The sing end report comes before playback stops, while the current sing key is still
        // set.
        reportSingEndIfNeeded(totalScore, averageScore)
        stopVocalPlayback()
    }

    fun onVocalPlayFail(message: String) {
        // A failure with no current sing key is only logged; listeners get no music error, so one
        // arriving after playback stopped is not reported twice.
        if (currentSingKey == null) {
            DLog.warn(
                TAG,
                DLog.format(
                    logTag,
                    "handle vocal play fail skipped",
                    mapOf(
                        "bizID" to bizID,
                        "reason" to "current_sing_key_nil",
                        "error" to message
                    )
                )
            )
            return
        }
        DLog.error(TAG, DLog.format(logTag, "handle vocal play fail", mapOf("bizID" to bizID, "error" to message)))
        // Playback is stopped before listeners hear of the error, so a callback that starts
        // playing again does not race with this stop.
        stopVocalPlayback()
        val failure = DolphinRoundMusicError(
            DolphinRoundMusicErrorCode.PLAYBACK_FAILED,
            message
        )
        notifyCallbacks { it.onMusicError(logTag, failure) }
    }

    fun reportPlayProgress(positionMs: Long) {
        getProgressBlockReason()?.let { reason ->
            logSingProgressSkipped("play_progress", reason, mapOf("positionMs" to positionMs))
            return
        }
        notifyCallbacks { it.onPlayProgress(logTag, positionMs) }
    }

    fun onVocalPlayStart() {
        DLog.info(TAG, DLog.format(logTag, "handle vocal play start", mapOf("bizID" to bizID)))
        reportSingStartIfNeeded()
    }

    override fun getDelegate(): DolphinSceneInstanceDelegate? {
        return sceneDelegate
    }
}
