/*
 * Sends a whole file in one HTTP PUT and turns the response into pass events. upload checks the
 * task on the caller's thread, then builds the request on an IO coroutine and keeps it in the
 * request field while the transport runs. It hands the response to handleResponse, which reports
 * success for code 200 and otherwise a failure whose text may come from an XML error body. cancel
 * reaches the in-flight request through that same field, and pause and resume are routed through
 * cancel and upload.
 */
package com.zentezo.itnet.upload.passway

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.itnet.upload.common.UploadRequest
import com.zentezo.itnet.upload.common.UploadTask
import com.zentezo.itnet.upload.model.TransportResponse
import com.zentezo.component.itnet.upload.observer.ProgressListener
import com.zentezo.itnet.upload.sign.SignService
import com.zentezo.itnet.upload.transport.IRequest
import com.zentezo.itnet.upload.transport.TransportManager
import com.dorvinia.socket.network.util.CommErrorCode
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import com.zentezo.component.itnet.upload.utils.CoroutineUtils
import java.io.StringReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import kotlin.coroutines.CoroutineContext

/**
 * 通过 HTTP PUT 直接上传文件。
 */
class UploadObject : CoroutineScope,IPassway {

    private val tag = TAGUtils.TAG_UPLOAD + ".UploadObject"
    /**
     * Latest request started by this instance. It is written on the IO coroutine and read and
     * cleared by cancel from the caller's thread, so cancel only reaches a request that has
     * already been stored.
     */
    private var request: IRequest? = null
    override val coroutineContext: CoroutineContext
        get() {
            // Read on every launch; launch then adds Dispatchers.IO, which replaces whatever
            // dispatcher this context carries.
            MethodTracer.i(37278)// 定义当前任务所在的协程上下文
            val IO = CoroutineUtils.coroutineContext
            MethodTracer.o(37278)
            return IO
        }


    override fun upload(
        task: UploadTask,
        passwayEventListener: PassEventListener?,
        progressListener: ProgressListener?
    ) {
        MethodTracer.i(37279)
        LogUtils.info(tag, "upload() taskId=${task.taskId}")
        // Both checks fail fast on the caller's thread with a parameter error, before any
        // coroutine starts, so onFail may run synchronously inside upload.
        if (task.fileInfo == null || task.voucher == null) {
            passwayEventListener?.onFail(task.taskId,CommErrorCode.ERROR_CODE_PARAM_ERROR,"fileInfo or sessionVoucher is null");
            MethodTracer.o(37279)
            return
        }
        val host = task.voucher?.host
        if(host.isNullOrEmpty()){
            passwayEventListener?.onFail(task.taskId,CommErrorCode.ERROR_CODE_PARAM_ERROR,"upload host is null!");
            MethodTracer.o(37279)
            return
        }
        // 使用协程在 IO 调度器上发起上传
        launch(Dispatchers.IO){
            // The body always starts at offset 0 and its length is the whole file size, so a call
            // through resume sends the complete file again.
            val request = UploadRequest(SignService())
                .method(IRequest.Method.PUT)
                .host(host)
                .path(task.uploadPath)
                .offset(0L)
                .contentLength(task.fileInfo?.fileSize?.toInt() ?: 0)
                .fileInfo(task.fileInfo!!)
                .fileSize(task.fileInfo?.fileSize ?: 0)
                .voucher(task.voucher!!)
            // Stored before the transport call so that a cancel or pause arriving mid-transfer can
            // cancel this exact request.
            setRequest(request)
            // The response comes back on this coroutine; progress reaches the listener through
            // ProgressForwarder while the transfer runs.
            val response = TransportManager.transport().request(
                request,
                ProgressForwarder(progressListener, task)
            )
            dispatchResponse(response, task, passwayEventListener, progressListener)
            // Cleared only after the callbacks have run, and only if no newer request replaced it;
            // a failing transport skips this step.
            clearRequest(request)
        }
        MethodTracer.o(37279)
    }

    override fun resume(
        task: UploadTask,
        passwayEventListener: PassEventListener?,
        progressListener: ProgressListener?
    ) {
        MethodTracer.i(37283)
        // No offset is kept by this class, so resuming is a fresh upload.
        upload(task, passwayEventListener, progressListener)
        MethodTracer.o(37283)
    }

    override fun pause(
        task: UploadTask,
        passwayEventListener: PassEventListener?
    ) {
        MethodTracer.i(37282)
        // Passing null means pause sends no pass event of its own; the state left behind is the
        // same as after cancel.
        cancel(task, null)
        MethodTracer.o(37282)
    }

    override fun cancel(
        task: UploadTask,
        passwayEventListener: PassEventListener?
    ) {
        MethodTracer.i(37284)
        LogUtils.warn(tag, "cancel() taskId=${task.taskId}")
        // Read once into a local so the value cancelled is the same value checked for null.
        val req = request
        if (req != null) {
            TransportManager.transport().cancel(req)
        }
        // Cleared even when nothing was in flight, so a second cancel is a no-op.
        request = null
        MethodTracer.o(37284)
    }


    /**
     * 根据响应结果回调通道事件监听。
     */
    private fun dispatchResponse(
        response: TransportResponse,
        task: UploadTask,
        passwayEventListener: PassEventListener?,
        progressListener: ProgressListener?
    ) {
        MethodTracer.i(37285)
        handleResponse(response, task, passwayEventListener, progressListener)
        MethodTracer.o(37285)
    }

    private fun setRequest(request: IRequest?) {
        this.request = request
    }

    private fun clearRequest(request: IRequest) {
        synchronized(this) {
            // The identity check keeps a finished older request from wiping out a newer one stored
            // by a later upload call.
            if (this.request === request) this.request = null
        }
    }

    private fun handleResponse(
        response: TransportResponse,
        task: UploadTask,
        passwayEventListener: PassEventListener?,
        progressListener: ProgressListener?
    ) {
        MethodTracer.i(37280)
        LogUtils.info(tag, "parseResp() taskId=${task.taskId}, code=${response.code}, msg=${response.message}")
        // Only exactly 200 counts as success; any other code, including other 2xx codes, goes to
        // onFail with that code as the error code.
        if (response.code == 200) {
            passwayEventListener?.onComplete(task.taskId)
        } else {
            var msg = response.message
            // The XML body is parsed only when the transport gave no message.
            if (msg == null) {
                msg = parseErrorMessage(response.body)
            }
            passwayEventListener?.onFail(task.taskId, response.code, msg)
        }
        MethodTracer.o(37280)
    }

    /**
     * 解析响应体中可能返回的 XML 错误信息，便于调试。
     */
    private fun parseErrorMessage(body: ByteArray?): String? {
        MethodTracer.i(37281)
        var msg: String? = null
        if (body == null) {
            MethodTracer.o(37281)
            return msg
        }
        try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            // The bytes are decoded with the platform default charset.
            parser.setInput(StringReader(String(body)))
            var type = parser.eventType
            while (type != XmlPullParser.END_DOCUMENT) {
                // Name is null on text and document events, so only tags named Code or Message
                // act. For example, <Error><Code>X</Code><Message>Y</Message></Error> yields
                // "Code:X; Message:Y".
                when (parser.name) {
                    "Code" -> msg = "Code:${parser.nextText()}"
                    "Message" -> {
                        // If no Code came before, msg reads "Message:...". The loop stops at
                        // the first Message.
                        msg = (msg?.let { "$it; " } ?: "") + "Message:${parser.nextText()}"
                        LogUtils.debug(tag, "parseUploadResp() msg=$msg")
                        break
                    }
                    else -> { /* ignore */ }
                }
                type = parser.next()
            }
        } catch (e: Exception) {
            // Any parse error replaces whatever was already collected with the exception text, so
            // a body that is not XML still gives a non-null message.
            msg = e.toString()
        }
        MethodTracer.o(37281)
        return msg
    }
}
