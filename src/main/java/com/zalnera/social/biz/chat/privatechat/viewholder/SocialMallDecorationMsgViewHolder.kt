/*
 * Shows a mall decoration chat message. renderContent binds the whole Message to the content
 * layout's root view when its content is a MallDecorationMsg, and inflateBinding creates that
 * layout.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.MallDecorationMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgMallDecorationBinding
import io.rong.imlib.model.Message

class SocialMallDecorationMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgMallDecorationBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24254);
        // Any other content type leaves the view as it was; the tracer exit call runs before the
        // early return.
        if(message.content !is MallDecorationMsg){
            MethodTracer.o(24254);
            return
        }
        // All drawing is delegated to the root view's bindMessage, which receives the full
        // Message.
        contentBinding.root.bindMessage(message)
        MethodTracer.o(24254);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgMallDecorationBinding {
        MethodTracer.i(24255);
        val binding = SocialItemChatMsgMallDecorationBinding.inflate(inflater)
        MethodTracer.o(24255);
        return binding
    }

}
