/*
 * Exercises a bare LongLink on Dispatchers.IO, with a config pointed at a loopback port and no
 * task manager. Hook returns 0 from its encoder and decoder and true from avalancheCheck. Callback
 * records sent task ids and received packets and opens a latch on the first packet. states()
 * collects every (state, message) pair the link publishes. One test runs a one-frame echo server
 * and checks the connect, the written record and the reply; the other points at a port with
 * nothing listening and checks the failure path.
 */
package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.tcp.smartheart.NetHeartbeatInfo
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The itnet2 long link against a long-link server on this machine (loopback). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LongLinkTest {

    private class Hook : INetHook {
        override fun checkAuthed(refresh: Boolean) = Pair(2, 2)
        override fun getNetInfo() = 1
        override fun getCurrNetLabel() = Pair(1, "wifi-test")
        override fun reportSmartHeart(heartBeat: Int, mCurrentHeartInfo: NetHeartbeatInfo, bReset: Boolean) {}
        override fun readFile(fileName: String) = ""
        override fun writeFile(fileName: String, data: String) {}
        override fun wakeLock(timeoutInMs: Long) {}
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, channelSelect: Int) = 0
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, channelSelect: Int) = 0
        override fun onPush(taskId: Int, cmdId: Int, data: ByteArray?) {}
        override fun onTaskEnd(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun onNetState(state: Int, msg: String) {}
        override fun onRecv(taskId: Int, cmdId: Int, cachedSize: Int, packageSize: Int) {}
        override fun onResponse(errorType: Int, errorCode: Int, taskId: Int, cmdId: Int, body: ByteBuffer?) {}
        override fun longlink_ispush(taskId: Int, cmdId: Int, body: ByteArray?) = false
        override fun avalancheCheck(task: Task, flowSize: Int) = true
        override fun longlink_noop_cmdid() = 6
        override fun longlink_noop_req_body(): ByteBuffer = ByteBuffer.allocate(0)
    }

    /**
     * Holds one packet as the test reads it, with the ids already put back in order.
     */
    private class Received(val taskId: Int, val cmdId: Int, val data: ByteArray)

    private class Callback : LongLink.LongLinkCallback {
        val sent = CopyOnWriteArrayList<Int>()
        val received = CopyOnWriteArrayList<Received>()
        val gotReply = CountDownLatch(1)
        override fun onDecodeResult(unpackResult: Int, tasksCount: Int, length: Int, tasksSize: Int, tasksWaitTime: Long) = 0
        override fun onConnectError(errorType: Int) {}
        override fun onPacketReceived(cmd: Int, taskId: Int, errType: Int, errCode: Int, data: ByteArray) {
            // LongLink hands over (task id, cmd id, ...) in this order
            received.add(Received(taskId = cmd, cmdId = taskId, data = data))
            gotReply.countDown()
        }
        override fun onTaskSent(taskId: Int) {
            sent.add(taskId)
        }
    }

    private var server: ServerSocket? = null
    private var link: LongLink? = null

    @After
    fun tearDown() {
        link?.disconnect(0)
        server?.close()
    }

    private fun useHosts(port: Int) {
        ItNetConfigManager.updateConfig(
            """{"appId":7,"longLink":{"tcpAppdns":{"hosts":["127.0.0.1"],"ports":[$port]}}}"""
        )
    }

    private fun states(link: LongLink): CopyOnWriteArrayList<Pair<Int, String>> {
        val states = CopyOnWriteArrayList<Pair<Int, String>>()
        // Subscribed before the connect starts, so the test sees the states from the first one on.
        link.stateSubject.subscribe { states.add(it) }
        return states
    }

    /**
     * The link connects to the config's tcp host, writes a task as a long-link record (length, version,
     * task id, cmd id, body) and hands the server's reply for that task back to its owner.
     */
    @Test
    fun taskGoesOutAndItsReplyComesBack() {
        val srv = ServerSocket(0).also { server = it }
        val serverThread = Thread {
            // Serves exactly one frame: it reads the header and body, echoes "re:" plus the body
            // under the same version, task id and cmd id, then holds the socket open for 2 s
            // before use closes it.
            srv.accept().use { s ->
                val input = DataInputStream(s.getInputStream())
                val length = input.readInt()
                val version = input.readByte()
                val taskId = input.readShort()
                val cmdId = input.readShort()
                // length counts the 9-byte header, so the body is length - 9 bytes: "hello"
                // arrives with length 14 and "re:hello" leaves with 17.
                val body = ByteArray(length - 9).also { input.readFully(it) }
                val reply = "re:".toByteArray() + body
                val out = DataOutputStream(s.getOutputStream())
                out.writeInt(9 + reply.size); out.writeByte(version.toInt())
                out.writeShort(taskId.toInt()); out.writeShort(cmdId.toInt()); out.write(reply)
                out.flush()
                Thread.sleep(2000)
            }
        }.apply { isDaemon = true; start() }
        useHosts(srv.localPort)

        val callback = Callback()
        val ll = LongLink(ItNetConfigManager, Hook(), callback, Dispatchers.IO).also { link = it }
        val states = states(ll)
        ll.setAutoConnect(true)
        // tryConnect only starts the round; the connected state is polled for up to 10 s below.
        assertTrue(ll.tryConnect())
        val deadline = System.currentTimeMillis() + 10_000
        while (ll.getConnectStateValue() != 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(2, ll.getConnectStateValue())
        assertTrue(states.any { it.first == 2 && it.second.startsWith("ConnectOK") })

        val task = Task(2, 4100, "/test", null)
        // send is made once the link reports state 2; the second test shows send returning false
        // with no connection.
        assertTrue(ll.send(task, ByteBuffer.wrap("hello".toByteArray())))
        assertTrue(callback.gotReply.await(10, TimeUnit.SECONDS))
        val got = callback.received.single()
        // The echoed record must come back under the same task id and cmd id it went out with.
        assertEquals(task.taskId(), got.taskId)
        assertEquals(4100, got.cmdId)
        assertArrayEquals("re:hello".toByteArray(), got.data)
        // onTaskSent must fire exactly once, with this task's id.
        assertEquals(listOf(task.taskId()), callback.sent.toList())
        // Lets the server thread finish its 2 s hold before tearDown disconnects the link.
        serverThread.join(5000)
    }

    /** With no server listening, the connect round fails, is reported so and the link goes back to idle. */
    @Test
    fun connectWithNoServerFailsAndGoesIdle() {
        // Binds a free port and closes it at once, so nothing listens there when the link
        // connects.
        val port = ServerSocket(0).use { it.localPort }
        useHosts(port)
        val ll = LongLink(ItNetConfigManager, Hook(), Callback(), Dispatchers.IO).also { link = it }
        val states = states(ll)
        ll.setAutoConnect(true)
        assertTrue(ll.tryConnect())
        val deadline = System.currentTimeMillis() + 10_000
        while (states.none { it.first == 4 } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Exactly two states are published, 1 then 4, with no 2 in between.
        assertEquals(listOf(1, 4), states.map { it.first })
        assertEquals(0, ll.getConnectStateValue())
        // With the link back at state 0, send refuses the task.
        assertFalse(ll.send(Task(2, 4100, "/test", null), ByteBuffer.allocate(0)))
    }
}
