/*
 * Drives one task through a LongLinkTaskManager against the loopback router and proxy of
 * LoopbackLink, with a hook that encodes every request as the bytes "ping" and records every
 * decoded reply. The test thread only waits on a latch that the callback's long-result method
 * counts down, so everything between startTask and that result runs on the Dispatchers.IO context
 * the manager was given. It is servers.start() that points the network config and the DNS resolver
 * at the loopback servers, and the @After hook closes the listening sockets and puts the device
 * resolver back.
 */
package com.dorvinia.tcp

import android.app.Application
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.Callback
import com.dorvinia.cylavik.itnet.services.stn.DynamicTimeout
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
 * The long link's task manager: a task handed to it is encoded by the network hook, waits while
 * the link connects (the manager starts the connect itself), goes out over the link, and its
 * reply is decoded by the hook and ends the task with success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongLinkTaskManagerTest {

    /**
     * Its two listening ports are bound when the test instance is built, and JUnit builds a new
     * instance for each test method.
     */
    private val servers = LoopbackLink()

    @After
    fun close() = servers.close()

    /**
     * Written by buf2Resp on a link thread and read by the test thread, hence a thread-safe list;
     * each entry is "<cmdId> <reply body>".
     */
    private val decoded = CopyOnWriteArrayList<String>()

    /**
     * Only req2Buf and buf2Resp carry behaviour; the rest return fixed values: one network
     * labelled wifi, heartbeat command 1 with an empty body, checkAuthed (0, 0), and
     * avalancheCheck passing every task.
     */
    private val hook = object : INetHook {
        override fun readFile(fileName: String): String = ""
        override fun writeFile(content: String, fileName: String) {}
        override fun getCurrNetLabel(): Pair<Int, String> = 1 to "wifi"
        override fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean) {}
        override fun onResponse(taskID: Int, cmdId: Int, errType: Int, errCode: Int, respBuffer: ByteBuffer?) {}
        override fun onTaskEndShort(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun onTaskEndLong(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        // Every task is encoded as the four bytes "ping", whatever its cmdId; the proxy logs that
        // body, which the last assert on servers.seen checks.
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String): Int {
            reqBuffer.write("ping".toByteArray())
            return 0
        }
        // Gets the raw body the proxy sent back, "pong" for each task record, and keeps it with
        // the command id so the reply can be matched to its task.
        override fun buf2Resp(taskId: Int, cmdId: Int, userContext: Any?, respBuffer: ByteArray, tag: String): Int {
            decoded.add("$cmdId ${String(respBuffer)}")
            return 0
        }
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
    fun aTaskGoesOutOverTheLinkAndEndsWithItsReply() {
        servers.start()
        // Counted down once by onTaskResultLong; awaiting it with a timeout turns a hung task into
        // a failure message that lists what the servers saw.
        val ended = CountDownLatch(1)
        val results = CopyOnWriteArrayList<String>()
        val callback = object : Callback {
            override fun onTaskResultShort(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long) = 0
            // The long-link result path, where errType 0 is the expected outcome; the short-link
            // result returns 0 and records nothing.
            override fun onTaskResultLong(from: Int, errType: Int, errCode: Int, failHandle: Int, task: Task, taskCostTime: Long): Int {
                results.add("${task.cmdId} errType=$errType")
                ended.countDown()
                return 0
            }
            override fun onLongLinkNetworkError(errType: Int, errCode: Int, ip: String?, port: Int) {}
            override fun onLongLinkConnStatusChange(connStatus: Pair<Int, String>) {}
            override fun startTask(task: Task) {}
            override fun retryTasks(pushManager: Int, errType: Int, errCode: Int, failHandle: Int) {}
        }
        // The same hook object goes to DynamicTimeout and to the manager as its network hook, so
        // request encoding and reply decoding both pass through the object above.
        val manager = LongLinkTaskManager(DynamicTimeout(hook), ActiveLogic, callback, NetSource, hook, Dispatchers.IO)
        manager.setReady(true)

        // cmdId 4321 is the value that later shows in results, in decoded and in the proxy's log;
        // the true result only says the task was taken, and its outcome comes later through the
        // callback.
        assertTrue(manager.startTask(Task(2, 4321, "", null)))

        // The 30 seconds cover the DNS lookup, the router probe, the proxy check and the task's
        // round trip, all over real loopback sockets.
        assertTrue("the task did not end: ${servers.seen}", ended.await(30, TimeUnit.SECONDS))
        assertEquals(listOf("4321 errType=0"), results)
        assertEquals(listOf("4321 pong"), decoded)
        // Only the last entry is checked: the earlier ones are the router probe and the proxy
        // check, and the proxy logs a task's cmdId and body, not its taskId.
        assertEquals("proxy task 4321 ping", servers.seen.last())
        // LoopbackLink.close only closes the listening sockets, not the connection the proxy
        // accepted, so the manager's link is released here.
        manager.disconnect(0)
    }
}
