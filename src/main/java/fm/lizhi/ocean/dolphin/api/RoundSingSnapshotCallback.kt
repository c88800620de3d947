/*
 * Turns a MethodCallback reply for a RoundSingSnapshot request into the resumption of a suspended
 * coroutine. Both outcomes resume with an ITResponse and never with an exception, so the caller
 * reads the code to tell failure from success.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingSnapshot
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RoundSingSnapshotCallback(
    private val continuation: CancellableContinuation<ITResponse<RoundSingSnapshot>>
) : MethodCallback<ITResponse<RoundSingSnapshot>> {
    override fun onSuccess(response: ITResponse<RoundSingSnapshot>) {
        MethodTracer.i(105355)
        // The check keeps a cancelled or already resumed continuation from being resumed again.
        if (continuation.isActive) {
            continuation.resume(response)
        }
        MethodTracer.o(105355)
    }

    override fun onError(error: Exception) {
        MethodTracer.i(105357)
        val response = ITResponse<RoundSingSnapshot>()
        // Only an ITException carries its own code; any other error becomes -1, with the exception
        // message copied.
        response.code = (error as? ITException)?.code ?: -1
        response.msg = error.message
        if (continuation.isActive) {
            continuation.resume(response)
        }
        MethodTracer.o(105357)
    }
}
