/*
 * Runs a TCP long-link check over one ConnectEngine. A coroutine started at construction takes
 * task/wrapper pairs from a rendezvous channel, records each as pending and passes the task to the
 * engine with the shared callback. The engine calls back by task id to build the request bytes,
 * parse the reply and report the end, and each callback looks up the matching pending pair. A
 * connection is opened lazily before requests, and no new attempt is made while the engine is
 * connecting or connected.
 */
package com.dorvinia.itnet.check.command.net.tcp

import com.dorvinia.itnet.check.command.net.NetCheckCommand
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.util.IPUtils
import com.dorvinia.socket.network.util.NetUtil
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class LongLinkTask : NetCheckCommand() {
    /**
     * With rendezvous capacity, a sender suspends until the consumer loop receives the pair.
     */
    private var taskChannel: Channel<Pair<Task, ITaskWrapper>> = Channel(Channel.RENDEZVOUS)

    /**
     * Holds pairs from their hand-off to the engine until onResponse. It is read by the consumer
     * coroutine and by engine callbacks, looked up by taskId.
     */
    private var pendingTasks: MutableList<Pair<Task, ITaskWrapper>> = mutableListOf()

    private var scope: CoroutineScope = TcpCheckScope

    val defaultPort = 80
    var engine: ConnectEngine = ConnectEngine(scope.coroutineContext)
    var callback: TaskCallback = TaskCallback()
    inner class TaskCallback : ConnCallback {

        override fun req2Buf(taskId: Int): ByteArray {
            NetUtil.info(NetUtil.logger, "ITNET_CHECK req2Buf() taskId=${taskId}")
            // An unknown task id yields an empty buffer rather than an exception.
            return pendingTasks.find { it.first?.taskId == taskId }?.second?.req2Buf() ?: ByteArray(0)
        }

        override fun buf2Resp(taskId: Int, buf: ByteArray?): Int {
            NetUtil.info(NetUtil.logger, "ITNET_CHECK buf2Resp() taskId=${taskId}, buf.size=${buf?.size}")
            // -1 is returned when no pending pair matches the id.
            return pendingTasks.find { it.first?.taskId == taskId }?.second?.buf2Resp(taskId, buf) ?: -1
        }

        override fun onResponse(taskId: Int, errType: Int, errCode: Int, rcvSize: Int, ip: String) {
            NetUtil.info(NetUtil.logger, "ITNET_CHECK buf2Resp() taskId=${taskId}, errType=${errType}, errCode=${errCode}, rcvSize=${rcvSize}, ip=${ip}")
            // A response for an id with no pending pair is dropped without a call. The pair is
            // removed from pendingTasks after onTaskEnd.
            val pair = pendingTasks.find { it.first?.taskId == taskId }
            pair?.second?.onTaskEnd(errType, errCode, rcvSize)
            if (pair != null) pendingTasks.remove(pair)
        }
    }

    /**
     * Declared after engine and callback, so both are set before the consumer loop can use them.
     */
    init {
        consumeTask()
    }

    override fun e(host: String?) {
        TODO("Not yet implemented")
    }

    override fun d(host: String?) {
        TODO("Not yet implemented")
    }

    override fun g(): List<LongLinkResult> {
        TODO("Not yet implemented")
    }

    override fun h() {
        TODO("Not yet implemented")
    }

    private suspend fun checkConnect(host: String) {
        val engineState = engine.getState()
        // Any other state, such as disconnected, goes on to connect.
        if (engineState == ConnectEngine.STATE_CONNECTING || engineState == ConnectEngine.STATE_CONNECTED) {
            return
        }
        NetUtil.info(NetUtil.logger, "ITNET_CHECK checkConnect() start connect host=${host}")
        connect(host)
    }

    private suspend fun connect(host: String?): Boolean {
        var hostString = host
        if (hostString.isNullOrEmpty()) {
            NetUtil.logger.log(android.util.Log.WARN, "ITNET_CHECK", "connect() host is empty")
            return false
        }
        val split = if (IPUtils.isIpv6(hostString)) listOf(hostString) else hostString.split(":")
        if (IPUtils.isIpv4(split[0]) || IPUtils.isIpv6(split[0])) {
            val port = if (split.size > 1) split[1].toIntOrNull() ?: return false else defaultPort
            var connectResult = false
            try {
                connectResult = engine.connect(InAddress(split[0], port, 0))
            } catch (e: IOException) {
                NetUtil.logger.log(android.util.Log.ERROR, "ITNET_CHECK", "connect() connect error$e")
            }
            NetUtil.logger.log(android.util.Log.WARN, "ITNET_CHECK", "connect() connect result=$connectResult")
            return connectResult
        }
        NetUtil.logger.log(android.util.Log.WARN, "ITNET_CHECK", "connect() host is not ipv4 or ipv6")
        return false
    }

    fun validateHost(host: String, port: Int) {
        // No-op
    }

    private fun consumeTask() {
        NetContext.launch {
            while (true) {
                val pair = taskChannel.receive()
                NetUtil.info(NetUtil.logger, "ITNET_CHECKconsumeTask() send task. taskId=${pair.first?.taskId}")
                // Added before send so that callbacks fired during send can find the pair.
                pendingTasks.add(pair)
                engine.send(pair.first, callback)
            }
        }
    }

    fun doRequest(host: String, testCount: Int) {
        scope.launch {
            checkConnect(host)
            NetUtil.info(NetUtil.logger, "ITNET_CHECK doRequest() testCount=${testCount}")
            for (i in 1..testCount) {
            }
        }
    }

    companion object
}
