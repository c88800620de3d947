/*
 * Exercises LongLink directly, without a task manager: the test subscribes to linkStatus, asks for
 * a connection, sends one body and waits for the link callback's onResponse. Two latches bridge
 * the link's IO coroutines and the test thread: one falls when linkStatus emits a pair whose first
 * element is 2, the other on the first reply. The hook is a stateless object whose encode and
 * decode methods do nothing and return 0, and the body reaches send already encoded as a
 * ByteBuffer. The last check on servers.seen pins down the order of router probe, proxy check and
 * task.
 */
package com.dorvinia.tcp

import android.app.Application
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskProfile
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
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

    /**
     * Built with the test instance, so its ports are bound before start() runs.
     */
    private val servers = LoopbackLink()

    @After
    fun close() = servers.close()

    /**
     * A single object is enough, as no member keeps state and every method returns a fixed value.
     */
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
        servers.start()
        val seen = servers.seen

        val connected = CountDownLatch(1)
        val replied = CountDownLatch(1)
        val replies = CopyOnWriteArrayList<String>()
        // Only onResponse records anything, as "<taskId>/<cmdId> <body>" built from the raw
        // response bytes; onRecv returns 0.
        val link = LongLink(NetSource, Hook, object : LongLink.Callback {
            override fun onRecv(taskId: Int, cmdId: Int, cachedSize: Int, totalSize: Int, startReadTime: Long) = 0
            override fun onResponse(taskId: Int, cmdId: Int, responseCacheSize: Int, decodeBodySize: Int, originResponseBody: ByteArray) {
                replies.add("$taskId/$cmdId ${String(originResponseBody)}")
                replied.countDown()
            }
            override fun onSend(taskId: Int) {}
            override fun onSendEnd(taskId: Int) {}
        }, Dispatchers.IO)
        // The subscription is made before the connect is asked for; a first element of 2 is also
        // what getConnectStatus returns once connected, as asserted below.
        link.linkStatus.subscribe { if (it.first == 2) connected.countDown() }
        link.ready = true

        // The true result is checked apart from the latch; the link counts as connected only once
        // linkStatus has reported 2.
        assertTrue(link.makeSureConnected())
        assertTrue("the link did not connect: $seen", connected.await(20, TimeUnit.SECONDS))
        assertEquals(2, link.getConnectStatus())

        // The expected reply takes its taskId from this Task object rather than a literal, because
        // the proxy echoes back the taskId it received.
        val task = Task(2, 4321, "", null)
        // The proxy logs this body as text and answers with the same taskId and cmdId and the body
        // "pong".
        assertTrue(link.send(task, ByteBuffer.wrap("ping".toByteArray())))
        assertTrue("no reply: $seen", replied.await(10, TimeUnit.SECONDS))

        assertEquals(listOf("${task.taskId}/4321 pong"), replies)
        // The order matters: the router is probed with 32767/32513, the proxy is then checked with
        // 32767/32512, and only then does the task go out.
        assertEquals(listOf("router 32767/32513", "proxy check 32767/32512", "proxy task 4321 ping"), seen)
        // LoopbackLink.close only closes the listening sockets, so the link's own connection is
        // dropped here.
        link.disconnect(0)
    }
}
