/*
 * Checks LongLink's connection engine over loopback TCP. A daemon thread acts as the server for
 * one framed round trip and records the command id of the first frame it reads. The test runs a
 * REQUEST link at that port and waits for the engine to reach STATE_ERROR. A second test calls the
 * engine's private suspending doRead on a prepared frame that fails to decode, and checks what
 * onResponse is told.
 */
package com.dorvinia.itnet.check.command.net.tcp

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.ktor.utils.io.ByteReadChannel
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The long-link check against a loopback server: the check connects to the host it is given and
 * starts the channel registration with the app's certificate; the registration's token comes from the
 * native channel library, whose stand-in makes none, so the check ends the connection as failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LongLinkCheckTest {

    /**
     * Port 0 picks a free port, read back as localPort for the link's address; the socket listens
     * on loopback only, with a backlog of 4. seen carries command ids from the server thread to
     * the test thread.
     */
    private val server = ServerSocket(0, 4, InetAddress.getLoopbackAddress())
    private val seen = LinkedBlockingQueue<Int>()

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * A frame is a 4-byte length that counts the whole frame, then one byte, a 2-byte task id, a
     * 2-byte command id and the body. The header takes 4 + 1 + 2 + 2 = 9 bytes, which leaves
     * length - 9 bytes of body to skip.
     */
    private fun read(input: DataInputStream): Pair<Int, Int> {
        val length = input.readInt()
        input.readByte()
        val taskId = input.readShort().toInt()
        val cmdId = input.readShort().toInt()
        input.readFully(ByteArray(length - 9))
        return taskId to cmdId
    }

    /**
     * Writes the same layout; a 3-byte body, for example, gives a length of 12.
     */
    private fun write(out: DataOutputStream, taskId: Int, cmdId: Int, body: ByteArray) {
        out.writeInt(9 + body.size)
        out.writeByte(5)
        out.writeShort(taskId)
        out.writeShort(cmdId)
        out.write(body)
        out.flush()
    }

    /** Answers the certificate round: connection 42 under key 1; then reads until the link closes. */
    private fun serve() = thread(isDaemon = true) {
        // runCatching stops a failure on the server thread, such as accept throwing when tearDown
        // closes the socket, from escaping the thread. The test then sees it as an empty queue.
        runCatching {
            server.accept().use { s ->
                val input = DataInputStream(s.getInputStream())
                val out = DataOutputStream(s.getOutputStream())
                val cert = read(input)
                seen.add(cert.second)
                // The reply reuses the task and command ids of the frame it answers.
                write(out, cert.first, cert.second, byteArrayOf(0, 0, 0, 0, 42, 0, 1))
                // Blocks until the client sends another byte or closes the connection, which keeps
                // the socket open while the link runs.
                input.read()
            }
        }
    }

    @Test
    fun requestCheckConnectsAndStartsTheRegistration() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        serve()
        val link = LongLink(
            LongLink.LongLinkConfig("127.0.0.1:${server.localPort}", listOf(LongLink.TaskType.REQUEST), 1)
        )

        link.run()

        // poll returns null after 10 s, so a missing first frame fails here instead of hanging the
        // test.
        assertEquals(32512, seen.poll(10, TimeUnit.SECONDS))
        val deadline = System.currentTimeMillis() + 10_000
        // The engine reaches the error state asynchronously, so this polls every 20 ms for up to
        // 10 s.
        while (link.task.engine.getState() != ConnectEngine.STATE_ERROR && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(ConnectEngine.STATE_ERROR, link.task.engine.getState())
        assertTrue(link.task.engine.connCost >= 0)
    }

    @Test
    fun readPacketThatFailsToDecodeIsReportedAsDecodeError() = runBlocking<Unit> {
        val engine = ConnectEngine(EmptyCoroutineContext)
        val reported = ArrayList<Int>()
        engine.callback = object : ConnCallback {
            override fun req2Buf(taskId: Int) = ByteArray(0)
            override fun buf2Resp(taskId: Int, buf: ByteArray?) = -1
            override fun onResponse(taskId: Int, errType: Int, errCode: Int, rcvSize: Int, ip: String) {
                reported += listOf(taskId, errType, errCode, rcvSize)
            }
        }
        val bytes = java.io.ByteArrayOutputStream()
        write(DataOutputStream(bytes), 7, 99, byteArrayOf(1, 2, 3))
        // doRead is private and suspending, so it is reached by reflection, with the continuation
        // as its last parameter.
        val doRead = ConnectEngine::class.java.getDeclaredMethod(
            "doRead", String::class.java, ByteArray::class.java, ByteReadChannel::class.java, Continuation::class.java
        ).apply { isAccessible = true }

        // suspendCoroutineUninterceptedOrReturn passes in the current continuation. If doRead
        // finishes without suspending, its result comes back directly; otherwise runBlocking waits
        // until it resumes.
        suspendCoroutineUninterceptedOrReturn<Any?> { doRead.invoke(engine, "1", null, ByteReadChannel(bytes.toByteArray()), it) }

        // With buf2Resp returning -1, the report carries task 7, error type 3, code -15 and the 12
        // bytes of the whole frame as the received size.
        assertEquals(listOf(7, 3, -15, 12), reported)
    }
}
