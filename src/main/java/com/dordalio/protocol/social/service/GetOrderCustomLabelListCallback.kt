/*
 * Adapts a MethodCallback to a suspended coroutine: success resumes with the server's ITResponse,
 * and failure resumes with a freshly built ITResponse, so the caller never sees a thrown
 * exception.
 */
package com.dordalio.protocol.social.service

import com.zentezo.itnet.lthrift.service.ITException
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import com.dordalio.protocol.social.response.ResponseGetOrderCustomLabelList

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class GetOrderCustomLabelListCallback constructor(private val continuation: CancellableContinuation<ITResponse<ResponseGetOrderCustomLabelList>>) : MethodCallback<ITResponse<ResponseGetOrderCustomLabelList>> {
    override fun onError(error: Exception) {
        val mResponse: ITResponse<ResponseGetOrderCustomLabelList> = ITResponse()
        // An ITException contributes its own code; every other exception is reported as -1.
        mResponse.code = if (error is ITException) error.code else -1
        mResponse.msg = error.message
        // Resuming only while active means a callback arriving after cancellation or completion is
        // dropped.
        if (continuation.isActive) continuation.resume(mResponse)
    }

    override fun onSuccess(result: ITResponse<ResponseGetOrderCustomLabelList>) {
        if (continuation.isActive) continuation.resume(result)
    }
}
