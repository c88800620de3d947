/*
 * Checks FeedBackTask against a loopback HttpServer whose /feedback context queues each request
 * body and replies with the current answer. executeNetTask starts the task. The listener turns
 * each callback into a string in a queue, and next() drains that queue while idling the main
 * looper so callbacks posted there are delivered. The tests cover three replies: an rcode 0 reply
 * gives start then success with the reply's msg, and the sent protobuf carries the check text in
 * its comments JSON. An rcode 3 reply gives start then the contact url. A plain-text reply gives
 * start then a fail message.
 */
package com.dorvinia.cylavik.netcheck.checker.netchecktask

import android.os.Looper
import com.dorvinia.cylavik.netcheck.util.NetCheckPrefs
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The net check's feedback: the check result goes to the feedback address as the server's feedback
 * message; a reply with rcode 0 reports its message as success, a refused one sends the user to the
 * contact address the check was given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeedBackTaskTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Request bodies in arrival order; the first test parses one as RequestFeedBack, waiting up to
     * five seconds for it.
     */
    private val bodies = LinkedBlockingQueue<ByteArray>()
    @Volatile
    private var answer = ""

    /**
     * Each callback becomes one string prefixed by its kind, e.g. "success received", so the tests
     * compare events with plain equality and in order.
     */
    private class Listener : FeedBackTask.FeedBackListener {
        val events = LinkedBlockingQueue<String>()
        override fun onStart() {
            events.add("start")
        }
        override fun onSuccess(message: String) {
            events.add("success $message")
        }
        override fun onFail(message: String) {
            events.add("fail $message")
        }
        override fun onFailWithContactUsUrl(contactUsUrl: String) {
            events.add("contact $contactUsUrl")
        }
    }

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        server.createContext("/feedback") { exchange ->
            bodies.add(exchange.requestBody.readBytes())
            val reply = answer.toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        // The task reads its endpoint from this preference, so it must be written after start,
        // once the port is known.
        NetCheckPrefs.putString("netcheck_feedback_url", "http://127.0.0.1:${server.address.port}/feedback")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Each round idles the main looper so callbacks posted to it run, then waits up to 50 ms for
     * an event; after ten seconds with none it returns null, which fails the caller's
     * assertEquals.
     */
    private fun next(listener: Listener): String? {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            listener.events.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    @Test
    fun resultIsSentAndTheServersMessageReported() {
        answer = """{"rcode":0,"msg":"received"}"""
        val listener = Listener()

        // An empty contact url is enough here because a success never uses it.
        FeedBackTask(RuntimeEnvironment.getApplication(), "dns ok; tcp failed", "", listener).executeNetTask()

        assertEquals("start", next(listener))
        assertEquals("success received", next(listener))
        val sent = LZUserCommonPtlbuf.RequestFeedBack.parseFrom(bodies.poll(5, TimeUnit.SECONDS))
        val comments = JSONObject(sent.comments)
        // The comments field is itself a JSON string: type is 11 and content is the text given to
        // the constructor.
        assertEquals(11, comments.getInt("type"))
        assertEquals("dns ok; tcp failed", comments.getString("content"))
    }

    @Test
    fun refusedReportPointsToTheContactAddress() {
        // A nonzero rcode with no msg; the event expected is the contact url passed in below, not
        // a fail message.
        answer = """{"rcode":3}"""
        val listener = Listener()

        FeedBackTask(RuntimeEnvironment.getApplication(), "log", "https://help.example.test/net", listener).executeNetTask()

        assertEquals("start", next(listener))
        assertEquals("contact https://help.example.test/net", next(listener))
    }

    @Test
    fun replyThatIsNotJsonIsReportedAsFailed() {
        // Not JSON, so parsing fails; only the "fail Report not sent:" prefix is checked because
        // the rest comes from the parser's error.
        answer = "Service Unavailable"
        val listener = Listener()

        FeedBackTask(RuntimeEnvironment.getApplication(), "log", "", listener).executeNetTask()

        assertEquals("start", next(listener))
        assertEquals(true, next(listener)?.startsWith("fail Report not sent:"))
    }
}
