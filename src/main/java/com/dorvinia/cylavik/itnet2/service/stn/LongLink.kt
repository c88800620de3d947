/*
 * Keeps a long-lived socket link. It connects through a SocketEngine, then runs a reader, a writer
 * and a heartbeat coroutine for each connection it gets back. connectState (0 Idle, 1 Connecting,
 * 2 Connected, 3 Disconnected, 4 Failed) gates sending: send queues only in state 2, and queued
 * packets pass through the shared sendChannel to whichever writer takes them first. Incoming
 * records go to LongLinkCallback, heartbeat replies feed SmartHeartbeat, and reported state
 * changes are published on stateSubject. tryConnect starts a connect only after
 * setAutoConnect(true); disconnect cancels the scope and swaps in a fresh scope and channel.
 */
package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ConnPool
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ITNetRecord
import com.dorvinia.cylavik.itnet.util.NetFlags
import com.dorvinia.cylavik.itnet.util.NetworkUtil
import com.dorvinia.cylavik.itnet2.utils.ItNetCoroutines
import com.dorvinia.cylavik.itnet2.utils.ItNetUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.tcp.smartheart.SmartHeartbeat
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import org.json.JSONObject
import transaction.TransactionIdGenerator

/**
 * context is the parent of every scope this class creates; each scope adds its own SupervisorJob,
 * so one failing connection job does not cancel the others.
 */
class LongLink(
    private val netSource: ItNetConfigManager,
    private val netHook: INetHook,
    private val callback: LongLinkCallback,
    private val context: CoroutineContext
) {

    /**
     * onPacketReceived is called from a coroutine launched per incoming packet, not from the read
     * loop itself.
     */
    interface LongLinkCallback {
        fun onDecodeResult(unpackResult: Int, tasksCount: Int, length: Int, tasksSize: Int, tasksWaitTime: Long): Int
        fun onConnectError(errorType: Int)
        fun onPacketReceived(cmd: Int, taskId: Int, errType: Int, errCode: Int, data: ByteArray)
        fun onTaskSent(taskId: Int)
    }

    /**
     * Replaced by disconnect; everything launched in it, including connect and connection jobs, is
     * cancelled together by that call.
     */
    private var scope: CoroutineScope = CoroutineScope(context + SupervisorJob())
    /**
     * Rendezvous channel shared by all writer coroutines of the current scope, so each queued pair
     * is written by exactly one writer.
     */
    private var sendChannel: Channel<Pair<Task, ByteBuffer>> = Channel()
    // 0 Idle, 1 Connecting, 2 Connected, 3 Disconnected, 4 Failed
    private val connectState = AtomicInteger(0)
    /**
     * Milliseconds delayFailConnect waits before treating a state that is still Connecting as
     * failed.
     */
    private val connectTimeout = 30_000L
    /**
     * Keeps delayFailConnect to one pending timeout coroutine at a time; it is a plain var, not
     * atomic.
     */
    private var connectDelaying = false
    /**
     * Incremented once per exec and combined with the connection index into job ids such as "3-0"
     * and "3-1".
     */
    private var connectCount = 0

    private var connectIndex = 0

    /**
     * Kept so the next makeSureConnected can dispose the earlier completion handler before
     * registering a new one.
     */
    private var completionHandle: DisposableHandle? = null


    val heartBeat = ConnectionState()
    private var autoConnect = false
    /**
     * Emits (state, message) pairs only for updates made with report = true; the silent follow-up
     * Idle updates change connectState alone.
     */
    val stateSubject = PublishSubject.create<Pair<Int, String>>()

    /**
     * Reset to 0 by every successfully read record and by resetState.
     */
    val failCount = AtomicInteger(0)

    /**
     * Regenerated for each new SocketEngine and written into every transaction report.
     */
    private var transactionId = 0L

    /**
     * Heartbeat request built from netHook's noop command id and body, flagged as noop so it
     * follows the same write path as user tasks.
     */
    private fun createNoopPair(): Pair<Task, ByteBuffer> {
        return buildTaskPair(
            netHook.longlink_noop_cmdid(),
            netHook.longlink_noop_req_body(),
            true
        )
    }

    /**
     * Each engine gets a fresh transaction id and cleared NetFlags, and runs under the current
     * scope's context, so disconnect also cancels it.
     */
    private fun createSocketEngine(): SocketEngine {
        ItNetUtils.logger.debug(
            "createSocketEngine TcpFirst = {} poolSize ={}",
            netSource.tcpFirst(),
            netSource.poolSize
        )
        resetTransactionId()
        resetNetConfig()

        return SocketEngine(scope.coroutineContext, netSource, buildTransactionReport())
    }

    private fun resetTransactionId() {
        transactionId = TransactionIdGenerator.generate()
    }

    /**
     * Puts every NetFlags field back to its value before a connect, with first-connect set to
     * true.
     */
    private fun resetNetConfig() {
        NetFlags.setTcpConnected(false)
        NetFlags.setTcpFailed(false)
        NetFlags.setConnecting(false)
        NetFlags.setHttpConnected(false)
        NetFlags.setHttpFailed(false)
        NetFlags.setRetryCount(0)
        NetFlags.setFirstConnect(true)
        NetFlags.setDnsFailed(false)
        NetFlags.setIpFailed(false)
        NetFlags.setTimedOut(false)
    }

    /**
     * Connects only when auto-connect is on and the state moves atomically from 0 to 1. For
     * example, state 2 or autoConnect false returns false and arms the delayed fail check instead.
     */
    fun tryConnect(): Boolean {
        if (autoConnect && connectState.compareAndSet(0, 1)) {
            makeSureConnected()
        } else {
            delayFailConnect()
            return false
        }
        return true
    }

    /**
     * Reports Disconnected, then silently sets Idle so that a later tryConnect can pass its 0-to-1
     * check.
     */
    fun resetState() {
        updateState(3, "Disconnected", true)
        updateState(0, "Idle", false)
        failCount.set(0)
    }

    /**
     * Does not change connectState itself; when called from tryConnect, the state is already 1.
     */
    fun makeSureConnected() {
        ItNetUtils.logger.info("LongLink.makeSureConnected: Connecting")
        stateSubject.onNext(Pair(1, "Connecting"))

        // exec runs in the current scope, so disconnect cancels the connect and every connection
        // job it starts.
        scope.launch {
            exec()
        }
        // Registers a handler on the scope job, replacing any earlier one; it runs only when that
        // scope's job completes, i.e. after cancel in disconnect.
        completionHandle?.dispose()
        // Fires when the scope job completes, after the cancel in disconnect; it reports
        // Disconnected, then returns to Idle without reporting.
        completionHandle = scope.coroutineContext[Job]?.invokeOnCompletion {
            updateState(3, "Disconnected", true)
            updateState(0, "Idle", false)
        }
    }

    /**
     * Sets Failed without reporting it and without going back to Idle, so tryConnect stays blocked
     * until something sets state 0 again.
     */
    fun markFailed() {
        updateState(4, "Failed", false)
    }

    fun getConnectStateValue(): Int {
        return connectState.get()
    }

    fun setAutoConnect(flag: Boolean) {
        // The pool state is set to 1 whatever the flag is.
        ConnPool.setState(1)
        autoConnect = flag
    }

    /**
     * After connectTimeout, if the state is still Connecting, reports Failed, silently returns to
     * Idle and retries through tryConnect. It runs on ItNetCoroutines.scope, so disconnect does
     * not cancel it.
     */
    fun delayFailConnect() {
        if (!connectDelaying) {
            ItNetCoroutines.scope.launch {
                setConnectDelaying(true)

                delay(connectTimeout)

                setConnectDelaying(false)

                if (connectState.get() == 1) {
                    updateState(
                        4,
                        "Failed",
                        true
                    )
                    updateState(
                        0,
                        "Idle",
                        false
                    )
                    tryConnect()
                }
            }
        }
    }

    fun setConnectDelaying(isDelaying: Boolean) {
        connectDelaying = isDelaying
    }

    fun isTimeout(currentTime: Long): Boolean {
        return false
    }

    fun release() {
        //do nothing now
    }

    /**
     * Returns false and drops the packet unless the state is Connected; true only means a
     * coroutine was launched to hand the packet to a writer.
     */
    fun send(task: Task, data: ByteBuffer): Boolean {
        return enqueue(Pair(task, data))
    }

    private fun enqueue(t: Pair<Task, ByteBuffer>): Boolean {
        if (2 != connectState.get()) {
            return false
        }
        // Launched so the caller does not suspend on the rendezvous channel; if the scope is
        // cancelled before a writer takes the pair, it is never written.
        scope.launch {
            sendChannel.send(t)
        }
        return true
    }

    private fun buildTaskPair(cmd: Int, data: ByteBuffer, noTask: Boolean): Pair<Task, ByteBuffer> {
        val newTask = Task(2, cmd, "", null)
        newTask.setCmdId(cmd)
        newTask.setNoop(noTask)
        return Pair(newTask, data)
    }

    /**
     * Sets the state with no compare; report only decides whether stateSubject sees the change.
     */
    internal fun updateState(s: Int, message: String, report: Boolean) {
        connectState.set(s)
        if (report) {
            stateSubject.onNext(Pair(s, message))
        }
    }

    /**
     * Runs one connect attempt. An empty result reports Failed and then goes silently to Idle.
     * Otherwise only the first connection reports ConnectOK with its remote address, every
     * connection gets its own read/write job, and exec returns without waiting for those jobs.
     */
    internal suspend fun exec() {
        connectCount++
        heartBeat.setStartTime(ItNetUtils.currentTime())
        heartBeat.setStartTime(heartBeat.startTime)
        netHook.wakeLock(40_000)
        val conns = runConnect(heartBeat)
        netHook.wakeLock(1000)
        if (conns.isEmpty()) {
            updateState(4, "Failed", true)
            updateState(0, "Idle", false)
            return
        }
        // 依次创建连接
        connectIndex = 0
        conns.forEachIndexed { index, it ->
            val host = it.socket?.remoteAddress?.toString()
            if (index == 0) {
                updateState(2, "ConnectOK: $host", true)
            }
            createConnJob("${connectCount}-${index}", it)
        }
    }

    private suspend fun runConnect(state: ConnectionState): List<StnConnection> {

        state.setEndTime(ItNetUtils.currentTime())

        val engine = createSocketEngine()

        val result = mutableListOf<StnConnection>()
        // Collects the engine's connection flow until it completes, so runConnect suspends until
        // the engine has finished all its attempts.
        engine.connections().toList(result)

        state.setEndTime(ItNetUtils.currentTime())
        return result
    }

    /**
     * However doReadWrite ends (exception, cancellation or its loops stopping), the finally closes
     * this connection and reports it as an error close.
     */
    private fun createConnJob(id: String, conn: StnConnection): Job {
        return scope.launch {
            // Non-null asserted; a null here ends the job before the try block, so closeConnection
            // does not run for it.
            val input = conn.readChannel!!
            val output = conn.writeChannel!!

            try {
                doReadWrite(id, conn.address.key, input, output)
            } catch (t: Throwable) {
                ItNetUtils.logger.info("end of doReadWrite[$id]", t)
            } finally {
                closeConnection(false, buildTransactionReport(), conn)
            }
        }
    }

    /**
     * doReadWrite 内部可能会因为协程已经取消而抛出异常终止运行，
     * 也可能是写操作失败引起的，也可能是超时，虽然超时可能是由先前的异常引起的。
     * 无论什么原因引起，都必须打印出来。
     */
    private suspend fun doReadWrite(
        id: String,
        key: ByteArray?,
        input: ByteReadChannel,
        output: ByteWriteChannel
    ): DisposableHandle? = coroutineScope {
        // SmartHeartbeat chooses the heartbeat gap and is widened or narrowed as heartbeat responses
        // arrive or lag.
        val smartHeart = SmartHeartbeat(netHook.asTcpHook())
        smartHeart.onLongLinkEstablished()

        // 写心跳请求
        val heart = Channel<Pair<Task, ByteBuffer>>()
        // Re-read after each heartbeat reply; the writer and the heartbeat timer use the latest
        // value through this shared var.
        var HEART_BEAT_GAP = smartHeart.getNextHeartbeatInterval()
        ItNetUtils.logger.info("EVENT_NET  HEART_BEAT_GAP is $HEART_BEAT_GAP")
        // Deadline for the next heartbeat; each outgoing user packet pushes it back by one gap.
        var nextHeartTime = ItNetUtils.currentTime() + HEART_BEAT_GAP
        // Shared stop flag: whichever coroutine exits first sets it, and the other loops end at
        // their next check. heart.close also makes a pending heart.onReceive or heart.send throw.
        var hasError = false

        launch {
            try {
                ItNetUtils.logger.info("coro: enter reader[$id]=${this}")
                try {
                    while (isActive && !hasError) {
                        // Reads one whole record per pass; doRead returns true only for a
                        // heartbeat reply.
                        if (doRead(id, key, input)) {
                            // arrive heartbeat response
                            smartHeart.onHeartResult(isSuc = true, isTimeOut = false)
                            HEART_BEAT_GAP = smartHeart.getNextHeartbeatInterval()
                        }
                    }
                } catch (e: Exception) {
                    ItNetUtils.logger.info("reader error: [$id] $e")
                }
            } finally {
                ItNetUtils.logger.info("coro: exit reader[$id]=${this}")
                // stop all other coroutines
                hasError = true
                heart.close()
            }
        }

        launch {
            try {
                ItNetUtils.logger.info("coro: enter writer[$id]=${this}")
                try {
                    while (isActive && !hasError) {
                        // Waits on user packets and heartbeats together and writes whichever
                        // arrives first, so each connection has at most one write in progress.
                        select<Unit> {
                            sendChannel.onReceive { task ->
                                // any outgoing packet postpones the next heartbeat
                                nextHeartTime = ItNetUtils.currentTime() + HEART_BEAT_GAP
                                doWrite(id, key, output, task)
                            }
                            heart.onReceive { heartTask ->
                                smartHeart.onHeartbeatStart()
                                doWrite(id, key, output, heartTask)
                            }
                        }
                    }
                } catch (e: Exception) {
                    ItNetUtils.logger.error("writer error: [$id] $e")
                }
            } finally {
                ItNetUtils.logger.info("coro: exit writer[$id]=${this}")
                // stop all other coroutines
                hasError = true
            }
        }

        launch {
            try {
                ItNetUtils.logger.info("coro: enter heart[$id]=${this}")
                // Example with a 60 s gap and nextHeartTime at 100 s: a check at 101 s queues a
                // heartbeat and moves the deadline to 161 s. If no check runs until 221 s (161 +
                // 60), the loop throws and the connection is closed.
                while (isActive && !hasError) {
                    delay(3000) // even heart beat time changed, we still will check every 3s

                    val t = ItNetUtils.currentTime()
                    // A heartbeat timeout is only reported to SmartHeartbeat here; it does not
                    // close the connection by itself.
                    if (smartHeart.isHeartTimeout(t)) {
                        smartHeart.onHeartResult(isSuc = false, isTimeOut = true)
                    }
                    if (t >= nextHeartTime + HEART_BEAT_GAP) {
                        throw IOException("TargetSdk26 hangup heartbeat!")
                    }
                    if (t >= nextHeartTime) {
                        nextHeartTime = t + HEART_BEAT_GAP
                        ItNetUtils.logger.info("coro: It's time to send heartbeat!")
                        // Suspends until the writer takes it, because heart is a rendezvous
                        // channel.
                        heart.send(createNoopPair())
                    }
                }
            } finally {
                ItNetUtils.logger.info("coro: exit heart[$id]=${this}")
                hasError = true
                heart.close()
            }
        }

        // Registered at once but fires only when this coroutineScope completes, which is after all
        // three child coroutines have ended.
        coroutineContext[Job]?.invokeOnCompletion {
            ItNetUtils.logger.info("invokeOnCompletion doReadWrite[$id]", it)
            smartHeart.onLongLinkDisconnect()
        }
    }

    /**
     * Encrypts with the link key when there is one, frames the body as an ITNetRecord carrying the
     * task id and command id, and returns the framed length.
     */
    private suspend fun doWrite(
        id: String,
        key: ByteArray?,
        writeChannel: ByteWriteChannel,
        task: Pair<Task, ByteBuffer>
    ): Int {
        val t = task.first
        val data = task.second
        val encBody = if (key != null) {
            NetUtil.crypt(Cipher.ENCRYPT_MODE, key, data.array(), 0, data.remaining())
        } else {
            data.array()
        }

        val packet = ITNetRecord(t.getTaskId(), t.getCmdId(), encBody)
        // Called before the write, so it fires even when writeRecord then throws.
        callback.onTaskSent(t.getTaskId())
        ITNetRecord.writeRecord(writeChannel, packet)
        callback.onConnectError(t.getTaskId())
        ItNetUtils.logger.debug(
            "LongLink.doWrite[$id]: taskId=${t.getTaskId()};cmdId=${t.getCmdId()}, data size=${packet.length}"
        )
        return packet.length
    }

    /**
     * Suspends until one whole record arrives. Heartbeat replies return true with no decryption or
     * dispatch; other records are decrypted and delivered in their own coroutine, so a slow
     * callback does not hold up the read loop, and the method returns false.
     */
    private suspend fun doRead(
        id: String,
        key: ByteArray?,
        readChannel: ByteReadChannel
    ): Boolean {
        val start = ItNetUtils.currentTime()
        val pack = ITNetRecord.readDataRecord(readChannel)
        callback.onDecodeResult(pack.taskId, pack.cmdId, pack.length, pack.length, start)
        ItNetUtils.logger.info(
            "LongLink.doRead[$id]: taskId={};cmdId={}, length={}, decode ok",
            pack.taskId, pack.cmdId, pack.length
        )
        // reset failed times
        failCount.set(0)

        // handle heartbeat separately
        if (pack.cmdId == netHook.longlink_noop_cmdid()) {
            return true
        }

        // Launched in the class scope rather than the connection's, so delivery still completes if
        // this connection closes, but stops on disconnect.
        scope.launch {
            val data = if (key != null) {
                NetUtil.crypt(Cipher.DECRYPT_MODE, key, pack.body)
            } else {
                pack.body
            }
            callback.onPacketReceived(pack.taskId, pack.cmdId, 0, 0, data)
        }
        return false
    }

    /**
     * Does nothing while Connecting. Otherwise it cancels the old scope, which fires the
     * completion handler from makeSureConnected, and installs a fresh scope and channel for later
     * connects and sends.
     */
    fun disconnect(reason: Int) {
        if (connectState.get() == 1) {
            return
        }
        ItNetUtils.logger.info("disconnect, reason={}", reason)
        heartBeat.setStartTime(-1L)
        this.scope.cancel()
        this.sendChannel.close()

        // new scope and new queue
        this.scope = CoroutineScope(this.context + SupervisorJob())
        this.sendChannel = Channel()
    }

    /**
     * Builds a new JSON object on each call; it carries only the current transactionId.
     */
    fun buildTransactionReport(): JSONObject {
        val connInfo = JSONObject()
        try {
            connInfo.put("transactionId", transactionId)
        } catch (e: Exception) {
            ItNetUtils.logger.warn("buildTransactionReportData", e)
        }
        return connInfo
    }

    /**
     * Closes the socket, disables the connection pool and reports the address, the connection's
     * lifetime and whether the user or an error closed it.
     */
    private fun closeConnection(isUser: Boolean, report: JSONObject, conn: StnConnection) {
        conn.close()
        ConnPool.setEnabled(false)
        val address = conn.address
        ItNetUtils.logger.info("Close engine, address = {}", address)
        // Lifetime in ItNetUtils.currentTime units, measured from the connection's createTime.
        val costTime = ItNetUtils.currentTime() - conn.createTime
        NetworkUtil.report(
            report,
            address.hostType,
            address.addr.hostAddress,
            address.port,
            address.ver,
            costTime,
            if (isUser) "主动断开" else "出错断开"
        )
        if (ConnPool.isEnabled()) {
            disconnect(10000)
        }
    }

    companion object {

    }
}
