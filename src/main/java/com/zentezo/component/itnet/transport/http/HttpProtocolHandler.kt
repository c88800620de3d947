/*
 * Runs HttpRequest tasks through OkHttp asynchronously and turns the callback into a suspending
 * result. execute stores the coroutine continuation and the OkHttp Call on the task as properties,
 * under one handler-wide lock. cancel, the enqueue callbacks and Task.resume all read those
 * properties under the same lock, so only the first of success, failure or cancellation resumes
 * the caller, and the continuation property is then cleared. If cancel runs before execute has
 * created the call, a flag makes execute fail the task straight away. The top-level extensions
 * convert requests, bodies and responses between this library's types and OkHttp's.
 */
package com.zentezo.component.itnet.transport.http

import android.net.Uri
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.base.OkHttpClientHolder
import com.zentezo.component.itnet.transport.interfaces.ProtocolHandler
import com.zentezo.component.itnet.transport.interfaces.Task
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.netChannel
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okio.BufferedSink

class HttpProtocolHandler : ProtocolHandler {
    companion object {
        const val OK_LIB = "okhttp"

        const val TAG = "HttpProtocolHandler"

        private const val PROPERTY_OKHTTP_CALL = "okhttp_call"
        private const val PROPERTY_OKHTTP_FUTURE_CANCELLED = "okhttp_future_cancelled"
        private const val PROPERTY_HTTP_WS_CANCELLABLE_COROUTINE = "http_ws_cancellable_coroutine"
    }

    /**
     * Guards the per-task properties that execute, cancel and OkHttp's callback threads share. It
     * must be reentrant because Task.resume takes the lock again while execute or cancel already
     * hold it.
     */
    private val lock = ReentrantLock()

    /**
     * The Call is stored on the task itself because cancel receives only the task and must find
     * the call from it.
     */
    private var Task.call: Call?
        get() {
            val f = getProperty(PROPERTY_OKHTTP_CALL) as Call?
            return f
        }
        set(value) {
            addProperty(PROPERTY_OKHTTP_CALL, value)
        }

    // Set when cancel() arrives before the OkHttp call has been created
    private var Task.futureCancelled: Boolean
        get() {
            val f = getProperty<Boolean>(PROPERTY_OKHTTP_FUTURE_CANCELLED) == true
            return f
        }
        set(value) {
            addProperty(PROPERTY_OKHTTP_FUTURE_CANCELLED, value)
        }

    /**
     * Cleared to null once the continuation is resumed, so a null value tells later completions
     * that the task has already finished.
     */
    private var Task.cancellableCoroutine: CancellableContinuation<Result<HttpResponse>>?
        get() {
            val f =
                getProperty(PROPERTY_HTTP_WS_CANCELLABLE_COROUTINE) as CancellableContinuation<Result<HttpResponse>>?
            return f
        }
        set(value) {
            addProperty(PROPERTY_HTTP_WS_CANCELLABLE_COROUTINE, value)
        }

    override suspend fun execute(task: Task): Result<Response> {
        return suspendCancellableCoroutine { continuation ->
            task.netChannel = OK_LIB

            lock.withLock {
                // Stored before the cancelled check so that the task.resume call just below has a
                // continuation to complete.
                task.cancellableCoroutine = continuation

                if (task.futureCancelled) {
                    LogUtils.debug(TAG, "task: $task cancelled")
                    task.resume(Result.failure(TaskCancelledException()))
                    return@suspendCancellableCoroutine
                }

                // The idle timeout is in milliseconds and is used to derive a client from the
                // shared one. For example, 15000 gives 15 s read and write timeouts and a 15 s
                // ping interval; null reuses the shared client unchanged.
                val client = task.currentRequest.idleTimeoutInterval?.let {
                    OkHttpClientHolder.client.newBuilder()
                        .readTimeout(it, TimeUnit.MILLISECONDS)
                        .writeTimeout(it, TimeUnit.MILLISECONDS)
                        .pingInterval(it, TimeUnit.MILLISECONDS)
                        .build()
                } ?: OkHttpClientHolder.client

                // Building the request can throw, for example from the HttpRequest cast or from an
                // invalid URL. The error then fails the task instead of propagating.
                val call = try {
                    client.newCall((task.currentRequest as HttpRequest).toOkHttpRequest(task))
                } catch (e: Exception) {
                    LogUtils.debug(TAG, "task: $task failed, error: $e")
                    task.resume(Result.failure(e))
                    return@suspendCancellableCoroutine
                }

                // The call is recorded only at this point, so a cancel that arrives earlier sets
                // futureCancelled instead.
                task.call = call

                // When the caller's coroutine is cancelled, the network call is aborted. Resuming
                // the already cancelled continuation in the later onFailure then has no effect.
                continuation.invokeOnCancellation {
                    LogUtils.debug(TAG, "cancelling task: $task")
                    call.cancel()
                }

                LogUtils.debug(TAG, "loading task: $task")

                call.enqueue(object : Callback {
                    // This is also reached after cancel(), which has already resumed and cleared
                    // the continuation, so this resume is skipped.
                    override fun onFailure(call: Call, e: IOException) {
                        LogUtils.debug(TAG, "task: $task failed, error: $e")
                        task.resume(Result.failure(e))
                    }

                    override fun onResponse(call: Call, response: okhttp3.Response) {
                        LogUtils.debug(TAG, "task: $task success, status code: ${response.code}")
                        // The response is converted before the lock is taken, and its body stream
                        // stays open for the caller to read.
                        val httpResponse = response.toHttpResponse()
                        lock.withLock {
                            val cont = task.cancellableCoroutine
                            // No coroutine is waiting (for example, cancel() got there first), so
                            // the response is closed here rather than left unread.
                            if (cont == null) {
                                response.close()
                            } else {
                                // If the coroutine is cancelled before the value is delivered, the
                                // onCancellation handler closes the response.
                                cont.resume(Result.success(httpResponse)) { _: Throwable -> response.close() }
                                task.cancellableCoroutine = null
                            }
                        }
                    }
                })
            }
        }
    }

    override fun canProxy(task: Task): Boolean {
        val uri = try {
            Uri.parse(task.currentRequest.url)
        } catch (ex: Exception) {
            return false
        }

        val ret = task.currentRequest is HttpRequest
                && (uri.scheme == "http" || uri.scheme == "https")
        return ret
    }

    /**
     * The task is failed with TaskCancelledException before the call is cancelled, so the caller
     * sees a cancellation rather than the IOException that OkHttp reports afterwards.
     */
    override fun cancel(task: Task) {
        lock.withLock {
            task.call.also {
                if (it != null) {
                    LogUtils.debug(TAG, "cancelling task: $task")
                    task.resume(Result.failure(TaskCancelledException()))
                    it.cancel()
                } else {
                    LogUtils.debug(TAG, "cancelling task: $task failed, call is null")
                    task.futureCancelled = true
                }
            }
        }
    }

    /**
     * Completes the stored continuation at most once: the first caller resumes and clears it, and
     * later callers find null and return.
     */
    private fun Task.resume(result: Result<HttpResponse>) {
        lock.withLock {
            val cancellableCoroutine = cancellableCoroutine
            //return@withLock是 流程return使用
            if (cancellableCoroutine ==null) return@withLock
            cancellableCoroutine.resume(result)
            this.cancellableCoroutine = null
        }
    }
}

private fun String?.getMediaTypeOrNull(): MediaType? = this?.toMediaTypeOrNull()

/**
 * Headers with null values are skipped. The task is attached as a tag keyed by its class, so it
 * can be read back from the OkHttp Request.
 */
internal fun HttpRequest.toOkHttpRequest(task: Task): Request {
    val builder = Request.Builder().url(url)

    (this.headers).forEach {
        it.value?.let { value ->
            builder.addHeader(it.key, value)
        }
    }

    // A null body is passed for methods that carry none.
    builder.method(method.value, method.body?.toOkHttpRequestBody())
    builder.tag(Task::class.java, task)
    return builder.build()
}

/**
 * Maps each body variant to an OkHttp body. A null media type becomes a body with no content type.
 */
internal fun RequestBody.toOkHttpRequestBody():  okhttp3.RequestBody =
    when (this@toOkHttpRequestBody) {
        is RequestBody.StringRequestBody -> okhttp3.RequestBody.create(mediaType.getMediaTypeOrNull(), body)
        is RequestBody.ByteRequestBody -> okhttp3.RequestBody.create(
            mediaType.getMediaTypeOrNull(),
            body,
            offset,
            byteCount
        )
        is RequestBody.FileRequestBody -> okhttp3.RequestBody.create(mediaType.getMediaTypeOrNull(), file)
        is RequestBody.CustomRequestBody -> let {
            // The custom lambdas are not run during conversion; OkHttp calls contentLength and
            // writeTo when it sends the request.
            object : okhttp3.RequestBody() {
                override fun contentType(): MediaType? {
                    return mediaType.getMediaTypeOrNull()
                }

                override fun contentLength(): Long {
                    // Delegates to the custom body's length provider, not to this override
                    return this@toOkHttpRequestBody.contentLength.invoke()
                }

                override fun writeTo(sink: BufferedSink) {
                    writeTo.invoke(sink)
                }
            }
        }
    }.let {
        it
    }

/**
 * The byte stream is wrapped together with this response object. contentLength is -1 when there is
 * no body.
 */
internal fun okhttp3.Response.toHttpResponse(): HttpResponse {
    val body = body
    val code = code
    val headers = headers.toMultimap()
    val inputStream = body?.byteStream()?.let {
        OKHttpInputStreamWrapper(it, this)
    }
    val message = message

    return HttpResponse(
        statusCode = code,
        bodyInputStream = inputStream,
        headersMultimap = headers,
        message = message,
        contentLength = this.body?.contentLength() ?: -1,
        contentType = this.body?.contentType()?.toString()
    )
}
