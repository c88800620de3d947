/*
 * Maps a conversation to its id as a function object, usable wherever a (Conversation) -> Long
 * selector is expected.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.disk.database.bean.Conversation

private object ConversationIdSelector : (Conversation) -> Long {
    override fun invoke(conversation: Conversation): Long {
        MethodTracer.i(25522)
        val conversationId = conversation.id
        MethodTracer.o(25522)
        return conversationId
    }
}
