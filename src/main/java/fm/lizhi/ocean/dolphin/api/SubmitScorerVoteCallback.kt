/*
 * Adapts the scorer-vote request's MethodCallback to a CancellableContinuation: onSuccess forwards
 * the ITResponse as is, onError builds one from the exception, and each path resumes the coroutine
 * at most once, only while it is active.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.lizhi.ocean.dolphin.protocol.response.SubmitScorerVoteResult

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 *  FileName: SubmitScorerVoteCallback
 *  提交裁判投票回调
 */
class SubmitScorerVoteCallback(private val continuation: CancellableContinuation<ITResponse<SubmitScorerVoteResult>>) : MethodCallback<ITResponse<SubmitScorerVoteResult>> {
    override fun onError(exception: Exception) {
        MethodTracer.i(107830)
        var result = ITResponse<SubmitScorerVoteResult>()
        // For an ITException the server code is kept; otherwise -1 marks a local failure, e.g. a
        // timeout, with the exception message as msg.
        result.code = if (exception is ITException) exception.code else -1
        result.msg = exception.message
        // Resuming after cancellation is skipped, since the caller has stopped waiting.
        if (continuation.isActive) {
            continuation.resume(result)
        }
        MethodTracer.o(107830)
    }

    override fun onSuccess(value: ITResponse<SubmitScorerVoteResult>) {
        MethodTracer.i(107828)
        if (continuation.isActive) {
            continuation.resume(value)
        }
        MethodTracer.o(107828)
    }
}
