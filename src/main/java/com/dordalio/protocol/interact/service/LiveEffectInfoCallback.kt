/*
 * Resumes a suspended coroutine from a MethodCallback. A success passes the ITResponse through as
 * is, and a failure is turned into an ITResponse, so the coroutine never sees an exception from
 * here.
 */
package com.dordalio.protocol.interact.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.interact.response.ResponseGetLiveEffectInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LiveEffectInfoCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseGetLiveEffectInfo>>,
) :
    MethodCallback<ITResponse<ResponseGetLiveEffectInfo>> {

    /**
     * The code comes from an ITException, or is -1 for any other exception type. For example, a
     * timeout exception becomes code -1 carrying its message.
     */
    override fun onError(error: Exception) {
        val errorResponse = ITResponse<ResponseGetLiveEffectInfo>().apply {
            this.code = (error as? ITException)?.code ?: -1
            this.msg = error.message
        }

        // Resuming happens only while the continuation is still active, which skips cancelled or
        // completed ones.
        if (continuation.isActive) {
            continuation.resume(errorResponse)
        }
    }

    override fun onSuccess(reqResp: ITResponse<ResponseGetLiveEffectInfo>) {
        if (continuation.isActive) {
            continuation.resume(reqResp)
        }
    }
}
