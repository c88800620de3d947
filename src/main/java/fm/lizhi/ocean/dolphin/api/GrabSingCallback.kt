/*
 * Bridges a MethodCallback reply for a GrabResult request into the resumption of a suspended
 * coroutine. Success and failure both resume normally with an ITResponse, so the caller checks its
 * code instead of catching an exception.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.ocean.dolphin.protocol.response.GrabResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GrabSingCallback(private val continuation: CancellableContinuation<ITResponse<GrabResult>>) :
    MethodCallback<ITResponse<GrabResult>> {
    override fun onSuccess(response: ITResponse<GrabResult>) {
        MethodTracer.i(106215)
        // Resuming is skipped once the coroutine is cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(response)
        }
        MethodTracer.o(106215)
    }

    override fun onError(error: Exception) {
        MethodTracer.i(106217)
        val response = ITResponse<GrabResult>()
        // Errors that are not an ITException get code -1. For example, a plain IOException yields
        // code -1 with its own message.
        response.code = (error as? ITException)?.code ?: -1
        response.msg = error.message
        if (continuation.isActive) {
            continuation.resume(response)
        }
        MethodTracer.o(106217)
    }
}
