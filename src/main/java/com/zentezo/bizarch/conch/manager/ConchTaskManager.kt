/*
 * Deduplicates and schedules per-key resource tasks in two priority lanes, using one coroutine
 * actor that alone owns all scheduling state. Public methods only post commands to an unlimited
 * channel. The loop launched in init turns each command into changes to entries, two versioned
 * queues and counters, then calls drain to start workers within the concurrency limits. Each
 * worker runs operation on the shared scope and posts its result back as Finished. The loop then
 * releases counters, may rerun a prefetch that was upgraded to a full request, and hands the
 * result to every merged callback. Cancelling hands callbacks an error result from
 * errorResultFactory instead of waiting for the operation.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.constants.ConchActionType
import com.zentezo.bizarch.conch.constants.ConchErrorCode
import com.zentezo.bizarch.conch.executeCallback
import com.zentezo.bizarch.conch.model.ConchSongResourceContext
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.bizarch.oceandl.api.constants.TaskPriority
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel

// 统一优先级任务管理器（Actor 模式）
// - 单一来源：state/队列只在 actor 协程内读写
// - 优先级规则：
//   1) immediate 优先启动，只受总并发限制；normal 受 normalLimit（maxConcurrent - reservedForImmediate）限制
//   2) 同一 key 的多个 callback 合并，只在完成时执行一次
// - 任务完成时，完成回调在状态更新（completeAwaiters / map.remove）之后分发

class ConchTaskManager<T>(
    internal val maxConcurrent: Int = 2,
    // 为 immediate 预留的槽位数（默认 1，适配双并发）
    private val reservedForImmediate: Int = if (maxConcurrent <= 1) 0 else 1,
    internal val operation: suspend (
        ConchSongResourceContext,
        TaskPriority,
        Boolean,
        onProgress: (Double) -> Unit
    ) -> T,
    internal val errorResultFactory: (ConchSongResourceContext, ConchErrorCode, String) -> T
) {
    internal val TAG = "ConchTaskManager"

    /**
     * SupervisorJob keeps a failure in one worker coroutine from cancelling the scope, and with it
     * the actor loop and the other workers.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // 进度回调节流间隔（毫秒）
    internal val PROGRESS_THROTTLE_MS = 200L

    /**
     * Callbacks are merged in a LinkedHashSet, so data-class equality applies: submitting the same
     * Callback instance twice for a key adds it once and it fires once.
     */
    data class Callback<T>(
        val onProgress: ((Double) -> Unit)?,
        val onComplete: ((T) -> Unit)?
    )

    // 内部消息协议
    internal sealed interface Command<T> {
        data class Submit<T>(
            val key: String,
            val context: ConchSongResourceContext,
            val priority: TaskPriority,
            val callback: Callback<T>?,
            val prefetchOnly: Boolean
        ) : Command<T>

        data class CancelByKey<T>(val key: String) : Command<T>
        data class CancelBySongID<T>(val songID: String) : Command<T>
        class CancelAll<T> : Command<T>
        /**
         * Finished is matched by key, not by entry object, so the loop looks the entry up again
         * when the result arrives.
         */
        data class Finished<T>(val key: String, val result: T) : Command<T>
        /**
         * A null songID means wait for every task running when the command is handled, not only
         * those of one song.
         */
        data class AwaitCompletion<T>(
            val songID: String?,
            val done: CompletableDeferred<Unit>
        ) : Command<T>
    }

    // 状态条目（仅 actor 内可变）
    internal class Entry<T>(
        val context: ConchSongResourceContext,
        priority: TaskPriority,
        skipEnhancedDecryption: Boolean
    ) {
        /**
         * Submit can raise this from normal to IMMEDIATE but nothing lowers it again.
         */
        var priority: TaskPriority = priority
        /**
         * True while the entry only needs a prefetch without decryption; a full submit, a cancel
         * of an idle entry or a finish sets it back to false.
         */
        var skipEnhancedDecryption: Boolean = skipEnhancedDecryption
        val callbacks = LinkedHashSet<Callback<T>>()
        var running: Boolean = false
        var runningAsImmediate: Boolean = false
        /**
         * These running* fields record how the current run was started, so later changes to
         * priority or skipEnhancedDecryption do not affect its counters or rerun decision.
         */
        var runningSkipDecryption: Boolean = false
        var enqueued: Boolean = false
        /**
         * Bumped on each enqueue; a Queued item whose version differs is stale and poll functions
         * drop it, so one key never has two live queue items.
         */
        var queueVersion: Long = 0
        /**
         * Tells which queue holds the live item, so an already queued entry is moved to the
         * immediate queue only once.
         */
        var enqueuedAsImmediate: Boolean = false
        val completionAwaiters = mutableListOf<CompletableDeferred<Unit>>()

        /**
         * Holds an immutable copy of callbacks that Finished reads, refreshed whenever callbacks
         * change.
         */
        val callbackSnapshot = AtomicReference<List<Callback<T>>>(emptyList())

        fun refreshSnapshot() {
            callbackSnapshot.set(callbacks.toList())
        }

        /**
         * One deferred may sit in several entries of the same song; the first entry to finish
         * completes it, and the isCompleted check makes the later calls no-ops.
         */
        fun completeAwaiters() {
            completionAwaiters.forEach { d -> if (!d.isCompleted) d.complete(Unit) }
            completionAwaiters.clear()
        }
    }

    private data class Queued(val key: String, val version: Long)

    /**
     * With unlimited capacity, trySend never fails for lack of space, so the public methods never
     * suspend or drop commands because of a full channel.
     */
    internal val mailbox: Channel<Command<T>> = Channel(Channel.UNLIMITED)

    /**
     * The loop starts here, so commands posted right after construction are processed without any
     * separate start call.
     */
    init {
        require(maxConcurrent > 0) { "maxConcurrent must be > 0" }
        coroutineScope.launch { actorLoop() }
    }

    // 公共 API（仅投递消息）
    // 提交任务
    /**
     * @param prefetchOnly 为 true 时仅预取、跳过解密（通过 operation 的 skipEnhancedDecryption 参数传入）
     */
    fun submit(
        key: String,
        context: ConchSongResourceContext,
        priority: TaskPriority,
        callback: Callback<T>,
        prefetchOnly: Boolean = false,
    ) {
        // The result of trySend is ignored; the caller learns the outcome only through the
        // callback.
        mailbox.trySend(Command.Submit(key, context, priority, callback, prefetchOnly))
    }

    fun submitPrefetch(
        key: String,
        context: ConchSongResourceContext,
        priority: TaskPriority = TaskPriority.NORMAL
    ) {
        // A prefetch carries no callback, so the entry counts as pending only through its
        // skipEnhancedDecryption flag, and no result is delivered anywhere.
        mailbox.trySend(Command.Submit(key, context, priority, null, true))
    }

    fun cancelTask(key: String) {
        mailbox.trySend(Command.CancelByKey(key))
    }

    fun cancelBySongID(songID: String) {
        mailbox.trySend(Command.CancelBySongID(songID))
    }

    fun cancelAllCallbacks() {
        mailbox.trySend(Command.CancelAll())
    }

    /**
     * Registers the deferred with every entry of this song that is running or queued at the moment
     * the command is processed; later submits are not covered. withTimeout throws when the time
     * runs out.
     */
    suspend fun awaitRunningTaskCompletion(songID: String, timeoutMs: Long = 120_000) {
        val done = CompletableDeferred<Unit>()
        mailbox.send(Command.AwaitCompletion(songID, done))
        withTimeout(timeoutMs) { done.await() }
    }

    // 等待“所有正在运行的任务”完成（不包含队列中未启动的任务）
    suspend fun awaitAllRunningTasksCompletion(timeoutMs: Long = 120_000) {
        val done = CompletableDeferred<Unit>()
        // songID = null 表示等待全部运行中任务完成
        mailbox.send(Command.AwaitCompletion(null, done))
        withTimeout(timeoutMs) { done.await() }
    }

    // Actor 循环
    private suspend fun actorLoop() {

        // 仅在 actor 协程上下文中使用的状态
        val entries = hashMapOf<String, Entry<T>>()
        // Items are Queued(key, version) rather than entries, so re-queueing an entry only
        // appends; outdated items are filtered when polled.
        val immediateQueue = ArrayDeque<Queued>()
        val normalQueue = ArrayDeque<Queued>()
        // activeTotal is the sum of activeImmediate and activeNormal; Finished decrements the one
        // chosen by runningAsImmediate.
        var activeTotal = 0
        var activeImmediate = 0
        var activeNormal = 0
        // 预留 normal 上限，确保即使 maxConcurrent == reservedForImmediate，也不会允许 normal 启动
        val normalLimit = (maxConcurrent - reservedForImmediate).coerceAtLeast(0)
        // 预留槽位不应超过 maxConcurrent-1（至少保留一个给其他类型），但允许为 0（没有预留）
        val maxReserved = maxOf(0, maxConcurrent - 1)
        // These checks run inside the actor coroutine, not in the constructor. For example
        // maxConcurrent=2 with the default reserve 1 gives normalLimit=1, while reserve 2 fails
        // here. maxConcurrent=1 defaults to reserve 0 and normalLimit 1.
        require(reservedForImmediate in 0..maxReserved) { "reservedForImmediate must be in [0, maxConcurrent-1]" }
        require(normalLimit in 0..maxConcurrent) { "normalLimit must be in [0, maxConcurrent]" }
        // 完成所有运行中任务的等待者
        var awaitAllDeferred: CompletableDeferred<Unit>? = null

        // An entry with no callbacks and no prefetch to do has nothing to run and is removed when
        // polled or drained.
        fun hasPending(entry: Entry<T>): Boolean =
            entry.callbacks.isNotEmpty() || entry.skipEnhancedDecryption

        fun isImmediate(priority: TaskPriority): Boolean = priority == TaskPriority.IMMEDIATE

        // Only running tasks count; queued but unstarted entries do not hold the barrier.
        fun completeAwaitAllBarrierIfIdle() {
            // 全量等待条件：无运行中任务即可完成（不要求“无 pending”）
            if (activeTotal > 0) return
            // 仅在等待对象存在且未完成时置为完成；随后始终清除 awaitAllDeferred 标记，避免残留
            awaitAllDeferred?.let { deferred ->
                if (!deferred.isCompleted) deferred.complete(Unit)
            }
            awaitAllDeferred = null
        }

        // Example: an entry in the normal queue with version 1 is raised to IMMEDIATE. Version 2
        // is appended to the immediate queue, and the old normal item is later skipped as stale.
        // The reverse move never happens, and running entries are not queued; Finished re-enqueues
        // them if needed.
        fun enqueueIfNeeded(
            immediateQueue: ArrayDeque<Queued>,
            normalQueue: ArrayDeque<Queued>,
            key: String,
            e: Entry<T>
        ) {
            if (e.running) return
            if (!hasPending(e)) return
            val imm = isImmediate(e.priority)
            if (e.enqueued) {
                // 已在队列：如果之前不是 immediate，而现在变为 immediate，则转移到 immediate 队列
                if (imm && !e.enqueuedAsImmediate) {
                    e.queueVersion += 1
                    val q = Queued(key, e.queueVersion)
                    // 追加到 immediate 队尾
                    immediateQueue.addLast(q)
                    e.enqueuedAsImmediate = true
                }
                return
            }
            // 首次入队 或 已从队列被移除（enqueued=false）
            // 每次入队递增版本号，避免旧元素（旧版本）被误认为有效，导致同一 key 同时存在于两桶
            e.queueVersion += 1
            if (imm) {
                immediateQueue.addLast(Queued(key, e.queueVersion))
                e.enqueuedAsImmediate = true
            } else {
                normalQueue.addLast(Queued(key, e.queueVersion))
                e.enqueuedAsImmediate = false
            }
            e.enqueued = true
        }

        // Pops until it finds a live item: missing entries, stale versions and running entries are
        // discarded, and entries with nothing pending are removed. Clearing enqueued on return
        // lets the entry be queued again later.
        fun pollImmediate(): String? {
            while (immediateQueue.isNotEmpty()) {
                val q = immediateQueue.removeFirst()
                val e = entries[q.key] ?: continue
                if (e.queueVersion != q.version) continue
                if (e.running) continue
                if (!hasPending(e)) {
                    // 无待处理任务，清理条目
                    entries.remove(q.key)
                    continue
                }
                e.enqueued = false
                e.enqueuedAsImmediate = false
                return q.key
            }
            return null
        }

        // Same filtering as pollImmediate, plus a redirect for entries whose priority was raised
        // after they were queued.
        fun pollNormal(): String? {
            while (normalQueue.isNotEmpty()) {
                val q = normalQueue.removeFirst()
                val e = entries[q.key] ?: continue
                if (e.queueVersion != q.version) continue
                if (e.running) continue
                if (!hasPending(e)) {
                    entries.remove(q.key)
                    continue
                }
                // 桶重分配：如果条目在 normal 桶中但优先级已为 IMMEDIATE（例如 join 提升后未及时重排），这里把它转移到 immediate 桶
                if (isImmediate(e.priority)) {
                    // Here e.enqueued is still true and enqueuedAsImmediate false, so this call
                    // appends a new-version item to the immediate queue, which makes the current
                    // normal item stale.
                    enqueueIfNeeded(immediateQueue, normalQueue, q.key, e)
                    continue
                }
                e.enqueued = false
                e.enqueuedAsImmediate = false
                return q.key
            }
            return null
        }

        // Must be called only on a non-running entry; it marks the entry running and takes a slot
        // before launching, so a drain in the same pass cannot start the key twice.
        fun startWorker(key: String, entry: Entry<T>) {
            entry.running = true
            entry.runningAsImmediate = isImmediate(entry.priority)
            // 记录本次运行启动时是否为“免解密”的预取模式
            entry.runningSkipDecryption = entry.skipEnhancedDecryption
            activeTotal += 1
            if (entry.runningAsImmediate) activeImmediate += 1 else activeNormal += 1
            val submittedTraceID = entry.context.traceID
            val submittedPriority = entry.priority
            val submittedSkipDecryption = entry.runningSkipDecryption
            val logSongID = entry.context.songID
            logI(
                tag = TAG,
                msg = "[TraceID:${submittedTraceID}] start | key=$key, songID=$logSongID, priority=$submittedPriority, skipDecryption=$submittedSkipDecryption, active=$activeTotal/$maxConcurrent"
            )
            // The worker never touches entry state itself; progress from operation is discarded,
            // and the result returns through the mailbox so that all bookkeeping happens on the
            // actor.
            coroutineScope.launch {
                val result =
                    operation(
                        entry.context,
                        submittedPriority,
                        submittedSkipDecryption
                    ) { p -> /* 子任务进度丟弃*/ }
                // 将完成结果作为消息投递，保证状态更新在 actor 内串行化
                mailbox.trySend(Command.Finished(key, result))
            }
        }

        // Fills free slots with immediate work first and checks the immediate queue again on every
        // pass. Example with maxConcurrent=2 and normalLimit=1: one normal task running blocks a
        // second normal one, but an immediate task can still take the second slot.
        fun drain() {
            while (activeTotal < maxConcurrent) {
                // 优先尝试启动 immediate（总并发未满即可启动，允许突破 normal 限额）
                val immKey = pollImmediate()
                if (immKey != null) {
                    val immEntry = entries[immKey]
                    if (immEntry != null && !immEntry.running) {
                        if (hasPending(immEntry)) {
                            startWorker(immKey, immEntry)
                        } else {
                            entries.remove(immKey)
                        }
                    }
                    continue
                }

                // 在没有 immediate 可启动时，尝试启动 normal，但需要受 normalLimit 限制
                if (activeNormal >= normalLimit) break
                val key = pollNormal() ?: break
                val entry = entries[key] ?: continue
                if (entry.running) continue
                if (!hasPending(entry)) {
                    entries.remove(key)
                    continue
                }
                startWorker(key, entry)
            }
        }

        // The loop lasts as long as the mailbox; commands are handled one at a time, which is what
        // keeps the unsynchronized state consistent.
        for (cmd in mailbox) {
            // 捕获单条命令异常，避免整个 actor 因某个输入/回调异常而崩溃
            try {
                when (cmd) {
                    is Command.Submit<T> -> {
                        // A second submit for a key never starts a second operation; it joins the
                        // existing entry, whether that entry is queued or running.
                        val existed = entries[cmd.key]
                        if (existed == null) {
                            val newEntry = Entry<T>(
                                cmd.context,
                                cmd.priority,
                                cmd.prefetchOnly
                            )
                            cmd.callback?.let { newEntry.callbacks += it }
                            newEntry.refreshSnapshot()
                            entries[cmd.key] = newEntry
                            logI(
                                tag = TAG,
                                msg = "[TraceID:${cmd.context.traceID}] submit new | key=${cmd.key}, songID=${cmd.context.songID}, priority=${cmd.priority}, prefetchOnly=${cmd.prefetchOnly}"
                            )
                            enqueueIfNeeded(immediateQueue, normalQueue, cmd.key, newEntry)
                        } else {
                            val currentTraceID = existed.context.traceID
                            // 合并提交（已存在条目）
                            if (isImmediate(cmd.priority)) {
                                if (!isImmediate(existed.priority)) {
                                    // 只更新优先级；随后的 enqueueIfNeeded 会负责把条目迁到 immediate 队列
                                    existed.priority = cmd.priority
                                }
                            }
                            // 为 true 时仅预取、不解密；只要有一次 prefetchOnly=false 的提交，即取消「正在执行免解密预取不回调」，改为执行完整流程并回调
                            var upgradedSkipDecryption = false
                            // Example: submitPrefetch creates an entry with skip=true; a later
                            // submit with a callback and prefetchOnly=false clears the flag. If
                            // that entry was already running, its run started with
                            // runningSkipDecryption=true, so Finished runs it again in full.
                            if (!cmd.prefetchOnly && existed.skipEnhancedDecryption) {
                                existed.skipEnhancedDecryption = false
                                upgradedSkipDecryption = true
                                // 预取来源替换为本次提交的来源
                                if (existed.context.actionType == ConchActionType.PREFETCH) {
                                    // This changes the context object held by the entry, which the
                                    // next run of operation receives.
                                    existed.context.actionType = cmd.context.actionType
                                }
                            }
                            // False when the submit has no callback or an equal callback is
                            // already present; the snapshot is refreshed only when the set really
                            // changed.
                            val callbackAdded =
                                cmd.callback?.let { existed.callbacks.add(it) } ?: false
                            if (callbackAdded) {
                                existed.refreshSnapshot()
                            }
                            logI(
                                tag = TAG,
                                msg = "[TraceID:${cmd.context.traceID}] submit join | key=${cmd.key}, songID=${cmd.context.songID}, currentTraceID=${currentTraceID}, priority=${existed.priority}, prefetchOnly=${cmd.prefetchOnly}, upgradedSkip=$upgradedSkipDecryption, added=$callbackAdded"
                            )
                            // enqueueIfNeeded 只会在 !running 时入队或迁移
                            enqueueIfNeeded(immediateQueue, normalQueue, cmd.key, existed)
                        }
                        // Every submit may free or fill a slot, so drain runs even when the entry
                        // was only joined.
                        drain()
                    }

                    is Command.CancelByKey<T> -> {
                        val entry = entries[cmd.key]
                        if (entry != null) {
                            logI(
                                tag = TAG,
                                msg = "[TraceID:${entry.context.traceID}] cancelByKey | key=${cmd.key}, running=${entry.running}"
                            )
                            cancelEntry(entries, cmd.key, entry)
                        }
                    }

                    is Command.CancelBySongID<T> -> {
                        // filterValues builds a separate map, so cancelEntry can remove from
                        // entries while these keys are iterated.
                        val targets =
                            entries.filterValues { it.context.songID == cmd.songID }.keys
                        for (k in targets) {
                            entries[k]?.let { entry ->
                                logI(
                                    tag = TAG,
                                    msg = "[TraceID:${entry.context.traceID}] cancelBySongID | key=${k}, songID=${cmd.songID}, running=${entry.running}"
                                )
                                cancelEntry(entries, k, entry)
                            }
                        }
                    }

                    is Command.CancelAll<T> -> {
                        val entriesBefore = entries.size
                        // Keys are copied first for the same reason: cancelEntry removes idle
                        // entries from the map.
                        val keys = entries.keys.toList()
                        for (k in keys) entries[k]?.let { cancelEntry(entries, k, it) }
                        // Cancelled idle entries are already gone, so their queued items are dead
                        // anyway; running entries stay in entries until their Finished arrives and
                        // releases the slot.
                        immediateQueue.clear()
                        normalQueue.clear()
                        logI(
                            tag = TAG,
                            msg = "cancelAllCallbacks: cancelled all | entries(before)=$entriesBefore, entries(after)=${entries.size}"
                        )
                    }

                    is Command.Finished<T> -> {
                        // The slot is released even when the entry is no longer present; maxOf
                        // keeps the counter from going below zero.
                        activeTotal = maxOf(0, activeTotal - 1)
                        val entry = entries[cmd.key]
                        if (entry != null) {
                            if (entry.runningAsImmediate) activeImmediate = maxOf(
                                0,
                                activeImmediate - 1
                            ) else activeNormal = maxOf(0, activeNormal - 1)
                            entry.running = false
                            entry.runningAsImmediate = false

                            // 运行中从免解密预取升级为完整流程：运行结束后需要重新入队执行完整流程
                            if (entry.runningSkipDecryption
                                && !entry.skipEnhancedDecryption
                                && entry.callbacks.isNotEmpty()
                            ) {
                                logI(
                                    tag = TAG,
                                    msg = "[TraceID:${entry.context.traceID}] finished rerun | key=${cmd.key}, songID=${entry.context.songID}, callbacks=${entry.callbacks.size}"
                                )
                                entry.runningSkipDecryption = false
                                // 保持在 entries 中以便回调不丢；重新入队
                                enqueueIfNeeded(immediateQueue, normalQueue, cmd.key, entry)
                                drain()
                                continue
                            }
                            // Awaiters are released and the entry is removed before callbacks run,
                            // so a callback that submits the same key creates a fresh entry.
                            entry.completeAwaiters()
                            entry.skipEnhancedDecryption = false
                            entries.remove(cmd.key)
                            // The snapshot is read and then emptied, so each callback set is
                            // dispatched at most once per entry.
                            val cbs = entry.callbackSnapshot.get()
                            entry.callbackSnapshot.set(emptyList())
                            dispatchComplete(cbs, cmd.result, entry.context.traceID)
                            logI(
                                tag = TAG,
                                msg = "[TraceID:${entry.context.traceID}] finished | key=${cmd.key}, songID=${entry.context.songID}, active=$activeTotal/$maxConcurrent, callbacks=${cbs.size}"
                            )
                        }
                        // 无运行中任务时解除全量等待
                        completeAwaitAllBarrierIfIdle()
                        drain()
                    }

                    is Command.AwaitCompletion -> {
                        // Only running or queued entries of the song are awaited; if there are
                        // none, the caller is released at once.
                        if (cmd.songID != null) {
                            // 按 songID 等待
                            val entry = entries.filterValues {
                                (it.context.songID == cmd.songID) && (it.running || it.enqueued)
                            }.values
                            if (entry.isEmpty()) {
                                cmd.done.complete(Unit)
                            } else {
                                entry.forEach { it.completionAwaiters += cmd.done }
                            }
                        } else {
                            // 等待全部运行中任务
                            if (activeTotal == 0) {
                                cmd.done.complete(Unit)
                            } else {
                                // Only one all-running waiter is kept; a second call replaces the
                                // first, which is then released together with the newer one.
                                val previous = awaitAllDeferred
                                awaitAllDeferred = cmd.done
                                // The earlier waiter is completed when the newer deferred
                                // completes, so both callers are released by the same barrier.
                                previous?.let { prev -> cmd.done.invokeOnCompletion { prev.complete(Unit) } }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                logE(
                    tag = TAG,
                    msg = "actorLoop: unhandled exception processing command | cmd=$cmd",
                    err = e
                )
            }
        }
    }


    /**
     * The callbacks are run in one executeCallback block, in the order they were added, each
     * receiving the same result object.
     */
    private fun dispatchComplete(callbacks: List<Callback<T>>, result: T, traceID: String) {
        if (callbacks.isEmpty()) return
        executeCallback {
            logI(
                tag = TAG,
                msg = "[TraceID:$traceID] dispatchComplete | callbacks=${callbacks.size}"
            )
            callbacks.forEach { it.onComplete?.invoke(result) }
        }
    }

    /**
     * Callbacks receive a RESOURCE_REMOVE error result at once, without waiting for operation. A
     * running entry stays in the map so that its Finished releases the slot; its later result then
     * finds an empty snapshot. An idle entry has both pending sources cleared, so it is removed
     * and its awaiters are released; its queued items become stale.
     */
    private fun cancelEntry(
        entries: HashMap<String, Entry<T>>,
        key: String,
        entry: Entry<T>,
    ) {
        val cbs = entry.callbacks.toList()
        entry.callbacks.clear()
        entry.refreshSnapshot()
        dispatchComplete(
            cbs,
            errorResultFactory.invoke(
                entry.context,
                ConchErrorCode.RESOURCE_REMOVE,
                ConchErrorCode.getErrorMessage(ConchErrorCode.RESOURCE_REMOVE)
            ),
            entry.context.traceID
        )
        if (!entry.running) {
            entry.skipEnhancedDecryption = false
            if (!entry.hasPending()) {
                entries.remove(key)
                entry.completeAwaiters()
            }
        }
    }

    /**
     * Same test as the local hasPending in actorLoop, made available to cancelEntry, which is
     * outside the loop.
     */
    private fun Entry<T>.hasPending(): Boolean =
        callbacks.isNotEmpty() || skipEnhancedDecryption
}
