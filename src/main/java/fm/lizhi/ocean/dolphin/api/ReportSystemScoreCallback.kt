/*
 * Turns the system-score report's callback into a coroutine result: success passes the server
 * response through unchanged, while an error is wrapped into a fresh ITResponse, so the suspended
 * caller always gets a value back.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.lizhi.ocean.dolphin.protocol.response.ReportResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 *  FileName: ReportSystemScoreCallback
 */
class ReportSystemScoreCallback(private val continuation: CancellableContinuation<ITResponse<ReportResult>>) :
    MethodCallback<ITResponse<ReportResult>> {
    override fun onError(exception: Exception) {
        MethodTracer.i(107191)
        val result = ITResponse<ReportResult>()
        // Example: a non-ITException failure yields code -1 and msg set to the exception's
        // message, which may be null.
        result.code = if (exception is ITException) exception.code else -1
        result.msg = exception.message
        // Guards against resuming a cancelled or finished continuation.
        if (continuation.isActive) {
            continuation.resume(result)
        }
        MethodTracer.o(107191)
    }

    override fun onSuccess(value: ITResponse<ReportResult>) {
        MethodTracer.i(107189)
        if (continuation.isActive) {
            continuation.resume(value)
        }
        MethodTracer.o(107189)
    }

}
