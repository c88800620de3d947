/*
 * Renders relation-operation messages. After checking that the content is a
 * UserRelationOperationMsg, renderContent passes the message and the shared item config to the
 * root view of the content binding, which does the drawing.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.biz.chat.models.bean.UserRelationOperationMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgUserRelationOperationBinding
import io.rong.imlib.model.Message

class SocialUserRelationOperationMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgUserRelationOperationBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgUserRelationOperationBinding {
        return SocialItemChatMsgUserRelationOperationBinding.inflate(inflater)
    }

    override fun renderContent(message: Message) {
        if (message.content !is UserRelationOperationMsg) return
        // The config can be null, as the null-safe calls in the sibling holders treat it, and it
        // is passed on unchanged.
        contentBinding.root.bindMessage(message, getMessageItemConfig())
    }
}
