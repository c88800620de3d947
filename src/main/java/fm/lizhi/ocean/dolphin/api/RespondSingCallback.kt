/*
 * Resumes a waiting coroutine with the response-sing result, whether the request succeeds or
 * fails; errors are converted into an ITResponse with a code and message, so the caller inspects
 * code instead of catching exceptions.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.lizhi.ocean.dolphin.protocol.response.RespondResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 *  FileName: RespondSingCallback
 *  @des 接唱回调
 */
class RespondSingCallback(private val continuation: CancellableContinuation<ITResponse<RespondResult>>) : MethodCallback<ITResponse<RespondResult>> {
    override fun onError(exception: Exception) {
        MethodTracer.i(107785)
        var result = ITResponse<RespondResult>()
        // Server errors keep their ITException code; every other exception maps to -1.
        result.code = if (exception is ITException) exception.code else -1
        result.msg = exception.message
        // A cancelled continuation is left alone, so a late reply is dropped.
        if (continuation.isActive) {
            continuation.resume(result)
        }
        MethodTracer.o(107785)
    }

    override fun onSuccess(value: ITResponse<RespondResult>) {
        MethodTracer.i(107783)
        if (continuation.isActive) {
            continuation.resume(value)
        }
        MethodTracer.o(107783)
    }

}
