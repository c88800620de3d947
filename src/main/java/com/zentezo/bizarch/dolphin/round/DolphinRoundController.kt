package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundMusicErrorCode
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundResourceSchedulerDelegate
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundStateMachineDelegate
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAudioSource
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSeatModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.bizarch.dolphin.round.net.DolphinRoundAPIClient
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class DolphinRoundController(
    bizID: String,
    sceneInstanceID: String
) : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider, DolphinVocalPlayCallback {
    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs. Most share one overloaded name and differ only in parameter types.
     */
    interface Callback {
        fun roundController(controller: DolphinRoundController, role: DolphinRoundRole) {
        }

        fun roundController(
            controller: DolphinRoundController,
            status: DolphinRoundSessionStatus
        ) {
        }

        fun roundController(
            controller: DolphinRoundController,
            teamA: DolphinRoundTeam,
            teamB: DolphinRoundTeam
        ) {
        }

        fun roundController(controller: DolphinRoundController, session: DolphinRoundSessionModel) {
        }

        fun roundController(controller: DolphinRoundController, round: DolphinRoundModel) {
        }

        fun roundController(controller: DolphinRoundController, seats: List<DolphinRoundSeatModel>) {
        }

        fun roundControllerDidUpdateTeamScores(
            controller: DolphinRoundController,
            teamA: DolphinRoundTeam,
            teamB: DolphinRoundTeam
        ) {
        }

        fun roundController(controller: DolphinRoundController, score: Int) {
        }

        fun roundController(controller: DolphinRoundController, error: DolphinRoundMusicError) {
        }

        fun roundController(
            controller: DolphinRoundController,
            lyric: DolphinRoundLyricModel,
            pitch: DolphinRoundPitchModel
        ) {
        }

        /**
         * Reports the segment identified by key as ended.
         */
        fun roundControllerDidSegmentEnd(
            controller: DolphinRoundController,
            key: DolphinRoundSingKey
        ) {
        }
    }

    /**
     * Audio, lyric and pitch together make up the full resource set for a segment.
     */
    private companion object {
        val REQUIRED_ALL_RESOURCE_TYPES: List<DolphinRoundResourceType> = listOf(
            DolphinRoundResourceType.AUDIO,
            DolphinRoundResourceType.LYRIC,
            DolphinRoundResourceType.PITCH
        )
    }

    val bizId: String
        get() = bizID

    @Volatile
    private var destroyed = false
    @Volatile
    private var active = false
    @Volatile
    private var countdownJob: Job? = null
    @Volatile
    private var pendingSingKey: DolphinRoundSingKey? = null
    @Volatile
    private var currentSingKey: DolphinRoundSingKey? = null
    @Volatile
    private var isEntered = false
    @Volatile
    private var isPlaying = false
    @Volatile
    private var busy = false
    @Volatile
    private var enterResultGeneration = 0
    @Volatile
    private var lastAverageScore = 0
    private var sessionStatus: DolphinRoundSessionStatus? = null
    private var sceneDelegate: DolphinSceneInstanceDelegate? = null
    private var sessionId: Long = 0L
    /**
     * Stays "0" until a platform id is set.
     */
    private var appPlatformId: String = "0"
    private var headerProvider: DolphinIDLHeaderProvider? = null
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null
    @Volatile
    private var scoreConfig: DolphinRoundScoreConfig? = null
    @Volatile
    private var entered = false
    @Volatile
    private var isEntering = false
    private val bizID: String = bizID
    val logTag: String = sceneInstanceID

    /**
     * The heavy collaborators are created lazily, on first use rather than at construction.
     */
    private val stateMachine: DolphinRoundStateMachine by lazy {
        DolphinRoundStateMachine()
    }
    private val tracker: DolphinRoundTracker by lazy {
        // The tracker gets a provider that returns this controller, not a copy of its state, so it
        // reads context at report time.
        DolphinRoundTracker(trackerContextProvider = { this })
    }
    private val resourceScheduler: DolphinRoundResourceScheduler by lazy {
        DolphinRoundResourceScheduler().apply {
            setLogTag(logTag)
        }
    }
    /**
     * Reading apiClient also forces the tracker to be created, since setTracker receives it.
     */
    private val apiClient: DolphinRoundAPIClient by lazy {
        DolphinRoundAPIClient().apply {
            setBizId(bizId)
            // The scene instance ID, held as logTag, is passed as the app key.
            setAppKey(logTag)
            setTracker(tracker)
        }
    }

    /**
     * Bound to the main looper, so work posted through this handler always runs on the main thread
     * whichever thread posts it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Copy-on-write lets callbacks be added or removed while a dispatch iterates without a
     * ConcurrentModificationException.
     */
    private val callbacks = CopyOnWriteArrayList<Callback>()
    private val lock = Any()
    private val callbackLock = Any()
    /**
     * These plain maps and sets are not thread-safe, unlike the concurrent key sets further down.
     */
    private val lyricCallbacks = mutableMapOf<DolphinRoundSingKey, Any>()
    private val pendingPitchCallbacks = mutableMapOf<DolphinRoundSingKey, Any>()
    private val activeSingKeys = mutableSetOf<DolphinRoundSingKey>()
    private val trackedSingKeys = mutableSetOf<DolphinRoundSingKey>()
    private val handledSingKeys = mutableSetOf<DolphinRoundSingKey>()
    private val singKeyStates = mutableMapOf<DolphinRoundSingKey, Any>()
    @Volatile
    private var difficulty = DolphinPitchScoreDifficulty.NORMAL
    private val enterGeneration = AtomicInteger(0)
    private val taskGeneration = AtomicInteger(0)
    /**
     * Sets backed by ConcurrentHashMap allow adds and removes from several threads without an
     * outside lock.
     */
    private val activeKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    private val endReportedKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    private val failedResourceKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    private val completedKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    private val cancelled = AtomicBoolean(false)
    private val resultMap = ConcurrentHashMap<DolphinRoundSingKey, Any>()
    private var currentRound: DolphinRoundModel = DolphinRoundModel()

    private val stateMachineDelegate = object : DolphinRoundStateMachineDelegate {
        override fun onSessionTransition(
            machine: DolphinRoundStateMachine,
            status: DolphinRoundSessionStatus
        ) {
            // The "from" value is read before sessionStatus is overwritten below; moving the
            // assignment up would report the new status as both ends. A first transition reports
            // an empty "from".
            tracker.reportStateSync("session", mapOf(
                "from" to (sessionStatus?.trackValue ?: ""),
                "to" to status.trackValue
            ))
            // The status is stored before handleSessionStatus runs, so code reached from that
            // handler sees the new status.
            sessionStatus = status
            handleSessionStatus(status)
        }

        override fun onSessionUpdate(
            machine: DolphinRoundStateMachine,
            session: DolphinRoundSessionModel,
            isFirstFrame: Boolean
        ) {
            dispatchCallback { callback -> callback.roundController(this@DolphinRoundController, session) }
        }

        override fun onRoundUpdate(
            machine: DolphinRoundStateMachine,
            round: DolphinRoundModel,
            role: DolphinRoundRole
        ) {
            // The old round fields are logged before listeners and handleRoundChanged run, so the
            // report shows the round as it was before this update.
            tracker.reportStateSync("round", mapOf(
                "fromRoundID" to roundModel.roundID,
                "toRoundID" to round.roundID,
                "fromRoundStatus" to roundModel.status.trackValue,
                "toRoundStatus" to round.status.trackValue
            ))
            // Listeners get the new round before handleRoundChanged acts on it.
            dispatchCallback { callback -> callback.roundController(this@DolphinRoundController, round) }
            handleRoundChanged(round, role)
        }

        override fun onTeamMembersUpdate(
            machine: DolphinRoundStateMachine,
            teamA: DolphinRoundTeam,
            teamB: DolphinRoundTeam
        ) {
            tracker.reportStateSync("teamMembers", mapOf(
                "teamAUserIDs" to teamA.members.map { it.userID },
                "teamBUserIDs" to teamB.members.map { it.userID }
            ))
            dispatchCallback { callback -> callback.roundController(this@DolphinRoundController, teamA, teamB) }
        }

        override fun onTeamScoresUpdate(
            machine: DolphinRoundStateMachine,
            teamA: DolphinRoundTeam,
            teamB: DolphinRoundTeam
        ) {
            tracker.reportStateSync("teamScores", mapOf(
                "teamAScore" to teamA.score,
                "teamBScore" to teamB.score
            ))
            dispatchCallback { callback ->
                callback.roundControllerDidUpdateTeamScores(this@DolphinRoundController, teamA, teamB)
            }
        }

        override fun onScorerSeatsUpdate(
            machine: DolphinRoundStateMachine,
            seats: List<DolphinRoundSeatModel>
        ) {
            tracker.reportStateSync("scorerSeats", mapOf("count" to seats.size))
            dispatchCallback { callback -> callback.roundController(this@DolphinRoundController, seats) }
        }

        override fun onRoleChanged(machine: DolphinRoundStateMachine, role: DolphinRoundRole) {
            tracker.reportStateSync("role", mapOf("role" to role))
            dispatchCallback { callback -> callback.roundController(this@DolphinRoundController, role) }
        }

        override fun onPopularityScoreUpdate(
            machine: DolphinRoundStateMachine,
            score: Int
        ) {
            tracker.reportStateSync("popularity", mapOf("score" to score))
            dispatchCallback { callback -> callback.roundController(this@DolphinRoundController, score) }
        }
    }

    private val resourceSchedulerDelegate = object : DolphinRoundResourceSchedulerDelegate {
        override fun resourceScheduler(
            scheduler: DolphinRoundResourceScheduler,
            didReady: DolphinRoundSongInfo,
            lyric: DolphinRoundLyricModel,
            pitch: DolphinRoundPitchModel,
            audioSource: DolphinRoundAudioSource?
        ) {
            // The song info and audio source from the scheduler are not used here; only lyric and
            // pitch are applied.
            applyLyricAndPitch(lyric, pitch)
        }

        override fun resourceScheduler(
            scheduler: DolphinRoundResourceScheduler,
            didFail: DolphinRoundSongInfo,
            error: String
        ) {
            // The failed segment is ended before the error is logged and dispatched, so listeners
            // receive the error after the segment end has run.
            onSegmentEnded(didFail.songID, didFail.segmentID)
            DLog.instance.warn(
                tag = "DolphinRoundController",
                message = DLog.format(
                    logTag,
                    "resource ready callback failed",
                    mapOf(
                        "bizID" to bizId,
                        "songID" to didFail.songID,
                        "segmentID" to didFail.segmentID,
                        "error" to error
                    )
                )
            )
            // Every scheduler failure is reported as RESOURCE_DOWNLOAD_FAILED, with the
            // scheduler's message passed through unchanged.
            val musicError = DolphinRoundMusicError(DolphinRoundMusicErrorCode.RESOURCE_DOWNLOAD_FAILED, error)
            dispatchCallback { callback -> callback.roundController(this@DolphinRoundController, musicError) }
        }
    }

    /**
     * Delegates are registered during construction, so the state machine and scheduler may call
     * back before the constructor's caller holds a reference.
     */
    init {
        registerDelegates()
    }

    /** Returns true when a pending ready-sing countdown for the same song segment must finish before playing. */
    private fun shouldWaitForPendingCountdown(songInfo: DolphinRoundSongInfo?, trigger: String): Boolean {
        val key = pendingSingKey ?: return false
        if (countdownJob == null) {
            return false
        }
        // Both song and segment must match, so a countdown for another segment of the same song
        // does not hold back this play. A null songInfo never waits.
        if (songInfo != null && key.songID == songInfo.songID && key.segmentID == songInfo.segmentID) {
            DLog.instance.info(
                tag = "DolphinRoundController",
                message = DLog.format(
                    logTag,
                    "wait ready sing countdown before play",
                    singKeyLogParams(key) + mapOf("trigger" to trigger, "hasPendingJob" to true)
                )
            )
            return true
        }
        return false
    }

    /**
     * Adds bizID to the key's identifying fields so every sing-key log line carries the same set
     * of fields.
     */
    private fun singKeyLogParams(singKey: DolphinRoundSingKey): Map<String, Any?> {
        return mapOf(
            "bizID" to bizID,
            "sessionID" to singKey.sessionID,
            "roundID" to singKey.roundID,
            "singRecordID" to singKey.singRecordID,
            "singerUserID" to singKey.singerUserID,
            "songID" to singKey.songID,
            "segmentID" to singKey.segmentID,
            "singKind" to singKey.singKind
        )
    }

    /** Returns why singing progress is blocked, or null when progress may run. */
    private fun progressBlockReason(): String? {
        // Checks run in a fixed order and the first failing one names the reason, so a missing
        // snapshot is reported even while playback is off.
        val snapshot = stateMachine.snapshot ?: return "state_nil"
        if (!isPlaying) {
            return "progress_disabled"
        }
        if (snapshot.sessionStatus != DolphinRoundSessionStatus.ACTIVE) {
            return "session_not_active"
        }
        if (resolveCurrentKey() == null) {
            return "song_key_nil"
        }
        return null
    }
}
