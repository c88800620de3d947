/*
 * Converts the surrender request's callback into a single coroutine resume: a success response
 * passes through, and any exception becomes an ITResponse carrying a code and message, so the
 * suspended caller never sees a thrown error from this path.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.lizhi.ocean.dolphin.protocol.response.SurrenderResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 *  FileName: SurrenderCallback
 */
class SurrenderCallback(private val continuation: CancellableContinuation<ITResponse<SurrenderResult>>) : MethodCallback<ITResponse<SurrenderResult>> {
    override fun onError(exception: Exception) {
        MethodTracer.i(107947)
        var result = ITResponse<SurrenderResult>()
        // Code comes from an ITException when present; any other exception type gives -1.
        result.code = if (exception is ITException) exception.code else -1
        result.msg = exception.message
        // Resume happens only while the continuation is still active.
        if (continuation.isActive) {
            continuation.resume(result)
        }
        MethodTracer.o(107947)
    }

    override fun onSuccess(value: ITResponse<SurrenderResult>) {
        MethodTracer.i(107945)
        if (continuation.isActive) {
            continuation.resume(value)
        }
        MethodTracer.o(107945)
    }

}
