/*
 * Runs an app task end to end through the service binder. setUp starts a loopback server that
 * echoes each long-link frame with "re:" before its body. It then wraps a fresh ITNetSvcStub in
 * its service interface and points the long-link config at that server's port. The tests send
 * tasks built from the annotated classes and wait on each task's latch for onTaskEnd.
 */
package com.dorvinia.cylavik.itnet2.service

import android.os.RemoteException
import com.dorvinia.cylavik.base.ITNetNotify
import com.dorvinia.cylavik.itnet2.ITNetService
import com.dorvinia.cylavik.itnet2.TaskConfig
import com.dorvinia.cylavik.itnet2.remote.AbstractTaskWrapper
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The itnet2 network service: an app's task through the service's binder, over the long link to a loopback server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ITNetSvcStubTest {

    /**
     * Long channel only, so a send must travel over the link to the echo server.
     */
    @TaskConfig(host = "", path = "/user/info", longChannelSupport = true, shortChannelSupport = false, cmdId = 4102)
    class UserInfoTask : AbstractTaskWrapper() {
        /**
         * Callbacks can arrive off the test thread, which reads these lists only after waiting on
         * the latch, hence the copy-on-write lists.
         */
        val replies = CopyOnWriteArrayList<ByteArray>()
        val ends = CopyOnWriteArrayList<IntArray>()
        val ended = CountDownLatch(1)
        override fun req2Buf(cmdId: Int): ByteArray = "who".toByteArray()
        override fun buf2Resp(cmdId: Int, buffer: ByteArray, offset: Int, length: Int): Int {
            // Only the slice from offset for length bytes is the reply, so just that slice is
            // copied.
            replies.add(buffer.copyOfRange(offset, offset + length))
            return 0
        }
        override fun onTaskEnd(cmdId: Int, errType: Int, errCode: Int) {
            ends.add(intArrayOf(errType, errCode))
            ended.countDown()
        }
    }

    /**
     * Both channels are off, so the service refuses this task at send.
     */
    @TaskConfig(host = "", path = "/none", longChannelSupport = false, shortChannelSupport = false, cmdId = 4103)
    class NoChannelTask : AbstractTaskWrapper() {
        override fun req2Buf(cmdId: Int): ByteArray = EMPTY_BYTES
        override fun buf2Resp(cmdId: Int, buffer: ByteArray, offset: Int, length: Int): Int = 0
        override fun onTaskEnd(cmdId: Int, errType: Int, errCode: Int) {}
    }

    private class Notify : ITNetNotify.ITNetNotifyStub() {
        val states = CopyOnWriteArrayList<Int>()
        override fun onPush(taskId: Int, cmdId: Int, data: ByteArray?) = false
        override fun onNetState(state: Int, msg: String?) { states.add(state) }
        override fun proxyConnectFinish() {}
        override fun doAuth(refresh: Boolean) {}
    }

    private lateinit var server: ServerSocket
    private lateinit var service: ITNetService

    @Before
    fun setUp() {
        server = ServerSocket(0)
        Thread {
            try {
                server.accept().use { s ->
                    val input = DataInputStream(s.getInputStream())
                    val out = DataOutputStream(s.getOutputStream())
                    while (true) {
                        // Each frame is a 9-byte header (4-byte length counting the header itself,
                        // 1-byte version, 2-byte task id, 2-byte cmd id) followed by the body. The
                        // loop serves frames until reading fails.
                        val length = input.readInt()
                        val version = input.readByte()
                        val taskId = input.readShort()
                        val cmdId = input.readShort()
                        val body = ByteArray(length - 9).also { input.readFully(it) }
                        val reply = "re:".toByteArray() + body
                        // For the request body "who" the incoming length is 12, and the echo
                        // "re:who" goes out with length 15 under the same version, task id and cmd
                        // id.
                        out.writeInt(9 + reply.size); out.writeByte(version.toInt())
                        out.writeShort(taskId.toInt()); out.writeShort(cmdId.toInt()); out.write(reply)
                        out.flush()
                    }
                }
            } catch (e: Exception) {
                // the test closed the server
            }
        }.apply { isDaemon = true; start() }
        val stub = ITNetSvcStub(RuntimeEnvironment.getApplication())
        service = ITNetService.ITNetServiceStub.asInterface(stub.asBinder())
        // The port is known only once the server socket is bound, so the config is built here.
        service.updateNetConf("""{"longLink":{"tcpAppdns":{"hosts":["127.0.0.1"],"ports":[${server.localPort}]}}}""")
    }

    @After
    fun tearDown() {
        service.reset(true)
        // Closing the server makes an accept that is still waiting throw, and the echo thread's
        // catch ends it.
        server.close()
    }

    /**
     * Once the app activates the net, the link connects (its notifier hears the connected state); a task
     * sent through the service goes out with its request, and its owner decodes the reply and is told the
     * task ended well.
     */
    @Test
    fun taskThroughTheServiceEndsWithItsReply() {
        val notify = Notify()
        service.registerNetNotify(notify)
        ITNetSvcStub.setActivated(true)
        service.activateNet(true)

        val task = UserInfoTask()
        // send hands back the id the service assigned, which must be positive.
        val taskId = service.send(task, task.properties)
        assertTrue(taskId > 0)
        assertTrue(task.ended.await(15, TimeUnit.SECONDS))
        // The owner must get exactly one reply: the echo of the request its req2Buf encoded.
        assertArrayEquals("re:who".toByteArray(), task.replies.single())
        assertArrayEquals(intArrayOf(0, 0), task.ends.single())
        assertTrue(notify.states.contains(2))
    }

    /** A task that allows neither channel is refused; a cancelled task ends for its owner as cancelled (2, -7). */
    @Test
    fun noChannelIsRefusedAndCancelEndsTheTask() {
        val none = NoChannelTask()
        try {
            service.send(none, none.properties)
            fail("a task with no channel was taken")
        } catch (e: RemoteException) {
            // The refusal reaches the caller as a RemoteException carrying this message.
            assertEquals("Invalid Channel Strategy", e.message)
        }
        val task = UserInfoTask()
        val taskId = service.send(task, task.properties)
        // Cancelled right after send; the end must still reach the owner within 5 s.
        service.cancel(taskId)
        assertTrue(task.ended.await(5, TimeUnit.SECONDS))
        // first() rather than single(): only the earliest end delivered is checked.
        assertArrayEquals(intArrayOf(2, -7), task.ends.first())
    }

    /** A client cancelling the proxy check before any proxy test was started gets through; nothing is cancelled. */
    @Test
    fun proxyCheckCancelledBeforeAnyTestIsANoOp() {
        // There is no assertion, so the test passes as long as the call returns without throwing.
        service.cancleProxyCheck()
    }
}
