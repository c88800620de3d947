package com.zentezo.bizarch.dolphin.round

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.dolphin.api.interfaces.DolphinSceneInstanceDelegate
import com.zentezo.bizarch.dolphin.api.net.DolphinIDLHeaderProvider
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.round.model.DolphinRoundSnapshotModel
import com.zentezo.bizarch.dolphin.round.net.DolphinRoundAPIClient
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the round's snapshot fresh for [DolphinRoundController]: one fetch at enter
 * ([fetchSnapshot]), then, once entered, a fetch every [POLLING_INTERVAL_MS] counted from the end
 * of the previous one ([FetchSnapshotTask]), as the scene state manager polls. A fetch asked for
 * while one runs is served right after it. Written from its callers (the controller, the fetch
 * task, the one-shot completion and the enter handler).
 */
internal class DolphinRoundSnapshotProvider(
    private val appPlatformId: String,
    private val bizID: String,
    private val sceneDelegate: DolphinSceneInstanceDelegate?,
    headerProvider: DolphinIDLHeaderProvider?
) {
    /** Where a fetch comes from; [value] is the fetch source the request reports. */
    enum class FetchSource(val value: String) {
        TIMER("timer"),
        PUSH("push"),
        MANUAL("manual")
    }

    val apiClient: DolphinRoundAPIClient = DolphinRoundAPIClient().apply {
        bizId = bizID
        appKey = appPlatformId
        headerProvider?.let { configure(it) }
    }

    var snapshotListener: ((DolphinRoundSnapshotModel) -> Unit)? = null
    private var errorListener: ((Exception) -> Unit)? = null

    @Volatile
    var inFlight = false
    @Volatile
    var fetchJob: Job? = null
    /** A fetch was asked for while another ran. */
    @Volatile
    var refreshPending = false
    val pendingFetch: Boolean
        get() = refreshPending

    private val generation = AtomicInteger(0)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val timerRunnable = Runnable { startFetch(FetchSource.TIMER) }
    @Volatile
    private var running = false
    @Volatile
    private var paused = false
    @Volatile
    private var released = false

    fun setOnSnapshot(listener: (DolphinRoundSnapshotModel) -> Unit) {
        snapshotListener = listener
    }

    fun setOnError(listener: (Exception) -> Unit) {
        errorListener = listener
    }

    fun isCurrentGeneration(fetchGeneration: Int): Boolean = fetchGeneration == generation.get()

    /** One fetch whose result goes to [callback] only; the timer is not started by it. */
    fun fetchSnapshot(callback: (Result<DolphinRoundSnapshotModel>) -> Unit) {
        fetchJob?.cancel()
        fetchJob = scope.launch {
            val result = runCatching { apiClient.fetchSnapshot(FetchSource.MANUAL.value) }
            if (result.exceptionOrNull() is CancellationException) return@launch
            withContext(Dispatchers.Main) {
                FetchOnceCompletion(this@DolphinRoundSnapshotProvider, result, callback).complete()
            }
        }
    }

    /** The round was entered: the periodic fetches start. */
    fun onEntered() {
        running = true
        released = false
        DLog.i(TAG, buildLog("snapshot polling started", snapshotLogContext() + mapOf("intervalMs" to POLLING_INTERVAL_MS)))
        scheduleNextFetch()
    }

    /** The user's sing state changed: the snapshot is fetched at once and the timer starts over. */
    fun updateSingLoop() {
        if (!running) return
        startFetch(FetchSource.MANUAL)
    }

    fun startFetch(source: FetchSource) {
        if (released || paused) return
        if (inFlight) {
            refreshPending = true
            return
        }
        mainHandler.removeCallbacks(timerRunnable)
        inFlight = true
        val fetchGeneration = generation.get()
        fetchJob = scope.launch {
            FetchSnapshotTask(this@DolphinRoundSnapshotProvider, source, fetchGeneration).run()
        }
    }

    fun scheduleNextFetch() {
        mainHandler.removeCallbacks(timerRunnable)
        if (!running || paused || released) return
        mainHandler.postDelayed(timerRunnable, POLLING_INTERVAL_MS)
    }

    fun recordFailure(source: FetchSource, error: Throwable) {
        errorListener?.invoke(error as? Exception ?: Exception(error))
    }

    fun pause() {
        paused = true
        mainHandler.removeCallbacks(timerRunnable)
    }

    fun resume() {
        paused = false
        if (running) startFetch(FetchSource.MANUAL)
    }

    /** Ends the polling; a fetch still running is dropped by its generation. */
    fun stop() {
        running = false
        refreshPending = false
        inFlight = false
        generation.incrementAndGet()
        mainHandler.removeCallbacks(timerRunnable)
        fetchJob?.cancel()
        fetchJob = null
        DLog.i(TAG, buildLog("snapshot polling stopped", snapshotLogContext()))
    }

    fun release() {
        stop()
        released = true
    }

    fun dispose() {
        release()
        snapshotListener = null
        errorListener = null
        scope.cancel()
    }

    fun buildLog(message: String, context: Map<String, Any?>): String =
        DLog.format(bizID, message, context)

    fun snapshotLogContext(source: FetchSource? = null): Map<String, Any?> = mapOf(
        "bizID" to bizID,
        "appPlatformID" to appPlatformId,
        "fetchSource" to source?.value,
        "generation" to generation.get()
    )

    fun successLogContext(source: FetchSource, snapshot: DolphinRoundSnapshotModel): Map<String, Any?> =
        snapshotLogContext(source) + mapOf(
            "sessionID" to snapshot.sessionID,
            "sessionStatus" to snapshot.status,
            "roundID" to snapshot.currentRound.roundID,
            "roundStatus" to snapshot.currentRound.status
        )

    fun errorLogContext(error: Throwable?): Map<String, Any?> =
        if (error == null) emptyMap() else mapOf("error" to error.message)

    private companion object {
        const val TAG = "DolphinRoundSnapshotProvider"
        /** As the scene state manager's polling: 2 s from the end of the previous fetch. */
        const val POLLING_INTERVAL_MS = 2_000L
    }
}
