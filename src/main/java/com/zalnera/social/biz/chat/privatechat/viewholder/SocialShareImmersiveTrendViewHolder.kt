/*
 * Renders a ShareTrendVideoAndVoicePicMsg inside the shared base frame. It inflates its own
 * content binding and hands the whole Message to renderData on the binding's root view.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.social.biz.chat.models.bean.ShareTrendVideoAndVoicePicMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgShareImmersiveTrendBinding
import io.rong.imlib.model.Message

class SocialShareImmersiveTrendViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgShareImmersiveTrendBinding>(baseBinding) {

    protected fun inflateShareImmersiveTrendBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgShareImmersiveTrendBinding {
        return SocialItemChatMsgShareImmersiveTrendBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgShareImmersiveTrendBinding {
        return inflateShareImmersiveTrendBinding(inflater)
    }

    override fun renderContent(message: Message) {
        // The type check only decides whether rendering happens: renderData receives the full
        // Message, not a typed content. Any other content type leaves the view as it is.
        if (message.content !is ShareTrendVideoAndVoicePicMsg) return
        contentBinding.root.renderData(message)
    }
}
