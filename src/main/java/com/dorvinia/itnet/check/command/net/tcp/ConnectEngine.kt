/*
 * Keeps one long-lived TCP connection and moves tasks over it. connect opens a socket under a
 * timeout, runs the validator handshake, then starts a reader and a writer coroutine in this
 * scope. send hands a task through an unbuffered channel to the writer, which asks the callback to
 * encode it, encrypts it when the address has a key, and writes a record. The reader reads
 * records, decrypts them and passes the result to the same callback. The state integer moves from
 * IDLE to CONNECTING, then to CONNECTED or ERROR, and closeSocket puts it back to IDLE.
 */
package com.dorvinia.itnet.check.command.net.tcp

import android.os.Process
import android.util.Log
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ChannelRegValidator
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ITNetRecord
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.Validator
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetworkLogic
import io.ktor.network.sockets.Socket
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.util.NetUtil
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select

/**
 * 负责  维护 一条长连接,负责读、写
 */
class ConnectEngine(override val coroutineContext: CoroutineContext) : CoroutineScope {

    /**
     * Values held by state. ERROR is set by failed connects and by the reader when it exits.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
        const val STATE_CLOSED = 3
        const val STATE_ERROR = 4
    }

    /**
     * Default connect timeout in milliseconds, 60 000.
     */
    private val defaultTimeout = 60 * 1000L
    private val logTag = "ITNET_CHECK ConnectEngine "

    var socket: Socket? = null

    var readChannel: ByteReadChannel? = null
    var writeChannel: ByteWriteChannel? = null

    /**
     * Unbuffered channel, so send suspends until the writer loop takes the item in its select.
     */
    private val sendChannel = Channel<Pair<Task, TaskTiming>>()

    private val pendingQueue = ArrayList<Pair<Task, TaskTiming>>()

    internal var callback: ConnCallback? = null

    /**
     * Each connect takes the next value into seq, starting at 1.
     */
    private val seqCounter = AtomicInteger(1)
    var seq = 0

    private val state = AtomicInteger(STATE_IDLE)

    var connCost = 0L
    var recvTime = 0L

    val validator: Validator = ChannelRegValidator
    var pendingCount = 0
    var errorCount = 0

    /**
     * 建联，但在异步中
     */
    suspend fun connect(addr: InAddress, timeOut: Long = defaultTimeout): Boolean {
        // A connect while one is under way or already live returns false and leaves the socket
        // alone.
        return if (state.get() == STATE_CONNECTING || state.get() == STATE_CONNECTED) {
            false
        } else {
            state.set(STATE_CONNECTING)
            seq = seqCounter.getAndIncrement()
            var connected = false
            var newSocket: Socket? = null
            try {
                newSocket = createSocket(addr, timeOut)
                if (newSocket == null) {
                    state.set(STATE_ERROR)
                } else {
                    socket = newSocket
                    readChannel = with(NetContext) { newSocket.openReadChannel() }
                    writeChannel = with(NetContext) { newSocket.openWriteChannel(false) }
                    // validateConn returns CONNECTING only when the validator replied true. It
                    // returns CLOSED on a false reply and IDLE when there was no reply, and both
                    // of these count as failure here.
                    val validated = validateConn(
                        readChannel!!,
                        writeChannel!!,
                        addr
                    ) == STATE_CONNECTING
                    connected = validated
                    state.set(if (validated) STATE_CONNECTED else STATE_ERROR)
                    // The id passed is the counter's next value. For example, the first connect
                    // takes seq 1 and gives the loops id "2".
                    doReadWrite(seqCounter.get().toString(), addr.key, readChannel, writeChannel)
                }
            } catch (exception: Exception) {
                NetUtil.logger.log(Log.ERROR, "ITNET_CHECK", "ConnectEngine connect() Exception:$exception")
                state.set(STATE_ERROR)
                // On any exception the half-open socket is closed and cleared, so the socket field
                // below ends up null.
                newSocket?.close()
                newSocket = null
            }
            socket = newSocket
            // If createSocket threw before timing, connSocketTime keeps whatever value it already
            // held.
            connCost = addr.connSocketTime
            NetUtil.logger.log(Log.DEBUG, "ITNET_CHECK", " bbbb conn_cost=${addr.connSocketTime}")

            connected
        }
    }


    /**
     * validate函数作用,判定建联是否正确
     */
    private suspend fun validateConn(
        input: ByteReadChannel,
        output: ByteWriteChannel,
        inAddress: InAddress
    ): Int {

        var connState = STATE_IDLE
        // The handshake has its own 6000 ms limit, separate from the connect timeout.
        val recvData = validator.validate(input, output, inAddress, 6000L)

        if (recvData != null) {
            if (!recvData.boolean) {
                NetUtil.logger.log(
                    Log.ERROR,
                    logTag,
                    "LongLink itnet:validate failed, close $inAddress, process=${Process.myPid()}"
                )
                closeSocket()
                connState = STATE_CLOSED
            } else {
                NetUtil.info(NetUtil.logger, logTag + "LongLink validateConn success")
                connState = STATE_CONNECTING
            }
            // recvTime changes only when the validator returned a result.
            recvTime = recvData.recvTime
        }

        return connState
    }

    /**
     * 创建 套接字，在异步中
     */
    private suspend fun createSocket(addr: InAddress, timeOut: Long): Socket? {
        val socket: Socket?
        NetUtil.info(NetUtil.logger, "createSocket   start: addr=$addr,timeout=$timeOut")
        addr.rdsTcpRcode=1
        val ts1 = NetUtil.now()
        // On expiry withTimeout throws TimeoutCancellationException, which connect catches as an
        // Exception.
        socket = withTimeout(timeOut) {
            NetContext.connectTcpSocket(InetSocketAddress(addr.addr, addr.port))
        }

        val ts2 = NetUtil.now()

        // Connect duration in milliseconds. For example, ts1 = 1000 and ts2 = 1250 give 250.
        addr.connSocketTime = ts2 - ts1
        // Only addresses of type 1 report the connect result and duration to WeakNetworkLogic.
        if (addr.type == 1){
            WeakNetworkLogic.onConnectEvent(
                socket != null,
                addr.connSocketTime.toInt(),
                addr.index
            )
            if (addr.index != 0) {
                NetUtil.info(NetUtil.logger, "EVENT_NET LongLink long socket enter weakwork,index is ${addr.index}")
            }
        }
        NetUtil.info(NetUtil.logger, "$logTag createSocket connected addr=$addr")
        return socket
    }

    fun closeSocket() {
        socket?.close()
        // Resetting to IDLE lets connect run again.
        state.set(STATE_IDLE)
    }

    /**
     * 启动读、写两个协程
     */
    private fun doReadWrite(
        id: String,
        key: ByteArray?,
        input: ByteReadChannel?,
        output: ByteWriteChannel?
    ) {
        // Nothing is ever sent on this channel. The reader closes it on exit, so the writer's
        // onReceiveCatching fires at once, the select returns, and the loop sees hasError and
        // stops.
        val heartBeatChannel = Channel<Pair<Task, ByteBuffer>>()
        // Flag shared by both loops. Either loop sets it when it ends, which stops the other at
        // its next check.
        var hasError = false
        // Captured here so the reader closes this connection's socket even if connect later
        // replaces the field.
        val conn = socket
        NetUtil.info(NetUtil.logger, "EVENT_NET  HEART_BEAT_GAP is")

        launch {
            NetUtil.info(NetUtil.logger, "$logTag coro: enter reader[$id]=${this@launch}, isActive=$isActive, hasError=$hasError")
            try {
                while (isActive && !hasError) {
                    doRead(id, key, input)
                }
            } catch (exception: Exception) {
                NetUtil.info(NetUtil.logger, "$logTag reader error: [$id] $exception")
            } finally {
                NetUtil.info(NetUtil.logger, "$logTag coro: exit reader[$id]=${this@launch.toString()}")
                hasError = true
                conn?.close()
                // Marks ERROR only if this is still the current socket and it was CONNECTED, so
                // the reader of an older connection cannot change a newer one's state.
                if (socket === conn) state.compareAndSet(STATE_CONNECTED, STATE_ERROR)
                heartBeatChannel.close()
            }
        }

        launch {
            try {
                NetUtil.info(NetUtil.logger, "$logTag doReadWrite(): isActive=$isActive, hasError=$hasError")
                while (isActive && !hasError) {
                    // Waits for whichever comes first: a queued task or the closing of the
                    // heartbeat channel.
                    select<Unit> {
                        heartBeatChannel.onReceiveCatching { }
                        sendChannel.onReceive {

                            doWrite(id, key, output, it)
                        }
                    }
                }
            } catch (exception: Exception) {
                NetUtil.warn(NetUtil.logger, "$logTag writer error: [$id] $exception")
            } finally {
                NetUtil.info(NetUtil.logger, "$logTag coro: exit writer[$id]=${this@launch.toString()}")
                hasError = true
            }
        }
        NetUtil.logger.log(Log.DEBUG, logTag, "doReadWrite() end!")
        // Logs when the scope's Job completes. No handler is added if the context has no Job.
        coroutineContext[Job]?.invokeOnCompletion {
            NetUtil.info(NetUtil.logger, "$logTag invokeOnCompletion doReadWrite[$id]")
        }
    }

    /**
     * 读取一个数据包，解密后交给回调
     */
    private suspend fun doRead(id: String, key: ByteArray?, channel: ByteReadChannel?): Boolean {

        NetUtil.debug(NetUtil.logger, "${logTag} doRead(): key =${key}, channel=${channel}")
        val t1 = NetUtil.now()
        // Suspends until a full record arrives. A null channel gives a null pack, and nothing is
        // read.
        val pack = channel?.let { ITNetRecord.readDataRecord(it) }
        NetUtil.info(NetUtil.logger, "${logTag} doRead() channel =${channel},pack=${pack}")
        pack?.let {
            val data = if (key != null) {
                NetUtil.crypt(Cipher.DECRYPT_MODE, key, it.body)
            } else {
                it.body
            }
            // A result of 1 from buf2Resp counts as success. Any other value, including null when
            // there is no callback, is reported with 3 and -15.
            var r = callback?.buf2Resp(it.taskId, data)
            if (r != 1) {
                callback?.onResponse(it.taskId, 3, -15, it.length, "")
            } else {
                callback?.onResponse(
                    it.taskId,
                    0,
                    0,
                    it.length,
                    ""
                )
            }
            NetUtil.info(NetUtil.logger, "$logTag bbbbb doRead[$id]: taskId=${it.taskId};cmdId=${it.cmdId},body=${it.body}")
        }

        // Always returns false; the reader loop ignores the result.
        return false
    }

    /**
     * 编码、加密并写出一个任务
     */
    private suspend fun doWrite(
        id: String,
        key: ByteArray?,
        channel: ByteWriteChannel?,
        item: Pair<Task, TaskTiming>
    ): Int {
        val task = item.first
        // Encrypts from offset 0 over the wrapped array's remaining bytes, which is the whole
        // array.
        val buffer = ByteBuffer.wrap(callback?.req2Buf(task.taskId))
        val data = if (key != null) {
            NetUtil.crypt(Cipher.ENCRYPT_MODE, key, buffer.array(), 0, buffer.remaining())
        } else {
            buffer.array()
        }
        val t1 = NetUtil.now()
        val pack = ITNetRecord(task.taskId, task.cmdId, data)
        NetUtil.info(NetUtil.logger, "$logTag doWrite() taskId is ${task.taskId},map is ${ITHttpUtils.taskMap}")
        // Records the send time under the task id as a string.
        ITHttpUtils.taskMap[task.taskId.toString()] = NetUtil.now()
        pack.let {
            if (channel != null) {
                ITNetRecord.writeRecord(channel, it)
            }
        }
        NetUtil.info(NetUtil.logger, "$logTag doWrite[$id]: taskId=${task.taskId};cmdId=${task.cmdId}, data size=${pack.length}")
        // Returns the record length even when the channel is null and nothing was written.
        return pack.length
    }

    private suspend fun enqueueWrite(
        id: String,
        key: ByteArray,
        output: ByteWriteChannel,
        pair: Pair<Task, TaskTiming>
    ) {
        NetUtil.info(NetUtil.logger, "$logTag doReadWrite():  taskId=${pair.first.taskId}")
        // Adds to pendingQueue before writing; nothing here removes the entry.
        pendingQueue.add(pair)
        doWrite(id, key, output, pair)
    }

    fun getState() = state.get()

    internal suspend fun send(task: Task, connCallback: ConnCallback?) {
        // Replaced on every send and read by the reader, so responses to earlier tasks go to the
        // latest callback.
        callback = connCallback
        // Suspends until the writer loop takes the pair.
        sendChannel.send(Pair(task, TaskTiming()))
        NetUtil.info(NetUtil.logger, "send() kk:  size=${sendChannel}.isClosedForReceive")
    }

}
