/*
 * Resumes a suspended coroutine from a MethodCallback, handing back an ITResponse in both
 * outcomes, so errors become a response code and message instead of an exception.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseUserLabelAnchor

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetUserLabelAnchorCallback constructor(private val continuation: CancellableContinuation<ITResponse<ResponseUserLabelAnchor>>) : MethodCallback<ITResponse<ResponseUserLabelAnchor>> {
    override fun onError(error: Exception) {
        val mResponse: ITResponse<ResponseUserLabelAnchor> = ITResponse()
        // ITException keeps its code; other exceptions map to -1.
        mResponse.code = if (error is ITException) error.code else -1
        mResponse.msg = error.message
        // No resume happens after the coroutine is cancelled or already completed, so late
        // callbacks do nothing.
        if (continuation.isActive) continuation.resume(mResponse)
    }

    override fun onSuccess(result: ITResponse<ResponseUserLabelAnchor>) {
        if (continuation.isActive) continuation.resume(result)
    }
}
