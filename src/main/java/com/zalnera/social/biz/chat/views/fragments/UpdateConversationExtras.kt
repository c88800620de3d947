/*
 * Saves the given conversations through the data access router. The call is suspending, so it must
 * run inside a coroutine.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.disk.database.bean.Conversation

private suspend fun updateConversationExtras(conversations: ArrayList<Conversation>) {
    MethodTracer.i(25537)
    ConversationDataAccessRouter.get().updateConversations(conversations)
    MethodTracer.o(25537)
}
