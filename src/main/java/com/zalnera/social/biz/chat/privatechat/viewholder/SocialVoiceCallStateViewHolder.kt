/*
 * Renders a voice-call state chat item by passing the message and the item config to the content
 * view's bindMessage, and reports false from isReceiveLayout whatever the message direction.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.VoiceCallStateMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgVoiceCallStateBinding

import io.rong.imlib.model.Message

class SocialVoiceCallStateViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
): SocialBaseChatMsgViewHolder<SocialItemChatMsgVoiceCallStateBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24324)
        // Content other than VoiceCallStateMsg leaves the view unbound, and the tracer is still
        // closed on this early return so every i call is paired with an o call.
        if (message.content !is VoiceCallStateMsg) {
           MethodTracer.o(24324)
            return
        }
        contentBinding.root.bindMessage(message, getMessageItemConfig())
        MethodTracer.o(24324)
    }

    override fun isReceiveLayout(): Boolean {
        return false
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgVoiceCallStateBinding {
        MethodTracer.i(24325)
        val createBinding =SocialItemChatMsgVoiceCallStateBinding.inflate(inflater)
        MethodTracer.o(24325)
        return createBinding
    }
}
