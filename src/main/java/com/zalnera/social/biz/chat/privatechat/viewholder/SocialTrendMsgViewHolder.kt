/*
 * Shows say-hi trend messages in a content binding inflated through the base holder. renderContent
 * casts the message content to TrendSayHiMsg and passes it to the trend view. For any other
 * content type it returns without changing the view.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.biz.chat.models.bean.TrendSayHiMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgTrendBinding
import io.rong.imlib.model.Message

class SocialTrendMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgTrendBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgTrendBinding =
        SocialItemChatMsgTrendBinding.inflate(inflater)

    override fun renderContent(message: Message) {
        val trendSayHiMsg = message.content as? TrendSayHiMsg ?: return
        contentBinding.trendView.render(trendSayHiMsg)
    }
}
