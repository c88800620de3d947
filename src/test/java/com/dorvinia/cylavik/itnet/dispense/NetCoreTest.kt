/*
 * Runs NetCore end to end against a LoopbackLink server. startCore wires the core, its long-link
 * task manager and a recording INetHook in the order the service uses. Each test then starts or
 * fails a Task and checks what the hook recorded. The hook writes "ping" as every request body and
 * logs each decoded reply and each long-link end. The latch lets the test wait for an end that
 * arrives on another thread. close takes the process-wide core down, leaving no task manager and
 * the net disabled.
 */
package com.dorvinia.cylavik.itnet.dispense

import android.app.Application
import android.os.Looper
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskProfile
import com.dorvinia.tcp.LongLinkTaskManager
import com.dorvinia.tcp.LoopbackLink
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
 * The network core: a task started through it goes to the long link's task manager, out over
 * the link, and ends at the network hook with its reply; a task that fails with time left waits
 * as a zombie and is started again when the long link connects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetCoreTest {

    /**
     * JUnit builds a new instance for each test method, so this link, the lists and the latch
     * below are fresh per test and a latch count of one holds per test.
     */
    private val servers = LoopbackLink()

    @After
    fun close() {
        // disconnect(0) is called while the manager is still reachable; only then is the
        // process-wide field cleared.
        NetCore.mLongLinkTaskManager?.disconnect(0)
        NetCore.mLongLinkTaskManager = null
        NetCore.enableNet(false)
        servers.close()
    }

    private val ends = CopyOnWriteArrayList<String>()
    private val decoded = CopyOnWriteArrayList<String>()
    private val ended = CountDownLatch(1)

    private val hook = object : INetHook {
        override fun readFile(fileName: String): String = ""
        override fun writeFile(content: String, fileName: String) {}
        override fun getCurrNetLabel(): Pair<Int, String> = 1 to "wifi"
        override fun reportSmartHeart(taskId: Int, badRtt: Any, isBad: Boolean) {}
        override fun onResponse(taskID: Int, cmdId: Int, errType: Int, errCode: Int, respBuffer: ByteBuffer?) {}
        override fun onTaskEndShort(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int) = 0
        override fun onTaskEndLong(taskId: Int, cmdId: Int, userContext: Any?, errType: Int, errCode: Int): Int {
            // Records the cmdId and errType, e.g. "4321 errType=0", the form the tests compare
            // against.
            ends.add("$cmdId errType=$errType")
            ended.countDown()
            return 0
        }
        override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String): Int {
            reqBuffer.write("ping".toByteArray())
            return 0
        }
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

    /** The core as the network service sets it up: init, then the long link's task manager. */
    private fun startCore() {
        servers.start()
        NetCore.init(Looper.getMainLooper(), NetSource, hook)
        NetCore.mLongLinkTaskManager =
            LongLinkTaskManager(NetCore.mDynamicTimeout, ActiveLogic, NetCore, NetSource, hook, Dispatchers.IO)
        NetCore.setReady(true)
        NetCore.enableNet(true)
    }

    @Test
    fun aTaskStartedThroughTheCoreEndsAtTheHookWithItsReply() {
        startCore()

        // The cmdId 4321 shows up again in the hook's records and in the line the loopback server
        // logs.
        NetCore.startTask(Task(2, 4321, "", null))

        // The end arrives off the test thread, so the test waits on the latch; if it times out,
        // the failure message shows the server's log of how far the task got.
        assertTrue("the task did not end: ${servers.seen}", ended.await(30, TimeUnit.SECONDS))
        assertEquals(listOf("4321 errType=0"), ends)
        assertEquals(listOf("4321 pong"), decoded)
        // Only the last logged line is checked, so any earlier lines the server logs do not
        // matter.
        assertEquals("proxy task 4321 ping", servers.seen.last())
    }

    @Test
    fun aFailedTaskWithTimeLeftWaitsAndIsStartedAgainWhenTheLinkConnects() {
        startCore()
        val task = Task(2, 4322, "", null)

        // a failure with time left: kept, the hook is not told
        assertEquals(0, NetCore.onTaskResultLong(1, 2, -1, -1, task, 100))
        assertTrue(NetCore.hasTask(task.taskId))
        assertTrue(ends.isEmpty())

        // the link connects: the zombie goes out again and ends with its reply
        NetCore.onLongLinkConnStatusChange(2 to "ConnectOK")
        assertTrue("the task did not end: ${servers.seen}", ended.await(30, TimeUnit.SECONDS))
        assertEquals(listOf("4322 errType=0"), ends)
        // The restart on connect does not count toward retryCount, which stays 0.
        assertEquals(0, task.retryCount)
    }

    @Test
    fun aNetworkSensitiveFailureEndsAtOnce() {
        startCore()
        val task = Task(2, 4323, "", null).apply { networkStatusSensitive = true }

        // With networkStatusSensitive set, the same failure is not held. The hook's end, carrying
        // the errType 2 passed in, is recorded before onTaskResultLong returns, which is why there
        // is no latch wait here.
        NetCore.onTaskResultLong(1, 2, -1, -1, task, 100)

        assertEquals(listOf("4323 errType=2"), ends)
    }
}
