/*
 * Function object that reads a conversation's isSelected flag, so it can be passed where a
 * (Conversation) -> Boolean is needed.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.disk.database.bean.Conversation

internal object IsSelectedMapper: (Conversation) -> Boolean {

    override fun invoke(conversation: Conversation): Boolean {
        MethodTracer.i(25520)
        val isSelected = conversation.isSelected
        MethodTracer.o(25520)
        return isSelected
    }
}
