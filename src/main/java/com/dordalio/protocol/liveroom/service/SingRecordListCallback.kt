/*
 * Bridges a callback-style call to a suspended coroutine: both outcomes resume the continuation
 * with an ITResponse<ResponseGetSingRecordList>, so a failure reaches the awaiting code as an
 * error code and message instead of a thrown exception.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGetSingRecordList
import kotlinx.coroutines.CancellableContinuation

class SingRecordListCallback(
    private val cont: CancellableContinuation<ITResponse<ResponseGetSingRecordList>>
) : MethodCallback<ITResponse<ResponseGetSingRecordList>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseGetSingRecordList>()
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

    override fun onSuccess(result: ITResponse<ResponseGetSingRecordList>) {
        if (cont.isActive) {
            cont.resumeWith(Result.success(result))
        }
    }
}
