/*
 * View holder for chat mark information messages. renderContent passes the parsed chat mark info
 * and a dark-mode flag to the scmChatMark view. It does nothing when the content is of another
 * type or the info is null, and the holder reports itself as a non-user layout.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.PPChatMarkInformationMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgChatMarkBinding

import io.rong.imlib.model.Message

class SocialChatMarkMsgViewHolder(baseBinding: SocialItemBaseChatMsgBinding) :
    SocialBaseChatMsgViewHolder<SocialItemChatMsgChatMarkBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24221)
        val messageContent = message.content
        if (messageContent !is PPChatMarkInformationMsg) {
            MethodTracer.o(24221)
            return
        }

        messageContent.getChatMarkInfo()?.let {
            // Dark mode defaults to false when no item config is available.
            contentBinding.scmChatMark.bind(it, getMessageItemConfig()?.isDarkMode ?: false)
        }
        MethodTracer.o(24221)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgChatMarkBinding {
        MethodTracer.i(24222)
        // The tracer exit is recorded inside apply, after inflation and before the binding is
        // returned.
        return SocialItemChatMsgChatMarkBinding.inflate(inflater).apply {
            MethodTracer.o(24222)
        }

    }

    override fun isUserMsgLayout(): Boolean = false
}
