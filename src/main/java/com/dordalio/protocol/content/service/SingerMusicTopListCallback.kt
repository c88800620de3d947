/*
 * Turns a MethodCallback into a resume of a suspended coroutine, so both success and failure
 * arrive as an ITResponse rather than as a thrown exception.
 */
package com.dordalio.protocol.content.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.content.response.ResponseSingerMusicTopList
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SingerMusicTopListCallback(private val continuation: CancellableContinuation<ITResponse<ResponseSingerMusicTopList>>) :
    MethodCallback<ITResponse<ResponseSingerMusicTopList>> {
    override fun onError(e: java.lang.Exception) {
        val response = ITResponse<ResponseSingerMusicTopList>()
        // An ITException keeps its own code; any other exception becomes -1.
        response.code = if (e is ITException) e.code else -1
        response.msg = e.message
        // Skips the resume if the coroutine was already cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(response)
        }
    }

    override fun onSuccess(result: ITResponse<ResponseSingerMusicTopList>) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
