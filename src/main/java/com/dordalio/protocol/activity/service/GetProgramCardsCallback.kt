/*
 * Turns a MethodCallback result into a resumed coroutine: success and failure both resume the
 * continuation with an ITResponse, so the suspended caller never gets an exception from this path.
 */
package com.dordalio.protocol.activity.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.activity.response.ResponseGetProgramCards
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetProgramCardsCallback(private val continuation: CancellableContinuation<ITResponse<ResponseGetProgramCards>>) : MethodCallback<ITResponse<ResponseGetProgramCards>> {
        override fun onError(exception: Exception) {
            val resData = ITResponse<ResponseGetProgramCards>()
            // An ITException keeps its own code, and any other exception maps to -1; the exception
            // message always goes into msg.
            resData.code = if (exception is ITException) {
                exception.code
            } else {
                -1
            }
            resData.msg = exception.message
            if (continuation.isActive) continuation.resume(resData)
        }
        override fun onSuccess(result: ITResponse<ResponseGetProgramCards>) {
            if (continuation.isActive) continuation.resume(result)
        }
}
