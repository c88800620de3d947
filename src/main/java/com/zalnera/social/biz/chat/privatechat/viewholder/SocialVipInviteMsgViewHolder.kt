/*
 * Renders VIP invite messages by passing them to the root view of the inflated content binding.
 * Any message whose content is not a SocialVipInviteMsg leaves the view untouched.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.biz.chat.models.bean.SocialVipInviteMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgVipInviteBinding
import io.rong.imlib.model.Message

class SocialVipInviteMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgVipInviteBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgVipInviteBinding {
        return SocialItemChatMsgVipInviteBinding.inflate(inflater)
    }

    override fun renderContent(message: Message) {
        // Without this check, the root view would be bound with content of a different type.
        if (message.content !is SocialVipInviteMsg) return
        contentBinding.root.bindMessage(message)
    }
}
