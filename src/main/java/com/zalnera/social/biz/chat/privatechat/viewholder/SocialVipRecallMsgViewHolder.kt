/*
 * Renders VIP recall messages by forwarding each message to the root view of the inflated content
 * binding.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgVipRecallBinding
import io.rong.imlib.model.Message

class SocialVipRecallMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgVipRecallBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgVipRecallBinding {
        return SocialItemChatMsgVipRecallBinding.inflate(inflater)
    }

    override fun renderContent(message: Message) {
        // Unlike the sibling holders, there is no content type check here. The root view receives
        // every message that reaches this holder.
        contentBinding.root.renderMessage(message)
    }
}
