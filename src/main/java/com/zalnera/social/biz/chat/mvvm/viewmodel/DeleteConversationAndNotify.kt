package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zalnera.social.disk.database.bean.Conversation
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ConversationViewModel.deleteConversationAndNotify(
    onResult: ((Boolean) -> Unit)?,
    conv: Conversation,
    isPermanently: Boolean
) {
    // runCatching turns any thrown exception into a failure, which is logged below.
    val result = runCatching { deleteConversationInternal(conv, isPermanently) }
    result.exceptionOrNull()?.let {
        Logz.tag(logTag).e(it)
    }
    // A failed deletion is reported as false
    val success = result.getOrDefault(false)
    onResult?.let {
        // The result callback always runs on the main dispatcher; without a callback nothing
        // switches threads.
        withContext(Dispatchers.Main) {
            it.invoke(success)
        }
    }
}
