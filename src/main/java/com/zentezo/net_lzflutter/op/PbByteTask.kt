/*
 * Wraps a raw byte request as a network task and hands its result back through a coroutine
 * Deferred. sendAsync starts a timeout coroutine and enqueues the task; the network layer then
 * calls req2Buf for the bytes to send, buf2Resp with the reply and onTaskEnd when done. buf2Resp
 * stores a copy in mResponse, which onTaskEnd delivers on success. The timer and onTaskEnd race to
 * complete out, and each returns early if it is already completed. Subclasses hook in through
 * onPostEncode and onPostDecode.
 */
package com.zentezo.net_lzflutter.op

import com.dorvinia.cylavik.itnet.remote.AbstractTaskWrapper
import com.dorvinia.cylavik.itnet.remote.ITNetSvcProxy
import com.dorvinia.cylavik.itnet.remote.TaskException
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.socket.network.util.NetUtil
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class PbByteTask(mRequest: ByteArray) : AbstractTaskWrapper() {

    protected var mRequest: ByteArray = mRequest
    protected var mResponse: ByteArray? = null
    protected var mLazySetter: Consumer<ByteArray>? = null

    val out = CompletableDeferred<ByteArray>()
    /**
     * Assigned only in sendAsync, and onTaskEnd cancels it, so sendAsync must run before the task
     * ends.
     */
    lateinit var timer: Job

    companion object {
        /**
         * Milliseconds, as passed to delay in sendAsync.
         */
        const val DEFAULT_TIMEOUT = 60_000L
    }

    fun lazySetParam(lazySetter: Consumer<ByteArray>): PbByteTask {
        this.mLazySetter = lazySetter
        return this
    }

    // Runs the pending lazy setter once, then drops it
    fun onPreEncode(req: ByteArray) {
        val task = mLazySetter
        mLazySetter = null
        if (task != null) {
            try {
                task.accept(req)
            } catch (e: Exception) {
                // A failing setter is only logged, and encoding goes on with mRequest as it
                // stands.
                NetUtil.info(NetUtil.logger, "set param failed")
            }
        }
    }

    open fun onPostEncode(data: ByteArray?) {}
    /**
     * Its return value becomes the result of buf2Resp, where -1 marks a decode error.
     */
    open fun onPostDecode(response: ByteArray): Int {
        return 0
    }

    override fun buf2Resp(taskId: Int, buf: ByteArray?, offset: Int, length: Int): Int {
        return try {
            NetUtil.info(NetUtil.logger, "PTW.buf2Resp: taskId=" + taskId + ";cmdId=" + op + ", length=" + buf!!.size)
            // use copy to pass in order to avoid reusing buffer
            val byteArray = subByte(buf, offset, length)
            mResponse = byteArray
            onPostDecode(byteArray)
        } catch (e: Exception) {
            NetUtil.warn(NetUtil.logger, "PTW.buf2Resp Error!", e)
            return -1
        }
    }

    override fun onTaskEnd(taskId: Int, errType: Int, errCode: Int) {
        if (out.isCompleted) return
        timer.cancel()
        // A taskId of -1 falls back to getTaskId() for the log and the exception.
        val id = if (taskId == -1) getTaskId() else taskId
        val op = op
        NetUtil.info(
            NetUtil.logger,
            "PTW.onTaskEnd: taskId=" + id + ";cmdId=" + op + ", errType=" + errType + ", errCode=" + errCode
        )
        // Success needs both codes to be zero; even then, a missing response completes out with an
        // error.
        if (errCode == 0 && errType == 0) {
            val resp = mResponse
            if (resp != null)
                out.complete(resp)
            else
                out.completeExceptionally(Throwable("mResponse cannot be null"))
        } else {
            out.completeExceptionally(TaskException(id, op, errType, errCode))
        }
    }

    override fun req2Buf(taskId: Int): ByteArray {
        // If onPreEncode or the log call throws, EMPTY_BUF is returned; a throw from onPostEncode
        // still returns mRequest.
        var out = EMPTY_BUF
        try {
            onPreEncode(mRequest)
            NetUtil.info(NetUtil.logger, "PTW.req2Buf: taskId=" + taskId + ";cmdId=" + op + ", length=" + mRequest.size)
            out = mRequest
            onPostEncode(out)
        } catch (e: Exception) {
            NetUtil.warn(NetUtil.logger, "PTW.req2Buf Error!", e)
        }
        return out
    }

    suspend fun send(timeout: Long = DEFAULT_TIMEOUT): ByteArray {
        return sendAsync(timeout).await()
    }

    fun sendAsync(timeout: Long = DEFAULT_TIMEOUT): Deferred<ByteArray> {
        // A "timeout" entry in properties overrides the argument.
        val realTimeout = properties.getLong("timeout", timeout)
        timer = NetContext.launch {
            delay(realTimeout)
            if (out.isCompleted) return@launch
            // This path runs only after the delay has elapsed with out still open.
            out.completeExceptionally(TaskException(getTaskId(), op, 2, -1))
            ITNetSvcProxy.submitTask(this@PbByteTask)
        }
        ITNetSvcProxy.enqueueTask(this)
        return out
    }

    private fun subByte(bytes: ByteArray?, off: Int, length: Int): ByteArray {
        // For example, off 4 and length 10 copy bytes 4 to 13 into a new 10-byte array.
        val copy = ByteArray(length)
        System.arraycopy(bytes!!, off, copy, 0, length)
        return copy
    }
}
