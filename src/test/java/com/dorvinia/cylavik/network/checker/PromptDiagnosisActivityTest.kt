/*
 * Runs PromptDiagnosisActivity against a JDK HttpServer on loopback that serves three paths: the
 * check configuration, an HTTP probe target and the feedback endpoint. setUp points the two
 * NetCheckPrefs URLs at that server before any activity exists. The test builds the activity and
 * pumps the main looper until two things are seen: the progress text reaches the 100 % string and
 * a feedback body has arrived. It then reads the shown report and decodes that body as a
 * RequestFeedBack.
 */
package com.dorvinia.cylavik.network.checker

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext
import com.dorvinia.cylavik.netcheck.util.NetCheckPrefs
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OnScreen

/**
 * The network diagnosis screen opens and runs the diagnosis against this machine: the check addresses
 * come from the configured address, each is tried and shown (a closed port as failed), the progress
 * ends at 100 % and the log goes out as feedback. The report shows under the start button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromptDiagnosisActivityTest {

    /**
     * Bound to loopback on port 0 so a free port is picked; the test reads it back from
     * server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * A socket that keeps listening for the whole test, giving the gw check a port that accepts;
     * the backlog is 4.
     */
    private val open = ServerSocket(0, 4, InetAddress.getLoopbackAddress())
    /**
     * Feedback bodies pass from the server's handler thread to the test thread through this
     * blocking queue.
     */
    private val feedback = LinkedBlockingQueue<ByteArray>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationContext.init(app)
        AppContextHolder.setContext(app)
        LZAuthApplicationContext.init(app)
        // Binds a free port and closes the socket at once, so the port is known but nothing
        // listens on it; the down check must fail there.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val base = "http://127.0.0.1:${server.address.port}"
        // One http entry and two tcp entries, each with a text label; the labels appear in the
        // report as [web], [gw] and [down].
        val addresses = JSONObject()
            .put("http", org.json.JSONArray().put(JSONObject().put("url", "$base/probe").put("text", "web")))
            .put("tcp", org.json.JSONArray()
                .put(JSONObject().put("host", "127.0.0.1").put("port", open.localPort).put("text", "gw"))
                .put(JSONObject().put("host", "127.0.0.1").put("port", closedPort).put("text", "down")))
        server.createContext("/config") { reply(it, addresses.toString()) }
        server.createContext("/probe") { reply(it, "ok") }
        server.createContext("/feedback") {
            // The raw request body is queued before the reply goes out.
            feedback.add(it.requestBody.readBytes())
            reply(it, """{"rcode":0}""")
        }
        server.start()
        // Written after the server starts and before the test builds the activity, so the
        // diagnosis reads these URLs.
        NetCheckPrefs.putString("netcheck_config_url", "$base/config")
        NetCheckPrefs.putString("netcheck_feedback_url", "$base/feedback")
    }

    private fun reply(exchange: com.sun.net.httpserver.HttpExchange, text: String) {
        val bytes = text.toByteArray()
        // The length sent is the byte count of the encoded text, given before the body is written;
        // closing the body stream ends the exchange.
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @After
    fun tearDown() {
        // Stops at once; the closed-port socket was already closed by use, so only the open one is
        // left.
        server.stop(0)
        open.close()
    }

    @Test
    fun opensAndDiagnosesTheConfiguredAddresses() {
        val activity = Robolectric.buildActivity(PromptDiagnosisActivity::class.java).setup().get()
        val progress = activity.findViewById<TextView>(R.id.tv_netcheck_progress)!!
        val info = activity.findViewById<TextView>(R.id.tv_netcheck_info)!!
        val button = activity.findViewById<Button>(R.id.net_checker_check_btn)!!
        // The expected final progress text: the string resource formatted with 100.
        val done = activity.getString(R.string.checking_please_wait, 100)

        var report: ByteArray? = null
        val deadline = System.currentTimeMillis() + 20_000
        // Ends when both the 100 % text and a body are seen, or after 20 seconds. Each pass runs
        // the queued main-looper work and waits up to 50 ms for a body; report keeps the first
        // body once one arrives.
        while ((progress.text.toString() != done || report == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            report = report ?: feedback.poll(50, TimeUnit.MILLISECONDS)
        }

        assertEquals(done, progress.text.toString())
        val text = info.text.toString()
        // The whole text is the assertion message, so a failure shows the full report.
        assertTrue(text, text.contains("[web] HTTP http://127.0.0.1:${server.address.port}/probe: OK HTTP 200"))
        assertTrue(text, text.contains("[gw] TCP 127.0.0.1:${open.localPort}: OK"))
        assertTrue(text, text.contains("[down] TCP") && text.contains("FAILED"))
        assertTrue(button.isEnabled)
        // the button with the progress beside it, and the report under them
        OnScreen.showing("the start button") { button }
        OnScreen.showing("the progress") { progress }
        OnScreen.showing("the check's report") { info }
        assertNotNull(report)
        // The feedback body is a RequestFeedBack whose comments field holds JSON; its content key
        // must start with session: and include the gw line.
        val content = JSONObject(LZUserCommonPtlbuf.RequestFeedBack.parseFrom(report).comments).getString("content")
        assertTrue(content, content.contains("[gw] TCP") && content.startsWith("session: "))
    }
}
