/*
 * Shows a link-card chat message. renderContent checks for LinkCardMessage, sets a
 * direction-dependent bubble background through the base holder, then parses the card JSON and
 * binds it to the lcLinkCard view; inflateBinding creates the content layout.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.LinkCardMessage
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgLinkCardBinding
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard
import io.rong.imlib.model.Message

class SocialLinkCardMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgLinkCardBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24251);
        val content = message.content
        // Any other content type returns early, after the tracer exit call, leaving background and
        // card untouched.
        if(content !is LinkCardMessage){
            MethodTracer.o(24251);
            return
        }
        // Received messages get the receive-side background; every other direction, including
        // sent, gets the send-side one.
        val backgroundResId = if (message.messageDirection == Message.MessageDirection.RECEIVE) {
            R.drawable.bg_chat_receive_item_ffffff
        } else {
            R.drawable.bg_chat_send_item_ffffff
        }
        setContentBackground(backgroundResId)
        // The card is parsed from content.linkCard on each render and passed to the view as it
        // comes back.
        val taskCard = ChatLinkCard.parseJson(content.linkCard)
        contentBinding.lcLinkCard.setLinkCard(taskCard)
        MethodTracer.o(24251);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgLinkCardBinding {
        MethodTracer.i(24252);
        val binding = SocialItemChatMsgLinkCardBinding.inflate(inflater)
        MethodTracer.o(24252);
        return binding
    }

}
