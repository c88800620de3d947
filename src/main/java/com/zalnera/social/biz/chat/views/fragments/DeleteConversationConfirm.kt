/*
 * Runs a permanent conversation delete when invoked as a no-argument callback. It logs the
 * confirmation, then picks a view-model delete call by conversation id or message type. Both
 * delete calls send their outcome to one shared handler, which tracks it and logs success or
 * failure.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.disk.database.bean.Conversation

private class DeleteConversationConfirm(
    private val conversation: Conversation,
    private val fragment: ConversationFragment,
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(25534)
        confirmDelete()
        MethodTracer.o(25534)
    }

    private fun confirmDelete() {
        MethodTracer.i(25533)
        // Shared result handler: passes false as the first tracking argument and the outcome as
        // the second, then logs the result against the conversation id.
        val reportResultBack: (Boolean) -> Unit = { isSuccess: Boolean ->
            MethodTracer.i(25531)
            SocialBuriedPointServiceProvider.get().getConversationBuriedPoint().trackMessageDeleteResult(
                false,
                isSuccess
            )
            SocialLogServiceProvider.get().getChatConversation().i("删除会话${conversation.id}-结果-${if (isSuccess) "删除成功" else "删除失败"}")
            MethodTracer.o(25531)
        }
        SocialLogServiceProvider.get().getChatConversation().i("删除会话${conversation.id}-确认永久删除！")
        // Id 7 goes through the batch delete with just that id. Otherwise only message types 5, 6
        // or 7 reach deleteConversation, and any other type gets no delete call here.
        if (conversation.id == 7L) {
            fragment.viewModel
                .asyncDeleteConversations(
                    intArrayOf(7)
                ) { isSuccess -> reportResultBack(isSuccess) }
        } else if (conversation.messageType == 5
            || conversation.messageType == 7
            || conversation.messageType == 6
        ) {
            fragment.viewModel
                .deleteConversation(conversation) { isSuccess -> reportResultBack(isSuccess) }
        }
        MethodTracer.o(25533)
    }
}
