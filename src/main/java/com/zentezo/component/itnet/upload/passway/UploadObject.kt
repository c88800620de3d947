/*
 * Sends a whole file in one PUT request on an IO coroutine and reports the result to a
 * PassEventListener. start checks the task and stores the request in the shared request field. It
 * adds an MD5 header for s3, sends through the default transport while forwarding progress, and
 * passes the response to parseResp. cancel and pause abort whichever request is stored.
 */
package com.zentezo.component.itnet.upload.passway

import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.upload.common.UploadRequest
import com.zentezo.component.itnet.upload.common.UploadTask
import com.zentezo.component.itnet.upload.common.tag
import com.zentezo.component.itnet.upload.model.UploadResponse
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.component.itnet.upload.sign.SignService
import com.zentezo.component.itnet.upload.transport.IRequest
import com.zentezo.component.itnet.upload.transport.TransportFactory
import com.zentezo.component.itnet.upload.transport.TransportProgress
import com.zentezo.component.itnet.upload.utils.CoroutineUtils
import com.zentezo.component.itnet.upload.utils.FileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.StringReader

import kotlin.coroutines.CoroutineContext
import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class UploadObject : CoroutineScope, IPassway {
    private val TAG = "$tag.UploadObject"

    /**
     * The request now in flight, or null. The upload coroutine sets it, and cancel or clearRequest
     * empties it, so it is the only way a cancel reaches the transfer.
     */
    @JvmField
    internal var request: IRequest? = null

    /**
     * Clears the field only when it still holds this request, so a finished upload cannot wipe out
     * a newer request stored by a later start on the same object.
     */
    private fun clearRequest(req: IRequest) {
        synchronized(this) {
            if (request === req) request = null
        }
    }

    /**
     * Read on each access. launch in start adds Dispatchers.IO, which replaces any dispatcher this
     * context carries.
     */
    override val coroutineContext: CoroutineContext
        get() {
            MethodTracer.i(75378)
            val context = CoroutineUtils.coroutineContext
            MethodTracer.o(75378)
            return context
        }

    /**
     * Walks the pull events of an XML error body until a Message element or the end of the
     * document. For example, <Code>BadDigest</Code> followed by <Message>x</Message> gives
     * "Code:BadDigest; Message:x". With neither element the result stays null, and any parse
     * failure returns the exception text instead.
     */
    private fun parseError(content: ByteArray?): String? {
        MethodTracer.i(75382)
        var errMsg: String? = null
        try {
            if (content != null) {
                val factory = XmlPullParserFactory.newInstance()
                val xmlPull = factory.newPullParser()
                val inputString = String(content, Charsets.UTF_8)
                xmlPull.setInput(StringReader(inputString))
                var eventType = xmlPull.eventType
                loop@ while (true) {
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break
                    }
                    when (xmlPull.name) {
                        "Code" -> {
                            // nextText leaves the parser on the end tag, and a later Code element
                            // overwrites this value.
                            errMsg = StringBuilder("Code:").append(xmlPull.nextText()).toString()
                        }

                        "Message" -> {
                            // If "Message" comes before any "Code", errMsg is still null here, so
                            // the text begins with "Message:".
                            errMsg = (errMsg?.let { "$it; " } ?: "") + "Message:" + xmlPull.nextText()
                            LogUtils.debug(TAG, "parseUploadResp() msg=$errMsg")
                            break@loop
                        }
                    }
                    eventType = xmlPull.next()
                }
            }
        } catch (e: Exception) {
            errMsg = e.toString()
        }
        MethodTracer.o(75382)
        return errMsg
    }

    /**
     * 解析响应
     */
    private fun parseResp(req: IRequest?, resp: UploadResponse, task: UploadTask, eventListener: PassEventListener?,
        progressListener: ProgressListener?) {
        MethodTracer.i(75381)
        LogUtils.info(TAG, "parseResp() taskId=${task.taskId}, code=${resp.code}, msg=${resp.errMsg}")
        // Only code 200 counts as success. Every other code, including the -8 used for a cancel
        // before sending, goes to onFail.
        if (resp.code == 200) {
            eventListener?.onComplete(task.taskId)
        } else {
            var msg = resp.errMsg
            // A message already set on the response wins. The body is parsed only when there is
            // none, and parsing may still yield null.
            if (msg == null) {
                msg = parseError(resp.data)
            }
            // For an s3 400 with a digest error this only logs, and the failure is still reported
            // below like any other.
            if (resp.code == 400) {
                if ((task.voucher?.fileSystem == "s3") &&
                    (msg?.contains("InvalidDigest") == true || msg?.contains("BadDigest") == true)) {
                    LogUtils.info(TAG, "The file verification has failed and will be retry： $msg")
                }
            }
            // partNum is null because the file goes in a single request. fromUploadProcess keeps
            // its default of true.
            eventListener?.onFail(task.taskId, resp.code, msg, req, resp, null)
        }
        MethodTracer.o(75381)
    }

    /**
     * Does not call eventListener. Any result reaches listeners only through the upload
     * coroutine's own response handling.
     */
    override fun cancel(task: UploadTask, eventListener: PassEventListener?) {
        MethodTracer.i(75386)
        LogUtils.warn(TAG, "cancel() taskId=${task.taskId}")
        request?.also {
            TransportFactory.defaultInstance().cancel(it)
        }
        request = null
        MethodTracer.o(75386)
    }

    /**
     * A pause is exactly a cancel and sends no event.
     */
    override fun pause(task: UploadTask, eventListener: PassEventListener?) {
        MethodTracer.i(75383)
        cancel(task, null)
        MethodTracer.o(75383)
    }

    /**
     * upload builds a fresh request with offset 0, so a resumed file is sent again in full.
     */
    override fun resume(task: UploadTask, eventListener: PassEventListener?, progressListener: ProgressListener?) {
        MethodTracer.i(75384)
        upload(task, eventListener, progressListener)
        MethodTracer.o(75384)
    }

    /**
     * Returns as soon as the coroutine is launched, and the outcome arrives later through
     * eventListener. The two precondition failures below report -9 right away, before any
     * coroutine starts.
     */
    fun start(task: UploadTask, eventListener: PassEventListener?, progressListener: ProgressListener?) {
        MethodTracer.i(75379)
        LogUtils.info(TAG, "upload() taskId=${task.taskId}")
        if (task.fileInfo == null || task.voucher == null) {
            val err = "Upload failed because the fileInfo or sessionVoucher is empty."
            eventListener?.onFail(task.taskId, -9, err, null, null, null)
            MethodTracer.o(75379)
            return
        }
        val vchr = task.voucher
        val host = vchr?.host
        if (host.isNullOrEmpty()) {
            val err = "Upload failed because the parameter 'host' is empty."
            eventListener?.onFail(task.taskId, -9, err, null, null, null)
            MethodTracer.o(75379)
            return
        }
        launch(Dispatchers.IO) {
            val info = task.fileInfo
            val req = UploadRequest(SignService())
                    .setMethod(IRequest.Method.PUT)
                    .setHost(host)
                    .setPath(task.uploadPath)
                    .setAppId(task.appId)
                    .setHostApp(task.hostAPP)
                    .setOffset(0)
                    .setUploadSize(info?.fileSize?.toInt() ?: 0)
                    .setFileInfo(task.fileInfo!!)
                    .setContentLength(info?.fileSize ?: 0)
                    .setVoucher(task.voucher!!)
            // Stored under the object's lock before the MD5 work, so a cancel during hashing
            // already sees this request and can clear it.
            synchronized(this@UploadObject) { request = req }

            // 如果是s3, 则需要添加本地计算的md5
            if (task.voucher?.fileSystem == "s3") {
                // An empty MD5 leaves out the header. Adding the name to the signed headers makes
                // the signature cover it.
                val md5 = task.fileInfo?.let { FileUtils.calculateFileMD5(appContext, it) } ?: ""
                if (md5.isNullOrEmpty().not()) {
                    req.header["Content-MD5"] = md5
                    req.addSignHeader("content-md5")
                }
            }

            // A cancel before sending has cleared or replaced the published request; the upload
            // is then not sent and reports the same -8 result as a cancel during the transfer.
            if (synchronized(this@UploadObject) { request !== req }) {
                parseResp(req, UploadResponse().code(-8).errMsg("request canceled"), task, eventListener, progressListener)
                return@launch
            }
            // Each progress report is forwarded with the task id, and the transport's result is
            // cast to UploadResponse.
            val resp = TransportFactory.defaultInstance()
                    .request(req, TransportProgress { uploadSize, totalSize ->
                        progressListener?.onProgress(task.taskId, uploadSize, totalSize)
                    }) as UploadResponse
            parseResp(req, resp, task, eventListener, progressListener)
            // Runs after the listener returns, so a request stored by a start called from inside
            // onFail is left in place.
            clearRequest(req)
        }
        MethodTracer.o(75379)
    }

    override fun upload(task: UploadTask, eventListener: PassEventListener?, progressListener: ProgressListener?) {
        MethodTracer.i(75380)
        start(task, eventListener, progressListener)
        MethodTracer.o(75380)
    }
}
