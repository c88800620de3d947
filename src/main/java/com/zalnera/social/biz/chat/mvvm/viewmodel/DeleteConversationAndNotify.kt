/*
 * Deletes conversations, catching and logging any exception, then reports back on the main
 * dispatcher. One overload passes a Boolean result to an optional callback. The other deletes by
 * target id through the router and triggers a message refresh.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.lzlogan.Logz
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ConversationViewModel.deleteConversationAndNotify(
    onResult: ((Boolean) -> Unit)?,
    conv: Conversation,
    isPermanently: Boolean
) {
    // Exceptions from deleteConversationInternal are caught here and do not reach the caller.
    val result = runCatching { deleteConversationInternal(conv, isPermanently) }
    result.exceptionOrNull()?.let {
        Logz.tag(logTag).e(it)
    }
    // A failed deletion is reported as false
    val success = result.getOrDefault(false)
    // The switch to Main happens only when a callback was given.
    onResult?.let {
        withContext(Dispatchers.Main) {
            it.invoke(success)
        }
    }
}

/**
 * 删除本地会话记录，失败时只记录日志，然后在主线程通知刷新会话。
 */
internal suspend fun ConversationViewModel.deleteConversationAndNotify(targetId: Long) {
    MethodTracer.i(23590)
    runCatching {
        ConversationDataAccessRouter.get().deleteConversation(targetId)
    }.onFailure {
        Logz.tag(logTag).e(it)
    }
    // This runs even when the delete failed.
    withContext(Dispatchers.Main) {
        notifyMessagesRefreshed()
    }
    MethodTracer.o(23590)
}
