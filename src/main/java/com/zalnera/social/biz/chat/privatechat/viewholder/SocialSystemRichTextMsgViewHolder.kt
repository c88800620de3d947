/*
 * Renders system rich-text chat messages inside the shared chat message frame supplied by the base
 * holder. renderContent skips any content that is not a SocialSystemRichTextMsg and otherwise
 * hands the whole message to the srtRichText view. isUserMsgLayout reports false for the base
 * class to act on.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.biz.chat.models.bean.SocialSystemRichTextMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgSystemRichTextBinding
import io.rong.imlib.model.Message

class SocialSystemRichTextMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgSystemRichTextBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgSystemRichTextBinding {
        return SocialItemChatMsgSystemRichTextBinding.inflate(inflater)
    }

    override fun isUserMsgLayout(): Boolean {
       return false
    }

    override fun renderContent(message: Message) {
        if (message.content !is SocialSystemRichTextMsg) return
        contentBinding.srtRichText.setData(message)
    }
}
