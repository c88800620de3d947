/*
 * Emits one empty conversation list to the collector, exactly as emitEmptyConversations does.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zalnera.social.disk.database.bean.Conversation

import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitEmptyConversationsFallback(
    collector: FlowCollector<List<Conversation>>
) = collector.emit(emptyList())
