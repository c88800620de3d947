/*
 * Sends HTTP requests through an HttpURLConnection opened by TekiUrlConnection, with a blocking
 * entry point and a callback entry point that both run the same private call on the IO dispatcher.
 * call sets the method and headers, writes the body according to its body class, and reads the
 * whole response as text into a Response. An Exception thrown inside call is turned into code 0,
 * with the exception class and text in msg. So a request that fails to connect or send returns a
 * Response rather than throwing.
 */
package com.zentezo.component.basetool.http

import com.zentezo.component.basetool.common.Logger
import com.zentezo.component.basetool.http.body.BytesBody
import com.zentezo.component.basetool.http.body.FileBody
import com.zentezo.component.basetool.http.body.JsonBody
import com.zentezo.component.basetool.http.body.StringBody
import com.zentezo.component.tekiapm.http.urlconnection.TekiUrlConnection
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class DefaultHttpClient : IHttpClient {
    private val TAG = "basetool.DefaultHttpClient"

    /**
     * The SupervisorJob keeps one failed request coroutine from cancelling the scope or the other
     * requests started on this client.
     */
    private val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Runs one request on the calling thread. It fills a fresh Response with the HTTP status and
     * body text, or with code 0 and msg on failure.
     */
    private fun call(request: Request): Response {
        MethodTracer.i(81602)
        var outStream: OutputStream? = null
        val rsp = Response()
        try {
            // 发起连接
            val url = URL(request.getUrl())
            val connection = TekiUrlConnection.openConnection(url) as HttpURLConnection
            // The method is uppercased, so "post" becomes "POST".
            connection.requestMethod = request.getMethod()?.uppercase()
            request.getHeader()?.let {
                for (entry in it.entries) {
                    connection.setRequestProperty(entry.key, entry.value)
                }
            }
            // 发送数据
            request.getBody()?.let { body ->
                // A body is written, so the connection must allow output (Android's connection
                // allows it for POST anyway; the JVM's does not).
                connection.doOutput = true
                if (body is JsonBody) {
                    // Content-Type is looked up by the exact key "Content-Type" in the request's
                    // map, so a header stored as "content-type" is not found and the default is
                    // set. getHeader returns null for an empty map, which also gives the default.
                    val ct = request.getHeader()?.get("Content-Type") ?: "application/json;charset=UTF-8"
                    connection.setRequestProperty("Content-Type", ct)
                    outStream = connection.outputStream
                    outStream?.write(body.data?.toByteArray(Charsets.UTF_8))
                }
                if (body is StringBody) {
                    val ct = request.getHeader()?.get("Content-Type") ?: "text/plain;charset=UTF-8"
                    connection.setRequestProperty("Content-Type", ct)
                    outStream = connection.outputStream
                    outStream?.write(body.data?.toByteArray(Charsets.UTF_8))
                }
                if (body is FileBody) {
                    val ct =
                        request.getHeader()?.get("Content-Type") ?: "application/octet-stream;charset=UTF-8"
                    connection.setRequestProperty("Content-Type", ct)
                    // The file is sent as its raw bytes. A missing file sends no body and no
                    // error.
                    val file = File(body.data)
                    if (file.exists()) {
                        outStream = connection.outputStream
                        outStream?.write(file.readBytes())
                    }
                }
                if (body is BytesBody) {
                    val ct =
                        request.getHeader()?.get("Content-Type") ?: "application/octet-stream;charset=UTF-8"
                    connection.setRequestProperty("Content-Type", ct)
                    outStream = connection.outputStream
                    outStream?.write(body.data)
                }
                // Only a body branch sets outStream, so this is a no-op for an unrecognised body
                // type. The stream is closed once, in finally.
                outStream?.flush()
            }
            // The status is read first; for an error status the body is read from errorStream,
            // so the caller gets the HTTP status and error body.
            val code = connection.responseCode
            // errorStream can be null; the let below then leaves data as an empty string while
            // code still holds the status.
            val inputStream =
                if (code >= HttpURLConnection.HTTP_BAD_REQUEST) connection.errorStream else connection.inputStream
            val sb = StringBuilder()
            inputStream?.let {
                // InputStreamReader decodes with the platform default charset, not the charset
                // named in the response headers.
                BufferedReader(InputStreamReader(it)).use { br ->
                    while (true) {
                        // readLine drops line terminators, so a body of "a\nb" is stored as "ab".
                        val line = br.readLine() ?: break
                        sb.append(line)
                    }
                }
            }
            rsp.code = code
            rsp.data = sb.toString()
        } catch (e: Exception) {
            Logger.i(TAG, e.message)
            // Code 0 marks a failure before any HTTP status was obtained; HttpProxy uses -1 for
            // its own empty-URL rejection.
            rsp.code = 0
            rsp.msg = "${e.javaClass.name}:$e"
        } finally {
            // runCatching keeps a failing close from replacing the response already built.
            runCatching { outStream?.close() }
        }
        MethodTracer.o(81602)
        return rsp
    }

    /**
     * Blocks the caller until call finishes on an IO thread. runBlocking throws
     * InterruptedException if the waiting thread is interrupted.
     */
    @Throws(InterruptedException::class)
    override fun request(request: Request): Response {
        MethodTracer.i(81600)
        Logger.i(
            TAG,
            "sync request() url=${request.getUrl()}, method=${request.getMethod()}, timeout=${request.getTimeout()}"
        )
        // 发起网络请求，切换到其他线程
        val rsp = runBlocking {
            val resp = mScope.async(context = Dispatchers.IO) {
                call(request)
            }
            resp.await()
        }
        MethodTracer.o(81600)
        return rsp
    }

    /**
     * Returns at once. The callback runs later on an IO dispatcher thread, not on the caller's
     * thread, with the same taskId passed in.
     */
    override fun request(taskId: Long, request: Request, callback: (Long, Response) -> Unit) {
        MethodTracer.i(81601)
        Logger.i(
            TAG,
            "async request() url=${request.getUrl()}, method=${request.getMethod()}, timeout=${request.getTimeout()}"
        )
        // 发起网络请求，切换到其他线程
        mScope.async(context = Dispatchers.IO) {
            val rsp = call(request)
            callback(taskId, rsp)
        }
        MethodTracer.o(81601)
    }
}
