package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundPlayPurpose
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundResourceType
import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundStatus
import com.zentezo.bizarch.dolphin.round.interfaces.DolphinRoundControllerProtocol
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundAudioSource
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundLyricModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundPitchModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundScoreConfig
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSingKey
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSongInfo
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinSceneRTCBridgeProvider
import com.zentezo.bizarch.dolphin.vocalcore.interfaces.DolphinVocalPlayCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DolphinRoundController(
    private val appPlatformId: String,
    val logTag: String
) : DolphinRoundControllerProtocol, DolphinSceneRTCBridgeProvider, DolphinVocalPlayCallback {

    @Volatile
    private var released = false

    @Volatile
    private var readySingJob: Job? = null

    @Volatile
    private var readySingKey: DolphinRoundSingKey? = null

    @Volatile
    private var singStarted = false

    private var sceneDelegate: DolphinSceneInstanceDelegate? = null
    private var sessionID: Long = 0
    private var headerProvider: DolphinIDLHeaderProvider? = null
    private var snapshotProvider: DolphinRoundSnapshotProvider? = null

    @Volatile
    private var scoreConfig: DolphinRoundScoreConfig? = null

    private val stateMachine: DolphinRoundStateMachine by lazy { DolphinRoundStateMachine() }
    private val resourceScheduler: DolphinRoundResourceScheduler by lazy { DolphinRoundResourceScheduler() }
    private val apiClient: DolphinRoundAPIClient by lazy { DolphinRoundAPIClient() }

    var bizID: String = ""

    private val mainHandler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(SupervisorJob())
    private val lock = Any()

    // Callbacks waiting for lyric / pitch data, keyed by song and segment
    private val lyricWaiters = mutableMapOf<String, MutableList<(DolphinRoundLyricModel?) -> Unit>>()
    private val pitchWaiters = mutableMapOf<String, MutableList<(DolphinRoundPitchModel?) -> Unit>>()

    // Keys of requests currently in flight
    private val lyricRequestKeys = mutableSetOf<String>()
    private val pitchRequestKeys = mutableSetOf<String>()
    private val playbackRequestKeys = mutableSetOf<String>()

    private val audioWaiters = mutableMapOf<String, MutableList<(DolphinRoundAudioSource?) -> Unit>>()
    private val readySingGeneration = AtomicInteger(0)
    private val failedResourceKeys = mutableSetOf<String>()
    private val completedKeys = mutableSetOf<String>()
    private val pendingResults = ConcurrentHashMap<String, Any>()
    private var currentRound: DolphinRoundModel? = null

    private fun dispatchResourceData(lyric: DolphinRoundLyricModel, pitch: DolphinRoundPitchModel) {
        val lyricCallbacks = ArrayList<(DolphinRoundLyricModel?) -> Unit>()
        val pitchCallbacks = ArrayList<(DolphinRoundPitchModel?) -> Unit>()
        // Callbacks are collected under the lock but invoked outside it on the main thread, so a
        // callback that re-enters the controller cannot deadlock on the lock.
        synchronized(lock) {
            // A model is only dispatched when it has non-blank song and segment IDs and non-null
            // data. Otherwise its waiters stay registered and its request key stays marked in
            // flight.
            if (!lyric.songID.isBlank() && !lyric.segmentID.isBlank() && lyric.data != null) {
                val key = resourceKey(lyric.songID, lyric.segmentID)
                lyricRequestKeys.remove(key)
                lyricWaiters.remove(key)?.let { lyricCallbacks.addAll(it) }
            }
            if (!pitch.songID.isBlank() && !pitch.segmentID.isBlank() && pitch.data != null) {
                val key = resourceKey(pitch.songID, pitch.segmentID)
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
        val key = resourceKey(songInfo.songID, songInfo.segmentID)
        // Only one playback request per song and segment key can be in flight. A second call for
        // the same key returns without requesting again until the first one succeeds or fails.
        val added = synchronized(lock) { playbackRequestKeys.add(key) }
        if (!added) return

        val onResourcesReady: (DolphinRoundLyricModel, DolphinRoundPitchModel, DolphinRoundAudioSource?) -> Unit =
            resourcesReady@{ lyric, pitch, _ ->
                synchronized(lock) { playbackRequestKeys.remove(key) }
                dispatchResourceData(lyric, pitch)
                // Lyric and pitch waiters are served before this check, so they still receive data
                // when playback itself cannot proceed.
                if (!ensureVocalCoreAvailable("requestPlaybackResourcesImmediately")) {
                    if (purpose == DolphinRoundPlayPurpose.FORMAL_SING) {
                        reportSingStartFailure("vocal_core_unavailable")
                    }
                    return@resourcesReady
                }
                // The resources may arrive after the round has moved to another song. In that case
                // nothing is played, and a formal sing reports a failure instead.
                if (!isCurrentSong(songInfo.songID, songInfo.segmentID)) {
                    if (purpose == DolphinRoundPlayPurpose.FORMAL_SING) {
                        reportSingStartFailure("song_changed")
                    }
                    return@resourcesReady
                }
                when (purpose) {
                    DolphinRoundPlayPurpose.PREVIEW_ORIGINAL -> playPreviewOriginal(songInfo)
                    DolphinRoundPlayPurpose.FORMAL_SING -> {
                        val round = stateMachine.snapshot?.round
                        val status = round?.status
                        // Formal sing starts the countdown only in a ready phase of an active
                        // round. In a singing phase it tries to resume. Otherwise it just records
                        // that resources are ready for a later status change.
                        if (status != null && status.isReadyToSingPhase() && stateMachine.isRoundActive()) {
                            startReadySing(songInfo, status)
                        } else if (status != null && status.isSingingPhase() && stateMachine.isRoundActive()) {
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

        // Failure always frees the key, so a retry for the same song is possible.
        val onResourcesFailed: (String) -> Unit = { error ->
            synchronized(lock) { playbackRequestKeys.remove(key) }
            if (purpose == DolphinRoundPlayPurpose.FORMAL_SING) {
                reportSingStartFailure("resource_failed")
            }
            DLog.warn(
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

        resourceScheduler.requestResources(songInfo, PLAYBACK_RESOURCE_TYPES, onResourcesReady, onResourcesFailed)
    }

    /**
     * This clears every pending request. Lyric and pitch waiters are completed with null so
     * callers are not left hanging. Audio waiters are dropped without being called.
     */
    private fun drainPendingResourceCallbacks() {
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
        // Only the two ready statuses have configured durations. Any other status uses the
        // default.
        val seconds: Int? = when (readyStatus) {
            DolphinRoundStatus.GRAB_READY -> scoreConfig?.grabReadySeconds
            DolphinRoundStatus.RESPOND_READY -> scoreConfig?.respondReadySeconds
            else -> null
        }
        // Examples: no config value gives 5 × 1000 = 5000 ms, 3 seconds gives 3000 ms, and a
        // negative value such as -2 is clamped to 0 ms, so the countdown ends immediately.
        return (seconds ?: 5).coerceAtLeast(0) * 1000L
    }

    /**
     * The provider is created once on first use and reused afterwards. Its snapshot and error
     * handlers are wired before it is stored.
     */
    private fun ensureSnapshotProvider(): DolphinRoundSnapshotProvider {
        var provider = snapshotProvider
        if (provider == null) {
            provider = DolphinRoundSnapshotProvider(appPlatformId, bizID, snapshotSceneDelegate(), snapshotHeaderProvider())
            provider.setOnSnapshot { snapshot: DolphinRoundSnapshotModel ->
                handleSnapshot(snapshot)
            }
            provider.setOnError { error: Exception ->
                DLog.warn(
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

    /**
     * Runs inline when already on the main looper, so callers on the main thread see callbacks
     * synchronously. From other threads the action is posted and runs later.
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

    /**
     * The current round's song is checked first, then the snapshot's song list. The result is null
     * when there is no snapshot yet or no song matches both IDs.
     */
    private fun findSongInfo(songID: String, segmentID: String): DolphinRoundSongInfo? {
        val snapshot = stateMachine.snapshot ?: return null
        val current = snapshot.round.songInfo
        if (current?.songID == songID && current.segmentID == segmentID) {
            return current
        }
        return snapshot.songList.firstOrNull { it.songID == songID && it.segmentID == segmentID }
    }

    /**
     * The key is removed even when the lyric is null, so a null result completes the waiters and
     * allows a new request.
     */
    private fun finishLyricRequest(key: String, lyric: DolphinRoundLyricModel?) {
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
        // Any earlier countdown is cancelled first so that only one ready-sing countdown is ever
        // pending.
        cancelReadySingCountdown("reschedule")
        readySingKey = singKey
        val delayMs = readySingDelayMs(readyStatus)
        // Each schedule gets a new generation number, so the completion handler of a replaced
        // countdown can tell it is stale and will not clear the job reference of a newer
        // countdown.
        val taskGeneration = readySingGeneration.incrementAndGet()
        // The job is created lazily and only started at the end, so readySingJob is assigned and
        // the completion handler is registered before the coroutine can run or finish.
        val job = scope.launch(Dispatchers.c(), CoroutineStart.LAZY) {
            delay(delayMs)
            onReadySingCountdownFinished(songInfo, taskGeneration, singKey, readyStatus)
        }
        readySingJob = job
        // Completion also fires on cancellation. The cleanup runs through postStateTask and only
        // clears the field if no newer countdown has been scheduled since.
        job.invokeOnCompletion {
            postStateTask {
                if (readySingGeneration.get() == taskGeneration) {
                    readySingJob = null
                }
            }
        }
        DLog.info(
            "DolphinRoundController",
            DLog.format(
                logTag, "ready sing countdown started",
                singKeyLogFields(singKey) + mapOf("readyStatus" to readyStatus, "delayMs" to delayMs)
            )
        )
        // Starting here, after logging, keeps the log line ahead of anything the countdown does.
        job.start()
    }

    /**
     * Mirrors the lyric path: the key is freed and all waiters get the same result, which may be
     * null.
     */
    private fun finishPitchRequest(key: String, pitch: DolphinRoundPitchModel?) {
        val callbacks = synchronized(lock) {
            pitchRequestKeys.remove(key)
            pitchWaiters.remove(key) ?: emptyList()
        }
        if (callbacks.isNotEmpty()) {
            runOnMainThread { callbacks.forEach { it(pitch) } }
        }
    }

    private companion object {
        /**
         * Playback needs all three resource types, and the ready callback fires only once the
         * scheduler delivers them together.
         */
        private val PLAYBACK_RESOURCE_TYPES = listOf(
            DolphinRoundResourceType.AUDIO,
            DolphinRoundResourceType.LYRIC,
            DolphinRoundResourceType.PITCH
        )
    }
}
