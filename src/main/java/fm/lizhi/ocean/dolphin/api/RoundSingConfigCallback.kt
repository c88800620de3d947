/*
 * Turns a MethodCallback reply for a RoundSingConfig request into the resumption of a suspended
 * coroutine. Both outcomes resume with an ITResponse and never with an exception, so the caller
 * reads the code to tell failure from success.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.ocean.dolphin.protocol.bean.RoundSingConfig
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RoundSingConfigCallback(
    private val continuation: CancellableContinuation<ITResponse<RoundSingConfig>>
) : MethodCallback<ITResponse<RoundSingConfig>> {
    override fun onSuccess(response: ITResponse<RoundSingConfig>) {
        MethodTracer.i(105085)
        // The check keeps a cancelled or already resumed continuation from being resumed again.
        if (continuation.isActive) {
            continuation.resume(response)
        }
        MethodTracer.o(105085)
    }

    override fun onError(error: Exception) {
        MethodTracer.i(105091)
        val response = ITResponse<RoundSingConfig>()
        // Only an ITException carries its own code; any other error becomes -1, with the exception
        // message copied.
        response.code = (error as? ITException)?.code ?: -1
        response.msg = error.message
        if (continuation.isActive) {
            continuation.resume(response)
        }
        MethodTracer.o(105091)
    }
}
