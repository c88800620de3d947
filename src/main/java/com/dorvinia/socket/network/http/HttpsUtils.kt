package com.dorvinia.socket.network.http

import com.dorvinia.cylavik.weaknetwork.stn.RequestExtend
import com.dorvinia.socket.network.util.NetUtil
import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The network part's short-link (HTTP) requests: the router queries of the long link and the
 * "my ip" lookup. Written from its callers: a GET answers the body text, and a request that
 * gets no answer or a status other than 2xx throws [ShortLinkBaseException].
 */
object HttpsUtils {

    /** Gap (ms) between the starts of parallel connect attempts. */
    const val PARALLEL_DELAY_GAP = 300L

    private const val TIMEOUT_SECONDS = 10L

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    @JvmOverloads
    @Throws(ShortLinkBaseException::class)
    fun getForString(url: String, headers: Map<String, String>?, extend: RequestExtend? = null): String {
        val builder = Request.Builder().url(url).get()
        headers?.forEach { (name, value) -> builder.header(name, value) }
        NetUtil.info(NetUtil.logger, "HttpsUtils GET $url type=${extend?.requestType}")
        try {
            client.newCall(builder.build()).execute().use { response ->
                val body = response.body?.string() ?: ""
                if (!response.isSuccessful) {
                    throw ShortLinkBaseException(response.code, body)
                }
                return body
            }
        } catch (e: IOException) {
            if (e is ShortLinkBaseException) throw e
            throw ShortLinkBaseException(-1, e.message, e)
        }
    }

    /**
     * POSTs [body] as JSON and answers the reply's bytes. A timeout throws
     * [ShortLinkTimeoutException], a request that got no answer [ShortLinkRequestException]
     * (code -1), a status other than 2xx [ShortLinkResponseException] (the status), anything else
     * [ShortLinkOtherException] (code -3).
     */
    @JvmStatic
    @JvmOverloads
    @Throws(ShortLinkBaseException::class)
    fun postForJson(url: String, body: ByteArray, headers: Map<String, String>?, extend: RequestExtend? = null): ByteArray? {
        val builder = Request.Builder().url(url)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
        headers?.forEach { (name, value) -> builder.header(name, value) }
        NetUtil.info(NetUtil.logger, "HttpsUtils POST $url type=${extend?.requestType}")
        try {
            client.newCall(builder.build()).execute().use { response ->
                val bytes = response.body?.bytes()
                if (!response.isSuccessful) {
                    throw ShortLinkResponseException(response.code, "http status ${response.code}")
                }
                return bytes
            }
        } catch (e: ShortLinkBaseException) {
            throw e
        } catch (e: InterruptedIOException) {
            throw ShortLinkTimeoutException(-2, e.message ?: "timeout", e)
        } catch (e: IOException) {
            throw ShortLinkRequestException(-1, e.message ?: "request failed", e)
        } catch (e: Exception) {
            throw ShortLinkOtherException(-3, e.message ?: e.toString(), e)
        }
    }
}
