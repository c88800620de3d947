/*
 * Shows a version-two mall decoration chat message. Only content of type MallDecorationV2Msg is
 * rendered, by passing the whole Message to the root view of the layout that inflateBinding
 * creates.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.MallDecorationV2Msg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgMallDecorationV2Binding
import io.rong.imlib.model.Message

class SocialMallDecorationV2MsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgMallDecorationV2Binding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24257);
        // Content of any other type, including the first MallDecorationMsg type, is skipped after
        // the tracer exit call.
        if(message.content !is MallDecorationV2Msg){
            MethodTracer.o(24257);
            return
        }
        // The root view's bindMessage does all of the rendering from the full Message.
        contentBinding.root.bindMessage(message)
        MethodTracer.o(24257);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgMallDecorationV2Binding {
        MethodTracer.i(24258);
        val binding = SocialItemChatMsgMallDecorationV2Binding.inflate(inflater)
        MethodTracer.o(24258);
        return binding
    }

}
