/*
 * Runs one scene instance's sing-battle round on the client. enter fetches the score config and a
 * first snapshot. After that, each snapshot goes to the resource scheduler and the state machine,
 * unless the controller is paused. The state machine's delegate reports changes to the tracker and
 * to listeners, and calls handleRoundStatusChanged, which plays the original preview, runs the
 * ready countdown, or starts and stops the formal sing through the vocal core. Vocal core events
 * arrive through the DolphinVocalPlayCallback overrides, are gated on the scene delegate, and end
 * in API reports or listener calls. Playback state such as currentSingKey, busy, pendingSingKey
 * and countdownJob is shared between main and IO work, the waiter maps sit under lock, and
 * enterGeneration drops enter results that arrive after a lifecycle change.
 */
package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.model.DolphinNetException
import com.zentezo.bizarch.dolphin.api.net.DolphinHeaderProvider
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundMusicErrorCode
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundPlayPurpose
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundRole
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundSessionStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundTeamType
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundCallback
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundResourceSchedulerDelegate
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundStateMachineDelegate
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAPIError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAudioSource
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLineScore
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundMusicError
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScorerSeat
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSessionModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundTeam
import com.zentezo.bizarch.dolphin.round.model.toSessionModel
import com.zentezo.bizarch.dolphin.round.net.DolphinRoundAPIClient
import com.zentezo.bizarch.dolphin.vocalcore.DolphinVocalManager
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinClientRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinKTVRoleType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinMusicTrackType
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinPitchScoreDifficulty
import com.zentezo.bizarch.dolphin.vocalcore.enums.DolphinVocalPlayState
import com.zentezo.bizarch.dolphin.vocalcore.enums.VocalRtcErrorType
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalConfig
import com.zentezo.bizarch.dolphin.vocalcore.model.DolphinVocalVolumeConfig
import com.zentezo.bizarch.dolphin.vocalcore.model.VocalRtcError
import com.zentezo.component.basetool.common.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Built once per scene instance. bizID is kept for logs, API calls and the active-biz check
 * against the scene delegate. sceneInstanceID becomes logTag, which is the trace id of the logs,
 * the first argument of each listener call, and the traceID handed to the music player and scorer.
 */
class DolphinRoundController(
    bizID: String,
    sceneInstanceID: String
) : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider, DolphinVocalPlayCallback {
    /**
     * Each hook has an empty default body, so an implementor overrides only the ones it needs.
     * Most hooks share the name roundController and differ only in the type of their second
     * parameter, so the argument's static type picks the overload. The team-scores hook has its
     * own name because its parameter list is the same as the team-members hook's.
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

        fun roundController(controller: DolphinRoundController, seats: List<DolphinRoundScorerSeat>) {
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

        fun roundControllerDidSegmentEnd(
            controller: DolphinRoundController,
            key: DolphinRoundSingKey
        ) {
        }
    }

    /**
     * The three lists hold the same elements: audio, lyric and pitch. PLAYBACK_RESOURCE_TYPES is
     * what requestPlaybackResourcesImmediately asks the scheduler for, so a playback start waits
     * for all three before it can run.
     */
    private companion object {
        val REQUIRED_ALL_RESOURCE_TYPES: List<DolphinRoundResourceType> = listOf(
            DolphinRoundResourceType.AUDIO,
            DolphinRoundResourceType.LYRIC,
            DolphinRoundResourceType.PITCH
        )
        const val TAG = "DolphinRoundController"
        val requiredResourceTypes: List<DolphinRoundResourceType> = REQUIRED_ALL_RESOURCE_TYPES
        val PLAYBACK_RESOURCE_TYPES: List<DolphinRoundResourceType> = REQUIRED_ALL_RESOURCE_TYPES
    }

    /**
     * Public read-only view of the constructor's bizID; getBizId below exposes the same value to
     * Java under another JVM name.
     */
    val bizId: String
        get() = bizID

    /**
     * Set by didDestroy and cleared by didLoad. While it is true, isEnterGenerationValid rejects
     * any pending enter result and findUsableKey refuses to start playback.
     */
    @Volatile
    private var destroyed = false
    @Volatile
    private var active = false
    /**
     * Ready-to-sing countdown started by scheduleReadySingStart. A non-null job together with a
     * matching pendingSingKey makes shouldWaitForPendingCountdown hold back a sing start.
     * cancelReadySing, or the job's own completion through clearSingKeysForGeneration, sets it
     * back to null.
     */
    @Volatile
    private var countdownJob: Job? = null
    /**
     * Key of the formal sing waiting to start. It is set when the countdown is scheduled, or by
     * prepareReadySinging while resources are still missing. While it is non-null, findUsableKey
     * returns null, so audio that arrives in that window cannot start playback; readySingStartJob
     * clears it before calling startSingingIfPossible.
     */
    @Volatile
    private var pendingSingKey: DolphinRoundSingKey? = null
    /**
     * Key of the playback actually handed to the music player, or null when none runs. It is set
     * inside the audio-ready callbacks just before playMusic and cleared by stopVocalPlayback.
     * refreshSingKey and currentSingKeyFor swap it for a rebuilt copy when the snapshot changes
     * fields that isSameKey does not compare.
     */
    @Volatile
    private var currentSingKey: DolphinRoundSingKey? = null
    /**
     * False until handleRoundStatusChanged processes its first phase change after entering; that
     * first one counts as the first frame and runs the mid-join check. leave and didDestroy reset
     * it, so the next enter again starts with a first frame.
     */
    @Volatile
    private var isEntered = false
    /**
     * Gates progress, pitch and line-score forwarding through progressBlockReason.
     * handleRoundStatusChanged sets it from showsLyricOrPitchTimeline of the new phase, and
     * handleRtcDeviceKicked forces it to false so no progress goes out after the kick.
     */
    @Volatile
    private var isPlaying = false
    /**
     * True from the moment a playMusic call is issued until stopVocalPlayback. While it is true,
     * startSinging and playOriginalPreview return at once and findUsableKey rejects any audio that
     * becomes ready, so only one playback is started at a time.
     */
    @Volatile
    private var busy = false
    /**
     * Holds the latest totalScore from reportLineScore and is reset to 0 whenever a playback
     * starts or stops. handleRtcDeviceKicked passes it to onVocalPlayEnd as the total score.
     */
    @Volatile
    private var enterResultGeneration = 0
    /**
     * Latest averageScore from reportLineScore. It is reset along with the field above and is
     * likewise handed to onVocalPlayEnd when the device is kicked.
     */
    @Volatile
    private var lastAverageScore = 0
    /**
     * Last session status reported by the state machine. onSessionTransition reads it as the
     * tracked 'from' value before overwriting it. leave sets it back to null, so the next
     * session's first transition reports an empty 'from'.
     */
    private var sessionStatus: DolphinRoundSessionStatus? = null
    private var sceneDelegate: DolphinSceneInstanceDelegate? = null
    private var sessionId: Long = 0L
    /**
     * Platform id used by a snapshot provider created before configure has set _appPlatformId.
     */
    private var appPlatformId: String = "0"
    /**
     * Wrapper around the provider given to configure. release() passes it to apiClient.configure,
     * and ensureSnapshotProvider gives it to each new snapshot provider.
     */
    private var headerProvider: DolphinIDLHeaderProvider? = null
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null
    /**
     * Score config fetched during enter. readySingDelayMs reads its ready durations; when it is
     * null (before enter or after didDestroy), the countdown uses its fallback length.
     */
    @Volatile
    private var scoreConfig: DolphinRoundScoreConfig? = null
    /**
     * True once a first snapshot with an active session has been applied. handleRoundSnapshot
     * drops any snapshot while it is false, and resume does nothing until it is set.
     */
    @Volatile
    internal var entered = false
    /**
     * True between enter() and the end of the enter chain (success, no active session or failure)
     * or a lifecycle reset. enter() refuses a second call while it is set. isEnterGenerationValid
     * requires it, so clearing it also invalidates an enter result still in flight.
     */
    @Volatile
    internal var isEntering = false
    /** Cleared with the entering flag when the first snapshot enters the round; nothing reads it yet. */
    @Volatile
    private var snapshotPending = false
    private val bizID: String = bizID
    val logTag: String = sceneInstanceID

    /**
     * Holds the latest snapshot and derives role and host status from it. Its delegate callbacks
     * below drive the phase-dependent actions of this controller.
     */
    private val stateMachine: DolphinRoundStateMachine by lazy {
        DolphinRoundStateMachine()
    }
    private val tracker: DolphinRoundTracker by lazy {
        // Each event it reports carries a context that createRoundContext builds at report time
        // through TrackerLambda. The session, round and role are therefore those of the snapshot
        // current when the event is tracked.
        DolphinRoundTracker(TrackerLambda(this))
    }
    /**
     * Downloads and caches lyric, pitch and audio per song segment. It gets session updates,
     * phase-driven schedule requests and explicit requests, and reports back through
     * resourceSchedulerDelegate or per-request callbacks.
     */
    internal val resourceScheduler: DolphinRoundResourceScheduler by lazy {
        DolphinRoundResourceScheduler().apply {
            setLogTag(logTag)
        }
    }
    /**
     * Network client for config, user actions and sing reports. It shares this controller's
     * tracker, and release() sets its headers; enterRound calls release() before the first
     * request.
     */
    private val apiClient: DolphinRoundAPIClient by lazy {
        DolphinRoundAPIClient().apply {
            this.bizId = this@DolphinRoundController.bizId
            appKey = logTag
            this.tracker = this@DolphinRoundController.tracker
        }
    }

    /**
     * Used by runOnMainThread to move work onto the main thread. didDestroy removes every post
     * still queued on it, so listener calls and waiter callbacks queued before the teardown do not
     * run.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed coroutine from cancelling its siblings. The context carries
     * no dispatcher, so each launch here names one: IO for network and file work, Main for the
     * countdown.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Copy-on-write, so notifyCallbacks can iterate while a listener adds or removes itself during
     * dispatch.
     */
    private val callbacks = CopyOnWriteArrayList<DolphinRoundCallback>()
    /**
     * Guards the waiter maps and request-key sets. These are shared by main-thread callers,
     * scheduler callbacks and the IO file read. Callbacks collected under it are run only after it
     * is released.
     */
    private val lock = Any()
    /**
     * Guards the debounce timestamps that acquireAction keeps in resultMap.
     */
    private val callbackLock = Any()
    private val lyricCallbacks = mutableMapOf<DolphinRoundSingKey, Any>()
    private val pendingPitchCallbacks = mutableMapOf<DolphinRoundSingKey, Any>()
    private val activeSingKeys = mutableSetOf<DolphinRoundSingKey>()
    private val trackedSingKeys = mutableSetOf<DolphinRoundSingKey>()
    private val handledSingKeys = mutableSetOf<DolphinRoundSingKey>()
    private val singKeyStates = mutableMapOf<DolphinRoundSingKey, Any>()
    /**
     * Pitch-score difficulty from the score config. It is passed to the scorer and to each
     * playMusic call, and didDestroy resets it to NORMAL.
     */
    @Volatile
    private var difficulty = DolphinPitchScoreDifficulty.NORMAL
    /**
     * Incremented by enter, leave, didDestroy and by a platform change in configure. enterRound
     * and PerformEnterSnapshotHandler capture the value from enter and compare it later, so a
     * result that comes back after any of those calls is dropped.
     */
    private val enterGeneration = AtomicInteger(0)
    /**
     * Generation of the ready countdown. scheduleReadySingStart and cancelReadySing both increment
     * it. A countdown's completion handler clears state only if the value still equals the one
     * captured when that countdown began.
     */
    private val taskGeneration = AtomicInteger(0)
    private val activeKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    /**
     * Keys whose sing end has been reported, either by a normal end or by a mid-join skip; a key
     * in this set is not reported again.
     */
    private val endReportedKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    private val failedResourceKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    /**
     * Formal sing keys skipped because this host joined in the middle of a sing.
     * hasMidJoinSkippedKey checks this set before any formal sing or countdown starts. It is
     * cleared when the session settles or ends, and on didDestroy.
     */
    private val completedKeys: MutableSet<DolphinRoundSingKey> =
        Collections.newSetFromMap(ConcurrentHashMap<DolphinRoundSingKey, Boolean>())
    /**
     * Lets handleRtcDeviceKicked run once per entered session. PerformEnterSnapshotHandler sets it
     * back to false on a successful enter.
     */
    internal val cancelled = AtomicBoolean(false)
    /**
     * Maps an action name to the time in milliseconds at which acquireAction last accepted it.
     */
    private val resultMap = ConcurrentHashMap<String, Long>()
    /**
     * Round last handled by handleRoundStatusChanged. A new round is compared against it to skip
     * repeats of the same phase, and its status is logged as the previous one.
     */
    private var currentRound: DolphinRoundModel = DolphinRoundModel()
    /**
     * Callbacks waiting for the same audio file read, keyed by song, segment and path. The first
     * entry for a key starts the read, and the end of the read removes them all and runs them.
     */
    private val audioWaiters: MutableMap<String, MutableList<(Any?) -> Unit>> = mutableMapOf()
    private lateinit var stateMachineLazy: Lazy<DolphinRoundStateMachine>
    private lateinit var schedulerLazy: Lazy<DolphinRoundResourceScheduler>
    private lateinit var midJoinSkippedSingKeys: Set<DolphinRoundSingKey>
    /**
     * Set by pause and cleared by resume and leave; while it is true, snapshots are not applied.
     */
    @Volatile
    private var isPaused = false
    @Volatile
    private var isReleased = false
    @Volatile
    private var isEnterCalled: Boolean = false
    private val snapshotProviderLazy: Lazy<DolphinRoundSnapshotProvider> = lazy { ensureSnapshotProvider() }
    private val apiClientLazy: Lazy<DolphinRoundAPIClient> = lazy { apiClient }
    private val loadedKeys = mutableSetOf<DolphinRoundSingKey>()
    /**
     * Keys whose system score has been reported. reportSingEndIfNeeded adds to it from an IO
     * coroutine, once per key.
     */
    private val scheduledKeys = mutableSetOf<DolphinRoundSingKey>()
    private val handledKeys = mutableSetOf<String>()
    private val roundCache = mutableMapOf<String, Any>()
    private val lifecycleFlag = AtomicBoolean(false)
    private val pendingRequests = ConcurrentHashMap<String, Any>()
    private val playbackLock = Any()
    private val stateLock = Any()
    @Volatile
    private var released = false
    @Volatile
    private var readySingJob: Job? = null
    @Volatile
    private var readySingKey: DolphinRoundSingKey? = null
    @Volatile
    private var singStarted = false
    private var sessionID: Long = 0
    /**
     * Callbacks from getLyric and getPitch waiting on a resource, keyed by buildSongSegmentKey.
     * They are taken out under lock and run on the main thread with the model, with an empty model
     * on scheduler failure, or with null.
     */
    private val lyricWaiters = mutableMapOf<String, MutableList<(DolphinRoundLyricModel?) -> Unit>>()
    private val pitchWaiters = mutableMapOf<String, MutableList<(DolphinRoundPitchModel?) -> Unit>>()
    /**
     * Keys with a lyric or pitch request in flight. The add in getLyric and getPitch returns true
     * only for the first caller, and only that caller issues the request.
     */
    private val lyricRequestKeys = mutableSetOf<String>()
    private val pitchRequestKeys = mutableSetOf<String>()
    /**
     * Song segments with a playback resource request in flight. Repeated start attempts for one
     * segment share a single scheduler request until it succeeds or fails.
     */
    private val playbackRequestKeys = mutableSetOf<String>()
    private val readySingGeneration = AtomicInteger(0)
    private val pendingResults = ConcurrentHashMap<String, Any>()
    private val trackerLazy = lazy { DolphinRoundTracker(::createRoundContext) }
    /**
     * Platform id from the last configure. It is null until then, so the first configure always
     * counts as a platform change.
     */
    private var _appPlatformId: String? = null
    private lateinit var callbacks2: MutableSet<String>
    private val audioKeys = mutableSetOf<String>()

    /**
     * Bridge from state machine events to this controller. Each handler first reports the change
     * to the tracker and then tells listeners; the session and round handlers also run local side
     * effects.
     */
    private val stateMachineDelegate = object : DolphinRoundStateMachineDelegate {
        override fun onSessionTransition(
            machine: DolphinRoundStateMachine,
            status: DolphinRoundSessionStatus
        ) {
            // The tracker reads the old sessionStatus as 'from', so this report must come before
            // the assignment below.
            tracker.reportStateSync("session", mapOf(
                "from" to (sessionStatus?.trackValue ?: ""),
                "to" to status.trackValue
            ))
            sessionStatus = status
            handleSessionStatus(status)
        }

        override fun onSessionUpdate(
            machine: DolphinRoundStateMachine,
            session: DolphinRoundSessionModel,
            isFirstFrame: Boolean
        ) {
            // Listeners get the session model as it is; a session update changes no local state.
            notifyCallbacks(SessionUpdateLambda(this@DolphinRoundController, session))
        }

        override fun onRoundUpdate(
            machine: DolphinRoundStateMachine,
            round: DolphinRoundModel,
            role: DolphinRoundRole
        ) {
            // currentRound still holds the previous round here, because handleRoundStatusChanged
            // replaces it only after this report and the notification.
            tracker.reportStateSync("round", mapOf(
                "fromRoundID" to currentRound.roundID,
                "toRoundID" to round.roundID,
                "fromRoundStatus" to currentRound.status.trackValue,
                "toRoundStatus" to round.status.trackValue
            ))
            // The listener notification is queued, or run directly when already on the main
            // thread, before the local phase side effects below.
            notifyCallbacks(RoundUpdatedNotifier(this@DolphinRoundController, round))
            handleRoundStatusChanged(round, role)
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
            notifyCallbacks(TeamMembersUpdateLambda(this@DolphinRoundController, teamA, teamB))
        }

        override fun onTeamScoresUpdate(
            machine: DolphinRoundStateMachine,
            teamA: DolphinRoundTeam,
            teamB: DolphinRoundTeam
        ) {
            tracker.reportStateSync("teamScores", mapOf(
                "teamAScore" to teamA.totalScore,
                "teamBScore" to teamB.totalScore
            ))
            notifyCallbacks(TeamScoresUpdateLambda(this@DolphinRoundController, teamA, teamB))
        }

        override fun onScorerSeatsUpdate(
            machine: DolphinRoundStateMachine,
            seats: List<DolphinRoundScorerSeat>
        ) {
            // Only the seat count is tracked; listeners get the full list.
            tracker.reportStateSync("scorerSeats", mapOf("count" to seats.size))
            notifyCallbacks(ScorerSeatsUpdateLambda(this@DolphinRoundController, seats))
        }

        override fun onRoleChanged(machine: DolphinRoundStateMachine, role: DolphinRoundRole) {
            tracker.reportStateSync("role", mapOf("role" to role))
            notifyCallbacks(RoleChangedNotifier(this@DolphinRoundController, role))
        }

        override fun onPopularityScoreUpdate(
            machine: DolphinRoundStateMachine,
            score: Int
        ) {
            tracker.reportStateSync("popularity", mapOf("score" to score))
            notifyCallbacks(PopularityScoreUpdatedNotifier(this@DolphinRoundController, score))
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
            // Only lyric and pitch go to waiters here; playback reads the audio from the
            // scheduler's cache through readyPlaybackResources.
            dispatchResourceData(lyric, pitch)
        }

        override fun resourceScheduler(
            scheduler: DolphinRoundResourceScheduler,
            didFail: DolphinRoundSongInfo,
            error: String
        ) {
            // Waiters for this segment get empty lyric and pitch models rather than null before
            // listeners hear of the failure.
            completePendingResourceCallbacks(didFail.songID, didFail.segmentID)
            DLog.w(
                tag = "DolphinRoundController",
                msg = DLog.format(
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
            val musicError = DolphinRoundMusicError(DolphinRoundMusicErrorCode.RESOURCE_DOWNLOAD_FAILED, error)
            notifyCallbacks(ResourceSchedulerMusicErrorNotifier(this@DolphinRoundController, musicError))
        }
    }

    init {
        // Runs at construction and forces creation of the lazy state machine, resource scheduler
        // and API client.
        registerDelegates()
    }

    /** Returns true when a pending ready-sing countdown for the same song segment must finish before playing. */
    private fun shouldWaitForPendingCountdown(songInfo: DolphinRoundSongInfo?, trigger: String): Boolean {
        // A countdown holds back a play only when both a pending key and a live job exist. A
        // pending key that prepareReadySinging sets while resources load has no job, so it does
        // not block here.
        val key = pendingSingKey ?: return false
        if (countdownJob == null) {
            return false
        }
        // Only song and segment are compared, so a pending countdown for the same segment still
        // holds back the start even if its round or sing record differs.
        if (songInfo != null && key.songID == songInfo.songID && key.segmentID == songInfo.segmentID) {
            DLog.i(
                tag = "DolphinRoundController",
                msg = DLog.format(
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
     * Common log fields for a sing key; bizID comes from this controller and the rest from the
     * key.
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
        // The checks run in this order, and the first one that fails names the reason. For
        // example, with a snapshot present but isPlaying false, the result is progress_disabled
        // even if the session is no longer active.
        val snapshot = stateMachine.snapshot ?: return "state_nil"
        if (!isPlaying) {
            return "progress_disabled"
        }
        if (snapshot.status != DolphinRoundSessionStatus.ACTIVE) {
            return "session_not_active"
        }
        if (resolveCurrentKey() == null) {
            return "song_key_nil"
        }
        return null
    }

    /**
     * Starts the formal sing for the current singer. It refuses while a playback is busy and stops
     * everything if the vocal core may not be used. It then builds the key from the snapshot,
     * skips if that exact key already plays, and takes the cached resources or requests them.
     * Finally it loads the audio and starts the player in the callback.
     */
    private fun startSinging(songInfo: DolphinRoundSongInfo) {
        MethodTracer.i(60350)
        if (busy) {
            DLog.i(TAG, DLog.format(logTag, "vocal playback still playing, startSinging", mapOf("bizID" to bizID)))
            MethodTracer.o(60350)
            return
        }
        // When the scene is not the active biz or RTC is not allowed, any current playback is
        // stopped rather than left running.
        if (!isVocalCoreReady("startSinging")) {
            stopVocalPlayback()
            MethodTracer.o(60350)
            return
        }
        val roundPlayPurpose = DolphinRoundPlayPurpose.FORMAL_SING
        val buildCurrentSingKey = buildCurrentSingKey(roundPlayPurpose)
        if (buildCurrentSingKey == null) {
            logSingPlaybackSkipped(roundPlayPurpose, "sing_key_nil", songInfo)
            MethodTracer.o(60350)
            return
        }
        // Equality covers every key field including the kind, so a preview of the same segment
        // does not count as the same playback.
        if (this.currentSingKey == buildCurrentSingKey) {
            logSingPlaybackSkipped(roundPlayPurpose, "sing_key_exists", songInfo, buildCurrentSingKey)
            MethodTracer.o(60350)
            return
        }
        val playbackResources = readyPlaybackResources(songInfo)
        // Missing resources start one shared request. Its ready callback comes back through
        // prepareReadySinging or tryResumeSinging once the lyric, pitch and audio are cached.
        if (playbackResources == null) {
            requestPlaybackResourcesImmediately(songInfo, roundPlayPurpose)
            MethodTracer.o(60350)
            return
        }
        val lyric2Model = playbackResources.lyric
        val pitch2Model = playbackResources.pitch
        // The callback may run later on the main thread after a file read, so findUsableKey checks
        // the phase, host role and song again before anything starts.
        makePlayableAudioData(songInfo, playbackResources.audioSource) { audioData ->
            MethodTracer.i(59660)
            if (audioData == null) {
                logSingPlaybackSkipped(DolphinRoundPlayPurpose.FORMAL_SING, "audio_data_nil", songInfo, buildCurrentSingKey)
                MethodTracer.o(59660)
                return@makePlayableAudioData
            }
            val resolveSingKey = findUsableKey(buildCurrentSingKey)
            if (resolveSingKey == null) {
                MethodTracer.o(59660)
                return@makePlayableAudioData
            }
            // The key and score counters are set before the player starts, so vocal core callbacks
            // for this play see the new key.
            this.currentSingKey = resolveSingKey
            this.lastAverageScore = 0
            this.enterResultGeneration = 0
            // The scorer gets the same lyric and pitch text before the music player does; empty
            // text is passed when a model has no data.
            val scorer = DolphinVocalManager.getSystemScorer()
            if (scorer != null) {
                val lyricContent = lyric2Model.lyricData?.lyricContent ?: ""
                val pitchContent = pitch2Model.pitchData?.getPitchContent() ?: ""
                scorer.setScoring(songInfo.songID, difficulty, lyricContent, pitchContent, logTag)
            }
            DLog.i(TAG, DLog.format(logTag, "start singing playback", singKeyLogParams(resolveSingKey)))
            // The snapshot provider is told about the playback before the play call.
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
                val pitchContent2 = pitch2Model.pitchData?.getPitchContent() ?: ""
                // The accompaniment track is played with this user as solo singer and no volume
                // config; the audio value is cast to a byte array.
                player.playMusic(
                    songID, segmentID, audioData as ByteArray, lyricContent2, pitchContent2, DolphinMusicTrackType.ACCOMPANY,
                    DolphinKTVRoleType.SOLO_SINGER, difficulty, null, traceID = logTag
                )
            }
            // Set once the key is taken, so later start attempts and audio callbacks are refused
            // until stopVocalPlayback.
            busy = true
            MethodTracer.o(59660)
        }
        MethodTracer.o(60350)
    }

    /**
     * Formal sing entry point for the countdown and for phase changes. Unlike startSinging alone,
     * it also honours the mid-join skip and a pending countdown for this segment.
     */
    private fun startSingingIfPossible(songInfo: DolphinRoundSongInfo) {
        MethodTracer.i(60340)
        if (!isVocalCoreReady("startSingingIfPossible")) {
            stopVocalPlayback()
            MethodTracer.o(60340)
            return
        }
        if (hasMidJoinSkippedKey()) {
            logSingPlaybackSkipped(DolphinRoundPlayPurpose.FORMAL_SING, "mid_join_skipped", songInfo)
            MethodTracer.o(60340)
            return
        }
        if (shouldWaitForPendingCountdown(songInfo, "startSingingIfPossible")) {
            MethodTracer.o(60340)
            return
        }
        startSinging(songInfo)
        MethodTracer.o(60340)
    }

    /**
     * The singer's playback changed: the round's state is fetched at once and its polling starts
     * over (guess: the snapshot provider's sing loop).
     */
    private fun refreshRound() {
        // Does nothing before a snapshot provider exists.
        snapshotProvider?.updateSingLoop()
    }

    /** A formal sing whose resources came could not start here; it is logged with the reason. */
    private fun reportSingStartFailure(reason: String) {
        // The key is rebuilt from the current snapshot, which may already describe another round
        // than the one whose resources arrived. Without a snapshot or song, only bizID is logged.
        val singKey = buildCurrentSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
        DLog.w(
            TAG,
            DLog.format(
                logTag,
                "sing start failed",
                (singKey?.let(::singKeyLogParams) ?: mapOf("bizID" to bizID)) + mapOf("reason" to reason)
            )
        )
    }

    /**
     * The formal sing's resources came during the sing phase: the singer starts singing now, unless
     * the sing was skipped on mid-join. True when it started or waits on the ready countdown.
     */
    private fun tryResumeSinging(songInfo: DolphinRoundSongInfo, trigger: String): Boolean {
        // Returning false for non-hosts and for mid-join-skipped sings makes the caller log a
        // failure and mark the resources ready instead.
        if (!stateMachine.isHost() || hasMidJoinSkippedKey()) {
            return false
        }
        if (!shouldWaitForPendingCountdown(songInfo, trigger)) {
            startSinging(songInfo)
        }
        return true
    }

    /**
     * The formal sing's resources are in the scheduler's cache; the next phase change that lets the
     * singer sing finds them there. Only logged here.
     */
    private fun markFormalSingResourceReady(songInfo: DolphinRoundSongInfo) {
        DLog.i(
            TAG,
            DLog.format(
                logTag,
                "formal sing resource ready",
                mapOf("bizID" to bizID, "songID" to songInfo.songID, "segmentID" to songInfo.segmentID)
            )
        )
    }

    private fun handleMicMutedWhileSinging() {
        MethodTracer.i(60361)
        // sessionId holds the uid given to configure, so it is logged as the user id.
        DLog.e(TAG, DLog.format(logTag, "mic muted while singing", mapOf("bizID" to bizID, "userID" to this.sessionId)))
        notifyCallbacks {
            MethodTracer.i(58852)
            it.onMicMutedWhileSinging(logTag)
            MethodTracer.o(58852)
        }
        MethodTracer.o(60361)
    }

    /**
     * Ends any playback and its scoring and puts the player state back to idle. It cancels a
     * pending countdown first, so calling it during the ready phase also stops the countdown.
     */
    private fun stopVocalPlayback() {
        MethodTracer.i(60353)
        cancelReadySing("stop_vocal_playback")
        val resolveSingKey = this.currentSingKey
        // False only when there is neither a key nor a busy flag. For example, key null and busy
        // false give false, so no 'stop' is tracked, though the player is still told to stop
        // below.
        val hadPlayback = !(resolveSingKey == null && !this.busy)
        val mapOf = if (resolveSingKey == null) {
            mapOf("bizID" to this.bizID, "hasContext" to false)
        } else {
            singKeyLogParams(resolveSingKey)
        }
        DLog.i(TAG, DLog.format(logTag, "stop vocal playback", mapOf))
        stopScoring()
        if (resolveSingKey != null) {
            // Cached audio for the key's segment is released once its playback ends.
            this.resourceScheduler.releaseAudioData(resolveSingKey.songID, resolveSingKey.segmentID)
        }
        this.currentSingKey = null
        this.busy = false
        this.enterResultGeneration = 0
        this.lastAverageScore = 0
        if (hadPlayback) {
            this.tracker.reportVocalCoreCall("stop")
        }
        DolphinVocalManager.getMusicPlayer()?.stop(logTag)
        MethodTracer.o(60353)
    }

    /**
     * Runs only for the first round frame after entering. A host who joins while the singing phase
     * is already running does not sing: the current formal key is recorded as skipped and its sing
     * end is reported.
     */
    private fun handleMidJoinSinging() {
        MethodTracer.i(60336)
        val snapshot = stateMachine.snapshot ?: run {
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
        if (!stateMachine.isHost()) {
            MethodTracer.o(60336)
            return
        }
        val singKey = buildCurrentSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
        if (singKey == null) {
            MethodTracer.o(60336)
            return
        }
        // add returns false for a key already recorded, so a repeated first frame does not report
        // twice.
        if (!completedKeys.add(singKey)) {
            MethodTracer.o(60336)
            return
        }
        DLog.i(TAG, DLog.format(logTag, "round mid-join singing skipped", singKeyLogParams(singKey) + mapOf("roundStatus" to round.status)))
        reportMidJoinSingEnd(singKey)
        MethodTracer.o(60336)
    }

    private fun stopScoring() {
        MethodTracer.i(60356)
        DolphinVocalManager.getSystemScorer()?.stopScoring(logTag)
        MethodTracer.o(60356)
    }

    /**
     * Applies the local side effects of a round phase change. On the first frame after entering,
     * the mid-join check runs first. The scheduler is then told of each phase, and the branch for
     * the new status starts or stops the preview, countdown or singing. Example: as host, moving
     * from GRAB_COUNT with a busy preview to GRAB_SING stops the preview and starts the formal
     * sing.
     */
    private fun handleRoundStatusChanged(round: DolphinRoundModel, role: DolphinRoundRole) {
        MethodTracer.i(60333)
        // Repeated snapshots of the same phase return here, so none of the side effects below run
        // twice.
        if (currentRound.isSamePhase(round, true)) {
            MethodTracer.o(60333)
            return
        }
        val wasEntered = isEntered
        isEntered = true
        val status = currentRound.status
        currentRound = round
        val isSinging = stateMachine.isHost()
        DLog.i(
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
        // The mid-join check runs before the scheduler call and the branch below, so
        // hasMidJoinSkippedKey already sees this frame's key.
        if (!wasEntered) {
            handleMidJoinSinging()
        }
        // The scheduler decides what to download from the phase, the role, the song and whether
        // this user sings.
        resourceScheduler.onScheduleRequest(round.status, role, round.songInfo, isSinging)
        when (round.status) {
            DolphinRoundStatus.GRAB_COUNT,
            DolphinRoundStatus.RESPOND_COUNT -> {
                // Only the initiator hears the original preview during the count phases; every
                // role gets its progress reset.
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
                // Result phases end any countdown and any playback.
                cancelReadySing("status_" + round.status)
                if (busy) {
                    stopVocalPlayback()
                }
            }
            DolphinRoundStatus.GRAB_READY,
            DolphinRoundStatus.RESPOND_READY -> {
                // The current singer prepares the countdown; anyone else drops a countdown and
                // stops any playback left from earlier.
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
                // A busy formal sing keeps playing across repeated sing frames; only a busy
                // preview is stopped to make room for the sing.
                if (busy) {
                    val dolphinRoundSingKey = currentSingKey
                    if (dolphinRoundSingKey?.singKind != DolphinRoundPlayPurpose.PREVIEW_ORIGINAL) {
                        DLog.i(TAG, DLog.format(logTag, "vocal playback still playing, handleRoundStatusChanged", mapOf("bizID" to bizID)))
                        MethodTracer.o(60333)
                        return
                    }
                    stopVocalPlayback()
                }
                if (isSinging) {
                    if (hasMidJoinSkippedKey()) {
                        DLog.i(
                            TAG, DLog.format(
                                logTag, "skip singing for mid-join skipped sing",
                                mapOf("bizID" to bizID, "roundStatus" to round.status)
                            )
                        )
                        MethodTracer.o(60333)
                        return
                    }
                    // A countdown still running for this segment will start the sing itself when
                    // it fires.
                    if (shouldWaitForPendingCountdown(round.songInfo, "status_" + round.status)) {
                        MethodTracer.o(60333)
                        return
                    }
                    // Any other countdown is stale at this point and is cancelled before the sing
                    // starts directly.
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
                // Scoring phases and completion end the countdown, the scorer and any playback.
                cancelReadySing("status_" + round.status)
                stopScoring()
                if (busy) {
                    stopVocalPlayback()
                }
            }
            DolphinRoundStatus.WAIT_RESPOND,
            DolphinRoundStatus.PREPARE,
            DolphinRoundStatus.PENDING -> {
                // Waiting and prepare phases stop a playback only for a user who is no longer the
                // singer.
                cancelReadySing("status_" + round.status)
                if (busy && !isSinging) {
                    stopVocalPlayback()
                }
            }
            else -> {
            }
        }
        // Reached only when the branch above did not return; the three early returns in the sing
        // branch leave isPlaying as it was.
        updateTimelineVisibility(round)
        MethodTracer.o(60333)
    }

    /**
     * Runs after each applied snapshot. When the snapshot yields a key that isSameKey accepts but
     * that is not equal to the current one, the current key is replaced, so later equality checks
     * against a freshly built key succeed.
     */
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
        if (nextKey.isSameKey(singKey) && nextKey != singKey) {
            currentSingKey = nextKey
        }
        MethodTracer.o(60396)
    }

    /**
     * Handles RTC kicking this device. Progress forwarding is switched off first and listeners are
     * told. The sing end is then reported with the last line scores, and snapshot polling is
     * stopped on the main thread.
     */
    private fun handleRtcDeviceKicked() {
        MethodTracer.i(60368)
        // compareAndSet lets only the first kick per entered session through.
        if (!cancelled.compareAndSet(false, true)) {
            DLog.i(TAG, DLog.format(logTag, "handle rtc device kicked skipped", mapOf("bizID" to bizID, "reason" to "already_handled")))
            MethodTracer.o(60368)
            return
        }
        DLog.i(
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
        // onVocalPlayEnd reports the end only for a current formal key, and then stops playback.
        onVocalPlayEnd(enterResultGeneration, lastAverageScore)
        runOnMainThread {
            MethodTracer.i(58870)
            snapshotProvider?.stop()
            MethodTracer.o(58870)
        }
        MethodTracer.o(60368)
    }

    private fun updateTimelineVisibility(round: DolphinRoundModel) {
        MethodTracer.i(60334)
        // isPlaying follows the phase; it is true only while the new status shows a lyric or pitch
        // timeline.
        isPlaying = round.status.showsLyricOrPitchTimeline
        MethodTracer.o(60334)
    }

    private fun handleSessionStatus(status: DolphinRoundSessionStatus) {
        MethodTracer.i(60335)
        // Only a settled or ended session has an effect: mid-join records are dropped and playback
        // stops.
        DLog.i(TAG, DLog.format(logTag, "handle session lifecycle", mapOf("bizID" to bizID, "sessionStatus" to status)))
        when (status) {
            DolphinRoundSessionStatus.SETTLED,
            DolphinRoundSessionStatus.ENDED -> {
                completedKeys.clear()
                stopVocalPlayback()
            }
            else -> {
            }
        }
        MethodTracer.o(60335)
    }

    private fun currentSingKeyFor(roundPlayPurpose: DolphinRoundPlayPurpose): DolphinRoundSingKey? {
        // Returns the playing key only while it has the requested kind and still matches the
        // snapshot. An equal key is returned as it is. A key that isSameKey accepts replaces
        // currentSingKey and is returned. Anything else, or no snapshot or song, gives null.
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

    internal fun handleRoundSnapshot(snapshot: DolphinRoundSnapshotModel) {
        MethodTracer.i(60331)
        // Entry point for each fetched snapshot; nothing is applied before entering or while
        // paused.
        if (!entered || isPaused) {
            DLog.i(
                TAG, DLog.format(
                    logTag, "handle round snapshot skipped", mapOf(
                        "bizID" to bizID,
                        "hasEntered" to entered,
                        "isPaused" to isPaused
                    )
                )
            )
            MethodTracer.o(60331)
            return
        }


        DLog.i(
            TAG, DLog.format(
                logTag,
                "handle round snapshot",
                mapOf(
                    "bizID" to bizID,
                    "sessionID" to snapshot.sessionID,
                    "sessionStatus" to snapshot.status,
                    "roundID" to snapshot.currentRound.roundID,
                    "roundStatus" to snapshot.currentRound.status
                )
            )
        )
        // The scheduler gets the session, song list and current song before the state machine
        // runs, because the machine's delegate calls lead to schedule requests on the scheduler.
        resourceScheduler.onSessionUpdate(
            sessionID = snapshot.sessionID,
            status = snapshot.status,
            songList = snapshot.songList,
            currentSongInfo = snapshot.currentRound.songInfo
        )
        stateMachine.apply(logTag, snapshot)

        // Runs after apply, so the key is rebuilt from the new snapshot.
        refreshSingKey()

        MethodTracer.o(60331)
    }

    private fun handleVocalRoleChanged(
        localUserID: Long,
        changedUserID: Long,
        ktvRoleType: DolphinKTVRoleType
    ) {
        // Reacts to RTC role changes. A singer who becomes a guest while this host is singing
        // formally is reported as mic muted. Another user becoming solo singer stops the local
        // player and, where this user's sing state is active, refreshes the snapshot sing loop.
        MethodTracer.i(60359)
        val snapshot = stateMachine.snapshot
        val round = snapshot?.currentRound
        DLog.i(
            TAG, DLog.format(
                logTag,
                "handle vocal role changed",
                mapOf(
                    "bizID" to bizID,
                    "localUserID" to localUserID,
                    "changedUserID" to changedUserID,
                    "ktvRoleType" to ktvRoleType,
                    "roundStatus" to round?.status,
                    "role" to getRole()
                )
            )
        )
        when (ktvRoleType) {
            DolphinKTVRoleType.GUEST -> {
                // The singer's voice user id is compared; 0 means no singer, so the check never
                // matches.
                val singerID = round?.currentSingRecord?.singer?.voiceUserID ?: 0L
                val activeSinger =
                    singerID > 0L && changedUserID == singerID
                if (activeSinger && busy && currentSingKey?.singKind == DolphinRoundPlayPurpose.FORMAL_SING && stateMachine.isHost(snapshot)) {
                    handleMicMutedWhileSinging()
                }
            }

            DolphinKTVRoleType.SOLO_SINGER -> {
                // In this branch, a role change for this device itself is ignored.
                if (localUserID != changedUserID) {
                    DolphinVocalManager.getMusicPlayer()?.stop(logTag)
                    val updateSingLoop = isSingStatusActive(round?.status)
                    DLog.i(
                        TAG, DLog.format(
                            logTag,
                            "handle vocal role changed update sing loop",
                            mapOf(
                                "bizID" to bizID,
                                "updateSingLoop" to updateSingLoop
                            )
                        )
                    )
                    if (updateSingLoop) {
                        ensureSnapshotProvider().updateSingLoop()
                    }
                }
            }

            else -> Unit
        }
        MethodTracer.o(60359)
    }

    private fun isCurrentSongSegment(songID: String, segmentID: String): Boolean {
        // False when there is no snapshot or song; otherwise both ids must match the current
        // round's song.
        MethodTracer.i(60385)
        val currentSong = stateMachine.snapshot?.currentRound?.songInfo
        if (currentSong == null) {
            MethodTracer.o(60385)
            return false
        }
        val z = currentSong.songID == songID && currentSong.segmentID == segmentID
        MethodTracer.o(60385)
        return z
    }

    private fun hasMidJoinSkippedKey(): Boolean {
        MethodTracer.i(60338)
        // Fast path: with no skipped keys, no key needs to be built.
        if (completedKeys.isEmpty()) {
            MethodTracer.o(60338)
            return false
        }
        val currentKey = buildCurrentSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
        if (currentKey == null) {
            MethodTracer.o(60338)
            return false
        }
        val z = completedKeys.any { it.isSameKey(currentKey) }
        MethodTracer.o(60338)
        return z
    }

    /// 判断目标用户是否在抢唱队伍的对方队伍中
    private fun isUserInTeam(state: DolphinRoundSnapshotModel, targetUserID: Long): Boolean {
        // Checks the team opposing the grabbing side. With grabTeam A it checks team B; with
        // UNKNOWN it finds the grab singer's team by member lookup. Example: grab singer 7 in team
        // A and target 9 in team B gives true. A grab singer in neither team, or a target id of 0
        // or less, gives false.
        MethodTracer.i(60389)
        if (targetUserID <= 0L) {
            MethodTracer.o(60389)
            return false
        }
        val round = state.currentRound

        val team = when (round.grabTeam) {
            DolphinRoundTeamType.TEAM_A -> state.teamB
            DolphinRoundTeamType.TEAM_B -> state.teamA
            DolphinRoundTeamType.UNKNOWN -> {
                val grabSingerUserID = round.grabSingerUserID
                if (grabSingerUserID <= 0L) {
                    MethodTracer.o(60389)
                    return false
                }
                when {
                    state.teamA.members.any { it.userID == grabSingerUserID } -> state.teamB
                    state.teamB.members.any { it.userID == grabSingerUserID } -> state.teamA
                    else -> {
                        MethodTracer.o(60389)
                        return false
                    }
                }
            }
        }


        val z = team.members.any { it.userID == targetUserID }
        MethodTracer.o(60389)
        return z
    }

    private fun logActionFinished(
        action: String,
        state: DolphinRoundSnapshotModel?
    ) {
        MethodTracer.i(60408)
        DLog.i(
            TAG, DLog.format(
                logTag,
                "$action action finished",
                buildActionLogExtras(action, state)
            )
        )
        MethodTracer.o(60408)
    }

    private fun logActionSkipped(
        action: String,
        reason: String,
        state: DolphinRoundSnapshotModel? = null
    ) {
        MethodTracer.i(60404)
        DLog.i(
            TAG, DLog.format(
                logTag,
                "action skipped",
                buildActionLogExtras(action, state) + mapOf("reason" to reason)
            )
        )
        MethodTracer.o(60404)
    }

    private fun logActionStarted(
        action: String,
        state: DolphinRoundSnapshotModel?,
        extra: Map<String, Any?> = emptyMap()
    ) {
        MethodTracer.i(60406)
        DLog.i(
            TAG, DLog.format(
                logTag,
                "$action action started",
                buildActionLogExtras(action, state) + extra
            )
        )
        MethodTracer.o(60406)
    }

    private fun buildActionLogExtras(
        action: String,
        state: DolphinRoundSnapshotModel?
    ): Map<String, Any?> {
        // Shared action log fields. The role is resolved from the given snapshot, and every field
        // except bizID and action is null when no snapshot is given.
        MethodTracer.i(60409)
        val round = state?.currentRound
        val z = mapOf(
            "bizID" to bizID,
            "action" to action,
            "sessionID" to state?.sessionID,
            "sessionStatus" to state?.status,
            "roundID" to round?.roundID,
            "roundStatus" to round?.status,
            "role" to state?.let { stateMachine.resolveRole(it) }
        )
        MethodTracer.o(60409)
        return z
    }

    internal fun logEnterResultDropped(
        currentEnterGeneration: Int,
        activeBizID: String,
        reason: String
    ) {
        // Logs why an async enter result was discarded. It includes the captured and current
        // generation and the lifecycle flags that decide validity.
        MethodTracer.i(60329)
        DLog.i(
            TAG, DLog.format(
                logTag,
                "enter round result dropped",
                mapOf(
                    "bizID" to activeBizID,
                    "reason" to reason,
                    "enterGeneration" to enterGeneration.get(),
                    "resultGeneration" to currentEnterGeneration,
                    "isDestroyed" to destroyed,
                    "hasEntered" to entered,
                    "isEntering" to isEntering
                )
            )
        )
        MethodTracer.o(60329)
    }

    private fun registerDelegates() {
        // Hooks up both delegates before anything can call back, and gives the API client its biz
        // id.
        MethodTracer.i(60324)
        // Assign delegates to internal services
        stateMachine.delegate = stateMachineDelegate
        resourceScheduler.setDelegate(resourceSchedulerDelegate)

        apiClient.bizId = bizID

        MethodTracer.o(60324)
    }

    private fun logSingProgressSkipped(
        event: String,
        reason: String,
        extra: Map<String, Any?> = emptyMap()
    ) {
        // Logs a dropped progress event together with the snapshot state and the flag that
        // progressBlockReason checked.
        MethodTracer.i(60402)
        val currentState = stateMachine.snapshot
        DLog.i(
            TAG, DLog.format(
                logTag,
                "sing progress skipped",
                mapOf(
                    "bizID" to bizID,
                    "event" to event,
                    "reason" to reason,
                    "sessionID" to currentState?.sessionID,
                    "sessionStatus" to currentState?.status,
                    "roundID" to currentState?.currentRound?.roundID,
                    "roundStatus" to currentState?.currentRound?.status,
                    "isSingProgressEnabled" to isPlaying,
                    "currentSingKey" to currentSingKey?.toString()
                ) + extra
            )
        )
        MethodTracer.o(60402)
    }

    private fun logSingPlaybackSkipped(
        purpose: DolphinRoundPlayPurpose,
        reason: String,
        songInfo: DolphinRoundSongInfo,
        singKey: DolphinRoundSingKey? = null
    ) {
        MethodTracer.i(60400)
        DLog.i(
            TAG, DLog.format(
                logTag,
                "sing playback skipped",
                mapOf(
                    "bizID" to bizID,
                    "reason" to reason,
                    "singKind" to purpose,
                    "songID" to songInfo.songID,
                    "segmentID" to songInfo.segmentID
                ) + if (singKey != null) {
                    singKeyLogParams(singKey)
                } else {
                    emptyMap()
                }
            )
        )
        MethodTracer.o(60400)
    }

    private fun buildSongSegmentKey(songID: String, segmentID: String): String {
        // Example: song 's1' and segment 'a' give 's1#a'. The same key indexes the waiters and
        // request sets, and with the path added it also keys the audio waiters.
        MethodTracer.i(60383)
        val z = "${songID}#${segmentID}"
        MethodTracer.o(60383)
        return z
    }

    private fun buildCurrentSingKey(singKind: DolphinRoundPlayPurpose): DolphinRoundSingKey? {
        // Builds the identity of the sing that the snapshot describes now. It is null without a
        // snapshot or song. The kind is the only field the caller chooses, so two calls on one
        // snapshot differ only by kind.
        MethodTracer.i(60391)
        val state = stateMachine.snapshot
        if (state == null) {
            MethodTracer.o(60391)
            return null
        }
        val round = state.currentRound
        val song = round.songInfo
        if (song == null) {
            MethodTracer.o(60391)
            return null
        }
        val singRecord = round.currentSingRecord
        // 演唱记录中没有演唱者（0）时，回退到本轮的演唱者
        val singerUserID =
            if (singRecord.singer.userID != 0L) singRecord.singer.userID else round.singerUserID
        val z = DolphinRoundSingKey(
            sessionID = state.sessionID,
            roundID = round.roundID,
            singRecordID = singRecord.singRecordID,
            singerUserID = singerUserID,
            songID = song.songID,
            segmentID = song.segmentID,
            singKind = singKind
        )
        MethodTracer.o(60391)
        return z
    }

    private fun readyPlaybackResources(songInfo: DolphinRoundSongInfo): PlaybackResources? {
        // Null unless the scheduler has all resources cached; the triple is read in the order
        // lyric, pitch, audio source.
        MethodTracer.i(60351)
        val triple = resourceScheduler.getAllResources(songInfo)
        if (triple == null) {
            MethodTracer.o(60351)
            return null
        }
        val resources = PlaybackResources(triple.first, triple.second, triple.third)
        MethodTracer.o(60351)
        return resources
    }

    /**
     * 把音频来源转换为可播放的音频数据；文件路径在 IO 线程读取。
     */
    private fun makePlayableAudioData(
        songInfo: DolphinRoundSongInfo,
        audioSource: DolphinRoundAudioSource,
        onReady: (Any?) -> Unit
    ) {
        // onReady runs on the caller's thread for in-memory data, and on the main thread after a
        // file read.
        MethodTracer.i(60398)
        // 已经是音频数据时直接交付。
        if (audioSource is DolphinRoundAudioSource.AudioData) {
            onReady(audioSource.data)
            MethodTracer.o(60398)
            return
        }

        // Any source that is not in-memory data is treated as a file path.
        val audioPath = (audioSource as DolphinRoundAudioSource.FilePath).path
        // Example: song 's1', segment 'a' and path p give 's1#a:p'. A preview and a formal sing of
        // that file share one read.
        val waiterKey = "${buildSongSegmentKey(songInfo.songID, songInfo.segmentID)}:$audioPath"
        val isFirstWaiter = synchronized(lock) {
            val waiters = audioWaiters.getOrPut(waiterKey) { mutableListOf() }
            waiters.add(onReady)
            waiters.size == 1
        }
        if (!isFirstWaiter) {
            // 同一文件正在读取时只追加等待者，复用同一次读取结果。
            MethodTracer.o(60398)
            return
        }

        // The read runs on IO. A failure is reported to listeners as an audio load error, and the
        // waiters still get null.
        scope.launch(Dispatchers.IO) {
            val result = runCatching { File(audioPath).readBytes() }
            result.exceptionOrNull()?.let { error ->
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        logTag, "read audio file failed",
                        mapOf("bizID" to bizID, "path" to audioPath, "error" to error.message)
                    ),
                    error
                )
                val musicError = DolphinRoundMusicError(
                    DolphinRoundMusicErrorCode.AUDIO_DATA_LOAD_FAILED,
                    "load audio file failed: ${error.message ?: error.javaClass.simpleName}"
                )
                notifyCallbacks(MusicErrorCallback(this@DolphinRoundController, musicError))
            }
            // Waiters are removed only after the read, so callers that joined while it ran also
            // get the result; a caller arriving after the removal starts a new read.
            val waiters = synchronized(lock) {
                audioWaiters.remove(waiterKey).orEmpty()
            }
            runOnMainThread {
                waiters.forEach { it(result.getOrNull()) }
            }
        }
        MethodTracer.o(60398)
    }

    /**
     * 判断点歌状态是否允许进入抢歌。
     */
    private fun canGrab(state: DolphinRoundSnapshotModel): Boolean {
        // Grab needs an active session, the GRAB_COUNT phase and a song; role and team are not
        // checked.
        MethodTracer.i(60387)
        val round = state.currentRound
        if (state.status != DolphinRoundSessionStatus.ACTIVE) {
            MethodTracer.o(60387)
            return false
        }
        if (round.status != DolphinRoundStatus.GRAB_COUNT) {
            MethodTracer.o(60387)
            return false
        }
        val result = round.songInfo != null
        MethodTracer.o(60387)
        return result
    }

    /**
     * 判断是否具备应战条件：会话有效、处于应战阶段、当前用户在队伍中，且有歌曲信息。
     */
    private fun canRespond(state: DolphinRoundSnapshotModel): Boolean {
        // sessionId is the uid from configure, so the team check is made for the local user.
        MethodTracer.i(60388)
        val round = state.currentRound
        if (state.status != DolphinRoundSessionStatus.ACTIVE) {
            MethodTracer.o(60388)
            return false
        }
        if (round.status != DolphinRoundStatus.RESPOND_COUNT) {
            MethodTracer.o(60388)
            return false
        }
        if (!isUserInTeam(state, sessionId)) {
            MethodTracer.o(60388)
            return false
        }
        val result = round.songInfo != null
        MethodTracer.o(60388)
        return result
    }

    /**
     * 把回调派发给所有外部监听者，单个监听者异常不影响其他监听者。
     */
    internal fun notifyCallbacks(block: (DolphinRoundCallback) -> Unit) {
        // Dispatch runs on the main thread. An Exception from one listener is logged, and the
        // remaining listeners still get the call.
        MethodTracer.i(60370)
        runOnMainThread {
            MethodTracer.i(59049)
            callbacks.forEach { listener ->
                try {
                    block(listener)
                } catch (error: Exception) {
                    DLog.e(
                        "DolphinRoundController",
                        DLog.format(
                            logTag, "callback dispatch failed",
                            mapOf("bizID" to bizID, "error" to error.message)
                        )
                    )
                }
            }
            MethodTracer.o(59049)
        }
        MethodTracer.o(60370)
    }

    /**
     * 判断当前用户在评分阶段是否为评分者。
     */
    private fun isScorer(state: DolphinRoundSnapshotModel): Boolean {
        // A sing record with singer id 0 leaves no one to score, so the vote is refused even for
        // the scorer role.
        MethodTracer.i(60390)
        val round = state.currentRound
        if (state.status != DolphinRoundSessionStatus.ACTIVE) {
            MethodTracer.o(60390)
            return false
        }
        if (!round.status.isScoringPhase()) {
            MethodTracer.o(60390)
            return false
        }
        if (round.currentSingRecord.singer.userID == 0L) {
            MethodTracer.o(60390)
            return false
        }
        val result = stateMachine.resolveRole(state) == DolphinRoundRole.SCORER
        MethodTracer.o(60390)
        return result
    }

    /**
     * 进入轮次业务链路，先拉配置再拉快照；无活跃会话回调 [DolphinRoundCallback.onEnterNotMet]，
     * 其他失败回调 [DolphinRoundCallback.onEnterFailed]。
     */
    private suspend fun enterRound(currentEnterGeneration: Int) {
        // Runs on IO. Both failure paths end with onEnterConditionNotMet to listeners and
        // isEntering set to false. Each outcome first checks that the enter is still current, so a
        // leave, destroy or platform change during the requests silences it.
        MethodTracer.i(60327)
        val bizId = bizID
        apiClient.bizId = bizId
        // release() applies the current headers to the API client before the config request.
        release()
        try {
            // 先拉取评分配置。
            val config = apiClient.fetchConfig()
            if (!isEnterGenerationValid(currentEnterGeneration, bizId)) {
                // 配置返回时生命周期可能已变化，先校验代次再落地配置。
                logEnterResultDropped(currentEnterGeneration, bizId, "config_returned_after_lifecycle_changed")
                MethodTracer.o(60327)
                return
            }

            // Stored before the snapshot is fetched; on success the handler also applies the
            // config to the vocal core.
            scoreConfig = config
            val snapshotProvider = ensureSnapshotProvider()
            snapshotProvider.fetchSnapshot(
                PerformEnterSnapshotHandler(
                    controller = this@DolphinRoundController,
                    currentEnterGeneration = currentEnterGeneration,
                    activeBizID = bizId,
                    provider = snapshotProvider,
                    config = config
                )
            )
        } catch (cancelled: DolphinRoundAPIError.NoActiveSession) {
            if (!isEnterGenerationValid(currentEnterGeneration, bizId)) {
                logEnterResultDropped(currentEnterGeneration, bizId, "no_active_session_after_lifecycle_changed")
                MethodTracer.o(60327)
                return
            }
            // 无活跃会话按条件不满足处理，不按失败上报。
            DLog.i(
                "DolphinRoundController",
                DLog.format(
                    logTag, "enter round condition not met",
                    mapOf("bizID" to bizId, "reason" to "no_active_session")
                )
            )
            notifyCallbacks(EnterConditionNotMetCallback(this))
            isEntering = false
        } catch (error: Exception) {
            if (!isEnterGenerationValid(currentEnterGeneration, bizId)) {
                logEnterResultDropped(currentEnterGeneration, bizId, "config_failed_after_lifecycle_changed")
                MethodTracer.o(60327)
                return
            }
            DLog.e(
                "DolphinRoundController",
                DLog.format(
                    logTag, "enter round failed",
                    mapOf("bizID" to bizId, "error" to error.message)
                ),
                error
            )
            notifyCallbacks(PerformEnterNotMetNotifier(this))
            isEntering = false
        }
        MethodTracer.o(60327)
    }

    private fun isVocalCoreReady(operationName: String): Boolean {
        MethodTracer.i(60372)
        // A null delegate fails both checks and is logged as inactive_biz_id.
        val delegate = this.delegate
        val isActiveBizID = delegate?.isActiveBizId(bizID) == true
        val canUseRTC = delegate?.canUseRTC() == true
        if (isActiveBizID && canUseRTC) {
            MethodTracer.o(60372)
            return true
        }
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                logTag, "vocal core operation skipped",
                mapOf(
                    "bizID" to bizID,
                    "operation" to operationName,
                    "isActiveBizID" to isActiveBizID,
                    "canUseRTC" to canUseRTC,
                    "reason" to if (!isActiveBizID) "inactive_biz_id" else "rtc_not_allowed"
                )
            )
        )
        MethodTracer.o(60372)
        return false
    }

    /**
     * The reported system score is the average; totalScore is only logged.
     */
    private fun selectAverageScore(totalScore: Int, averageScore: Int): Int =
        averageScore


    private fun canDispatchCallback(callbackName: String): Boolean {
        // Gate for every vocal core callback: events for a biz that is not active, or that lacks
        // RTC permission, are dropped.
        MethodTracer.i(60373)
        val canDispatch = isVocalCoreReady(callbackName)
        MethodTracer.o(60373)
        return canDispatch
    }

    private fun isCurrentMedia(mediaID: String?): Boolean {
        // A null or empty media id is accepted; otherwise it must equal the segment of the current
        // snapshot's key.
        MethodTracer.i(60395)
        if (mediaID.isNullOrEmpty()) {
            MethodTracer.o(60395)
            return true
        }
        val currentKey = resolveCurrentKey() ?: run {
            MethodTracer.o(60395)
            return false
        }
        val result = currentKey.segmentID == mediaID
        MethodTracer.o(60395)
        return result
    }

    private fun playOriginalPreview(songInfo: DolphinRoundSongInfo) {
        // Plays the song's original track as a preview. It follows the same steps as startSinging
        // with PREVIEW_ORIGINAL keys, and findUsableKey limits it to the initiator in the count
        // phases.
        MethodTracer.i(60349)
        if (busy) {
            DLog.i(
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
        if (currentSingKey == singKey) {
            logSingPlaybackSkipped(purpose, "sing_key_exists", songInfo, singKey)
            MethodTracer.o(60349)
            return
        }
        val resources = readyPlaybackResources(songInfo)
        if (resources == null) {
            requestPlaybackResourcesImmediately(songInfo, purpose)
            MethodTracer.o(60349)
            return
        }
        val lyric = resources.lyric
        val pitch = resources.pitch
        makePlayableAudioData(songInfo, resources.audioSource) {
            if (it == null) {
                logSingPlaybackSkipped(
                    purpose = DolphinRoundPlayPurpose.PREVIEW_ORIGINAL,
                    reason = "audio_data_nil",
                    songInfo = songInfo,
                    singKey = singKey
                )
            } else {
                val resolvedSingKey = findUsableKey(singKey) ?: return@makePlayableAudioData
                currentSingKey = resolvedSingKey
                enterResultGeneration = 0
                lastAverageScore = 0
                DLog.i(
                    TAG,
                    DLog.format(
                        logTag,
                        "play original preview started",
                        singKeyLogParams(resolvedSingKey)
                    )
                )
                // The initiator is solo singer for the preview; any other role plays as guest.
                val roleType =
                    if (getRole() == DolphinRoundRole.INITIATOR) {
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
                // Unlike the formal sing, an explicit volume config is passed here and no scorer
                // is set up.
                DolphinVocalManager.getMusicPlayer()?.playMusic(
                    resolvedSingKey.songID,
                    resolvedSingKey.segmentID,
                    it as ByteArray,
                    lyric.lyricData?.lyricContent ?: "",
                    pitch.pitchData?.getPitchContent() ?: "",
                    DolphinMusicTrackType.ORIGINAL,
                    roleType,
                    difficulty,
                    DolphinVocalVolumeConfig(0f, 1f, 1f),
                    traceID = logTag
                )
                busy = true
            }
        }
        MethodTracer.o(60349)
    }

    private fun cancelReadySing(reason: String) {
        // Drops the ready countdown and its pending key. The generation is bumped before the job
        // is cancelled. The cancelled job's completion handler then finds a newer generation and
        // leaves alone the fields of any countdown scheduled right after.
        MethodTracer.i(60354)
        val job = countdownJob
        val singKey = pendingSingKey
        // With nothing to cancel, there is no log and no generation bump.
        if (job == null && singKey == null) {
            MethodTracer.o(60354)
            return
        }
        taskGeneration.incrementAndGet()
        countdownJob = null
        pendingSingKey = null
        job?.cancel()
        DLog.i(
            TAG,
            DLog.format(
                logTag,
                "ready sing start cancelled",
                ((singKey?.let(::singKeyLogParams) ?: mapOf("bizID" to bizID)) + mapOf(
                    "reason" to reason
                ))
            )
        )
        MethodTracer.o(60354)
    }

    private fun playOriginalPreviewIfPossible(songInfo: DolphinRoundSongInfo) {
        MethodTracer.i(60339)
        if (!isVocalCoreReady("playOriginalPreviewIfPossible")) {
            stopVocalPlayback()
            MethodTracer.o(60339)
            return
        }
        playOriginalPreview(songInfo)
        MethodTracer.o(60339)
    }

    private fun clearSingKeysForGeneration(generation: Int) {
        // Called from the countdown job before it starts singing, and from that job's completion
        // handler.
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
        // Prepares the ready-phase countdown for the host. When resources are missing, the key is
        // parked as pending and the resources are requested. Their arrival calls this method
        // again, and that call schedules the countdown.
        MethodTracer.i(60341)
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
        if (hasMidJoinSkippedKey()) {
            cancelReadySing("mid_join_skipped")
            logSingPlaybackSkipped(purpose, "mid_join_skipped", songInfo, singKey)
            MethodTracer.o(60341)
            return
        }
        if (readyPlaybackResources(songInfo) == null) {
            // Parking the key makes findUsableKey refuse playback until the countdown owns the
            // start.
            pendingSingKey = singKey
            requestPlaybackResourcesImmediately(songInfo, purpose)
            MethodTracer.o(60341)
            return
        }
        scheduleReadySingStart(songInfo, singKey, readyStatus)
        MethodTracer.o(60341)
    }

    private fun completePendingResourceCallbacks(songID: String, segmentID: String) {
        // Used when the scheduler reports a failure: lyric and pitch waiters for the segment get
        // empty models, not null.
        MethodTracer.i(60381)
        val key = buildSongSegmentKey(songID, segmentID)
        val (lyricCallbacks, pitchCallbacks) =
            synchronized(lock) {
                (lyricWaiters.remove(key) ?: emptyList()) to
                    (pitchWaiters.remove(key) ?: emptyList())
            }
        if (lyricCallbacks.isNotEmpty()) {
            runOnMainThread {
                lyricCallbacks.forEach { it(DolphinRoundLyricModel()) }
            }
        }
        if (pitchCallbacks.isNotEmpty()) {
            runOnMainThread {
                pitchCallbacks.forEach { it(DolphinRoundPitchModel()) }
            }
        }
        MethodTracer.o(60381)
    }

    private fun reportMidJoinSingEnd(singKey: DolphinRoundSingKey) {
        // endReportedKeys is shared with reportSingEndIfNeeded, so a later normal end does not
        // report a skipped key again.
        MethodTracer.i(60337)
        if (!endReportedKeys.add(singKey)) {
            MethodTracer.o(60337)
            return
        }
        DLog.i(
            TAG,
            DLog.format(
                logTag,
                "report mid join sing end started",
                singKeyLogParams(singKey)
            )
        )
        // CancellationException is rethrown so that scope cancellation still ends the coroutine;
        // other failures are only logged.
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.reportSingEnd(singKey.sessionID, singKey.roundID)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                DLog.e(
                    TAG,
                    DLog.format(
                        logTag,
                        "report mid join sing end failed",
                        singKeyLogParams(singKey) + mapOf("error" to error.message)
                    ),
                    error
                )
            }
        }
        MethodTracer.o(60337)
    }

    private fun release() {
        // Pushes the scheduler's configuration and the current headers to the API client;
        // enterRound and configure both call it.
        MethodTracer.i(60326)
        resourceScheduler.configureConch()
        headerProvider?.let(apiClient::configure)
        MethodTracer.o(60326)
    }

    private fun reportSingEndIfNeeded(totalScore: Int, averageScore: Int) {
        // Reports the end of the current formal sing once per key, then its system score once per
        // key. A preview has no key of this kind, so it reports nothing.
        MethodTracer.i(60357)
        val singKey = currentSingKeyFor(DolphinRoundPlayPurpose.FORMAL_SING)
        if (singKey == null) {
            MethodTracer.o(60357)
            return
        }
        if (!endReportedKeys.add(singKey)) {
            DLog.i("DolphinRoundController", DLog.format(logTag, "report sing end skipped", singKeyLogParams(singKey) + mapOf("reason" to "already_reported")))
            MethodTracer.o(60357)
            return
        }
        // Example: total 820 and average 82 give a system score of 82.
        val systemScore = selectAverageScore(totalScore, averageScore)
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                logTag,
                "report sing end started",
                singKeyLogParams(singKey) + mapOf(
                    "totalScore" to totalScore,
                    "averageScore" to averageScore,
                    "systemScore" to systemScore
                )
            )
        )
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.reportSingEnd(singKey.sessionID, singKey.roundID)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(logTag, "report sing end failed", singKeyLogParams(singKey) + mapOf("error" to e.message)),
                    e
                )
            }
            // 系统打分每个轮次 key 只上报一次
            if (!scheduledKeys.add(singKey)) {
                return@launch
            }
            // The score report is attempted even when the end report above failed.
            try {
                apiClient.reportSystemScore(singKey.sessionID, singKey.roundID, singKey.singRecordID, systemScore)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        logTag,
                        "report system score failed",
                        singKeyLogParams(singKey) + mapOf(
                            "systemScore" to systemScore,
                            "error" to e.message
                        )
                    ),
                    e
                )
            }
        }
        MethodTracer.o(60357)
    }

    /** 音频数据就绪时，校验给定 key 是否仍对应当前可播放的轮次，是则返回当前 key。 */
    private fun findUsableKey(otherSingKey: DolphinRoundSingKey): DolphinRoundSingKey? {
        // Checks in order that the controller is entered, idle and allowed to use RTC, that the
        // key's song is still current, and that the phase fits the key's kind. It then returns the
        // key built from the current snapshot if that key is equal or isSameKey, so the result may
        // carry fresher fields than the key given.
        MethodTracer.i(60399)
        if (!entered || destroyed) {
            MethodTracer.o(60399)
            return null
        }
        // A busy player or a parked key means another start already owns the player.
        if (busy || pendingSingKey != null) {
            MethodTracer.o(60399)
            return null
        }
        if (!isVocalCoreReady("audioDataReady")) {
            MethodTracer.o(60399)
            return null
        }
        if (!isCurrentSongSegment(otherSingKey.songID, otherSingKey.segmentID)) {
            MethodTracer.o(60399)
            return null
        }
        val snapshot = stateMachine.snapshot
        if (snapshot == null) {
            MethodTracer.o(60399)
            return null
        }
        val status = snapshot.currentRound.status
        // A preview needs the initiator in a count phase; a formal sing needs the host in the
        // ready or singing phase.
        val purposeAllowed = when (otherSingKey.singKind) {
            DolphinRoundPlayPurpose.PREVIEW_ORIGINAL -> getRole() == DolphinRoundRole.INITIATOR &&
                (status == DolphinRoundStatus.GRAB_COUNT || status == DolphinRoundStatus.RESPOND_COUNT)
            DolphinRoundPlayPurpose.FORMAL_SING -> stateMachine.isHost(snapshot) &&
                (status.isReadyToSingPhase() || status.isSingingPhase())
        }
        if (!purposeAllowed) {
            MethodTracer.o(60399)
            return null
        }
        val currentKey = buildCurrentSingKey(otherSingKey.singKind)
        if (currentKey == null) {
            MethodTracer.o(60399)
            return null
        }
        val result = currentKey.takeIf { it == otherSingKey || it.isSameKey(otherSingKey) }
        MethodTracer.o(60399)
        return result
    }

    private fun reportSingStartIfNeeded() {
        // Reports the sing start once per formal key; activeSingKeys holds the keys already
        // reported.
        MethodTracer.i(60397)
        val singKey = currentSingKeyFor(DolphinRoundPlayPurpose.FORMAL_SING)
        if (singKey == null) {
            MethodTracer.o(60397)
            return
        }
        if (!activeSingKeys.add(singKey)) {
            DLog.i("DolphinRoundController", DLog.format(logTag, "report sing start skipped", singKeyLogParams(singKey) + mapOf("reason" to "already_reported")))
            MethodTracer.o(60397)
            return
        }
        DLog.i("DolphinRoundController", DLog.format(logTag, "report sing start started", singKeyLogParams(singKey)))
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.reportSingStart(singKey.sessionID, singKey.roundID)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(logTag, "report sing start failed", singKeyLogParams(singKey) + mapOf("error" to e.message)),
                    e
                )
            }
        }
        MethodTracer.o(60397)
    }

    private fun resolveCurrentKey(): DolphinRoundSingKey? {
        // Non-null exactly when the snapshot has a song; the kind is the only difference between
        // the two attempts.
        MethodTracer.i(60393)
        val key = buildCurrentSingKey(DolphinRoundPlayPurpose.FORMAL_SING)
            ?: buildCurrentSingKey(DolphinRoundPlayPurpose.PREVIEW_ORIGINAL)
        MethodTracer.o(60393)
        return key
    }

    private fun requestLyricImmediately(songInfo: DolphinRoundSongInfo, tempKey: String?) {
        // Requests only the lyric. Success goes through dispatchResourceData, which wakes the
        // waiters only if the model has data; failure completes the waiters with null.
        MethodTracer.i(60375)
        resourceScheduler.requestSongResources(songInfo, listOf(DolphinRoundResourceType.LYRIC), { lyric, pitch, _ ->
            dispatchResourceData(lyric, pitch)
        }, {
            if (tempKey != null) finishLyricRequest(tempKey, null)
        })
        MethodTracer.o(60375)
    }

    private fun dispatchPlaybackProgressReset() {
        // Listeners get position 0 when a count phase begins.
        MethodTracer.i(60364)
        notifyCallbacks {
            it.onPlayProgress(logTag, 0)
        }
        MethodTracer.o(60364)
    }

    private fun requestPitchImmediately(songInfo: DolphinRoundSongInfo, fingerprint: String?) {
        // Pitch counterpart of requestLyricImmediately; a failure completes the pitch waiters with
        // null.
        MethodTracer.i(60376)
        resourceScheduler.requestSongResources(songInfo, listOf(DolphinRoundResourceType.PITCH), { lyric, pitch, _ ->
            dispatchResourceData(lyric, pitch)
        }, {
            if (fingerprint != null) finishPitchRequest(fingerprint, null)
        })
        MethodTracer.o(60376)
    }

    private fun dispatchResourceData(lyric: DolphinRoundLyricModel, pitch: DolphinRoundPitchModel) {
        // A model with blank ids or no data wakes no one, and its waiters stay registered.
        // Callbacks are collected under lock and run on the main thread after the lock is
        // released.
        val lyricCallbacks = ArrayList<(DolphinRoundLyricModel?) -> Unit>()
        val pitchCallbacks = ArrayList<(DolphinRoundPitchModel?) -> Unit>()
        synchronized(lock) {
            if (!lyric.songID.isBlank() && !lyric.segmentID.isBlank() && lyric.lyricData != null) {
                val key = buildSongSegmentKey(lyric.songID, lyric.segmentID)
                lyricRequestKeys.remove(key)
                lyricWaiters.remove(key)?.let { lyricCallbacks.addAll(it) }
            }
            if (!pitch.songID.isBlank() && !pitch.segmentID.isBlank() && pitch.pitchData != null) {
                val key = buildSongSegmentKey(pitch.songID, pitch.segmentID)
                pitchRequestKeys.remove(key)
                pitchWaiters.remove(key)?.let { pitchCallbacks.addAll(it) }
            }
        }
        if (lyricCallbacks.isNotEmpty()) {
            runOnMainThread { lyricCallbacks.forEach { it(lyric) } }
        }
        if (pitchCallbacks.isNotEmpty()) {
            runOnMainThread { pitchCallbacks.forEach { it(pitch) } }
        }
    }

    private fun requestPlaybackResourcesImmediately(songInfo: DolphinRoundSongInfo, purpose: DolphinRoundPlayPurpose) {
        // Asks for lyric, pitch and audio together, once per song segment at a time. On success it
        // wakes the waiters and checks the vocal core and the current song again. Then the purpose
        // decides: a preview plays, a formal sing in the ready phase prepares its countdown, one
        // in the sing phase tries to resume, and otherwise the resources are only marked ready.
        val key = buildSongSegmentKey(songInfo.songID, songInfo.segmentID)
        val added = synchronized(lock) { playbackRequestKeys.add(key) }
        // A request already in flight for this segment covers this call.
        if (!added) return

        val onResourcesReady: (DolphinRoundLyricModel, DolphinRoundPitchModel, DolphinRoundAudioSource?) -> Unit =
            resourcesReady@{ lyric, pitch, _ ->
                synchronized(lock) { playbackRequestKeys.remove(key) }
                dispatchResourceData(lyric, pitch)
                if (!isVocalCoreReady("requestPlaybackResourcesImmediately")) {
                    if (purpose == DolphinRoundPlayPurpose.FORMAL_SING) {
                        reportSingStartFailure("vocal_core_unavailable")
                    }
                    return@resourcesReady
                }
                if (!isCurrentSongSegment(songInfo.songID, songInfo.segmentID)) {
                    if (purpose == DolphinRoundPlayPurpose.FORMAL_SING) {
                        reportSingStartFailure("song_changed")
                    }
                    return@resourcesReady
                }
                when (purpose) {
                    DolphinRoundPlayPurpose.PREVIEW_ORIGINAL -> playOriginalPreview(songInfo)
                    DolphinRoundPlayPurpose.FORMAL_SING -> {
                        val round = stateMachine.snapshot?.currentRound
                        val status = round?.status
                        // Both branches also require an active session; a formal sing outside
                        // those phases only logs that its resources are ready.
                        if (status != null && status.isReadyToSingPhase() && (stateMachine.snapshot?.status == DolphinRoundSessionStatus.ACTIVE)) {
                            prepareReadySinging(songInfo, status)
                        } else if (status != null && status.isSingingPhase() && (stateMachine.snapshot?.status == DolphinRoundSessionStatus.ACTIVE)) {
                            if (tryResumeSinging(songInfo, "resource_ready_$status")) {
                                return@resourcesReady
                            }
                            reportSingStartFailure("status_$status")
                            markFormalSingResourceReady(songInfo)
                        } else {
                            markFormalSingResourceReady(songInfo)
                        }
                    }
                    else -> {}
                }
            }

        // The key is freed on failure too, so a later attempt can request again.
        val onResourcesFailed: (String) -> Unit = { error ->
            synchronized(lock) { playbackRequestKeys.remove(key) }
            if (purpose == DolphinRoundPlayPurpose.FORMAL_SING) {
                reportSingStartFailure("resource_failed")
            }
            DLog.w(
                "DolphinRoundController",
                DLog.format(
                    logTag, "request playback resource failed",
                    mapOf(
                        "songID" to songInfo.songID,
                        "segmentID" to songInfo.segmentID,
                        "purpose" to purpose,
                        "error" to error
                    )
                )
            )
        }

        resourceScheduler.requestSongResources(songInfo, PLAYBACK_RESOURCE_TYPES, onResourcesReady, onResourcesFailed)
    }

    private fun drainPendingResourceCallbacks() {
        // Used by didDestroy. Lyric and pitch waiters get null, all request keys are forgotten,
        // and audio waiters are dropped without being called.
        val pending = synchronized(lock) {
            val lyricCallbacks = lyricWaiters.values.flatten()
            val pitchCallbacks = pitchWaiters.values.flatten()
            lyricWaiters.clear()
            pitchWaiters.clear()
            lyricRequestKeys.clear()
            pitchRequestKeys.clear()
            playbackRequestKeys.clear()
            audioWaiters.clear()
            lyricCallbacks to pitchCallbacks
        }
        if (pending.first.isNotEmpty()) {
            runOnMainThread { pending.first.forEach { it(null) } }
        }
        if (pending.second.isNotEmpty()) {
            runOnMainThread { pending.second.forEach { it(null) } }
        }
    }

    // Countdown before singing starts; falls back to 5 seconds when no score config value exists
    private fun readySingDelayMs(readyStatus: DolphinRoundStatus): Long {
        // Example: GRAB_READY with grabReadyDurationSec 3 gives 3000 ms, no config gives 5000, and
        // a negative value gives 0.
        val seconds: Int? = when (readyStatus) {
            DolphinRoundStatus.GRAB_READY -> scoreConfig?.grabReadyDurationSec
            DolphinRoundStatus.RESPOND_READY -> scoreConfig?.respondReadyDurationSec
            else -> null
        }
        return (seconds ?: 5).coerceAtLeast(0) * 1000L
    }

    private fun ensureSnapshotProvider(): DolphinRoundSnapshotProvider {
        // The provider is created once with the platform id, delegate and headers known at that
        // moment. It is reused until leave, didDestroy or a platform change in configure drops it.
        // Snapshots go to handleRoundSnapshot, and fetch errors are only logged.
        var provider = snapshotProvider
        if (provider == null) {
            provider = DolphinRoundSnapshotProvider(_appPlatformId ?: appPlatformId, bizID, sceneDelegate, headerProvider)
            provider.setOnSnapshot { snapshot: DolphinRoundSnapshotModel ->
                handleRoundSnapshot(snapshot)
            }
            provider.setOnError { error: Exception ->
                DLog.w(
                    "DolphinRoundController",
                    DLog.format(
                        logTag, "round snapshot fetch error",
                        mapOf("bizID" to bizID, "error" to error.message)
                    )
                )
            }
            snapshotProvider = provider
        }
        return provider
    }

    private fun runOnMainThread(action: () -> Unit) {
        // Runs inline on the main thread, so callers on main see the effect before they continue;
        // on other threads the action is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

    private fun findSongInfo(songID: String, segmentID: String): DolphinRoundSongInfo? {
        // The current round's song is checked first, then the session's song list.
        val snapshot = stateMachine.snapshot ?: return null
        val current = snapshot.currentRound.songInfo
        if (current?.songID == songID && current.segmentID == segmentID) {
            return current
        }
        return snapshot.songList.firstOrNull { it.songID == songID && it.segmentID == segmentID }
    }

    private fun finishLyricRequest(key: String, lyric: DolphinRoundLyricModel?) {
        // Removes the key from both the request set and the waiters under lock, so a later
        // getLyric for this key starts a fresh request.
        val callbacks = synchronized(lock) {
            lyricRequestKeys.remove(key)
            lyricWaiters.remove(key) ?: emptyList()
        }
        if (callbacks.isNotEmpty()) {
            runOnMainThread { callbacks.forEach { it(lyric) } }
        }
    }

    private fun scheduleReadySingStart(
        songInfo: DolphinRoundSongInfo,
        singKey: DolphinRoundSingKey,
        readyStatus: DolphinRoundStatus
    ) {
        // cancelReadySing bumps the generation and clears the old pending key; the new key and
        // generation are then set for this countdown.
        cancelReadySing("reschedule")
        pendingSingKey = singKey
        val delayMs = readySingDelayMs(readyStatus)
        val taskGeneration = this.taskGeneration.incrementAndGet()
        // The job is created lazily and only started at the end, so countdownJob is assigned and
        // the completion handler is registered before the coroutine can run or finish.
        val job = scope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
            readySingStartJob(delayMs, songInfo, taskGeneration, singKey, readyStatus)
        }
        countdownJob = job
        // Completion also fires on cancellation. The cleanup runs on the main thread and only
        // clears the countdown if no newer countdown has been scheduled since.
        job.invokeOnCompletion {
            runOnMainThread(ReadySingStartCancelAction(this, taskGeneration))
        }
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                logTag, "ready sing countdown started",
                singKeyLogParams(singKey) + mapOf("readyStatus" to readyStatus, "delayMs" to delayMs)
            )
        )
        job.start()
    }

    /**
     * ready -> sing 倒计时：到点后重新校验阶段、host 与歌曲，再开始演唱。
     */
    private suspend fun readySingStartJob(
        delayMs: Long,
        songInfo: DolphinRoundSongInfo,
        taskGeneration: Int,
        singKey: DolphinRoundSingKey,
        readyStatus: DolphinRoundStatus,
    ) {
        // Runs on the main dispatcher after the delay. A failed vocal core check returns without
        // clearing anything itself; the completion handler then clears the countdown, since the
        // generation still matches.
        MethodTracer.i(59591)
        delay(delayMs.toDuration(DurationUnit.MILLISECONDS))
        if (!isVocalCoreReady("readySingStart")) {
            MethodTracer.o(59591)
            return
        }

        // 倒计时到点后重新核对 round 阶段与 host。
        val snapshot = stateMachine.snapshot ?: kotlin.run {
            MethodTracer.o(59591)
            return
        }
        val round = snapshot.currentRound
        // The job may proceed only in the ready or singing phase and only while this side is still
        // host. Anything else ends the countdown.
        if (!round.status.isReadyToSingPhase() && !round.status.isSingingPhase() ||
            !stateMachine.isHost(snapshot)
        ) {
            // cancelReadySing cancels this very job, and the return right after ends it.
            cancelReadySing("ready_state_invalid")
            MethodTracer.o(59591)
            return
        }
        // If the current segment no longer matches the captured song, that song is stale and the
        // countdown ends.
        if (!isCurrentSongSegment(songInfo.songID, songInfo.segmentID)) {
            cancelReadySing("song_changed")
            MethodTracer.o(59591)
            return
        }
        // The task generation is cleared before startSingingIfPossible, so that call runs without
        // this countdown still being registered.
        clearSingKeysForGeneration(taskGeneration)
        DLog.i(
            "DolphinRoundController",
            DLog.format(
                traceID = logTag,
                message = "ready sing countdown finished",
                metadata = singKeyLogParams(singKey) + mapOf("readyStatus" to readyStatus),
            ),
        )
        startSingingIfPossible(songInfo)

        MethodTracer.o(59591)
    }

    private fun finishPitchRequest(key: String, pitch: DolphinRoundPitchModel?) {
        // Pitch counterpart of finishLyricRequest.
        val callbacks = synchronized(lock) {
            pitchRequestKeys.remove(key)
            pitchWaiters.remove(key) ?: emptyList()
        }
        if (callbacks.isNotEmpty()) {
            runOnMainThread { callbacks.forEach { it(pitch) } }
        }
    }

    internal fun applyScoreConfig(config: DolphinRoundScoreConfig) {
        // Called on a successful enter. It stores the config and difficulty, then sets the vocal
        // core's global config with a fixed volume setting.
        scoreConfig = config
        difficulty = config.pitchScoreDifficulty
        DLog.i(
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
        DolphinVocalManager.setConfig(
            DolphinVocalConfig(
                volumeConfig = DolphinVocalVolumeConfig(1f, 1f, 1f)
            )
        )
    }

    // The lazy apiClient's getter takes the JVM name getApiClient.
    @JvmName("apiClientValue")
    private fun getApiClient(): DolphinRoundAPIClient {
        return apiClientLazy.value
    }

    // Returns false when the same action was accepted less than 500 ms ago.
    private fun acquireAction(action: String): Boolean {
        // Example: a grab accepted at 1000 ms blocks a second grab at 1400 ms (400 < 500), and one
        // at 1500 ms is accepted. Rejected calls do not move the timestamp, and each action name
        // has its own window.
        val resultFromCache = synchronized(callbackLock) {
            val now = System.currentTimeMillis()
            val lastTime = resultMap[action]
            if (lastTime != null && now - lastTime < 500) {
                DLog.i(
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

    internal fun isEnterGenerationValid(generation: Int, expectedBizID: String): Boolean {
        // All of these must hold: not destroyed, same biz, still entering, not yet entered, and
        // the generation unchanged since enter. Example: enter gets generation 3, a leave moves it
        // to 4, and the result carrying 3 is dropped.
        return !destroyed && bizID == expectedBizID && isEntering && !entered && enterGeneration.get() == generation
    }

    internal fun createRoundContext(): DolphinRoundContext {
        // Without a snapshot only biz, user and trace id are set; with one, the session, round,
        // both statuses and the role are added.
        val ss = stateMachine.snapshot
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
        // && binds tighter than ||, so the host is active in any singing phase and the initiator
        // in the count and result phases.
        val role = getRole()
        return stateMachine.isHost() && roundStatus != null && roundStatus.isSingingPhase() ||
            role == DolphinRoundRole.INITIATOR && (roundStatus == DolphinRoundStatus.GRAB_COUNT ||
                roundStatus == DolphinRoundStatus.RESPOND_COUNT ||
                roundStatus == DolphinRoundStatus.GRAB_RESULT ||
                roundStatus == DolphinRoundStatus.RESPOND_RESULT)
    }

    override fun addCallback(callback: DolphinRoundCallback) {
        // A listener that is already registered is not added twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun configure(headerProvider: DolphinHeaderProvider) {
        // Sets the user id, headers and platform id that enter and the snapshot provider rely on.
        // A changed platform id, including on the first configure, drops the provider and bumps
        // enterGeneration, so an enter in flight is discarded.
        val pid = headerProvider.appPlatformId
        DLog.i(
            TAG,
            DLog.format(
                logTag,
                "configure round controller",
                mapOf(
                    "bizID" to bizID,
                    "appPlatformID" to pid,
                    "uid" to headerProvider.uid
                )
            )
        )
        if (_appPlatformId != pid) {
            snapshotProvider?.dispose()
            snapshotProvider = null
            enterGeneration.incrementAndGet()
            // isEntering is cleared too, so enter can be called again for the new platform.
            isEntering = false
            DLog.i(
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
        // The uid becomes the local user id for role resolution, team checks and logs.
        sessionId = headerProvider.uid
        stateMachine.userId = sessionId
        resourceScheduler.setHeaderProvider(headerProvider)
        release()
    }

    override fun didDestroy() {
        DLog.i(TAG, DLog.format(logTag, "did destroy round scene", mapOf("bizID" to bizID)))
        // destroyed and the generation are set first, so results from coroutines still running are
        // discarded before the teardown below.
        destroyed = true
        enterGeneration.incrementAndGet()
        leave()
        // Only the scope's children are cancelled, so the scope can still launch coroutines after
        // didLoad resets the destroyed flag.
        scope.coroutineContext.cancelChildren()
        // Queued main-thread posts are removed after leave, which drops listener calls and waiter
        // callbacks still waiting to run.
        mainHandler.removeCallbacksAndMessages(null)
        resourceScheduler.reset()
        stateMachine.clearSnapshot()
        // Runs after the posts are removed, so the null results it posts still reach their
        // waiters.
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
        DLog.i(
            TAG,
            DLog.format(
                logTag,
                "did load round scene",
                mapOf("bizID" to bizID, "loadBizID" to bizId)
            )
        )
        // A mismatched id is only logged; the destroyed flag is cleared either way.
        if (this.bizID != bizId) {
            DLog.w(
                TAG,
                DLog.format(
                    logTag,
                    "did load round scene bizID mismatch",
                    mapOf("controllerBizID" to this.bizID, "loadBizID" to bizId)
                )
            )
        }
        destroyed = false
    }

    override fun enter() {
        // A second enter while one is running, or after entering, is ignored.
        if (entered || isEntering) {
            DLog.i(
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
        // The generation captured here travels with the enter chain and is checked at each async
        // step.
        val generation = enterGeneration.incrementAndGet()
        DLog.i(TAG, DLog.format(logTag, "enter round started", mapOf("bizID" to bizID)))
        tracker.reportLifecycle("enter")
        scope.launch(Dispatchers.IO) {
            enterRound(generation)
        }
    }

    fun reportLineScore(previousScore: Int, averageScore: Int, totalScore: Int) {
        // Dropped while progressBlockReason gives a reason. Otherwise the scores are kept for a
        // kick-time end report and forwarded to listeners.
        progressBlockReason()?.let { reason ->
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
        enterResultGeneration = totalScore
        lastAverageScore = averageScore
        DLog.i(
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

    fun reportPitchProgress(positionMs: Long, pitchValue: Int, mediaID: String?) {
        progressBlockReason()?.let { reason ->
            logSingProgressSkipped(
                "pitch_progress",
                reason,
                mapOf("positionMs" to positionMs, "pitchValue" to pitchValue, "mediaID" to mediaID)
            )
            return
        }
        // After the general gate, a non-empty media id must also match the current key's segment.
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
        DLog.i(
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
        // The end is reported before stopVocalPlayback, which clears the currentSingKey that
        // reportSingEndIfNeeded reads.
        reportSingEndIfNeeded(totalScore, averageScore)
        stopVocalPlayback()
    }

    fun onVocalPlayFail(message: String) {
        // A failure with no playback started is only logged; otherwise playback stops and
        // listeners get PLAYBACK_FAILED.
        if (currentSingKey == null) {
            DLog.w(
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
        DLog.e(TAG, DLog.format(logTag, "handle vocal play fail", mapOf("bizID" to bizID, "error" to message)))
        stopVocalPlayback()
        val failure = DolphinRoundMusicError(
            DolphinRoundMusicErrorCode.PLAYBACK_FAILED,
            message
        )
        notifyCallbacks { it.onMusicError(logTag, failure) }
    }

    fun reportPlayProgress(positionMs: Long) {
        progressBlockReason()?.let { reason ->
            logSingProgressSkipped("play_progress", reason, mapOf("positionMs" to positionMs))
            return
        }
        notifyCallbacks { it.onPlayProgress(logTag, positionMs) }
    }

    fun onVocalPlayStart() {
        DLog.i(TAG, DLog.format(logTag, "handle vocal play start", mapOf("bizID" to bizID)))
        reportSingStartIfNeeded()
    }

    override var delegate: DolphinSceneInstanceDelegate?
        get() = sceneDelegate
        set(delegate) {
            sceneDelegate = delegate
        }

    /**
     * 请求歌词，通过回调异步返回。
     */
    override fun getLyric(songID: String, segmentID: String, callback: (DolphinRoundLyricModel?) -> Unit) {
        // Blank ids answer null. Otherwise the cache is checked, the callback is registered, and
        // the cache is checked again in case the resource arrived in between. Only the first
        // caller for a key issues the request, and later callers wait on it. Example: two calls
        // for one segment register two callbacks and one request, and both get the same lyric.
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
            lyricWaiters.getOrPut(key) { mutableListOf() }.add(callback)
            lyricRequestKeys.add(key)
        }
        val refreshedModel = resourceScheduler.getLyricModelById(songID, segmentID)
        if (refreshedModel != null) {
            finishLyricRequest(key, refreshedModel)
            return
        }
        if (!shouldRequest) {
            return
        }
        val songInfo = findSongInfo(songID, segmentID)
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
        // Same flow as getLyric, for pitch.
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
            pitchWaiters.getOrPut(key) { mutableListOf() }.add(callback)
            pitchRequestKeys.add(key)
        }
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
        // AUDIENCE when there is no snapshot.
        val model = stateMachine.snapshot ?: return DolphinRoundRole.AUDIENCE
        return stateMachine.resolveRole(model)
    }

    /**
     * 返回 RTC 回调入口。
     */
    override val rtcCallback: DolphinVocalPlayCallback
        get() = this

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
        // Null before the first snapshot, or after it has been cleared.
        val model = stateMachine.snapshot ?: return null
        return model.toSessionModel()
    }

    /**
     * 用户点击「抢唱」，对当前轮次发起抢唱请求。
     */
    override fun grabSing() {
        // Debounced, then checked against the current snapshot. The request uses the snapshot
        // captured here, so a later phase change does not alter the round id sent. A failed
        // request reaches listeners as onGrabFailed.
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
        val round = model.currentRound
        logActionStarted("grab", model)
        tracker.reportUserAction("grab", "start", "")
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.postGrab(model.sessionID, round.roundID)
                logActionFinished("grab", model)
                tracker.reportUserAction("grab", "success", "")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                val rCode = (error as? DolphinNetException)?.responseCode
                DLog.e(
                    tag = "DolphinRoundController",
                    msg = DLog.format(logTag, "grab sing failed", buildActionLogExtras("grab", model) + mapOf("rCode" to rCode, "error" to error.message)),
                    ex = error
                )
                tracker.reportUserAction("grab", "failed", "rCode=$rCode, ${error.message}")
                notifyCallbacks(GrabSingFailedCallback(this@DolphinRoundController))
            }
        }
    }

    /**
     * 查询当前歌曲所需资源是否已就绪。
     */
    override fun isCurrentSongReady(): Boolean {
        // The needed types depend on role, phase and whether this user sings; the result is false
        // without a snapshot or song.
        val model = stateMachine.snapshot ?: return false
        val songInfo = model.currentRound?.songInfo ?: return false
        val role = getRole()
        val requiredTypes = DolphinRoundResourceScheduler.requiredResourceTypes(role, model.currentRound.status, isSinging())
        return resourceScheduler.hasAllCached(songInfo, requiredTypes)
    }

    /**
     * 当前是否为演唱者。
     */
    override fun isSinging(): Boolean {
        // Singing means being host in the current snapshot.
        return stateMachine.isHost()
    }

    /**
     * 退出当前 round，清理状态并释放资源。
     */
    override fun leave() {
        // Ends the round locally. The provider is released, playback is stopped, the enter
        // generation is bumped and round state is cleared. Listeners and the score config are
        // kept; didDestroy clears more.
        DLog.i("DolphinRoundController", DLog.format(logTag, "leave round", mapOf("bizID" to bizID)))
        tracker.reportLifecycle("leave")
        snapshotProvider?.release()
        snapshotProvider = null
        stopVocalPlayback()
        enterGeneration.incrementAndGet()
        entered = false
        isPaused = false
        isEntering = false
        stateMachine.clearSnapshot()
        sessionStatus = null
        currentRound = DolphinRoundModel()
        isEntered = false
        activeKeys.clear()
        resourceScheduler.reset()
    }

    /**
     * 用户点击「结束本轮」，发起 leaveScorer 请求。
     */
    override fun leaveScorer() {
        // Needs only a snapshot; no role or phase check is made before the request.
        if (!acquireAction("leaveScorer")) {
            tracker.reportUserAction("leaveScorer", "reject", "debounced")
            return
        }
        val model = stateMachine.snapshot ?: run {
            logActionSkipped("leaveScorer", "state_nil")
            return
        }
        logActionStarted("leaveScorer", model)
        tracker.reportUserAction("leaveScorer", "start", "")
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.postLeaveScorer(model.sessionID)
                logActionFinished("leaveScorer", model)
                tracker.reportUserAction("leaveScorer", "success", "")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                tracker.reportUserAction("leaveScorer", "failed", error.message ?: "")
                DLog.e(
                    tag = "DolphinRoundController",
                    msg = DLog.format(logTag, "leave scorer action failed", buildActionLogExtras("leaveScorer", model) + mapOf("error" to error.message)),
                    ex = error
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
        // A line score is dropped only when the round has a segment, the media differs and the
        // phase is singing. Example: segment 'a', media 'b' and GRAB_SING drop it, while the same
        // ids in GRAB_COUNT pass on to reportLineScore.
        if (!canDispatchCallback("onLineScore")) {
            return
        }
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
        // Each callback is tracked before it is handled.
        if (!canDispatchCallback("onKTVRoleChanged")) {
            return
        }
        tracker.reportVocalCoreCallback(
            operation = "onKTVRoleChanged",
            extra = mapOf(
                "currentUserUID" to localUserId,
                "changedUserUID" to changeUserId,
                "clientRoleType" to roleType.name,
                "ktvRoleType" to ktvRoleType.name
            )
        )
        handleVocalRoleChanged(localUserId, changeUserId, ktvRoleType)
    }

    override fun onMusicPlayStart() {
        if (!canDispatchCallback("onMusicPlayStart")) return
        tracker.reportVocalCoreCallback("onMusicPlayStart")
        onVocalPlayStart()
    }

    override fun onMusicPlayEnd(totalScore: Int, averageScore: Int) {
        if (!canDispatchCallback("onMusicPlayEnd")) return
        tracker.reportVocalCoreCallback(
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
        // Unlike pitch, progress for other media is dropped in every phase while a segment is set.
        val segmentId = stateMachine.snapshot?.currentRound?.songInfo?.segmentID
        val modelId = segmentId
        // Progress of another media is ignored while the round has a segment set
        if (!TextUtils.isEmpty(modelId) &&
            stateMachine.snapshot?.currentRound?.songInfo?.segmentID != mediaID
        ) return
        reportPlayProgress(position)
    }

    override fun onMusicPlayFail(error: VocalRtcError) {
        if (!canDispatchCallback("onMusicPlayFail")) return
        tracker.reportVocalCoreCallback(
            "onMusicPlayFail",
            mapOf(
                "errorCode" to error.errorType.name,
                "originCode" to error.originCode,
                "errorMsg" to error.message,
                "vendor" to error.vendor.name
            )
        )
        // A kick is handled as an end with the last scores, not as a playback failure.
        if (error.errorType == VocalRtcErrorType.KICKED) {
            handleRtcDeviceKicked()
            return
        }
        onVocalPlayFail(error.message)
    }

    override fun onPlayStateChanged(state: DolphinVocalPlayState) {
        if (!canDispatchCallback("onPlayStateChanged")) return
        // Only logged; the play state changes no local state.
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
        mediaID: String?,
        progress: Int,
        pitchValue: Int
    ) {
        if (!canDispatchCallback("onPitchProgress")) return
        // Pitch for the round's segment, or with no segment set, goes straight on. For other media
        // outside singing, reportPitchProgress still compares a non-empty media id with the
        // current key's segment and drops the event as media_mismatch.
        val segmentId = stateMachine.snapshot?.currentRound?.songInfo?.segmentID
        val modelId = segmentId
        if (TextUtils.isEmpty(modelId) ||
            stateMachine.snapshot?.currentRound?.songInfo?.segmentID == mediaID
        ) {
            reportPitchProgress(progress.toLong(), pitchValue, mediaID)
            return
        }
        // Pitch of another media is dropped while the round is singing
        val status = stateMachine.snapshot?.currentRound?.status
        if (status != null && status.isSingingPhase()) return
        reportPitchProgress(progress.toLong(), pitchValue, mediaID)
    }

    // The bizId property's getter takes the JVM name getBizId.
    @JvmName("bizIdValue")
    fun getBizId(): String = bizId


    override fun pause() {
        // While paused, handleRoundSnapshot ignores every snapshot.
        tracker.reportLifecycle("pause")
        isPaused = true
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
        // Ignored before entering; otherwise snapshot handling and polling resume.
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
        tracker.reportLifecycle("resume")
        isPaused = false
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
        // Same flow as grabSing for the respond phase; a failed request reaches listeners as
        // onGrabFailed.
        if (!acquireAction("respond")) {
            tracker.reportUserAction(
                "respond",
                "reject",
                "debounced"
            )
            return
        }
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
        val round = snapshot.currentRound
        logActionStarted("respond", snapshot)
        tracker.reportUserAction(
            "respond",
            "start",
            ""
        )
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.postRespond(snapshot.sessionID, round.roundID)
                logActionFinished("respond", snapshot)
                tracker.reportUserAction(
                    "respond",
                    "success",
                    ""
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val netException = e as? DolphinNetException
                val rCode = netException?.responseCode
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        logTag,
                        "respond sing failed",
                        buildActionLogExtras("respond", snapshot) + mapOf(
                            "rCode" to rCode,
                            "error" to e.message
                        )
                    ),
                    e
                )
                tracker.reportUserAction(
                    "respond",
                    "failed",
                    "rCode=$rCode, ${e.message}"
                )
                notifyCallbacks(RespondSingGrabFailedNotifier(this@DolphinRoundController))
            }
        }
    }

    override fun submitScore(score: Int) {
        // Allowed only for a scorer in a scoring phase with a singer. The vote goes to the sing
        // record captured here.
        if (!acquireAction("submitScore")) {
            tracker.reportUserAction(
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
        val singRecordId = round.currentSingRecord.singRecordID
        logActionStarted(
            "submitScore",
            snapshot,
            mapOf("score" to score, "singRecordID" to singRecordId)
        )
        tracker.reportUserAction(
            "submitScore",
            "start",
            ""
        )
        scope.launch(Dispatchers.IO) {
            try {
                apiClient.submitScorerVote(
                    snapshot.sessionID,
                    round.roundID,
                    singRecordId,
                    score
                )
                logActionFinished("submitScore", snapshot)
                tracker.reportUserAction(
                    "submitScore",
                    "success",
                    ""
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                tracker.reportUserAction(
                    "submitScore",
                    "failed",
                    e.message.orEmpty()
                )
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        logTag,
                        "submit score action failed",
                        buildActionLogExtras("submitScore", snapshot) + mapOf(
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

    /**
     * Listener call for the no-active-session path of enterRound.
     */
    private class EnterConditionNotMetCallback(
        private val controller: DolphinRoundController
    ) : (DolphinRoundCallback) -> Unit {

        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59064)
            notifyEnterConditionNotMet(callback)
            MethodTracer.o(59064)
        }

        private fun notifyEnterConditionNotMet(callback: DolphinRoundCallback) {
            MethodTracer.i(59063)
            callback.onEnterConditionNotMet(controller.logTag)
            MethodTracer.o(59063)
        }
    }

    /**
     * Failure call for grabSing.
     */
    private class GrabSingFailedCallback(
        private val controller: DolphinRoundController
    ) : (DolphinRoundCallback) -> Unit {

        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(58814)
            notifyGrabFailed(callback)
            MethodTracer.o(58814)
        }

        private fun notifyGrabFailed(callback: DolphinRoundCallback) {
            MethodTracer.i(58813)
            callback.onGrabFailed(controller.logTag)
            MethodTracer.o(58813)
        }
    }

    /**
     * Audio file load failure raised by makePlayableAudioData.
     */
    private class MusicErrorCallback(
        private val controller: DolphinRoundController,
        private val musicError: DolphinRoundMusicError
    ) : (DolphinRoundCallback) -> Unit {

        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(58950)
            notifyMusicError(callback)
            MethodTracer.o(58950)
        }

        private fun notifyMusicError(callback: DolphinRoundCallback) {
            MethodTracer.i(58949)
            callback.onMusicError(controller.logTag, musicError)
            MethodTracer.o(58949)
        }
    }

    /**
     * 通知外部 enter 条件不满足。
     */
    private class PerformEnterNotMetNotifier(
        private val controller: DolphinRoundController,
    ) : (DolphinRoundCallback) -> Unit {
        /**
         * Used on a generic enter failure; it calls the same listener hook as the no-session path.
         */
        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59122)
            callback.onEnterConditionNotMet(controller.logTag)
            MethodTracer.o(59122)
        }
    }

    /**
     * 通知外部 enter 条件不满足。
     */
    private class PerformEnterNotMetRetryNotifier(
        private val controller: DolphinRoundController,
    ) : (DolphinRoundCallback) -> Unit {
        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59127)
            callback.onEnterConditionNotMet(controller.logTag)
            MethodTracer.o(59127)
        }
    }

    /**
     * enter 时拉取首份快照的结果处理：成功且有进行中的 session 时完成 enter 初始化，否则通知外部 enter 条件不满足。
     */
    private class PerformEnterSnapshotHandler(
        private val controller: DolphinRoundController,
        private val currentEnterGeneration: Int,
        private val activeBizID: String,
        private val provider: DolphinRoundSnapshotProvider,
        private val config: DolphinRoundScoreConfig,
    ) : (Result<DolphinRoundSnapshotModel>) -> Unit {

        override fun invoke(result: Result<DolphinRoundSnapshotModel>) {
            MethodTracer.i(59107)
            // The enter is checked for being current first, so a snapshot from a superseded enter
            // changes nothing.
            if (!controller.isEnterGenerationValid(currentEnterGeneration, activeBizID)) {
                controller.logEnterResultDropped(currentEnterGeneration, activeBizID, "snapshot_returned_after_lifecycle_changed")
                MethodTracer.o(59107)
                return
            }
            // A snapshot without an active session ends the enter as condition not met, like the
            // API's NoActiveSession error.
            result.onSuccess { snapshot: DolphinRoundSnapshotModel ->
                if (!snapshot.hasActiveSession()) {
                    DLog.i(
                        "DolphinRoundController",
                        DLog.format(
                            traceID = controller.logTag,
                            message = "enter round condition not met",
                            metadata = mapOf(
                                "bizID" to activeBizID,
                                "reason" to "no_active_session",
                            ),
                        ),
                    )
                    controller.notifyCallbacks { callback ->
                        MethodTracer.i(59069)
                        callback.onEnterConditionNotMet(controller.logTag)
                        MethodTracer.o(59069)
                    }
                    controller.isEntering = false
                    MethodTracer.o(59107)
                    return
                }

                // 依次对齐 enter 状态、资源调度器与本地快照。
                controller.entered = true
                controller.isEntering = false
                controller.snapshotPending = false
                // Allows handleRtcDeviceKicked to run again for the new session.
                controller.cancelled.set(false)
                provider.onEntered()
                // The score config is applied before the song list and snapshot, so anything derived
                // from the snapshot uses the new config.
                controller.applyScoreConfig(config)
                // The prefetch runs before the snapshot is applied, ahead of the schedule requests
                // that its phase triggers.
                controller.resourceScheduler.prefetchSongs(snapshot.songList)
                // entered is already true, so handleRoundSnapshot applies this snapshot instead of
                // skipping it.
                controller.handleRoundSnapshot(snapshot)
                DLog.i(
                    "DolphinRoundController",
                    DLog.format(
                        traceID = controller.logTag,
                        message = "enter round succeeded",
                        metadata = mapOf(
                            "bizID" to activeBizID,
                            "sessionID" to snapshot.sessionID,
                            "sessionStatus" to snapshot.status,
                            "songCount" to snapshot.songList.size,
                        ),
                    ),
                )
            }
            // A failed fetch also ends as condition not met.
            result.exceptionOrNull()?.let { error ->
                // 拉取失败时按 enter 条件不满足通知外部。
                DLog.e(
                    "DolphinRoundController",
                    DLog.format(
                        traceID = controller.logTag,
                        message = "fetch first round snapshot failed",
                        metadata = mapOf(
                            "bizID" to activeBizID,
                            "error" to error.message,
                        ),
                    ),
                    error,
                )
                controller.notifyCallbacks { callback ->
                    MethodTracer.i(59069)
                    callback.onEnterConditionNotMet(controller.logTag)
                    MethodTracer.o(59069)
                }
                controller.isEntering = false
            }
            MethodTracer.o(59107)
        }
    }

    /**
     * 人气值更新后，统一回抛给外部。
     */
    private class PopularityScoreUpdatedNotifier(
        private val controller: DolphinRoundController,
        private val score: Int,
    ) : (DolphinRoundCallback) -> Unit {
        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59739)
            callback.onPopularityScoreUpdated(controller.logTag, score)
            MethodTracer.o(59739)
        }
    }

    /**
     * ready -> sing 延迟任务的取消回调，按任务代次清理。
     */
    private class ReadySingStartCancelAction(
        private val controller: DolphinRoundController,
        private val taskGeneration: Int,
    ) : () -> Unit {

        /**
         * Runs on the main thread from the countdown's completion handler, with the generation the
         * countdown was scheduled under.
         */
        override fun invoke() {
            MethodTracer.i(59530)
            controller.clearSingKeysForGeneration(taskGeneration)
            MethodTracer.o(59530)
        }
    }

    /**
     * 资源调度器上报音乐错误时，回抛给外部。
     */
    private class ResourceSchedulerMusicErrorNotifier(
        private val controller: DolphinRoundController,
        private val musicError: DolphinRoundMusicError,
    ) : (DolphinRoundCallback) -> Unit {
        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59434)
            callback.onMusicError(controller.logTag, musicError)
            MethodTracer.o(59434)
        }
    }

    /**
     * 响应演唱时按“抢麦失败”回调给外部。
     */
    private class RespondSingGrabFailedNotifier(
        private val controller: DolphinRoundController,
    ) : (DolphinRoundCallback) -> Unit {
        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59493)
            callback.onGrabFailed(controller.logTag)
            MethodTracer.o(59493)
        }
    }

    /**
     * 角色变化通过 callback 往外透传。
     */
    private class RoleChangedNotifier(
        private val controller: DolphinRoundController,
        private val role: DolphinRoundRole,
    ) : (DolphinRoundCallback) -> Unit {
        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59748)
            callback.onRoleChanged(controller.logTag, role)
            MethodTracer.o(59748)
        }
    }

    /**
     * round 更新时，把最新 round 回传给外部。
     */
    private class RoundUpdatedNotifier(
        private val controller: DolphinRoundController,
        private val round: DolphinRoundModel,
    ) : (DolphinRoundCallback) -> Unit {
        override fun invoke(callback: DolphinRoundCallback) {
            MethodTracer.i(59754)
            callback.onRoundStatusChanged(controller.logTag, round)
            MethodTracer.o(59754)
        }
    }

    /**
     * These function classes capture their arguments at the time of the state machine event, so a
     * dispatch posted to the main thread delivers those values.
     */
    private class ScorerSeatsUpdateLambda(
        private val controller: DolphinRoundController,
        private val seats: List<DolphinRoundScorerSeat>
    ) : Function1<DolphinRoundCallback, Unit> {
        override fun invoke(callback: DolphinRoundCallback) {
            callback.onScorerSeatsChanged(controller.logTag, seats)
        }
    }

    private class SessionUpdateLambda(
        private val controller: DolphinRoundController,
        private val session: DolphinRoundSessionModel
    ) : Function1<DolphinRoundCallback, Unit> {
        override fun invoke(callback: DolphinRoundCallback) {
            callback.onSessionStatusChanged(controller.logTag, session)
        }
    }

    private class TeamMembersUpdateLambda(
        private val controller: DolphinRoundController,
        private val teamA: DolphinRoundTeam,
        private val teamB: DolphinRoundTeam
    ) : Function1<DolphinRoundCallback, Unit> {
        override fun invoke(callback: DolphinRoundCallback) {
            callback.onTeamMembersChanged(controller.logTag, teamA, teamB)
        }
    }

    private class TeamScoresUpdateLambda(
        private val controller: DolphinRoundController,
        private val teamA: DolphinRoundTeam,
        private val teamB: DolphinRoundTeam
    ) : Function1<DolphinRoundCallback, Unit> {
        override fun invoke(callback: DolphinRoundCallback) {
            callback.onTeamScoresChanged(controller.logTag, teamA, teamB)
        }
    }

    /**
     * Gives the tracker a fresh context on each call.
     */
    private class TrackerLambda(
        private val controller: DolphinRoundController
    ) : Function0<DolphinRoundContext> {
        override fun invoke(): DolphinRoundContext {
            return controller.createRoundContext()
        }
    }

    /**
     * Resources read together from the scheduler cache for one playback.
     */
    private data class PlaybackResources(
        val lyric: DolphinRoundLyricModel,
        val pitch: DolphinRoundPitchModel,
        val audioSource: DolphinRoundAudioSource
    )
}
