/*
 * Delivers a MethodCallback outcome to a suspended coroutine. Success passes the response through,
 * and failure builds a new ITResponse, so callers check code rather than catching exceptions.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.response.ResponseInvitePkOperation
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InvitePkOperationCallback(private val continuation: CancellableContinuation<ITResponse<ResponseInvitePkOperation>>) : MethodCallback<ITResponse<ResponseInvitePkOperation>> {
        override fun onError(exception: Exception) {
            val resData = ITResponse<ResponseInvitePkOperation>()
            // The code comes from an ITException if there is one, otherwise -1 marks an error that
            // is not from the library.
            resData.code = if (exception is ITException) {
                exception.code
            } else {
                -1
            }
            resData.msg = exception.message
            // Resumes only while the continuation is active, so a cancelled caller is not resumed.
            if (continuation.isActive) continuation.resume(resData)
        }
        override fun onSuccess(result: ITResponse<ResponseInvitePkOperation>) {
            if (continuation.isActive) continuation.resume(result)
        }
}
