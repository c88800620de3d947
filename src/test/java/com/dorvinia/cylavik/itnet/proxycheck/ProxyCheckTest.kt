/*
 * Stands up a one-thread HTTP server on a loopback ServerSocket and points
 * ProxyCheck.queryHttpProxy at it. serve answers a set number of connections and records every
 * token header. For /route it returns the JSON proxy list, encrypted with a private key and
 * Base64-encoded. Before each query, ITRSACrypto is given either the matching public key or an
 * unrelated one. The tests compare each returned proxy's host, port, type, version and source, and
 * decrypt the token the server saw.
 */
package com.dorvinia.cylavik.itnet.proxycheck

import android.app.Application
import android.util.Base64
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.ITRSACrypto
import com.dorvinia.tcp.proxy.ProxyManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The long link's HTTP route as the proxy check runs it: each HTTP router is asked with a token
 * encrypted under the routers' public key, and its answer, encrypted under the private key,
 * decrypts to the proxies it names; a router that fails gives none, and the others still count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyCheckTest {

    /**
     * A fresh 1024-bit pair per test instance: the public half goes to ITRSACrypto and the private
     * half encrypts the server's answers.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    /**
     * Port 0 lets the system pick a free port, read back as localPort. The backlog of 4 lets
     * connections queue while the single thread serves them one at a time.
     */
    private val server = ServerSocket(0, 4, InetAddress.getLoopbackAddress())
    private val tokens = CopyOnWriteArrayList<String>()

    @After
    fun close() = server.close()

    /** Answers GET /route with the encrypted proxy list and anything else with 404. */
    private fun serve(requests: Int, json: String, key: PrivateKey = keys.private) = thread(isDaemon = true) {
        // Serves exactly the given number of connections, one after another; runCatching keeps one
        // failed exchange from ending the loop.
        repeat(requests) {
            runCatching {
                server.accept().use { s ->
                    val reader = BufferedReader(InputStreamReader(s.getInputStream()))
                    // A request line such as "GET /route HTTP/1.1" splits on spaces with the path
                    // at index 1.
                    val path = reader.readLine().split(" ")[1]
                    while (true) {
                        val line = reader.readLine() ?: break
                        if (line.isEmpty()) break
                        // Header names match case-insensitively, and the value after the first
                        // colon is trimmed.
                        if (line.startsWith("token:", ignoreCase = true)) tokens.add(line.substringAfter(":").trim())
                    }
                    val out = s.getOutputStream()
                    if (path == "/route") {
                        // With PKCS1 padding, one doFinal takes at most the key's size in bytes
                        // less 11: 117 bytes for a 1024-bit key. The whole JSON must fit in that;
                        // a longer one throws, runCatching swallows it, and the client gets no
                        // answer.
                        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
                        val body = Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.NO_WRAP).toByteArray()
                        out.write("HTTP/1.1 200 OK\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
                        out.write(body)
                    } else {
                        out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    }
                    out.flush()
                }
            }
        }
    }

    @Test
    fun theRoutersAnswerNamesTheProxiesAndAFailingRouterGivesNone() = runBlocking {
        ITRSACrypto.setPublicKey(Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP))
        // Two connections are served: the /missing URL draws a 404 and /route the list. The second
        // proxy carries no ver, and the expected list shows it as ver=5.
        serve(2, """{"proxys":[{"ip":"127.0.0.1","port":27001,"ver":2},{"ip":"127.0.0.1","port":27002}]}""")
        val base = "http://127.0.0.1:${server.localPort}"

        // Each query gets a new ProxyManager built on an empty JSON config.
        val proxies = ProxyCheck.queryHttpProxy(arrayOf("$base/missing", "$base/route"), ProxyManager(Dispatchers.IO, JSONObject()))

        assertEquals(
            listOf("127.0.0.1:27001 type=1 ver=2 HTTP", "127.0.0.1:27002 type=1 ver=5 HTTP"),
            proxies.map { "${it.addr.hostAddress}:${it.port} type=${it.type} ver=${it.ver} ${it.from}" })
        // the token the routers get is the request's time and versions under the public key
        assertEquals(2, tokens.size)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        // Decrypting with the private key shows the token was encrypted under the public key
        // ITRSACrypto holds; tokens[1] is the token from the second connection served.
        val token = String(cipher.doFinal(Base64.decode(tokens[1], Base64.DEFAULT)))
        assertTrue(token, token.startsWith("ver=2&pver=") && token.contains("&time="))
    }

    @Test
    fun withoutTheRoutersKeyNoProxyComesBack() = runBlocking {
        ITRSACrypto.setPublicKey(Base64.encodeToString(
            KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public.encoded, Base64.NO_WRAP))
        serve(1, """{"proxys":[{"ip":"127.0.0.1","port":27001}]}""")

        val proxies = ProxyCheck.queryHttpProxy(arrayOf("http://127.0.0.1:${server.localPort}/route"), ProxyManager(Dispatchers.IO, JSONObject()))

        assertEquals(emptyList<InAddress>(), proxies.toList())
    }

    @Test
    fun aRoutersKeyOf2048BitsStillDecryptsItsAnswer() = runBlocking {
        val big = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        ITRSACrypto.setPublicKey(Base64.encodeToString(big.public.encoded, Base64.NO_WRAP))
        // A 2048-bit key makes each encrypted block 256 bytes instead of 128, so the client must
        // handle the longer block.
        serve(1, """{"proxys":[{"ip":"127.0.0.1","port":27001,"ver":2}]}""", big.private)

        val proxies = ProxyCheck.queryHttpProxy(arrayOf("http://127.0.0.1:${server.localPort}/route"), ProxyManager(Dispatchers.IO, JSONObject()))

        assertEquals(listOf("127.0.0.1:27001"), proxies.map { "${it.addr.hostAddress}:${it.port}" })
    }
}
