/*
 * Turns a Rong operation callback into a result for a suspended coroutine. Success resumes it with
 * true. An error logs the list size and the error code, then resumes it with false.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class BatchDeleteCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: ConversationViewModel,
    private val list: List<*>
) : IRongCoreCallback.OperationCallback() {
    override fun onSuccess() {
        // Resumes only while the coroutine still waits, so a cancelled or already-resumed
        // continuation is left alone.
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
        Logz.tag(model.logTag)
            .e("batchDeleteConversations failed size=${list.size} errCode=[${coreErrorCode?.value ?: -1}, ${coreErrorCode?.message ?: ""}]")
        if (continuation.isActive) {
            continuation.resume(false)
        }
    }
}
