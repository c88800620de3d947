/*
 * Bridges a callback-style network call to a suspended coroutine: both outcomes resume the
 * continuation with an ITResponse, so failures reach the caller as a response value instead of a
 * thrown exception.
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
 *  FileName: ReportSingStartCallback
 *  @des 开始唱歌回调
 */
class ReportSingStartCallback(private val continuation: CancellableContinuation<ITResponse<ReportResult>>) : MethodCallback<ITResponse<ReportResult>> {
    override fun onError(exception: Exception) {
        MethodTracer.i(106804)
        var result = ITResponse<ReportResult>()
        // An ITException keeps its own code; any other exception, such as an IOException, gives
        // code -1 plus its message.
        result.code = if (exception is ITException) exception.code else -1
        result.msg = exception.message
        // Skips the resume once the continuation is cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(result)
        }
        MethodTracer.o(106804)
    }

    override fun onSuccess(value: ITResponse<ReportResult>) {
        MethodTracer.i(106802)
        if (continuation.isActive) {
            continuation.resume(value)
        }
        MethodTracer.o(106802)
    }

}
