/*
 * Shows a mall pretty wave band chat message. renderContent checks that the content is a
 * MallPrettyWaveBandMsg and then hands the full Message to the root view of the layout built by
 * inflateBinding.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgMallPrettyWaveBandBinding
import io.rong.imlib.model.Message

class SocialMallPrettyWaveBandMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgMallPrettyWaveBandBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24260);
        // A mismatched content type returns at once, with the tracer exit call paired to the entry
        // call.
        if(message.content !is MallPrettyWaveBandMsg){
            MethodTracer.o(24260);
            return
        }
        // The root view's bindMessage reads everything it needs from the full Message.
        contentBinding.root.bindMessage(message)
        MethodTracer.o(24260);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgMallPrettyWaveBandBinding {
        MethodTracer.i(24261);
        val binding = SocialItemChatMsgMallPrettyWaveBandBinding.inflate(inflater)
        MethodTracer.o(24261);
        return binding
    }

}
