/*
 * Bridges a MethodCallback to a suspended coroutine. Both success and failure resume the waiting
 * CancellableContinuation with a normal ITResponse value, so the suspended caller checks the code
 * instead of catching an exception.
 */
package com.dordalio.protocol.account.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.account.response.ResponseGetUserMusicWorkList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GetUserMusicWorkListCallback(
        private val continuation: CancellableContinuation<ITResponse<ResponseGetUserMusicWorkList>>
) : MethodCallback<ITResponse<ResponseGetUserMusicWorkList>> {

    override fun onError(e: Exception) {
        val errorTResponse = ITResponse<ResponseGetUserMusicWorkList>()
        // An ITException keeps its own code, so code 500 stays 500; any other exception, such as
        // an I/O error, becomes -1.
        errorTResponse.code = if (e is ITException) {
            e.code
        } else {
            -1
        }
        errorTResponse.msg = e.message

        // isActive is false after cancellation or an earlier resume, and resuming an already
        // resumed continuation would throw.
        if (continuation.isActive) {
            continuation.resume(errorTResponse)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseGetUserMusicWorkList>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
