/*
 * Converts between protobuf builders and raw bytes for a network task. req2Buf applies any
 * one-shot lazy setter, then builds and serializes the request into an exact-size array, then
 * calls onPostEncode. buf2Resp merges the received bytes into the response builder and returns the
 * result of onPostDecode. Subclasses customize behaviour through these hooks.
 */
package com.dorvinia.cylavik.itnet.remote

import com.google.protobuf.CodedOutputStream
import com.google.protobuf.MessageLite
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import io.reactivex.functions.Consumer

abstract class PBTaskWrapper<T : MessageLite.Builder, R : MessageLite.Builder>(
    mRequest: T,
    mResponse: R,
) : AbstractTaskWrapper() {
    protected var mRequest: T
    protected var mResponse: R
    protected var mLazySetter: Consumer<T>? = null

    companion object {
        const val TAG = "PBTaskWrapper"
        /**
         * In milliseconds: 60 * 1000 = 60000, which is one minute.
         */
        const val DEFAULT_REQ_TIMEOUT: Long = 60 * 1000
    }

    init {
        this.mRequest = mRequest
        this.mResponse = mResponse
    }

    override fun buf2Resp(
        taskId: Int,
        buffer: ByteArray?,
        offset: Int,
        length: Int,
    ): Int {
        MethodTracer.i(67795)
        // 解析返回包
        try {
            LogUtils.info(TAG, "PTW.buf2Resp: taskId=" + taskId + ";cmdId=" + op + ", length=" + buffer?.size)
            // mergeFrom adds to what the builder already holds rather than replacing it, so
            // decoding twice into the same builder combines both payloads.
            mResponse.mergeFrom(buffer, offset, length)
            val postDecode = onPostDecode(mResponse)
            MethodTracer.o(67795)
            return postDecode
        } catch (e: Exception) {
            LogUtils.warn(TAG, "PTW.buf2Resp Error!", e)
            MethodTracer.o(67795)
            // -1 marks a decode failure; otherwise the value comes from onPostDecode, which
            // returns 0 by default.
            return -1
        }
    }

    fun lazySetParam(lazySetter: Consumer<T>): PBTaskWrapper<T, R> {
        MethodTracer.i(67792)
        mLazySetter = lazySetter
        MethodTracer.o(67792)
        return this
    }

    open fun onPostDecode(response: R): Int {
        MethodTracer.i(67796)
        MethodTracer.o(67796)
        return 0
    }

    @Suppress("UNUSED_PARAMETER")
    open fun onPostEncode(data: ByteArray?) {
    }

    fun onPreEncode(req: T) {
        MethodTracer.i(67793)
        val lazySetter = mLazySetter
        // The setter is cleared before it runs, so it applies to at most one encode even if
        // req2Buf runs again. If it throws, the failure is logged and encoding goes on with the
        // request as it is.
        mLazySetter = null
        if (lazySetter != null) {
            try {
                lazySetter.accept(req)
            } catch (e: Exception) {
                LogUtils.info(TAG, "set param failed")
            }
        }
        MethodTracer.o(67793)
    }

    override fun req2Buf(taskId: Int): ByteArray {
        MethodTracer.i(67794)
        val buffer = EMPTY_BUF
        var postEncodeBuffer = EMPTY_BUF
        // 打包请求包
        try {
            onPreEncode(mRequest)
            val msg = mRequest.build()
            val requestSize = msg.serializedSize
            // Sized from serializedSize so that writeTo fills the array exactly.
            postEncodeBuffer = ByteArray(requestSize)
            msg.writeTo(CodedOutputStream.newInstance(postEncodeBuffer))
            LogUtils.info(TAG, "PTW.req2Buf: taskId=" + taskId + ";cmdId=" + op + ", length=" + requestSize)
        } catch (e: Exception) {
            LogUtils.warn(TAG, "PTW.req2Buf Error!", e)
            MethodTracer.o(67794)
            // Any build or write failure yields EMPTY_BUF instead of a partial buffer.
            return buffer
        }
        try {
            // A failing onPostEncode is only logged; the encoded bytes are still returned.
            onPostEncode(postEncodeBuffer)
        } catch (e: Exception) {
            LogUtils.warn(TAG, "PTW.req2Buf Error!", e)
        }
        MethodTracer.o(67794)
        return postEncodeBuffer
    }
}
