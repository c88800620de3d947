/*
 * Tracks a scene type for each room, keyed by bizID: it caches the value, fetches it on demand or
 * when a push arrives, and polls every two seconds while listeners are subscribed. Every fetch
 * goes through pollSceneTypeOnce, which gives the request a rising sequence number per bizID and
 * calls the provider on a background coroutine with a ten-second timeout. Callers apply a result
 * only if its sequence is still the latest, so an older response cannot overwrite a newer one.
 * applySceneType writes the cache and notifies a snapshot of the listeners on the main thread, but
 * only when the value changes. One ReentrantLock guards all four maps, and polling runnables are
 * scheduled on the main looper.
 */
package com.zentezo.bizarch.dolphin.core.internal

import android.os.Handler
import android.os.Looper
import com.zentezo.bizarch.dolphin.api.enums.DolphinSceneType
import com.zentezo.bizarch.dolphin.api.model.DolphinErrorException
import com.zentezo.bizarch.dolphin.api.model.DolphinPushBridgeModel
import com.zentezo.bizarch.dolphin.base.report.DolphinCoreErrorCode
import com.zentezo.bizarch.dolphin.base.report.DolphinTrackUtil
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.base.utils.DolphinTrackStreakReporter
import com.zentezo.bizarch.dolphin.core.enums.DolphinSceneTypeSource
import com.zentezo.bizarch.dolphin.core.interfaces.DolphinSceneTypeListener
import com.zentezo.bizarch.dolphin.core.interfaces.IDolphinSceneStatusProvider
import kotlin.concurrent.withLock
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.concurrent.locks.ReentrantLock

/**
 * configure must supply a status provider, and DolphinManager.config must hold a headerProvider;
 * until both are present, every fetch completes with a failure.
 */
internal class DolphinSceneStateManager {

    // State storage
    private val roomSceneTypeCache = mutableMapOf<String, DolphinSceneType>()
    /**
     * Listeners are deduplicated by reference identity, and an empty list is removed so that a
     * present key means at least one listener.
     */
    private val listeners = mutableMapOf<String, MutableList<DolphinSceneTypeListener>>()
    /**
     * Holds at most one polling runnable per bizID. Its presence means polling is active, and the
     * loop compares itself against this entry to decide whether to schedule its next tick.
     */
    private val pollingRunnables = mutableMapOf<String, Runnable>()
    /**
     * Holds the last sequence number issued per bizID; every fetch increments it, whether or not
     * the fetch can run.
     */
    private val sceneRequestSeq = mutableMapOf<String, Long>()
    /**
     * Reentrant, so stopPollingLocked can run inside blocks that already hold the lock, as
     * unsubscribe, hasListeners and clearRoomState do.
     */
    private val lock = ReentrantLock()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * With a SupervisorJob, a failing fetch does not cancel sibling fetches; each fetch also wraps
     * its work in runCatching.
     */
    private val pollingScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        private const val TAG = "DolphinSceneStateManager"
        private const val POLLING_INTERVAL_SEC = 2L
        // 2 × 1000 = 2000 ms between the end of one periodic fetch and the start of the next.
        private const val POLLING_INTERVAL_MS = POLLING_INTERVAL_SEC * 1000L
        // When withTimeout expires it throws, runCatching captures the exception, and the fetch is
        // reported under SCENE_TYPE_QUERY_POLLING_FAILED, because the exception is not a
        // DolphinErrorException.
        private const val POLLING_REQUEST_TIMEOUT_MS = 10_000L
    }

    // Dependencies
    private var sceneStatusProvider: IDolphinSceneStatusProvider? = null
    /**
     * Maps a bizID to the trace ID used in logs and tracking; a null result becomes an empty trace
     * ID in traceIDForBizID.
     */
    private var sceneInstanceIDProvider: ((String) -> String?)? = null

    /**
     * Later calls replace the providers from earlier calls; fetches read whichever provider is
     * stored when they start.
     */
    fun configure(
        sceneStatusProvider: IDolphinSceneStatusProvider,
        sceneInstanceIDProvider: (String) -> String?,
    ) {
        this.sceneStatusProvider = sceneStatusProvider
        this.sceneInstanceIDProvider = sceneInstanceIDProvider
        DLog.i(TAG, DLog.format(message = "configure scene state manager succeeded"))
    }

    /**
     * Returns UNKNOWN when nothing is cached, so it cannot tell "never fetched" apart from a
     * fetched UNKNOWN.
     */
    fun getCachedSceneType(bizID: String): DolphinSceneType =
        lock.withLock { roomSceneTypeCache[bizID] } ?: DolphinSceneType.UNKNOWN

    /**
     * The completion always runs on the main thread. It runs inline on a cache hit made from the
     * main thread; otherwise it is posted.
     */
    fun getCurrentSceneType(
        bizID: String,
        completion: (DolphinSceneType) -> Unit,
    ) {
        val cachedType = lock.withLock { roomSceneTypeCache[bizID] }
        if (cachedType != null) {
            DLog.i(
                TAG,
                DLog.format(
                    traceIDForBizID(bizID),
                    "get current scene type cache hit",
                    mapOf(
                        "bizID" to bizID,
                        "sceneType" to cachedType.value,
                    ),
                ),
            )
            dispatchOnMain { completion(cachedType) }
            return
        }

        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "get current scene type cache miss",
                mapOf("bizID" to bizID),
            ),
        )

        // On a cache miss, one fetch is made with source "query"; this call does not start
        // polling.
        pollSceneTypeOnce(bizID, "query") { result, requestSeq ->
            result.onSuccess { sceneType ->
                DolphinTrackUtil.trackPollingSuccess(traceIDForBizID(bizID), bizID, sceneType.value, "query")
                // A stale result does not touch the cache. For example, if this query got sequence
                // 3 and a periodic fetch has since taken 4, the value is not applied.
                if (isLatestSceneRequest(bizID, requestSeq)) {
                    applySceneType(bizID, sceneType, DolphinSceneTypeSource.POLLING)
                } else {
                    logStaleSceneRequestDropped(bizID, "query", requestSeq)
                }
                // The caller still receives the fetched value even when it was too stale to cache.
                dispatchOnMain { completion(sceneType) }
            }.onFailure { error ->
                val errorCode = (error as? DolphinErrorException)?.errorCode
                    ?: DolphinCoreErrorCode.SCENE_TYPE_QUERY_POLLING_FAILED
                DolphinTrackUtil.trackPollingFailed(
                    traceIDForBizID(bizID),
                    bizID,
                    errorCode,
                    "scene type polling failed",
                    "query",
                )
                // On failure the cache is left unchanged and the caller gets UNKNOWN.
                dispatchOnMain { completion(DolphinSceneType.UNKNOWN) }
            }
        }
    }

    /**
     * Subscribing the same listener object twice keeps one entry; polling starts only if it is not
     * already running.
     */
    fun subscribe(bizID: String, listener: DolphinSceneTypeListener) {
        val listenerCount = lock.withLock {
            val list = listeners.getOrPut(bizID) { mutableListOf() }
            if (list.none { it === listener }) {
                list.add(listener)
            }
            list.size
        }
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "subscribe scene type listener",
                mapOf(
                    "bizID" to bizID,
                    "listenerCount" to listenerCount,
                ),
            ),
        )
        // Called outside the lock, because startPollingIfNeeded posts its work to the main thread
        // and takes the lock there.
        startPollingIfNeeded(bizID)
    }

    /**
     * Removing the last listener drops the list and stops polling. An unknown bizID reports 0
     * remaining and does nothing else.
     */
    fun unsubscribe(bizID: String, listener: DolphinSceneTypeListener) {
        val remaining = lock.withLock {
            val list = listeners[bizID] ?: return@withLock 0
            list.removeAll { it === listener }
            val count = list.size
            if (list.isEmpty()) {
                listeners.remove(bizID)
                // The lock is still held here, as stopPollingLocked requires.
                stopPollingLocked(bizID)
            }
            count
        }
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "unsubscribe scene type listener",
                mapOf(
                    "bizID" to bizID,
                    "listenerCount" to remaining,
                ),
            ),
        )
    }

    /**
     * Returns true once the push is accepted and a fresh fetch with source "push" has started; no
     * scene type is read from the push itself. The new value is applied later on a background
     * thread. When expectedBizID is given, pushes for other rooms are rejected.
     */
    fun handlePushIfNeeded(model: DolphinPushBridgeModel, expectedBizID: String? = null): Boolean {
        // An empty bizID counts as missing, so it is logged and tracked as a decode failure rather
        // than fetched.
        val bizID = model.bizID?.takeIf { it.isNotEmpty() }
        if (bizID == null) {
            val traceID = expectedBizID?.let(::traceIDForBizID)
            DLog.i(
                TAG,
                DLog.format(
                    traceID,
                    "room scene type push ignored",
                    mapOf(
                        "pushTraceID" to model.traceID,
                        "reason" to "biz_id_empty",
                        "sceneID" to model.sceneID,
                        "dataVersion" to model.dataVersion,
                        "pushType" to model.pushType,
                    ),
                ),
            )
            DolphinTrackUtil.trackPushDecodeFailed(
                traceID,
                errorCode = DolphinCoreErrorCode.SCENE_TYPE_PUSH_BIZ_ID_MISSING,
                errorMsg = "room scene type push bizID missing",
            )
            return false
        }
        if (expectedBizID != null && bizID != expectedBizID) {
            DLog.i(
                TAG,
                DLog.format(
                    traceIDForBizID(expectedBizID),
                    "room scene type push ignored",
                    mapOf(
                        "pushTraceID" to model.traceID,
                        "expectedBizID" to expectedBizID,
                        "actualBizID" to bizID,
                        "reason" to "biz_id_mismatch",
                    ),
                ),
            )
            return false
        }
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "room scene type push received",
                mapOf(
                    "pushTraceID" to model.traceID,
                    "bizID" to bizID,
                    "sceneID" to model.sceneID,
                    "dataVersion" to model.dataVersion,
                    "pushType" to model.pushType,
                    "maxDelayRequestTime" to model.maxDelayRequestTime,
                    "expectedBizID" to expectedBizID,
                ),
            ),
        )
        // A push-driven fetch consumes a sequence number like any other fetch, so it makes older
        // in-flight polls stale.
        pollSceneTypeOnce(bizID, "push") { result, requestSeq ->
            result.onSuccess { sceneType ->
                if (isLatestSceneRequest(bizID, requestSeq)) {
                    // Scene focus is tracked only for results that are actually applied, not for
                    // stale ones.
                    DolphinTrackUtil.trackSceneFocus(traceIDForBizID(bizID), bizID, sceneType.value, bizID)
                    applySceneType(bizID, sceneType, DolphinSceneTypeSource.PUSH)
                } else {
                    logStaleSceneRequestDropped(bizID, "push", requestSeq)
                }
            }.onFailure { error ->
                DolphinTrackUtil.trackPushDecodeFailed(
                    traceIDForBizID(bizID),
                    bizID,
                    DolphinCoreErrorCode.SCENE_TYPE_PUSH_APPLY_FAILED,
                    error.message ?: "room scene type push poll failed",
                )
            }
        }
        return true
    }

    /**
     * Removes the cache, listeners, sequence counter and polling for the room. A fetch still in
     * flight with sequence 3 then finds a latest value of 0, so its result is dropped.
     */
    fun clearRoomState(bizID: String) {
        lock.withLock {
            roomSceneTypeCache.remove(bizID)
            listeners.remove(bizID)
            sceneRequestSeq.remove(bizID)
            stopPollingLocked(bizID)
        }
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "clear room scene state succeeded",
                mapOf("bizID" to bizID),
            ),
        )
    }

    /**
     * Completes with the result and the sequence number this call reserved; callers compare that
     * number with isLatestSceneRequest before applying anything.
     */
    private fun pollSceneTypeOnce(
        bizID: String,
        source: String = "polling",
        completion: (Result<DolphinSceneType>, Long) -> Unit,
    ) {
        // The number is reserved before the configuration check, so even a fetch that is skipped
        // invalidates earlier in-flight requests.
        val requestSeq = lock.withLock {
            val next = (sceneRequestSeq[bizID] ?: 0L) + 1L
            sceneRequestSeq[bizID] = next
            next
        }
        val headerProvider = DolphinManager.config?.headerProvider
        val provider = sceneStatusProvider
        if (headerProvider == null || provider == null) {
            val error = DolphinErrorException(DolphinCoreErrorCode.SCENE_TYPE_QUERY_POLLING_FAILED)
            DLog.e(
                TAG,
                DLog.format(
                    traceIDForBizID(bizID),
                    "poll scene type skipped",
                    mapOf(
                        "bizID" to bizID,
                        "source" to source,
                        "reason" to "not_configured",
                    ),
                ),
            )
            // In this case the completion runs synchronously on the calling thread, not on a
            // coroutine.
            completion(Result.failure(error), requestSeq)
            return
        }
        val traceID = traceIDForBizID(bizID)
        DLog.i(
            TAG,
            DLog.format(
                traceID,
                "poll scene type started",
                mapOf(
                    "bizID" to bizID,
                    "source" to source,
                ),
            ),
        )
        // The completion runs on a Dispatchers.Default thread, which is why callers route listener
        // and caller callbacks through dispatchOnMain.
        pollingScope.launch {
            val result = runCatching {
                withTimeout(POLLING_REQUEST_TIMEOUT_MS.milliseconds) {
                    // A null scene status from the provider is treated as a successful UNKNOWN,
                    // not as a failure.
                    provider.getSceneStatus(
                        provider = headerProvider,
                        bizID = bizID,
                        traceID = traceID,
                        fetchSource = source,
                    ) ?: DolphinSceneType.UNKNOWN
                }
            }
            result.onSuccess { sceneType ->
                DolphinTrackStreakReporter.resetBizFailure(bizID)
                DLog.i(
                    TAG,
                    DLog.format(
                        traceID,
                        "poll scene type succeeded",
                        mapOf(
                            "bizID" to bizID,
                            "source" to source,
                            "sceneType" to sceneType.value,
                        ),
                    ),
                )
            }.onFailure { error ->
                val errorCode = (error as? DolphinErrorException)?.errorCode
                    ?: DolphinCoreErrorCode.SCENE_TYPE_QUERY_POLLING_FAILED
                DLog.e(
                    TAG,
                    DLog.format(
                        traceID,
                        "poll scene type failed",
                        mapOf(
                            "code" to errorCode.value,
                            "bizID" to bizID,
                            "source" to source,
                            "error" to error.message,
                        ),
                    ),
                )
                // Push-driven failures are left out of the failure streak; they are tracked
                // separately by handlePushIfNeeded.
                if (source != "push") {
                    DolphinTrackStreakReporter.reportBizFailure(
                        traceID,
                        bizID,
                        source,
                        errorCode,
                        error.message ?: "scene type polling failed",
                    )
                }
            }
            // Called after logging, in both the success and failure branches.
            completion(result, requestSeq)
        }
    }

    /**
     * Runs on the main thread, so the check and the scheduling happen in the same thread as the
     * ticks. By the time the post runs, listeners may already be gone, hence the listener check.
     */
    private fun startPollingIfNeeded(bizID: String) {
        mainHandler.post {
            lock.withLock {
                if (pollingRunnables[bizID] != null) {
                    DLog.i(
                        TAG,
                        DLog.format(
                            traceIDForBizID(bizID),
                            "start polling skipped",
                            mapOf(
                                "bizID" to bizID,
                                "reason" to "already_started",
                            ),
                        ),
                    )
                    return@withLock
                }
                if (listeners[bizID].isNullOrEmpty()) {
                    listeners.remove(bizID)
                    DLog.i(
                        TAG,
                        DLog.format(
                            traceIDForBizID(bizID),
                            "start polling skipped",
                            mapOf(
                                "bizID" to bizID,
                                "reason" to "listener_empty",
                            ),
                        ),
                    )
                    return@withLock
                }
                // Declared lateinit so that the runnable can reschedule itself and compare its own
                // identity with the registered entry.
                lateinit var runnable: Runnable
                runnable = Runnable {
                    // Each tick checks for listeners first; hasListeners also stops polling when
                    // none remain.
                    if (!hasListeners(bizID)) {
                        DLog.i(
                            TAG,
                            DLog.format(
                                traceIDForBizID(bizID),
                                "polling stopped",
                                mapOf(
                                    "bizID" to bizID,
                                    "reason" to "listener_empty",
                                ),
                            ),
                        )
                        return@Runnable
                    }
                    pollSceneTypeOnce(bizID, "periodic_polling") { result, requestSeq ->
                        try {
                            result.onSuccess { sceneType ->
                                if (isLatestSceneRequest(bizID, requestSeq)) {
                                    applySceneType(bizID, sceneType, DolphinSceneTypeSource.POLLING)
                                } else {
                                    logStaleSceneRequestDropped(bizID, "periodic_polling", requestSeq)
                                }
                            }
                        } finally {
                            // The next tick is scheduled only while this exact runnable is still
                            // registered. After stopPollingLocked or a replacement, the loop ends
                            // at this point.
                            mainHandler.post {
                                val isCurrentRunnable = lock.withLock { pollingRunnables[bizID] === runnable }
                                if (isCurrentRunnable) {
                                    mainHandler.postDelayed(runnable, POLLING_INTERVAL_MS)
                                }
                            }
                        }
                    }
                }
                pollingRunnables[bizID] = runnable
                // The first fetch happens after one interval, not immediately after subscribing.
                mainHandler.postDelayed(runnable, POLLING_INTERVAL_MS)
                DLog.i(
                    TAG,
                    DLog.format(
                        traceIDForBizID(bizID),
                        "start polling succeeded",
                        mapOf(
                            "bizID" to bizID,
                            "intervalMs" to POLLING_INTERVAL_MS,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * The caller must hold the lock. Removing the map entry already ends the loop at its next
     * identity check, and removeCallbacks cancels a tick that is already queued. A fetch already
     * in flight still completes and may update the cache.
     */
    private fun stopPollingLocked(bizID: String) {
        val runnable = pollingRunnables.remove(bizID) ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainHandler.removeCallbacks(runnable)
        } else {
            // Off the main thread, cancelling the queued tick is itself posted to the main thread,
            // so it happens in order after earlier posts.
            mainHandler.post { mainHandler.removeCallbacks(runnable) }
        }
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "stop polling succeeded",
                mapOf("bizID" to bizID),
            ),
        )
    }

    /**
     * Besides answering the question, it removes a missing or empty listener entry and stops
     * polling, all under the lock.
     */
    private fun hasListeners(bizID: String): Boolean = lock.withLock {
        val exists = listeners[bizID]?.isNotEmpty() == true
        if (!exists) {
            listeners.remove(bizID)
            stopPollingLocked(bizID)
        }
        exists
    }.also { exists ->
        if (!exists) {
            DLog.i(
                TAG,
                DLog.format(
                    traceIDForBizID(bizID),
                    "scene type listener unavailable",
                    mapOf(
                        "bizID" to bizID,
                        "hasListener" to false,
                    ),
                ),
            )
        }
    }

    /**
     * The cache is written even when the value is unchanged; listeners are notified only when it
     * differs.
     */
    private fun applySceneType(bizID: String, newSceneType: DolphinSceneType, source: DolphinSceneTypeSource) {
        val (oldSceneType, listenersToNotify) = lock.withLock {
            val previous = roomSceneTypeCache[bizID]
            roomSceneTypeCache[bizID] = newSceneType
            // The listeners are copied under the lock so they can be called later on the main
            // thread without holding it.
            val callbacks = listeners[bizID]?.toList()
            previous to callbacks
        }

        // The first value for a room always counts as a change, because the previous value is
        // null, even when the new value is UNKNOWN.
        if (oldSceneType == newSceneType) {
            logApplySceneTypeSkipped(
                bizID = bizID,
                sceneType = newSceneType,
                oldSceneType = oldSceneType,
                source = source,
                reason = "unchanged",
            )
            return
        }
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "scene type changed",
                mapOf(
                    "bizID" to bizID,
                    "newSceneType" to newSceneType.value,
                    "oldSceneType" to (oldSceneType?.value ?: -1),
                    "source" to source,
                ),
            ),
        )
        dispatchOnMain {
            listenersToNotify?.forEach { it.onSceneTypeChanged(bizID, newSceneType) }
        }
    }

    private fun logApplySceneTypeSkipped(
        bizID: String,
        sceneType: DolphinSceneType,
        oldSceneType: DolphinSceneType?,
        source: DolphinSceneTypeSource,
        reason: String,
    ) {
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "scene type apply skipped",
                mapOf(
                    "bizID" to bizID,
                    "sceneType" to sceneType.value,
                    "oldSceneType" to (oldSceneType?.value ?: -1),
                    "source" to source,
                    "reason" to reason,
                ),
            ),
        )
    }

    /**
     * A bizID with no counter reads as 0, which never matches an issued number, since numbers
     * start at 1.
     */
    private fun isLatestSceneRequest(bizID: String, requestSeq: Long): Boolean = lock.withLock {
        (sceneRequestSeq[bizID] ?: 0L) == requestSeq
    }

    private fun logStaleSceneRequestDropped(bizID: String, source: String, requestSeq: Long) {
        val latestSeq = lock.withLock { sceneRequestSeq[bizID] ?: 0L }
        DLog.i(
            TAG,
            DLog.format(
                traceIDForBizID(bizID),
                "scene type stale request dropped",
                mapOf(
                    "bizID" to bizID,
                    "source" to source,
                    "requestSeq" to requestSeq,
                    "latestSeq" to latestSeq,
                ),
            ),
        )
    }

    /**
     * Runs the block inline on the main thread; otherwise it posts the block to the main looper.
     */
    private fun dispatchOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * Returns an empty string when configure has not run or when the provider returns null.
     */
    private fun traceIDForBizID(bizID: String): String = sceneInstanceIDProvider?.invoke(bizID).orEmpty()
}
