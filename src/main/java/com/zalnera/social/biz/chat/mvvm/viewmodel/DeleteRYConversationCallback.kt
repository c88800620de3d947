/*
 * Bridges a RongIMClient result callback to a suspended coroutine: success or error resumes the
 * continuation with a Boolean, and errors are also logged under the view model's tag.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.imlib.RongIMClient

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume

/**
 * RongCloud 结果回调转 Coroutine continuation 的适配器。
 */
class DeleteRYConversationCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val viewModel: ConversationViewModel,
    private val targetId: String
) : RongIMClient.ResultCallback<Boolean>() {

    override fun onSuccess(result: Boolean?) {
        MethodTracer.i(23583)
        // The isActive check skips resuming a continuation that is already cancelled or completed;
        // a null result resumes with false.
        if (continuation.isActive) {
            continuation.resume(result == true)
        }
        MethodTracer.o(23583)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
        MethodTracer.i(23584)
        // A null error code is logged as -1 with an empty message.
        Logz.tag(viewModel.logTag).e("deleteRYConversation failed targetId=$targetId errCode=[${errorCode?.value ?: -1}, ${errorCode?.message ?: ""}]")
        if (continuation.isActive) {
            continuation.resume(false)
        }
        MethodTracer.o(23584)
    }
}
