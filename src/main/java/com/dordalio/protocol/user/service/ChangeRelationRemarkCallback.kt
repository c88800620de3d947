/*
 * Adapts a callback-style request to a suspending coroutine. Both success and error resume the
 * held continuation with an ITResponse, so the awaiting code receives a response object rather
 * than a thrown exception.
 */
package com.dordalio.protocol.user.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.user.response.ResponseChangeRelationRemark
import kotlinx.coroutines.CancellableContinuation

class ChangeRelationRemarkCallback(private val continuation: CancellableContinuation<ITResponse<ResponseChangeRelationRemark>>) : MethodCallback<ITResponse<ResponseChangeRelationRemark>> {

    override fun onError(e: Exception) {
        continuation.apply {
            val resp = ITResponse<ResponseChangeRelationRemark>()
            // An ITException keeps its own code. Any other exception, for example an IOException,
            // becomes code -1, and its message is copied below.
            resp.code = if (e is ITException) {
                e.code
            } else {
                -1
            }
            resp.msg = e.message
            // A continuation that was cancelled or already resumed is not active, and resuming it
            // a second time would throw.
            if (isActive) {
                resumeWith(Result.success(resp))
            }
        }
    }

    override fun onSuccess(result: ITResponse<ResponseChangeRelationRemark>) {
     continuation.apply {
            if (isActive) {
                resumeWith(Result.success(result))
            }
        }
    }
}
