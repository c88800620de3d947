/*
 * Checks how CheckAddressBean reads the net check's address lists from a loopback HTTP server.
 * setUp stores the server's /config url under the netcheck_config_url preference. The /config
 * handler answers with the volatile status and answer fields, which each test sets before calling
 * getCheckAddressData. /diagnosis always replies with session s1 and the same address JSON. The
 * tests cover a plain body, a body nested as config.content when the config-type preference says
 * wrapped, the diagnosis call, and a 404 whose result keeps the code but carries built-in values.
 */
package com.dorvinia.cylavik.netcheck.checker.model

import com.dorvinia.cylavik.netcheck.util.NetCheckPrefs
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The net check's addresses come from the configured address, plain or wrapped in a config envelope;
 * when that answers no data the built-in addresses are used, marked with the answer's code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CheckAddressBeanTest {

    /**
     * Port 0 lets the system choose a free loopback port; setUp reads the real one back from
     * server.address to build the urls.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * Volatile because the server's handler thread reads status and answer while the test thread
     * writes them.
     */
    @Volatile
    private var status = 200
    @Volatile
    private var answer = ""

    @Before
    fun setUp() {
        ApplicationContext.init(RuntimeEnvironment.getApplication())
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        server.createContext("/config") { exchange ->
            val reply = answer.toByteArray()
            // A length of -1 tells HttpServer to send no body, so the 404 test, which leaves
            // answer empty, gets a bodiless reply; otherwise the exact byte count goes out.
            exchange.sendResponseHeaders(status, if (reply.isEmpty()) -1 else reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.createContext("/diagnosis") { exchange ->
            val reply = org.json.JSONObject().put("session", "s1").put("data", addresses).toString().toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        NetCheckPrefs.putString("netcheck_config_url", "http://127.0.0.1:${server.address.port}/config")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * One http probe, one tcp target on port 9 and autoTriggerTime 60, which the tests check field
     * by field; the fallback case expects 300 instead.
     */
    private val addresses = """{"http":[{"url":"http://127.0.0.1:9/probe","text":"probe"}],"tcp":[{"host":"127.0.0.1","port":9,"text":"gw"}],"autoTriggerTime":60}"""

    @Test
    fun plainAddressesAreRead() {
        answer = addresses

        val bean = CheckAddressBean.getCheckAddressData()

        assertEquals(200, bean.resultCode)
        assertEquals("http://127.0.0.1:9/probe", bean.http[0].url)
        assertEquals(9, bean.tcp[0].port)
        assertEquals(60, bean.autoTriggerTime)
    }

    @Test
    fun wrappedAddressesAreUnwrapped() {
        NetCheckPrefs.putString("netcheck_config_type", NetCheckEnv.CONFIG_TYPE_WRAPPED.toString())
        // The plain JSON text is put in as a string under config.content, so the bean has to
        // unwrap it before parsing the lists.
        answer = org.json.JSONObject().put("config", org.json.JSONObject().put("content", addresses)).toString()

        val bean = CheckAddressBean.getCheckAddressData()

        assertEquals("gw", bean.tcp[0].text)
    }

    @Test
    fun diagnosisAddressesAreReturnedToTheCaller() {
        // A static url, so it stays set for the rest of the run; it points at this test's
        // /diagnosis context.
        CheckAddressBean.PREDIAGNOSIS_URL = "http://127.0.0.1:${server.address.port}/diagnosis"

        val bean = CheckAddressBean.getDiagnosisCheakAddressData(RuntimeEnvironment.getApplication())

        assertEquals("s1", bean.session)
        assertEquals("probe", bean.http[0].text)
    }

    @Test
    fun missingConfigFallsBackToTheBuiltInAddresses() {
        // With status 404 and no body, resultCode carries 404 while the built-in addresses supply
        // autoTriggerTime 300 instead of the server's 60.
        status = 404

        val bean = CheckAddressBean.getCheckAddressData()

        assertEquals(404, bean.resultCode)
        assertEquals(300, bean.autoTriggerTime)
    }
}
