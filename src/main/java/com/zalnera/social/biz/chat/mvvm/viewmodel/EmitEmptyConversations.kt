/*
 * Emits one empty conversation list to the collector, suspending until downstream takes it.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zalnera.social.disk.database.bean.Conversation

import kotlinx.coroutines.flow.FlowCollector

private suspend fun emitEmptyConversations(
    collector: FlowCollector<List<Conversation>>
) = collector.emit(emptyList())
