/*
 * Turns a callback-style remote call into a suspended coroutine result. Success and error both
 * resume the continuation with an ITResponse, so a caller reads failures from its code and msg
 * fields rather than catching an exception.
 */
package com.dordalio.protocol.liveroom.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.liveroom.response.ResponseUpdateDiyEmotion
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class UpdateDiyEmotionCallback(
    private val continuation: CancellableContinuation<ITResponse<ResponseUpdateDiyEmotion>>,
) : MethodCallback<ITResponse<ResponseUpdateDiyEmotion>> {

    /**
     * The failure is wrapped as a response, which keeps the coroutine's result type the same in
     * both paths.
     */
    override fun onError(exception: Exception)  {
        ITResponse<ResponseUpdateDiyEmotion>().apply {
            // Any exception that is not an ITException gets code -1.
            code = (exception as? ITException)?.code ?: -1
            msg = exception.message
        }.let { resp -> if (continuation.isActive) continuation.resume(resp) }
    }


    /**
     * Both paths check isActive so that a cancelled or already resumed continuation is not resumed
     * again.
     */
    override fun onSuccess(result: ITResponse<ResponseUpdateDiyEmotion>)  {
        if (continuation.isActive) continuation.resume(result)
    }
}
