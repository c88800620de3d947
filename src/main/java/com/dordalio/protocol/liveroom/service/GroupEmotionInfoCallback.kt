/*
 * Bridges a callback-style call to a suspended coroutine: both outcomes resume the continuation
 * with an ITResponse<ResponseGroupEmotionInfo>, so a failure reaches the awaiting code as an error
 * code and message instead of a thrown exception.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGroupEmotionInfo
import kotlinx.coroutines.CancellableContinuation

class GroupEmotionInfoCallback(
    private val cont: CancellableContinuation<ITResponse<ResponseGroupEmotionInfo>>
) : MethodCallback<ITResponse<ResponseGroupEmotionInfo>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseGroupEmotionInfo>()
            .apply {
                // An ITException keeps its own code; any other exception, such as an IOException,
                // yields code -1 with that exception's message.
                this.code = if (e is ITException) {
                    e.code
                } else {
                    -1
                }
                this.msg = e.message
            }
        // Resumes only while the continuation is active, so nothing is delivered after
        // cancellation or a prior resume.
        if (cont.isActive) {
            cont.resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGroupEmotionInfo>) {
        if (cont.isActive) {
            cont.resumeWith(Result.success(result))
        }
    }
}
