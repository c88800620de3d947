/*
 * Renders a RichTextMsg by binding the whole Message onto the root view of its own content
 * binding. The base holder's item config is passed along with it.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.social.biz.chat.models.bean.RichTextMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgRichTextBinding
import io.rong.imlib.model.Message

class SocialRichTextMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgRichTextBinding>(baseBinding) {

    /**
     * Overrides isReceiveLayout, not the isUserMsgLayout hook that the other non-user holders
     * override, and returns false.
     */
    override fun isReceiveLayout(): Boolean = false

    protected fun inflateRichTextBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgRichTextBinding {
        return SocialItemChatMsgRichTextBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgRichTextBinding {
        return inflateRichTextBinding(inflater)
    }

    override fun renderContent(message: Message) {
        // Other content types return before binding.
        if (message.content !is RichTextMsg) return
        // getMessageItemConfig is passed on exactly as it returns; the system holder reads the
        // same call with ?., so the value here may be null.
        contentBinding.root.bind(message, getMessageItemConfig())
    }
}
