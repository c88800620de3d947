/*
 * Adapts a callback-style remote call to a suspending one: whichever of onSuccess or onError fires
 * resumes the held CancellableContinuation with an ITResponse of ResponseRecEnterLive.
 */
package com.dordalio.protocol.home.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.home.response.ResponseRecEnterLive
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RecEnterLiveFutureCallback constructor(
    private val continuation: CancellableContinuation<ITResponse<ResponseRecEnterLive>>
) : MethodCallback<ITResponse<ResponseRecEnterLive>> {

    // Failures are turned into a response carrying the error code and message
    override fun onError(e: Exception) {
         ITResponse<ResponseRecEnterLive>().apply {
            // An ITException keeps its own code; any other exception is reported as -1.
            code = if (e is ITException) e.code else -1
            msg = e.message
        }.also {
            // Skipped when cancelled or already resumed, since resuming twice throws
            // IllegalStateException.
            if (continuation.isActive) continuation.resume(it)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseRecEnterLive>) {
        if (continuation.isActive) continuation.resume(result)
    }
}
