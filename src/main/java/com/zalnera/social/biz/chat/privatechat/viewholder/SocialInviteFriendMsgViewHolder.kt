/*
 * Shows an invite-friend chat message. renderContent accepts any content implementing
 * ICommonInviteFriendMsg and hands the whole Message to the content layout's root view, which
 * inflateBinding creates from SocialItemChatMsgInviteFriendBinding.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.models.bean.ICommonInviteFriendMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgInviteFriendBinding
import io.rong.imlib.model.Message

/**
 *<p>邀请好友消息ViewHolder</p>
 */
class SocialInviteFriendMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgInviteFriendBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24248);
        // Other content types are ignored, and the tracer exit call is made before returning.
        if (message.content !is ICommonInviteFriendMsg) {
            MethodTracer.o(24248);
            return
        }
        // The root view is given the full Message rather than the cast content, so it reads the
        // invite data itself.
        contentBinding.root.renderMessage(message)
        MethodTracer.o(24248);
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgInviteFriendBinding {
        MethodTracer.i(24249);
        val binding = SocialItemChatMsgInviteFriendBinding.inflate(inflater)
        MethodTracer.o(24249);
        return binding
    }

}
