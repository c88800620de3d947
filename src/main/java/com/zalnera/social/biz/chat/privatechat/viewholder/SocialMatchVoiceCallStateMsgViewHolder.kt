/*
 * Shows a match voice call state chat message. When the content is a MatchVoiceCallStateMsg,
 * renderContent passes the full Message to the root view's render method; inflateBinding builds
 * that layout.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.MatchVoiceCallStateMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgMatchVoiceCallStateBinding
import io.rong.imlib.model.Message

class SocialMatchVoiceCallStateMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgMatchVoiceCallStateBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24263);
        // Other content types are skipped, with the tracer exit call made before returning.
        if(message.content !is MatchVoiceCallStateMsg){
            MethodTracer.o(24263);
            return
        }
        // The root view's render draws the call state from the whole Message rather than from the
        // cast content.
        contentBinding.root.render(message)
        MethodTracer.o(24263);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgMatchVoiceCallStateBinding {
        MethodTracer.i(24264);
        val binding = SocialItemChatMsgMatchVoiceCallStateBinding.inflate(inflater)
        MethodTracer.o(24264);
        return binding
    }

}
