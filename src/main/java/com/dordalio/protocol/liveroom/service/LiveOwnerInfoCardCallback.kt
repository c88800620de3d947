/*
 * Adapts a callback-style call to a coroutine: whichever method the caller invokes resumes the
 * held continuation with an ITResponse<ResponseGetLiveOwnerInfoCard>, and errors are folded into
 * that response so the suspended code never sees an exception.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseGetLiveOwnerInfoCard
import kotlinx.coroutines.CancellableContinuation

class LiveOwnerInfoCardCallback(
    private val cont: CancellableContinuation<ITResponse<ResponseGetLiveOwnerInfoCard>>
) : MethodCallback<ITResponse<ResponseGetLiveOwnerInfoCard>> {
    override fun onError(e: Exception) {
        val response = ITResponse<ResponseGetLiveOwnerInfoCard>()
            .apply {
                // The code comes from an ITException when present; for any other exception it
                // falls back to -1, and msg copies the exception message, which may be null.
                this.code = if (e is ITException) {
                    e.code
                } else {
                    -1
                }
                this.msg = e.message
            }
        if (cont.isActive) {
            cont.resumeWith(Result.success(response))
        }
    }

    /**
     * A response whose code signals a failure still goes through this success path unchanged.
     */
    override fun onSuccess(result: ITResponse<ResponseGetLiveOwnerInfoCard>) {
        // Resuming an inactive continuation is skipped, so a late result after cancellation is
        // dropped.
        if (cont.isActive) {
            cont.resumeWith(Result.success(result))
        }
    }
}
