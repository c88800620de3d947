/*
 * Runs the three server calls of a multipart upload: creating one to get an upload id, completing
 * it with an XML list of parts, and aborting it. Each call builds an UploadRequest from the task's
 * voucher, host and upload path, signs it, wraps an empty or XML body in a PostRequestBody and
 * sends it through UploadDispatcher. Each response becomes an UploadResponse holding the status
 * code, the milliseconds since the call began, and either the upload id (as UTF-8 bytes in data)
 * or an error message parsed from the XML body. createMultipartUpload suspends, while
 * completeMultipartUpload and abortMultipartUpload block the calling thread with runBlocking and
 * take the upload id as a string.
 */
package com.zentezo.component.itnet.upload.passway

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpResponse
import com.zentezo.component.itnet.transport.interfaces.protocol.http.RequestBody
import com.zentezo.component.itnet.upload.common.UploadApi
import com.zentezo.component.itnet.upload.common.UploadRequest
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.component.itnet.upload.model.UploadResponse
import com.zentezo.component.itnet.upload.sign.SignService
import com.zentezo.component.itnet.upload.transport.IRequest
import com.zentezo.component.itnet.upload.transport.UploadDispatcher
import com.zentezo.component.itnet.upload.transport.requestBody.PostRequestBody
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.StringReader
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class MultiPartService {
    /**
     * Log tag made of the shared upload tag plus this class name, used by every log call below.
     */
    val TAG = tag + ".MultiPartService"

    private fun createContent(uploadParts: List<PartInfo>): String {
        MethodTracer.i(72046)
        // Sorting here means callers may pass parts in any order, and the same partName value is
        // later written as PartNumber.
        val sortPartList = uploadParts.sortedBy { partInfo -> partInfo.partName } // 按照partNum从小到大排序
        LogUtils.debug(
            TAG,
            "createContent() 合并分片顺序检查: ${sortPartList.map { partInfo -> "partNum=${partInfo.partName}" }}"
        )
        // Builds the body by plain appending, for example two parts give a CompleteMultipartUpload
        // root holding two Part elements, each with PartNumber then ETag; an empty list gives only
        // the declaration and an empty root.
        val xmlStr = StringBuilder()
        xmlStr.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
        xmlStr.append("<CompleteMultipartUpload>")
        sortPartList.forEach { partInfo ->
            xmlStr.append("<Part>")
            xmlStr.append("<PartNumber>").append(partInfo.partName).append("</PartNumber>")
            xmlStr.append("<ETag>").append(partInfo.ETag).append("</ETag>")
            xmlStr.append("</Part>")
        }
        xmlStr.append("</CompleteMultipartUpload>")
        MethodTracer.o(72046)
        return xmlStr.toString()
    }

    /**
     * A 200 status returns only the code and cost with no errMsg; any other status reads the body
     * and, if it is non-null, stores the parsed Code and Message text.
     */
    internal suspend fun paresCompleteResp(resp: HttpResponse, startTime: Long): UploadResponse {
        MethodTracer.i(72047)
        val result = UploadResponse()
            .code(resp.statusCode)
            .cost(System.currentTimeMillis() - startTime)
        if (resp.statusCode != HttpURLConnection.HTTP_OK) {
            val content = resp.getBodyAsText()
            if (content != null) {
                result.errMsg(parseError(content))
            }
        }
        MethodTracer.o(72047)
        return result
    }

    /**
     * The body is read before the status is checked, and 204 No Content counts as success; any
     * other status with a non-null body gets a parsed error message.
     */
    internal suspend fun parseAbortResp(resp: HttpResponse, startTime: Long): UploadResponse {
        MethodTracer.i(72049)
        val result = UploadResponse()
            .code(resp.statusCode)
            .cost(System.currentTimeMillis() - startTime)
        val content = resp.getBodyAsText()
        if (resp.statusCode != HttpURLConnection.HTTP_NO_CONTENT && content != null) {
            result.errMsg(parseError(content))
        }
        MethodTracer.o(72049)
        return result
    }

    /**
     * Returns an empty string for null or empty input, and on any parser exception returns the
     * exception text instead of throwing, so callers always get a string.
     */
    private fun parseError(content: String?): String {
        MethodTracer.i(72050)
        var result = ""
        try {
            if (content == null || content.isEmpty()) {
                MethodTracer.o(72050)
                return result
            }
            val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
            val parser: XmlPullParser = factory.newPullParser()
            parser.setInput(StringReader(content))
            var eventType = parser.eventType
            // Walks every parser event; parser.name is null for text events, so only tags can
            // match, and nextText consumes the element's text up to its end tag.
            while (true) {
                if (eventType != XmlPullParser.END_DOCUMENT) {
                    val tagName: String? = parser.name
                    if (tagName == "Code") {
                        // Code replaces the whole result while Message appends, so a Code element
                        // then a Message element yield "Code:X;Message:Y"; a Message appearing
                        // before Code would be overwritten.
                        result = "Code:${parser.nextText()}"
                    } else if (tagName == "Message") {
                        result += ";Message:${parser.nextText()}"
                    }
                    eventType = parser.next()
                } else {
                    break
                }
            }
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
            result = e.toString()
        }
        MethodTracer.o(72050)
        return result

    }

    /**
     * Parses the create-upload reply; parser exceptions are not caught here and reach the catch in
     * createMultipartUpload.
     */
    private suspend fun parseResp(response: HttpResponse, cost: Long): UploadResponse {
        MethodTracer.i(72044)
        response.getBodyAsText()?.let { content ->
            val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
            val parser: XmlPullParser = factory.newPullParser()
            parser.setInput(StringReader(content))
            // The first next() moves past START_DOCUMENT, so name here is the root element name.
            var eventType = parser.next()
            val tagName: String? = parser.name
            if (tagName == "InitiateMultipartUploadResult") {
                eventType = parser.next()
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Returns at the first UploadId element; its text becomes the data bytes that
                    // callers later decode back to the upload id.
                    if (parser.name == "UploadId") {
                        val uploadId = parser.nextText()
                        // Inside its own initializer this new val is not yet in scope, so
                        // response.statusCode still reads the HTTP response parameter.
                        val response = UploadResponse().code(response.statusCode)
                            .data(uploadId.toByteArray()).cost(cost)
                        MethodTracer.o(72044)
                        return response
                    }
                    eventType = parser.next()
                }
            } else if (tagName == "Error") {
                eventType = parser.next()
                var code = ""
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    val tagName: String? = parser.name
                    if (tagName == "Code") {
                        // The code text is kept until Message is reached, and the result is
                        // returned only at Message; an Error root without a Message falls through
                        // to the fallback below.
                        code = "Code:${parser.nextText()}"
                    } else if (tagName == "Message") {
                        val errMsg = code + "; Message:${parser.nextText()}"
                        val response =
                            UploadResponse().code(response.statusCode).errMsg(errMsg).cost(cost)
                        MethodTracer.o(72044)
                        return response
                    }
                    eventType = parser.next()
                }
            }
        }
        // Reached for a null body, an unknown root element, or a reply missing UploadId or
        // Message, so this message is used even when a body was present.
        val response = UploadResponse().code(response.statusCode).errMsg("response body is empty")
            .cost(cost)
        MethodTracer.o(72044)
        return response
    }

    /**
     * Aborts an upload by its id; task.voucher must be non-null, since the force unwrap sits
     * outside the try and its exception would escape to the caller.
     */
    fun abortMultipartUpload(task: UploadTask, uploadId: String): UploadResponse {
        MethodTracer.i(72048)
        val start = System.currentTimeMillis()
        val request = UploadRequest(SignService())
            .setMethod(IRequest.Method.DELETE)
            .setHost(task.voucher?.host ?: "")
            .setPath(task.uploadPath).appendQueryParams(UploadApi.abortUploadParam(uploadId))
            .setOffset(0).setUploadSize(task.fileInfo?.fileSize?.toInt() ?: 0).setContentType("text/html").setContentLength(0).setVoucher(task.voucher!!)
        // Signing must happen after every header, path and query setter, because getUrl and
        // getHeaders below read the signed request.
        request.sign()
        val requestBody = PostRequestBody.create(
            request.mediaType?.toMediaTypeOrNull(),
            "",
        )
        val requestBuilder = HttpRequest.Builder().url(request.getUrl()).addHeaders(request.getHeaders())
            .method(
                HttpRequest.Method.Post(
                    RequestBody.CustomRequestBody(
                        { requestBody.contentType().toString() },
                        { outputStream -> requestBody.writeTo(outputStream) },
                        { requestBody.contentLength() },
                    ),

                    )
            )
        // Stays 0 when no HTTP response arrives, so error results built without a reply carry code
        // 0.
        var responseCode = 0
        var uploadResponse = UploadResponse()
        try {
            // runBlocking holds the calling thread until the dispatcher returns, so this method
            // should not run on a thread that must stay free.
            runBlocking {
                val response = UploadDispatcher.execute(requestBuilder.build())
                // If the call succeeds but yields something other than an HttpResponse, neither
                // branch assigns, and the empty UploadResponse created above is returned.
                if (response.isSuccess) {
                    val resp = response.getOrNull()
                    if (resp is HttpResponse) {
                        responseCode = resp.statusCode
                        LogUtils.info(TAG, "abortMultipartUpload() code=$responseCode, taskId=${task.taskId}")
                        uploadResponse = parseAbortResp(resp, start)
                    }
                }
                // A failed Result overrides any earlier assignment with the exception's class name
                // and message plus the exception itself.
                val err = response.exceptionOrNull()
                if (err != null) {
                    uploadResponse = UploadResponse().code(responseCode)
                        .errMsg("${err.javaClass.name}:${err.message}")
                        .cost(System.currentTimeMillis() - start).exception(err)
                }
            }
        } catch (e: Exception) {
            LogUtils.error("$TAG parseResp() Exception:", e)
            // Covers exceptions thrown while building, dispatching or parsing, using whatever
            // status code was recorded before the failure.
            uploadResponse = UploadResponse().code(responseCode)
                .errMsg(e.message)
                .cost(System.currentTimeMillis() - start).exception(e)
        }
        MethodTracer.o(72048)
        return uploadResponse
    }

    // 合并段
    fun completeMultipartUpload(
        task: UploadTask,
        uploadId: String,
        uploadParts: List<PartInfo>
    ): UploadResponse {
        // Merges the uploaded parts into one object; same flow as abortMultipartUpload but with a
        // POST and an XML body.
        MethodTracer.i(72045)
        val start = System.currentTimeMillis()
        // The XML is built before the request so that its length can serve as the Content-Length
        // that is signed.
        val content = createContent(uploadParts)
        val request = UploadRequest(SignService())
            .setMethod(IRequest.Method.POST)
            .setHost(task.voucher?.host ?: "")
            .setPath(task.uploadPath).appendQueryParams(UploadApi.completeUploadParam(uploadId))
            .setOffset(0).setUploadSize(task.fileInfo?.fileSize?.toInt() ?: 0).setContentType("application/xml").setContentLength(content.length.toLong()).setVoucher(task.voucher!!)
        request.sign()
        val requestBody = PostRequestBody.create(
            "application/xml".toMediaTypeOrNull(),
            content
        )
        // Gives the merge request a 60 second idle timeout, unlike the abort request, which sets
        // none.
        val requestBuilder = HttpRequest.Builder()
            .url(request.getUrl())
            .addHeaders(request.getHeaders())
            .idleTimeoutInterval(60, TimeUnit.SECONDS)
            .method(
                HttpRequest.Method.Post(
                    RequestBody.CustomRequestBody(
                        { requestBody.contentType().toString() },
                        { outputStream -> requestBody.writeTo(outputStream) },
                        { requestBody.contentLength() },
                    )
                )
            )
        var responseCode = 0
        var uploadResponse = UploadResponse()
        try {
            runBlocking {
                val response = UploadDispatcher.execute(requestBuilder.build())
                if (response.isSuccess) {
                    val resp = response.getOrNull()
                    if (resp is HttpResponse) {
                        responseCode = resp.statusCode
                        LogUtils.info(TAG, "completeMultipartUpload() code=$responseCode, taskId=${task.taskId}")
                        // Only a non-200 status adds an error message; a 200 reply carries only
                        // the code and cost.
                        uploadResponse = paresCompleteResp(resp, start)
                    }
                }
                val err = response.exceptionOrNull()
                if (err != null) {
                    uploadResponse = UploadResponse().code(responseCode)
                        .errMsg("${err.javaClass.name}:${err.message}")
                        .cost(System.currentTimeMillis() - start).exception(err)
                }
            }
        } catch (e: Exception) {
            LogUtils.error("$TAG parseResp() Exception:", e)
            uploadResponse = UploadResponse().code(responseCode)
                .errMsg(e.message)
                .cost(System.currentTimeMillis() - start).exception(e)
        }
        MethodTracer.o(72045)
        return uploadResponse
    }


    // 创建分片
    suspend fun createMultipartUpload(task: UploadTask): UploadResponse {
        // Runs inside the caller's coroutine instead of runBlocking; the upload id comes back as
        // UTF-8 bytes in data.
        MethodTracer.i(72043)
        var responseCode = 0
        val start = System.currentTimeMillis()
        val request = UploadRequest(SignService())
            .setMethod(IRequest.Method.POST)
            .setHost(task.voucher?.host ?: "")
            .setPath(task.uploadPath)
            .appendQueryParams(UploadApi.createMultiPartParam())
            .setOffset(0).setUploadSize(task.fileInfo?.fileSize?.toInt() ?: 0).setContentType(task.fileInfo?.contentType ?: "").setContentLength(0).setVoucher(task.voucher!!)
        request.sign()
        val requestBody = PostRequestBody.create(
            request.mediaType?.toMediaTypeOrNull(),
            "",
        )
        // Adds a requestType property and a 60 second idle and valid time to this request, which
        // the other two calls do not set.
        val requestBuilder = HttpRequest.Builder().url(request.getUrl())
            .setProperty("requestType", "UPLOAD_HTTP")
            .addHeaders(request.getHeaders())
            .idleTimeoutInterval(60, TimeUnit.SECONDS)
            .validTimeInterval(60, TimeUnit.SECONDS).method(
                HttpRequest.Method.Post(
                    RequestBody.CustomRequestBody(
                        { requestBody.contentType().toString() },
                        { outputStream -> requestBody.writeTo(outputStream) },
                        { requestBody.contentLength() },
                    ),

                    )
            )
        LogUtils.debug(TAG, "MultiPartService() requestBuilder Headers :${requestBuilder.headers}")
        try {
            val res = UploadDispatcher.execute(requestBuilder.build())
            // getOrNull is null for a failed Result, so failures skip this block and are handled
            // by exceptionOrNull below.
            res.getOrNull()?.let { resp ->
                if (res.isSuccess && resp is HttpResponse) {
                    responseCode = resp.statusCode
                    val cost = System.currentTimeMillis() - start
                    val response = parseResp(resp, cost)
                    // Logs the upload id by decoding data, using an empty array when parsing
                    // produced an error result.
                    LogUtils.info(TAG, "createMultipartUpload() response:$responseCode, taskId=${task.taskId}, uploadId=${String(response.data
                        ?: ByteArray(0), Charsets.UTF_8)}")
                    MethodTracer.o(72043)
                    return response
                }
            }
            val err = res.exceptionOrNull()
            if (err != null) {
                val errResponse = UploadResponse().code(responseCode)
                    .errMsg("${err.javaClass.name}:${err.message}")
                    .cost(System.currentTimeMillis() - start).exception(err)
                MethodTracer.o(72043)
                return errResponse
            }
        } catch (e: Exception) {
            LogUtils.error("$TAG parseResp() Exception:", e)
            val errResponse = UploadResponse().code(responseCode)
                .errMsg(e.message)
                .cost(System.currentTimeMillis() - start).exception(e)
            MethodTracer.o(72043)
            return errResponse
        }
        // Reached when the call succeeds but does not return an HttpResponse, giving a result with
        // no code, data or message.
        val response = UploadResponse()
        MethodTracer.o(72043)
        return response
    }
}
