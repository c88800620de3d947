/*
 * Renders a heart space user match message in a private chat row. renderContent checks that the
 * content is a HeartSpaceUserMatchMsg and only then passes it to the root view's bindMessage.
 * Other content returns early without touching the view. inflateBinding inflates the matching
 * content layout.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.HeartSpaceUserMatchMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgHeartSpaceUserMatchBinding
import io.rong.imlib.model.Message

class SocialHeartSpaceUserMatchMsgViewHolder(baseBinding: SocialItemBaseChatMsgBinding) :
    SocialBaseChatMsgViewHolder<SocialItemChatMsgHeartSpaceUserMatchBinding>(baseBinding) {
    override fun renderContent(message: Message) {
        MethodTracer.i(24241);
        val content = message.content
        if (content !is HeartSpaceUserMatchMsg) {
            MethodTracer.o(24241);
            return
        }
        // The root receives the cast content object rather than the whole Message.
        contentBinding.root.bindMessage(content)
        MethodTracer.o(24241);

    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgHeartSpaceUserMatchBinding {
        MethodTracer.i(24242);
        val binding = SocialItemChatMsgHeartSpaceUserMatchBinding.inflate(inflater)
        MethodTracer.o(24242);
        return binding
    }
}
