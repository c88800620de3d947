/*
 * Serializes all song-resource work through one actor coroutine that drains an unlimited mailbox
 * of commands, so the entries map, both queues and the running counters are touched only by that
 * coroutine. Public calls post Submit, Cancel or CancelAll, and each worker coroutine fetches
 * through the music resource manager and posts Finished back to the mailbox. Submissions for the
 * same song ID join one entry and share its single result. Immediate songs have their own queue
 * and may take slots that normal songs cannot, since normal starts are capped at maxConcurrent
 * minus reservedForImmediate. Progress bypasses the actor and is read from a per-entry callback
 * snapshot.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.callback.SongResourceCallback
import com.zentezo.bizarch.conch.executeCallback
import com.zentezo.bizarch.conch.model.SongResourceContext
import com.zentezo.bizarch.conch.model.SongResourceProgress
import com.zentezo.bizarch.conch.model.SongResourceResult
import com.zentezo.bizarch.conch.util.logD
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * With the defaults (3 and 1), at most two normal tasks run at once and the third slot is kept for
 * immediate ones; reservedForImmediate falls to 0 when maxConcurrent is 1 so the range check in
 * actorLoop passes.
 */
class SongResourceTaskManager(
    private val musicResourceManager: MusicResourceManager,
    private val maxConcurrent: Int = 3,
    private val reservedForImmediate: Int = if (maxConcurrent <= 1) 0 else 1,
) {

    private val TAG = SongResourceTaskManager::class.java.simpleName

    /**
     * 实体
     */
    private class Entry(
        val context: SongResourceContext,
        priority: TaskPriority,
    ) {
        private var _priority: TaskPriority = priority

        fun getPriority(): TaskPriority {
            return _priority
        }

        fun setPriority(priority: TaskPriority) {
            _priority = priority
        }

        /**
         * Insertion-ordered set, so a callback submitted twice for one song is held once and
         * callbacks are notified in submission order; only the actor mutates it.
         */
        val callbacks: LinkedHashSet<SongResourceCallback> = LinkedHashSet()

        /**
         * Immutable copy of callbacks that worker coroutines read without touching the mutable
         * set; it must be refreshed after every change to callbacks.
         */
        val callbackSnapshot: AtomicReference<List<SongResourceCallback>> =
            AtomicReference(emptyList())

        var running: Boolean = false
        /**
         * Records the priority class at start, so Finished decrements the counter that was
         * incremented even if a later Submit raises the priority while the task runs.
         */
        var runningAsImmediate: Boolean = false
        var enqueued: Boolean = false
        var enqueuedAsImmediate: Boolean = false
        /**
         * Bumped on every push into a queue; a Queued item whose version differs is stale and the
         * pollers drop it. Example: queued normal as version 1, then raised to immediate as
         * version 2, the old (song, 1) item is skipped when the normal queue reaches it.
         */
        var queueVersion: Long = 0L

        fun refreshSnapshot() {
            callbackSnapshot.set(callbacks.toList())
        }
    }

    /**
     * Queue item that points at an entry by song ID plus the entry version at push time, so
     * entries are never removed from the middle of a deque.
     */
    private data class Queued(
        val songID: String,
        val version: Long,
    )

    private sealed interface Command {

        data class Submit(
            val context: SongResourceContext,
            val priority: TaskPriority,
            val callback: SongResourceCallback,
        ) : Command

        /**
         * A null callback means every callback of that song is removed.
         */
        data class Cancel(
            val songID: String,
            val callback: SongResourceCallback?,
        ) : Command

        object CancelAll : Command

        /**
         * Posted by a worker, including on failure, so the actor can release the slot and notify
         * listeners.
         */
        data class Finished(
            val songID: String,
            val result: SongResourceResult,
        ) : Command
    }

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope or the actor loop.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Unlimited capacity means posting a command does not suspend, so the non-suspending public
     * calls can use trySend.
     */
    private val mailbox: Channel<Command> = Channel(capacity = Channel.UNLIMITED)

    init {
        require(maxConcurrent > 0) { "maxConcurrent must be > 0" }

        //启动
        coroutineScope.launch {
            actorLoop()
        }
    }

    fun submitTask(
        context: SongResourceContext,
        priority: TaskPriority,
        callback: SongResourceCallback,
    ) {
        // Returns at once; the entry is created or joined later, when the actor handles the
        // command.
        mailbox.trySend(Command.Submit(context, priority, callback))
    }

    fun cancelAllCallbacks() {
        mailbox.trySend(Command.CancelAll)
    }

    /**
     * 取消任务
     *
     * @param songID 歌曲ID
     * @param callback 回调；若为 null 则清空该歌曲的全部回调
     */
    fun cancelTask(
        songID: String,
        callback: SongResourceCallback? = null,
    ) {
        mailbox.trySend(Command.Cancel(songID, callback))
    }

    /**
     * 手动清空任务队列，把所有的监听清理掉
     */
    suspend fun clearTaskQueue(songID : String) {
        // Same effect as cancelTask with a null callback, but through the suspending send.
        mailbox.send(Command.Cancel(songID, null))
    }

    /**
     * All scheduling state is local to this coroutine, and commands are handled one at a time in
     * arrival order, so no locking is needed.
     */
    private suspend fun actorLoop() {
        val entries = HashMap<String, Entry>()

        val immediateQueue = ArrayDeque<Queued>()
        val normalQueue = ArrayDeque<Queued>()

        var running = 0
        var runningImmediate = 0
        var runningNormal = 0

        // Example: maxConcurrent 3 and reservedForImmediate 1 give normalLimit 2.
        val normalLimit = (maxConcurrent - reservedForImmediate).coerceAtLeast(0)

        require(reservedForImmediate in 0..max(0, maxConcurrent - 1)) {
            "reservedForImmediate must be in [0, maxConcurrent-1], reservedForImmediate=$reservedForImmediate, maxConcurrent=$maxConcurrent"
        }

        require(normalLimit in 0..maxConcurrent) {
            "normalLimit must be in [0, maxConcurrent], normalLimit=$normalLimit, maxConcurrent=$maxConcurrent"
        }

        /**
         * 启动元任务
         */
        fun startWorker(
            songID: String,
            entry: Entry
        ) {
            // 处于执行中
            entry.running = true
            // 是不是立即任务
            entry.runningAsImmediate = isImmediate(entry.getPriority())
            // 当前运行中 +1
            running++
            if (entry.runningAsImmediate) {
                // Counted separately so normal starts can be capped by normalLimit while immediate
                // starts are bounded only by maxConcurrent.
                runningImmediate++
            } else {
                runningNormal++
            }
            val context = entry.context

            // Read before launching so the worker uses the priority fixed at start.
            val priority = entry.getPriority()
            logI(
                TAG,
                "start: songID=$songID, priority=$priority, active=$running/$maxConcurrent, traceID=${context.traceID}"
            )

            coroutineScope.launch {
                // Holds the AtomicReference, not a list, so each progress event sees the latest
                // callbacks and a cancel during the run stops further progress delivery.
                val snapshot = entry.callbackSnapshot
                // Builds the failure result: null file path and mix info, with song ID and name
                // kept so listeners can tell which song failed.
                fun safeErrorResult(e: Throwable?): SongResourceResult {
                    val result = SongResourceResult(
                        songID = songID,
                        songName = context.param.songName,
                        songFilePath = null,
                        musicMixInfo = null
                    )
                    if (e != null) {
                        logE(
                            TAG,
                            "worker failed, songID=$songID, traceID=${context.traceID}",
                            e
                        )
                    }
                    return result
                }

                try {
                    //等待任务完成
                    val deferred = CompletableDeferred<SongResourceResult>()
                    musicResourceManager.getSongResource(
                        context,
                        priority,
                        progressCallback = { p ->
                            dispatchProgress(snapshot, context, p)
                        },
                        //任务执行完成
                        completeCallback = { r ->
                            if (!deferred.isCompleted) {
                                deferred.complete(r)
                            }
                        })
                    // Suspends until completeCallback fires; until then the slot stays counted as
                    // running.
                    val result = deferred.await()
                    //发送信箱，任务结束
                    mailbox.send(Command.Finished(songID, result))
                } catch (e: Exception) {
                    // Any exception still yields Finished, so the running counters are decremented
                    // and waiting callbacks are told.
                    mailbox.send(Command.Finished(songID, safeErrorResult(e)))
                }
            }
        }

        // Fills free slots with immediate entries first and then normal ones. Example: 3 slots,
        // reserve 1, two normal running and no immediate queued: the loop breaks on runningNormal
        // 2 >= normalLimit 2, leaving the third slot for an immediate task.
        suspend fun startByDispatch() {
            while (running < maxConcurrent) {
                val immediateID = pollImmediate(immediateQueue, entries)
                if (immediateID != null) {
                    val entry = entries[immediateID]
                    // Guards against an entry removed or already started between polling and
                    // starting.
                    if (entry == null || entry.running) {
                        continue
                    }
                    if (entry.callbacks.isEmpty()) {
                        entries.remove(immediateID)
                        continue
                    }
                    startWorker(immediateID, entry)
                    continue
                }

                if (runningNormal >= normalLimit) {
                    break
                }

                val normalID = pollNormal(normalQueue, entries, immediateQueue)
                if (normalID == null) {
                    break
                }

                val entry = entries[normalID]
                if (entry == null || entry.running) {
                    continue
                }
                if (entry.callbacks.isEmpty()) {
                    entries.remove(normalID)
                    continue
                }
                startWorker(normalID, entry)
            }
        }

        for (msg in mailbox) {
            when (msg) {
                is Command.Submit -> {
                    val songID = msg.context.songID

                    // A second submit for a song already known joins that entry instead of
                    // starting another fetch.
                    val existing = entries[songID]
                    val entry: Entry
                    if (existing == null) {
                        entry = Entry(msg.context, msg.priority)
                        entry.callbacks.add(msg.callback)
                        entry.refreshSnapshot()
                        entries[songID] = entry
                        logI(
                            TAG,
                            "submit: songID=$songID, new, priority=${msg.priority}, traceID=${msg.context.traceID}"
                        )
                        enqueueIfNeeded(immediateQueue, normalQueue, songID, entry)
                    } else {
                        val currentTraceID = existing.context.traceID
                        entry = existing
                        // Priority can only be raised to immediate here, never lowered.
                        if (isImmediate(msg.priority) && !isImmediate(entry.getPriority())) {
                            entry.setPriority(msg.priority)
                        }

                        val added = entry.callbacks.add(msg.callback)
                        if (added) {
                            entry.refreshSnapshot()
                        }

                        logI(
                            TAG,
                            "submit: songID=$songID, join, currentTraceID=$currentTraceID, priority=${entry.getPriority()}, added=${added}, traceID=${msg.context.traceID}"
                        )
                        // Moves a waiting entry to the immediate queue after an upgrade; running
                        // or callback-less entries are left alone.
                        enqueueIfNeeded(immediateQueue, normalQueue, songID, entry)
                    }

                    startByDispatch()
                }

                is Command.Cancel -> {
                    // Cancels for unknown song IDs are ignored.
                    val entry = entries[msg.songID] ?: continue

                    val changed: Boolean = if (msg.callback != null) {
                        entry.callbacks.remove(msg.callback)
                    } else {
                        val hadList = entry.callbacks.isNotEmpty()
                        entry.callbacks.clear()
                        hadList
                    }

                    if (changed) {
                        entry.refreshSnapshot()
                        logI(
                            TAG,
                            "cancel: songID=${msg.songID}, callback=${msg.callback != null}, running=${entry.running}, remaining=${entry.callbacks.size}"
                        )
                    }

                    // A running entry is kept so Finished can find it and fix the counters; with
                    // callbacks cleared, its result reaches nobody.
                    if (entry.running) {
                        // 运行中不回收 entry、不打断任务
                        continue
                    }

                    // Its queue items become stale once the entry is gone, because the pollers
                    // skip IDs missing from entries.
                    if (entry.callbacks.isEmpty()) {
                        entries.remove(msg.songID)
                        logD(TAG, "cancel: songID=${msg.songID}, removed entry")
                    }
                }

                is Command.Finished -> {
                    // Clamped at zero so an unexpected extra Finished cannot push the counter
                    // negative.
                    running--
                    running = max(0, running)
                    // Removing the entry lets a later submit for the same song start a fresh
                    // fetch.
                    val entry = entries.remove(msg.songID)
                    if (entry != null) {
                        if (entry.runningAsImmediate) {
                            runningImmediate--
                            runningImmediate = max(0, runningImmediate)
                        } else {
                            runningNormal--
                            runningNormal = max(0, runningNormal)
                        }
                    }

                    val listeners: List<SongResourceCallback> =
                        entry?.callbackSnapshot?.get().orEmpty()
                    // Cleared so a late progress event from this worker reaches no one.
                    entry?.callbackSnapshot?.set(emptyList())

                    dispatchComplete(listeners, msg.result)

                    logD(
                        TAG,
                        "finished: songID=${msg.songID}, active=$running/$maxConcurrent, callbacks=${listeners.size}"
                    )
                    // A freed slot may let a queued entry start.
                    startByDispatch()
                }

                // Running entries stay in the map for their Finished command, but with no
                // callbacks they notify nobody.
                Command.CancelAll -> {
                    val entryCount = entries.size

                    entries.values.forEach {
                        it.callbacks.clear()
                        it.refreshSnapshot()
                    }

                    // 只移除当前未在执行的 entry
                    val idleEntryIDs = entries.entries
                        .filter { !it.value.running }   // 仅保留未执行任务
                        .map { it.key }

                    idleEntryIDs.forEach {
                        entries.remove(it)
                    }

                    // 清理调度队列中的残留条目
                    immediateQueue.clear()
                    // Both queues are emptied, so entries submitted later start from fresh queue
                    // items.
                    normalQueue.clear()

                    logD(
                        TAG,
                        "cancelAllCallbacks: cleared callbacks, entries(before)=$entryCount, entries(after)=${entries.size}"
                    )
                }
            }
        }
    }

    private fun isImmediate(priority: TaskPriority): Boolean {
        return priority == TaskPriority.IMMEDIATE
    }

    /**
     * Pushes the entry into the queue matching its priority unless it is running, has no
     * callbacks, or already sits in the right queue.
     */
    private fun enqueueIfNeeded(
        immediateQueue: ArrayDeque<Queued>,
        normalQueue: ArrayDeque<Queued>,
        songID: String,
        entry: Entry,
    ) {
        if (entry.running) {
            return
        }
        if (entry.callbacks.isEmpty()) {
            return
        }

        val targetIsImmediate = isImmediate(entry.getPriority())

        if (entry.enqueued) {
            // An entry queued as normal and now immediate gets a new immediate item; its old
            // normal item goes stale through the version bump.
            if (targetIsImmediate && !entry.enqueuedAsImmediate) {
                entry.queueVersion += 1
                immediateQueue.addLast(Queued(songID, entry.queueVersion))
                entry.enqueuedAsImmediate = true
            }
            // normal priority retained in normal queue
            return
        }

        entry.queueVersion += 1
        if (targetIsImmediate) {
            immediateQueue.addLast(Queued(songID, entry.queueVersion))
            entry.enqueuedAsImmediate = true
        } else {
            normalQueue.addLast(Queued(songID, entry.queueVersion))
            entry.enqueuedAsImmediate = false
        }
        entry.enqueued = true
    }

    /**
     * Returns the first live entry from the immediate queue, dropping stale or running items and
     * removing entries that have no callbacks.
     */
    private fun pollImmediate(
        immediateQueue: ArrayDeque<Queued>,
        entries: HashMap<String, Entry>,
    ): String? {
        while (immediateQueue.isNotEmpty()) {
            val queued = immediateQueue.removeFirst()
            val entry = entries[queued.songID] ?: continue
            if (entry.queueVersion != queued.version) {
                continue
            }
            if (entry.running) {
                continue
            }
            if (entry.callbacks.isEmpty()) {
                entries.remove(queued.songID)
                continue
            }
            // Cleared so a later submit for this entry can queue it again.
            entry.enqueued = false
            entry.enqueuedAsImmediate = false
            return queued.songID
        }
        return null
    }

    /**
     * Same filtering as pollImmediate, but an entry that has become immediate is moved to the
     * immediate queue instead of being returned.
     */
    private fun pollNormal(
        normalQueue: ArrayDeque<Queued>,
        entries: HashMap<String, Entry>,
        immediateQueue: ArrayDeque<Queued>,
    ): String? {
        while (normalQueue.isNotEmpty()) {
            val queued = normalQueue.removeFirst()
            val entry = entries[queued.songID] ?: continue
            if (entry.queueVersion != queued.version) {
                continue
            }
            if (entry.running) {
                continue
            }
            if (entry.callbacks.isEmpty()) {
                entries.remove(queued.songID)
                continue
            }

            // Started later through the immediate path, so it counts against runningImmediate and
            // not normalLimit.
            if (isImmediate(entry.getPriority())) {
                // promote to immediate queue
                enqueueIfNeeded(immediateQueue, normalQueue, queued.songID, entry)
                continue
            }

            entry.enqueued = false
            entry.enqueuedAsImmediate = false
            return queued.songID
        }
        return null
    }

    /**
     * Reads the snapshot at the moment of each progress event; every callback runs inside its own
     * try so one failing listener does not stop the rest.
     */
    private fun dispatchProgress(
        snapshot: AtomicReference<List<SongResourceCallback>>,
        context: SongResourceContext,
        progress: SongResourceProgress,
    ) {
        val list = snapshot.get()
        if (list.isEmpty()) {
            return
        }

        executeCallback {
            for (cb in list) {
                try {
                    cb.onProgress(progress)
                } catch (e: Exception) {
                    logE(TAG, "onProgress callback failed, traceID=${context.traceID}", e)
                }
            }
        }
    }

    /**
     * Listeners come from the snapshot taken by Finished; every onComplete runs inside its own
     * try, so a throwing callback is only logged.
     */
    private fun dispatchComplete(
        listeners: List<SongResourceCallback>,
        result: SongResourceResult,
    ) {
        if (listeners.isEmpty()) {
            return
        }
        executeCallback {
            for (cb in listeners) {
                try {
                    cb.onComplete(result)
                } catch (e: Exception) {
                    logE(TAG, "onComplete callback failed, songID=${result.songID}", e)
                }
            }
        }
    }
}
