/*
 * Drives LongLinkTaskManager on a HandlerThread looper against a loopback server that echoes every
 * long-link frame with "re:" before the body. Hook encodes each request as "ask:" plus the task's
 * user context and returns a fixed code from its decoder. Reports records every onReport and opens
 * a latch on the first one. Each test queues one task, waits for its report, then checks the reply
 * the decoder saw and the report's fields. tearDown releases the manager, disconnects its link,
 * closes the server and quits the looper thread.
 */
package com.dorvinia.cylavik.itnet2.service.stn

import android.os.HandlerThread
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
import com.dorvinia.tcp.smartheart.NetHeartbeatInfo
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tasks queued on the itnet2 long link's task manager, against a long-link server on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LongLinkTaskManagerTest {

    /**
     * decodeResult is what buf2Resp returns for every reply: 0 in the success test and 7 in the
     * decode-error test.
     */
    private class Hook(private val decodeResult: Int) : INetHook {
        val replies = CopyOnWriteArrayList<ByteArray>()
        override fun checkAuthed(refresh: Boolean) = Pair(2, 2)
        override fun getNetInfo() = 1
        override fun getCurrNetLabel() = Pair(1, "wifi-test")
        override fun reportSmartHeart(heartBeat: Int, mCurrentHeartInfo: NetHeartbeatInfo, bReset: Boolean) {}
        override fun readFile(fileName: String) = ""
        override fun writeFile(fileName: String, data: String) {}
        override fun wakeLock(timeoutInMs: Long) {}
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, channelSelect: Int): Int {
            // The test expects the echo "re:ask:u1", so the body sent for user context "u1" is
            // exactly these bytes.
            reqBuffer.write("ask:$userContext".toByteArray())
            return 0
        }
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, channelSelect: Int): Int {
            replies.add(respBuffer)
            return decodeResult
        }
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

    private class Reports : LongLinkTaskManager.LongLinkCallback {
        val reports = CopyOnWriteArrayList<IntArray>()
        val done = CountDownLatch(1)
        override fun onReport(longlink: Int, err: Int, ext2: Int, A1Id: Int, profile: Task, curtime: Long): Int {
            // Keeps task id, err, ext2 and A1Id, the fields the tests assert.
            reports.add(intArrayOf(profile.taskId(), err, ext2, A1Id))
            done.countDown()
            return 0
        }
        override fun onResult(errType: Int, errCode: Int, errMsg: String?, failHandler: Int) {}
        override fun onTaskRemoved(mTask: Task) {}
    }

    private lateinit var server: ServerSocket
    /**
     * JUnit builds a new instance for each test, so each test gets its own started HandlerThread,
     * which tearDown quits.
     */
    private val thread = HandlerThread("itnet2-test").apply { start() }
    private var manager: LongLinkTaskManager? = null

    @Before
    fun setUp() {
        server = ServerSocket(0)
        Thread {
            try {
                server.accept().use { s ->
                    val input = DataInputStream(s.getInputStream())
                    val out = DataOutputStream(s.getOutputStream())
                    while (true) {
                        // A 4-byte length counts the 9-byte header, followed by version, task id
                        // and cmd id. The request "ask:u1" arrives with length 15, and its echo
                        // "re:ask:u1" leaves with length 18.
                        val length = input.readInt()
                        val version = input.readByte()
                        // Task ids are read and written back as 16-bit values, so the echo carries
                        // the same two bytes even for ids above 32767.
                        val taskId = input.readShort()
                        val cmdId = input.readShort()
                        val body = ByteArray(length - 9).also { input.readFully(it) }
                        val reply = "re:".toByteArray() + body
                        out.writeInt(9 + reply.size); out.writeByte(version.toInt())
                        out.writeShort(taskId.toInt()); out.writeShort(cmdId.toInt()); out.write(reply)
                        out.flush()
                    }
                }
            } catch (e: Exception) {
                // the test closed the server or the link
            }
        }.apply { isDaemon = true; start() }
        ItNetConfigManager.updateConfig(
            """{"longLink":{"tcpAppdns":{"hosts":["127.0.0.1"],"ports":[${server.localPort}]}}}"""
        )
    }

    @After
    fun tearDown() {
        // manager stays null when a test fails before start(). Otherwise the manager is released
        // and its link disconnected before the server closes.
        manager?.let { it.release(); it.hasLongLink().disconnect(0) }
        server.close()
        thread.quitSafely()
    }

    private fun start(hook: Hook, reports: Reports): LongLinkTaskManager {
        // The manager runs on this test's looper with the shared config object, ActiveLogic and a
        // DynamicTimeout built over the hook.
        val m = LongLinkTaskManager(thread.looper, ItNetConfigManager, ActiveLogic, DynamicTimeout(hook.asTcpHook()), hook, reports)
        // Auto-connect lets a queued task bring the link up by itself; neither test connects by
        // hand.
        m.hasLongLink().setAutoConnect(true)
        manager = m
        return m
    }

    /**
     * A queued task makes the link connect, goes out with the request its owner encodes, and its reply
     * is handed to the owner's decoder; the task ends successfully and leaves the queue.
     */
    @Test
    fun queuedTaskIsSentAndEndsWithItsReply() {
        val hook = Hook(0)
        val reports = Reports()
        val m = start(hook, reports)
        val task = Task(2, 4100, "/user/info", "u1").apply { setTotalTimeout(30000); setRetryCount(1) }
        // addTask must accept the task. The connect, send and reply then happen asynchronously,
        // hence the latch.
        assertTrue(m.addTask(task))

        assertTrue(reports.done.await(15, TimeUnit.SECONDS))
        assertArrayEquals("re:ask:u1".toByteArray(), hook.replies.single())
        val report = reports.reports.single()
        assertEquals(task.taskId(), report[0])
        assertEquals(0, report[1])
        val deadline = System.currentTimeMillis() + 5000
        // The report can come before the task leaves the queue, so this polls hasTask for up to 5
        // s before checking that the count is 0.
        while (m.hasTask(task.taskId().toLong()) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(0, m.getTaskCount())
    }

    /** A reply its owner cannot decode ends the task with a decode error (type 4) and the decoder's code, without retry. */
    @Test
    fun undecodableReplyEndsTaskWithDecodeError() {
        val hook = Hook(7)
        val reports = Reports()
        val m = start(hook, reports)
        // Two retries are allowed, yet the decoder must see exactly one reply.
        val task = Task(2, 4101, "/user/info", "u2").apply { setTotalTimeout(30000); setRetryCount(2) }
        m.addTask(task)

        assertTrue(reports.done.await(15, TimeUnit.SECONDS))
        val report = reports.reports.single()
        // For this case the report fields are err 4, ext2 7 (the value buf2Resp returned) and A1Id
        // -14.
        assertEquals(4, report[1])
        assertEquals(7, report[2])
        assertEquals(-14, report[3])
        assertEquals(1, hook.replies.size)
    }
}
