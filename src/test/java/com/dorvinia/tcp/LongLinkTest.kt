package com.dorvinia.tcp

import android.app.Application
import com.braratix.dns.DnsManager
import com.braratix.dns.model.ResolveRecord
import com.braratix.dns.resolve.method.IResolve
import com.braratix.dns.resolve.method.LocalResolve
import com.braratix.dns.resolve.method.ResolveMethod
import com.dorvinia.cylavik.itnet.model.ITNetAllConf
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskProfile
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The long link end to end on this machine: the config names a TCP router host, which the app's
 * DNS resolves to the loopback address; the router (a server here) answers the query probe with
 * one proxy on this machine; the link connects to that proxy, passes its check, sends a task and
 * hands the proxy's reply back through its callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongLinkTest {

    private val servers = ArrayList<ServerSocket>()

    @After
    fun close() {
        servers.forEach { it.close() }
        DnsManager.setResolvers(listOf(ResolveMethod.LOCAL to LocalResolve()))
    }

    /** A loopback server on a port the router's answer can carry (a signed 16-bit number). */
    private fun listen(): ServerSocket {
        for (port in 20000 + (Math.random() * 10000).toInt() until 32767) {
            val s = runCatching { ServerSocket(port, 4, InetAddress.getLoopbackAddress()) }.getOrNull() ?: continue
            servers.add(s)
            return s
        }
        throw IllegalStateException("no free port")
    }

    private class Rec(val taskId: Int, val cmdId: Int, val body: ByteArray)

    private fun read(input: DataInputStream): Rec {
        val length = input.readInt()
        input.readByte()
        val taskId = input.readShort().toInt()
        val cmdId = input.readShort().toInt()
        val body = ByteArray(length - 9)
        input.readFully(body)
        return Rec(taskId, cmdId, body)
    }

    private fun write(out: DataOutputStream, taskId: Int, cmdId: Int, body: ByteArray) {
        out.writeInt(9 + body.size)
        out.writeByte(2)
        out.writeShort(taskId)
        out.writeShort(cmdId)
        out.write(body)
        out.flush()
    }

    private object Hook : INetHook {
        override fun readFile(fileName: String): String = ""
        override fun writeFile(content: String, fileName: String) {}
        override fun getCurrNetLabel(): Pair<Int, String> = 1 to "wifi"
        override fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean) {}
        override fun onResponse(taskID: Int, cmdId: Int, errType: Int, errCode: Int, respBuffer: ByteBuffer?) {}
        override fun onTaskEndShort(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun onTaskEndLong(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String) = 0
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, tag: String) = 0
        override fun onNetState(errType: Int, state: String) {}
        override fun wakeLock(time: Long) {}
        override fun getNetInfo() = 1
        override fun checkAuthed(refresh: Boolean) = Pair(0, 0)
        override fun heartCmdId() = 1
        override fun heartReqBody(): ByteBuffer = ByteBuffer.allocate(0)
        override fun onPush(cmdId: Int, channelId: Int, body: ByteArray?) {}
        override fun onRecv(cmdId: Int, channelId: Int, size: Int, errCode: Int) {}
        override fun isPushCmdId(taskId: Int, cmdId: Int, body: ByteArray?) = false
        override fun avalancheCheck(task: Task, size: Int) = true
        override fun changeToLongChannel(host: TaskProfile) {}
    }

    @Test
    fun connectsThroughTheRouterSendsATaskAndHandsTheReplyBack() {
        val router = listen()
        val proxy = listen()
        val seen = CopyOnWriteArrayList<String>()

        // The router: answers the query probe (32767/32513) with one proxy, 127.0.0.1:<proxy port>.
        thread(isDaemon = true) {
            runCatching {
                router.accept().use { s: Socket ->
                    val input = DataInputStream(s.getInputStream())
                    val probe = read(input)
                    seen.add("router ${probe.taskId}/${probe.cmdId}")
                    val body = ByteBuffer.allocate(2 + 6 + 2 + 2 + 4)
                        .putShort(1).put(byteArrayOf(127, 0, 0, 1)).putShort(proxy.localPort.toShort())
                        .putShort(0) // no DNS section
                        .putShort(2) // the proxies' protocol version
                        .putInt(0)   // app id
                        .array()
                    write(DataOutputStream(s.getOutputStream()), probe.taskId, probe.cmdId, body)
                    Thread.sleep(2000)
                }
            }
        }
        // The proxy: answers the check (32767/32512), then echoes a task's record with "pong".
        thread(isDaemon = true) {
            runCatching {
                proxy.accept().use { s: Socket ->
                    val input = DataInputStream(s.getInputStream())
                    val out = DataOutputStream(s.getOutputStream())
                    val check = read(input)
                    seen.add("proxy check ${check.taskId}/${check.cmdId}")
                    write(out, check.taskId, check.cmdId, ByteArray(0))
                    val task = read(input)
                    seen.add("proxy task ${task.cmdId} ${String(task.body)}")
                    write(out, task.taskId, task.cmdId, "pong".toByteArray())
                    Thread.sleep(5000)
                }
            }
        }

        DnsManager.setResolvers(listOf(ResolveMethod.LOCAL to object : IResolve {
            override suspend fun queryIPs(transactionId: String, domain: String, method: ResolveMethod, ipv6: Boolean) =
                if (domain == "router.link.test") listOf(ResolveRecord(domain, "127.0.0.1", 4, ttl = 60, method = method)) else emptyList()
        }))
        NetSource.init(
            ITNetAllConf.fromJson(
                """{"longLink":{"tcpAppdns":{"hosts":["router.link.test"],"ports":[${router.localPort}]}},
                   "cloudConfigBean":{"tcp":{"httpDNSFirst":0}}}"""
            )
        )

        val connected = CountDownLatch(1)
        val replied = CountDownLatch(1)
        val replies = CopyOnWriteArrayList<String>()
        val link = LongLink(NetSource, Hook, object : LongLink.Callback {
            override fun onRecv(taskId: Int, cmdId: Int, cachedSize: Int, totalSize: Int, startReadTime: Long) = 0
            override fun onResponse(taskId: Int, cmdId: Int, responseCacheSize: Int, decodeBodySize: Int, originResponseBody: ByteArray) {
                replies.add("$taskId/$cmdId ${String(originResponseBody)}")
                replied.countDown()
            }
            override fun onSend(taskId: Int) {}
            override fun onSendEnd(taskId: Int) {}
        }, Dispatchers.IO)
        link.linkStatus.subscribe { if (it.first == 2) connected.countDown() }
        link.ready = true

        assertTrue(link.makeSureConnected())
        assertTrue("the link did not connect: $seen", connected.await(20, TimeUnit.SECONDS))
        assertEquals(2, link.getConnectStatus())

        val task = Task(2, 4321, "", null)
        assertTrue(link.send(task, ByteBuffer.wrap("ping".toByteArray())))
        assertTrue("no reply: $seen", replied.await(10, TimeUnit.SECONDS))

        assertEquals(listOf("${task.taskId}/4321 pong"), replies)
        assertEquals(listOf("router 32767/32513", "proxy check 32767/32512", "proxy task 4321 ping"), seen)
        link.disconnect(0)
    }
}
