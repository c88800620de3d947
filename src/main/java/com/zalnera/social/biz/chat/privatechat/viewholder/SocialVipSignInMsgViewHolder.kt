/*
 * Renders VIP sign-in messages. renderContent checks that the content is a SocialVipSignInMsg and
 * then lets the root view of the inflated content binding bind the whole message.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.biz.chat.models.bean.SocialVipSignInMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgVipSignInBinding
import io.rong.imlib.model.Message

class SocialVipSignInMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgVipSignInBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgVipSignInBinding {
        return SocialItemChatMsgVipSignInBinding.inflate(inflater)
    }

    override fun renderContent(message: Message) {
        // For other content types it returns early, so the view keeps whatever it showed before.
        if (message.content !is SocialVipSignInMsg) return
        contentBinding.root.bindMessage(message)
    }
}
