/*
 * Uploads an UploadRequest's file over HTTP through UploadDispatcher, either by suspending until
 * the result is known or by launching on a private IO scope and reporting to a TransportListener.
 * Both entry points share buildRequestBody, which opens the file, wraps it in a progress-reporting
 * multipart body, signs the request and picks PUT, POST or GET. While a request is in flight it is
 * kept in requestMap, so cancel can find its HttpRequest and pass it to UploadDispatcher.cancel.
 * Requests that are not UploadRequest instances are ignored by both entry points.
 */
package com.zentezo.component.itnet.upload.transport

import android.net.Uri
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.TaskCancelledException
import com.zentezo.component.itnet.transport.interfaces.protocol.Response
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.itnet.upload.common.UploadRequest
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.FileInfo
import com.zentezo.component.itnet.upload.model.UploadResponse
import com.zentezo.component.itnet.upload.transport.requestBody.ProgressMultipartRequestBody
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object ITNetHttpTransport : ITransport {
    private val TAG = tag + ".ITNetHttpTransport"

    /**
     * SupervisorJob keeps one failed launched upload from cancelling the scope or the other
     * uploads, and Dispatchers.IO suits the blocking file and network work.
     */
    private val mScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Returns null only when the request has no fileInfo. The input stream is opened before the
     * method is known, so the GET branch must close it again.
     */
    private fun buildRequestBody(
        request: UploadRequest,
        transportProgress: TransportProgress?
    ): HttpRequest.Builder? {
        MethodTracer.i(80614)
        val fileInfo = request.fileInfo
        if (fileInfo == null) {
            MethodTracer.o(80614)
            return null
        }
        // URI mode reads through the app's ContentResolver, with Uri.EMPTY used when uri is null;
        // every other access mode opens absolutePath directly.
        val inputStream: InputStream? = if (fileInfo.accessMode == FileInfo.AccessMode.URI_MODE) {
            appContext.contentResolver.openInputStream(fileInfo.uri ?: Uri.EMPTY)
        } else {
            FileInputStream(File(fileInfo.absolutePath))
        }
        // The body gets the total fileSize plus uploadOffset and uploadSize, so a single call can
        // send one slice of the file while reporting progress to transportProgress.
        val requestBody = ProgressMultipartRequestBody(
            inputStream ?: FileInputStream(""),
            fileInfo.fileSize,
            request.uploadOffset,
            request.uploadSize.toLong(),
            request.getContentType().toMediaTypeOrNull(),
            transportProgress
        )
        // sign() runs before getHeaders() is read below, so any header it adds through
        // addSignHeader is part of the built request.
        request.sign()
        // Idle and valid timeouts are both 60 seconds, and the interceptor chain is picked by the
        // request's appId and hostAPP.
        val builder = HttpRequest.Builder()
            .url(request.getUrl())
            .addHeaders(request.getHeaders())
            .idleTimeoutInterval(60, TimeUnit.SECONDS)
            .validTimeInterval(60, TimeUnit.SECONDS)
            .chains(UploadDispatcher.getChain(request.appId, request.hostAPP))
            .setProperty("requestType", "UPLOAD_HTTP")
        // Methods are matched by name. A null requestMethod, or any name other than PUT or POST,
        // falls through to GET.
        if (request.requestMethod?.name == IRequest.Method.PUT.name) {
            // CustomRequestBody only delegates to the multipart body, so file bytes are streamed
            // when the transport calls writeTo rather than read here.
            builder.method(
                HttpRequest.Method.Put(
                    RequestBody.CustomRequestBody(
                        mediaType = {
                            requestBody.contentType().toString()
                        },
                        writeTo = {
                            requestBody.writeTo(it)
                        },
                        contentLength = {
                            requestBody.contentLength()
                        },
                    )
                )
            )
        } else if (request.requestMethod?.name == IRequest.Method.POST.name) {
            builder.method(
                HttpRequest.Method.Post(
                    RequestBody.CustomRequestBody(
                        mediaType = {
                            requestBody.contentType().toString()
                        },
                        writeTo = {
                            requestBody.writeTo(it)
                        },
                        contentLength = {
                            requestBody.contentLength()
                        },
                    )
                )
            )
        } else {
            // GET sends no body, so the stream opened above is closed here.
            inputStream?.close()
            builder.method(HttpRequest.Method.Get())
        }
        MethodTracer.o(80614)
        return builder
    }

    @Suppress("UNCHECKED_CAST")
    private fun toHttpResponse(result: Result<Response>): Result<HttpResponse> {
        MethodTracer.i(80615)
        var httpResult = result
        if (result.isSuccess) {
            httpResult = Result.success(result.getOrNull() as HttpResponse)
        }
        MethodTracer.o(80615)
        return httpResult as Result<HttpResponse>
    }

    /**
     * Does nothing when the request is not in requestMap, that is, before it has been built or
     * after it has finished.
     */
    override fun cancel(request: IRequest) {
        MethodTracer.i(80613)
        val httpResult = requestMap[request]
        if (httpResult != null) {
            UploadDispatcher.cancel(httpResult)
        }
        MethodTracer.o(80613)
    }

    /**
     * Result codes are -1 for missing file info or a thrown exception, 0 for a transport failure,
     * -8 for a TaskCancelledException, and otherwise the HTTP status code.
     */
    override suspend fun request(
        request: IRequest,
        transportProgress: TransportProgress?
    ): UploadResponse {
        MethodTracer.i(80611)
        val uploadResponse = UploadResponse()
        // Any other IRequest gets a fresh UploadResponse with its default fields.
        if (request !is UploadRequest) {
            MethodTracer.o(80611)
            return uploadResponse
        }
        try {
            val builder = buildRequestBody(request, transportProgress)
            if (builder == null) {
                uploadResponse.code(-1).errMsg("unknown error")
                MethodTracer.o(80611)
                return uploadResponse
            }
            val httpRequest = builder.build()
            // Registered before execute, so a cancel from another thread can reach the upload
            // while it runs.
            requestMap[request] = httpRequest
            val httpResult = UploadDispatcher.execute(httpRequest)
            if (httpResult.isSuccess) {
                val httpResponse = httpResult.getOrNull()
                if (httpResponse is HttpResponse) {
                    uploadResponse.code(httpResponse.statusCode)
                        .headers(httpResponse.headersMultimap)
                        .data(httpResponse.getBodyAsByteArray())
                    // Headers are set a second time only when the multimap is non-null.
                    httpResponse.headersMultimap?.let {
                        uploadResponse.headers(it)
                    }
                }
            }
            // A failure first gets code 0 with "className:message". A TaskCancelledException then
            // overwrites that with -8, so a cancel can be told apart from other errors.
            val throwable = httpResult.exceptionOrNull()
            if (throwable != null) {
                uploadResponse
                    .code(0)
                    .errMsg("${throwable.javaClass.name}:${throwable.message}")
                    .exception(throwable)
                if (throwable is TaskCancelledException) {
                    uploadResponse
                        .code(-8)
                        .errMsg("request canceled")
                        .exception(throwable)
                }
            }
            requestMap.remove(request)
        } catch (e: Exception) {
            // The map entry is dropped on the exception path as well as the normal one, so no
            // finished request stays cancellable.
            requestMap.remove(request)
            // Coroutine cancellation is rethrown so it reaches the caller. Every other exception
            // is turned into a code -1 response.
            if (e is CancellationException) throw e
            uploadResponse
                .code(-1)
                .errMsg(e.message)
                .exception(e)
            LogUtils.error(TAG, "request() Exception:$e")
        }
        MethodTracer.o(80611)
        return uploadResponse
    }

    /**
     * Returns right after launching. The listener is then called later from an IO-dispatcher
     * thread.
     */
    override fun request(
        request: IRequest,
        transportListener: TransportListener,
        transportProgress: TransportProgress?
    ) {
        MethodTracer.i(80612)
        if (request !is UploadRequest) {
            MethodTracer.o(80612)
            return
        }
        try {
            val builder = buildRequestBody(request, transportProgress)
            if (builder == null) {
                transportListener.onFail(Exception("unknown error"))
                MethodTracer.o(80612)
                return
            }
            val httpRequest = builder.build()
            requestMap[request] = httpRequest
            mScope.launch {
                val httpResult = UploadDispatcher.execute(httpRequest)
                if (httpResult.isSuccess) {
                    val httpResponse = httpResult.getOrNull()
                    if (httpResponse is HttpResponse) {
                        // Reading the body can throw. That is reported through onFail and ends the
                        // coroutine before onResponse is called.
                        val uploadResponse = try {
                            UploadResponse()
                                .code(httpResponse.statusCode)
                                .headers(httpResponse.headersMultimap)
                                .data(httpResponse.getBodyAsByteArray())
                        } catch (e: Exception) {
                            requestMap.remove(request)
                            transportListener.onFail(e)
                            return@launch
                        }
                        requestMap.remove(request)
                        transportListener.onResponse(request, uploadResponse)
                    }
                }
                // The entry is removed for any failure, but only an Exception is passed to onFail.
                // Another Throwable reaches no listener method.
                httpResult.exceptionOrNull()?.let {
                    requestMap.remove(request)
                    if (it is Exception) {
                        transportListener.onFail(it)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures while building, such as opening the file, are reported to onFail right away
            // on the caller's thread.
            LogUtils.error(TAG, "request() Exception:${e.message}")
            requestMap.remove(request)
            transportListener.onFail(e)
        }
        MethodTracer.o(80612)
    }

    /**
     * Concurrent map, as it is written from the caller thread and from coroutines on the scope's
     * dispatcher.
     */
    internal val requestMap: MutableMap<IRequest, HttpRequest> = ConcurrentHashMap()
}
