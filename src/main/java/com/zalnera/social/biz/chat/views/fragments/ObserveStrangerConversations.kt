/*
 * Collects the view model's stranger conversation flow, logs each emission's content and unread
 * count, then binds it to conversationEntryItem.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听陌生人第一个会话
 */
internal suspend fun ConversationFragment.observeStrangerConversations() {
    MethodTracer.i(25492)
    viewModel.strangerConversationFlow.collectLatest { conversation ->
        MethodTracer.i(25488)
        Logz.tag("ConversationViewModel").d("获取第一个陌生人会话刷新 content=${conversation.content},unreadCount=${conversation.unreadCount} hashCode =${this@observeStrangerConversations.hashCode()}")
        // If conversationEntryItem is null, the emission is dropped and is not kept for later
        // binding.
        conversationEntryItem?.bind(conversation)
        MethodTracer.o(25488)
    }
    MethodTracer.o(25492)
}
