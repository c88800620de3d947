/*
 * Builds and sends the storage server's multipart-upload requests for a task. Each call goes
 * through the private request builder, which targets the voucher's host and the task's uploadPath,
 * attaches a body and signs last. TransportManager's response is returned unchanged, except that
 * create rewrites its body. A caller creates first, then passes the upload id to complete or
 * abort.
 */
package com.zentezo.itnet.upload.passway

import com.zentezo.component.itnet.upload.common.UploadApi
import com.zentezo.component.itnet.upload.model.PartInfo
import com.zentezo.itnet.upload.common.UploadRequest
import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.itnet.upload.model.TransportResponse
import com.zentezo.itnet.upload.sign.SignService
import com.zentezo.itnet.upload.transport.IRequest
import com.zentezo.itnet.upload.transport.TransportManager
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The storage server's multipart calls: create an upload (its body is the upload id), complete
 * it from the confirmed parts, or abort it.
 */
class MultiPartApi {

    fun create(task: UploadTask): TransportResponse {
        val request = request(task, IRequest.Method.POST, UploadApi.createMultiPartParam(),
            task.fileInfo?.contentType ?: "", ByteArray(0))
        val response = TransportManager.transport().request(request, null)
        // On 200 the XML body is replaced by the UploadId element's text, so callers read the id
        // straight from body. When there is no such element the body becomes null and the message
        // says so, while the code stays 200.
        if (response.code == 200) {
            val uploadId = response.body?.let { findText(String(it, Charsets.UTF_8), "UploadId") }
            response.body = uploadId?.toByteArray(Charsets.UTF_8)
            if (uploadId == null) {
                response.message = "response body is empty"
            }
        }
        return response
    }

    fun complete(task: UploadTask, uploadId: String, parts: List<PartInfo>): TransportResponse {
        val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CompleteMultipartUpload>")
        // The parts are listed in partName order whatever order they were confirmed in, each with
        // the ETag the server returned for it.
        parts.sortedBy { it.partName }.forEach {
            xml.append("<Part><PartNumber>").append(it.partName).append("</PartNumber><ETag>")
                .append(it.ETag).append("</ETag></Part>")
        }
        xml.append("</CompleteMultipartUpload>")
        val request = request(task, IRequest.Method.POST, UploadApi.completeUploadParam(uploadId),
            "application/xml", xml.toString().toByteArray(Charsets.UTF_8))
        return TransportManager.transport().request(request, null)
    }

    fun abort(task: UploadTask, uploadId: String): TransportResponse {
        val request = request(task, IRequest.Method.DELETE, UploadApi.abortUploadParam(uploadId),
            "text/html", ByteArray(0))
        return TransportManager.transport().request(request, null)
    }

    private fun request(
        task: UploadTask,
        method: IRequest.Method,
        query: String,
        contentType: String,
        data: ByteArray
    ): UploadRequest {
        // data sets Content-Type and Content-Length, both among the signed headers, so the request
        // is signed only after every part of it is set.
        val request = UploadRequest(SignService())
            .method(method)
            .host(task.voucher?.host ?: "")
            .path(task.uploadPath)
            .query(query)
            .data(contentType, data)
        // Without a voucher the request still goes out, with an empty host and no Authorization
        // header.
        task.voucher?.let { request.sign(it) }
        return request
    }

    /**
     * Steps through pull events until the first start tag with the given name and returns its
     * text, or null when the document has none.
     */
    private fun findText(xml: String, name: String): String? {
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(xml))
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.name == name) {
                return parser.nextText()
            }
            event = parser.next()
        }
        return null
    }
}
