package com.dorvinia.cylavik.itnet.util

import android.app.Application
import com.dorvinia.cylavik.itnet.services.stn.NetCoreCallback
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.readFully
import io.ktor.utils.io.writeFully
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The long link's sockets: a connection to the server carries bytes both ways through the read
 * and write channels, and when the server resets the connection the network core is asked to
 * start over; a server that just closes asks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetContextTest {

    private val resets = AtomicInteger()
    private val reset = CountDownLatch(1)
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    private val core = object : NetCoreCallback {
        override fun startReset() {
            resets.incrementAndGet()
            reset.countDown()
        }
    }

    @After
    fun close() {
        NetSource.setNetCoreCallback(null)
        server.close()
    }

    /** The server echoes one 4-byte frame, then ends the connection: with a reset or with a close. */
    private fun serve(resetAfter: Boolean) = thread {
        server.accept().use { s ->
            val frame = ByteArray(4)
            var n = 0
            while (n < 4) n += s.getInputStream().read(frame, n, 4 - n)
            s.getOutputStream().write(frame)
            s.getOutputStream().flush()
            if (resetAfter) s.setSoLinger(true, 0) // close sends RST
        }
    }

    private fun exchange(): ByteArray = runBlocking {
        withTimeout(10_000) {
            val socket = NetContext.connectTcpSocket(InetSocketAddress(server.inetAddress, server.localPort))
            with(NetContext) {
                val read = socket.openReadChannel()
                val write = socket.openWriteChannel()
                write.writeFully(byteArrayOf(1, 2, 3, 4))
                write.flush()
                val back = ByteArray(4)
                read.readFully(back)
                // wait for the server's end of the connection
                while (read.readAvailable(ByteArray(16)) >= 0) { }
                back
            }
        }
    }

    @Test
    fun aResetConnectionAsksTheCoreToStartOver() {
        NetSource.setNetCoreCallback(core)
        val t = serve(resetAfter = true)
        runCatching { exchange() } // the reset may reach the reader before the echo does
        t.join(5000)
        assertTrue(reset.await(5, TimeUnit.SECONDS))
        assertEquals(1, resets.get())
    }

    @Test
    fun anOrderlyCloseAsksNothing() {
        NetSource.setNetCoreCallback(core)
        val t = serve(resetAfter = false)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), exchange())
        t.join(5000)
        Thread.sleep(200)
        assertEquals(0, resets.get())
    }
}
