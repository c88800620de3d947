package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import com.zentezo.bizarch.dolphin.api.model.DolphinNetException
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.toSessionModel
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinClientRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.component.basetool.common.TextUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DolphinRoundController : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider, DolphinVocalPlayCallback {

    lateinit var logTag: String
        private set
    private var currentRound: DolphinRoundModel = DolphinRoundModel()

    @Volatile
    private var active = false

    @Volatile
    private var pendingSingKey: DolphinRoundSingKey? = null

    @Volatile
    private var isEntered = false

    private var sessionStatus: DolphinRoundSessionStatus? = null

    private var sessionId = 0L
    private lateinit var activeKeys: MutableSet<String>
    private lateinit var completedKeys: MutableSet<String>
    private var headerProvider: DolphinIDLHeaderProvider? = null
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null

    @Volatile
    private var scoreConfig: DolphinRoundScoreConfig? = null

    private lateinit var lyricCallbacks: MutableMap<String, MutableList<(DolphinRoundLyricModel?) -> Unit>>
    private lateinit var pendingPitchCallbacks: MutableMap<String, MutableList<(DolphinRoundPitchModel?) -> Unit>>

    @Volatile
    private var entered = false

    @Volatile
    private var isEntering = false
    private lateinit var bizID: String
    private lateinit var stateMachineLazy: Lazy<DolphinRoundStateMachine>
    private val stateMachine: DolphinRoundStateMachine by stateMachineLazy

    private lateinit var schedulerLazy: Lazy<DolphinRoundResourceScheduler>
    private val resourceScheduler: DolphinRoundResourceScheduler by schedulerLazy

    private lateinit var trackerLazy: Lazy<DolphinRoundTracker>
    private val tracker: DolphinRoundTracker by trackerLazy
    private lateinit var mainHandler: Handler
    private lateinit var scope: CoroutineScope

    private lateinit var lock: Any
    private lateinit var activeSingKeys: MutableSet<String>
    private lateinit var callbacks2: MutableSet<String>
    private lateinit var enterGeneration: AtomicInteger

    /**
     * 请求歌词，通过回调异步返回。
     */
    override fun getLyric(songID: String, segmentID: String, callback: (DolphinRoundLyricModel?) -> Unit) {
        // Blank ids are answered with null on the main thread, so the callback always runs
        // asynchronously, as it does on the other paths.
        if (songID.isBlank() || segmentID.isBlank()) {
            runOnMainThread { callback(null) }
            return
        }
        val key = buildSongSegmentKey(songID, segmentID)
        val cachedModel = resourceScheduler.getLyricModelById(songID, segmentID)
        if (cachedModel != null) {
            runOnMainThread {
                callback(cachedModel)
            }
            return
        }
        // 仅首次登记该 key 时发起请求
        val shouldRequest = synchronized(lock) {
            lyricCallbacks.getOrPut(key) { mutableListOf() }.add(callback)
            activeSingKeys.add(key)
        }
        // The cache is read again after registering, because a load may finish between the first
        // read and the registration; this path flushes every callback queued for the key.
        val refreshedModel = resourceScheduler.getLyricModelById(songID, segmentID)
        if (refreshedModel != null) {
            finishLyricRequest(key, refreshedModel)
            return
        }
        // Later callers for a key already in flight return after queuing their callback, and are
        // answered when the first request finishes.
        if (!shouldRequest) {
            return
        }
        val songInfo = findSongInfo(songID, segmentID)
        // When the song is not found, finishing with null still answers every queued callback, so
        // none is left waiting.
        if (songInfo == null) {
            finishLyricRequest(key, null)
            return
        }
        requestLyricImmediately(songInfo, key)
    }

    /**
     * 请求音高，通过回调异步返回。
     */
    override fun getPitch(songID: String, segmentID: String, callback: (DolphinRoundPitchModel?) -> Unit) {
        if (songID.isBlank() || segmentID.isBlank()) {
            runOnMainThread { callback(null) }
            return
        }
        val key = buildSongSegmentKey(songID, segmentID)
        val cachedModel = resourceScheduler.getPitchModelById(songID, segmentID)
        if (cachedModel != null) {
            runOnMainThread {
                callback(cachedModel)
            }
            return
        }
        // 仅首次登记该 key 时发起请求
        val shouldRequest = synchronized(lock) {
            pendingPitchCallbacks.getOrPut(key) { mutableListOf() }.add(callback)
            callbacks2.add(key)
        }
        // The cache is read again after registering, so a pitch load that finished in between
        // still reaches the queued callbacks.
        val refreshedModel = resourceScheduler.getPitchModelById(songID, segmentID)
        if (refreshedModel != null) {
            finishPitchRequest(key, refreshedModel)
            return
        }
        if (!shouldRequest) {
            return
        }
        val songInfo = findSongInfo(songID, segmentID)
        if (songInfo == null) {
            finishPitchRequest(key, null)
            return
        }
        requestPitchImmediately(songInfo, key)
    }

    /**
     * 返回当前用户角色。
     */
    override fun getRole(): DolphinRoundRole {
        // With no snapshot, for example before enter or after leave, the user is treated as
        // audience.
        val model = stateMachine.snapshot ?: return DolphinRoundRole.AUDIENCE
        return stateMachine.resolveRole(model)
    }

    /**
     * 返回 RTC 回调入口。
     */
    override fun getRtcCallback(): DolphinVocalPlayCallback {
        // This object is its own RTC callback, so the vocal-core events below arrive on this
        // controller.
        return this
    }

    /**
     * 返回当前评分配置。
     */
    override fun getScoreConfig(): DolphinRoundScoreConfig? {
        return scoreConfig
    }

    /**
     * 返回对外会话快照。
     */
    override fun getState(): DolphinRoundSessionModel? {
        val model = stateMachine.snapshot ?: return null
        return toSessionModel(model)
    }

    /**
     * 用户点击「抢唱」，对当前轮次发起抢唱请求。
     */
    override fun grabSing() {
        // The debounce check runs before anything else, so a rejected tap sends no request and
        // only reports "reject".
        if (!acquireAction("grab")) {
            tracker.reportUserAction("grab", "reject", "debounced")
            return
        }
        val model = stateMachine.snapshot ?: run {
            logActionSkipped("grab", "state_nil")
            return
        }
        if (!canGrab(model)) {
            logActionSkipped("grab", "condition_not_met", model)
            return
        }
        // The round is captured before launching, so the request targets the round that was seen
        // when the check passed, even if the snapshot changes later.
        val round = model.currentRound
        logActionStart("grab", model)
        tracker.reportUserAction("grab", "start", "")
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.postGrab(model.sessionID, round.roundID)
                onSnapshotUpdated("grab", model)
                tracker.reportUserAction("grab", "success", "")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                val rCode = (error as? DolphinNetException)?.responseCode
                DLog.instance.errorWithCause(
                    moduleName = "DolphinRoundController",
                    text = DLog.format(logTag, "grab sing failed", getActionLogExtras("grab", model) + mapOf("rCode" to rCode, "error" to error.message)),
                    tr = error
                )
                tracker.reportUserAction("grab", "failed", "rCode=$rCode, ${error.message}")
                // Only failures are pushed to listeners; success goes through onSnapshotUpdated.
                dispatchCallback { notifyGrabFailed() }
            }
        }
    }

    /**
     * 查询当前歌曲所需资源是否已就绪。
     */
    override fun isCurrentSongReady(): Boolean {
        val model = stateMachine.snapshot ?: return false
        val songInfo = model.currentRound?.songInfo ?: return false
        val role = getRole()
        // Which resources are required depends on the role, the round status and whether this user
        // is singing, so readiness can change without the song changing.
        val requiredTypes = DolphinRoundResourceScheduler.requiredResourceTypes(role, model.currentRound?.status, isSinging())
        return resourceScheduler.hasAllCached(songInfo, requiredTypes)
    }

    /**
     * 当前是否为演唱者。
     */
    override fun isSinging(): Boolean {
        return stateMachine.isSinging()
    }

    /**
     * 退出当前 round，清理状态并释放资源。
     */
    override fun leave() {
        DLog.instance.info("DolphinRoundController", DLog.format(logTag, "leave round", mapOf("bizID" to bizID)))
        tracker.reportLifecycle("leave")
        // The snapshot source is released and dropped before the state is cleared, so it cannot
        // deliver into the session being torn down.
        snapshotProvider?.release()
        snapshotProvider = null
        stopVocalPlayback()
        // The generation counter is bumped first, so work tied to an earlier enter can tell it has
        // gone stale.
        enterGeneration.incrementAndGet()
        entered = false
        active = false
        isEntering = false
        stateMachine.clearSnapshot()
        sessionStatus = null
        currentRound = DolphinRoundModel()
        isEntered = false
        activeKeys.clear()
        // The scheduler is reset last, after the flags show that the user has left.
        resourceScheduler.reset()
    }

    /**
     * 用户点击「结束本轮」，发起 leaveScorer 请求。
     */
    override fun leaveScorer() {
        if (!acquireAction("leaveScorer")) {
            tracker.reportUserAction("leaveScorer", "reject", "debounced")
            return
        }
        val model = stateMachine.snapshot ?: run {
            logActionSkipped("leaveScorer", "state_nil")
            return
        }
        logActionStart("leaveScorer", model)
        tracker.reportUserAction("leaveScorer", "start", "")
        // Unlike grab, leaveScorer has no canGrab-style precondition: any existing snapshot lets
        // the request go out.
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.postLeaveScorer(model.sessionID)
                onSnapshotUpdated("leaveScorer", model)
                tracker.reportUserAction("leaveScorer", "success", "")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                tracker.reportUserAction("leaveScorer", "failed", error.message ?: "")
                DLog.instance.errorWithCause(
                    moduleName = "DolphinRoundController",
                    text = DLog.format(logTag, "leave scorer action failed", getActionLogExtras("leaveScorer", model) + mapOf("error" to error.message)),
                    tr = error
                )
            }
        }
    }

    /**
     * 行级评分回调；演唱阶段中媒体与当前歌曲不一致时忽略。
     */
    override fun onLineScore(
        uid: Long,
        mediaID: String?,
        averageScore: Int,
        totalScore: Int,
        previousScore: Int
    ) {
        // Callbacks are gated first, so vocal-core events that arrive while dispatch is not
        // allowed are ignored.
        if (!canDispatchCallback("onLineScore")) {
            return
        }
        // A score is dropped only when all three hold: the current segment id is non-empty, it
        // differs from mediaID, and the round is in a singing phase. Outside singing, or with no
        // segment, every score is passed on.
        if (!TextUtils.isEmpty(stateMachine.snapshot?.currentRound?.songInfo?.segmentID) &&
            stateMachine.snapshot?.currentRound?.songInfo?.segmentID != mediaID &&
            stateMachine.snapshot?.currentRound?.status?.isSingingPhase() == true
        ) {
            return
        }
        reportLineScore(previousScore, averageScore, totalScore)
    }

    /**
     * KTV 角色变化回调。
     */
    override fun onKTVRoleChanged(
        localUserId: Long,
        changeUserId: Long,
        roleType: DolphinClientRoleType,
        ktvRoleType: DolphinKTVRoleType
    ) {
        if (!canDispatchCallback("onKTVRoleChanged")) {
            return
        }
        tracker.reportVocalCoreCallback(
            callback = "onKTVRoleChanged",
            values = mapOf(
                "currentUserUID" to localUserId,
                "changedUserUID" to changeUserId,
                "clientRoleType" to roleType.name,
                "ktvRoleType" to ktvRoleType.name
            )
        )
        // The callback is tracked before the role change is handled, so the event is recorded even
        // if handling stops early.
        handleVocalRoleChanged(localUserId, changeUserId, ktvRoleType)
    }

}
