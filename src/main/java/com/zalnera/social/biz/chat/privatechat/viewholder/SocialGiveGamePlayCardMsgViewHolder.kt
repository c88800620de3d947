/*
 * Renders a give-game-play-card message in a private chat row. renderContent passes the whole
 * Message to the content root's bind only when its content is a SocialGiveGamePlayCardMsg. Any
 * other content returns early and leaves the view as it was.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.SocialGiveGamePlayCardMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgGiveGamePlayCardBinding
import io.rong.imlib.model.Message

class SocialGiveGamePlayCardMsgViewHolder(binding: SocialItemBaseChatMsgBinding) :
    SocialBaseChatMsgViewHolder<SocialItemChatMsgGiveGamePlayCardBinding>(binding) {
    override fun renderContent(message: Message) {
        MethodTracer.i(24238);
        if (message.content !is SocialGiveGamePlayCardMsg) {
            MethodTracer.o(24238);
            return
        }
        // The root view gets the full Message, not just its content.
        contentBinding.root.bind(message)
        MethodTracer.o(24238);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgGiveGamePlayCardBinding {
        MethodTracer.i(24239);
        val binding = SocialItemChatMsgGiveGamePlayCardBinding.inflate(inflater)
        MethodTracer.o(24239);
        return binding
    }
}
