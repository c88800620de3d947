/*
 * Styles the text view of this holder's content binding for a message, without ever setting the
 * text itself. renderContent chooses the colour by message direction and the size from the shared
 * message item config. isReceiveLayout reports false for the base class to act on.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.R
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgUnknowBinding
import io.rong.imlib.model.Message

class SocialUnknowMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgUnknowBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgUnknowBinding {
        return SocialItemChatMsgUnknowBinding.inflate(inflater)
    }

    override fun isReceiveLayout(): Boolean {
        return false
    }

    override fun renderContent(message: Message) {
        // Received messages get color_00c853 and sent ones get color_ffffff from the app's colour
        // resources.
        val isReceiveMsg = message.messageDirection == Message.MessageDirection.RECEIVE

        val textView = contentBinding.textView
        textView.setTextColor(
            if (isReceiveMsg) {
                com.zalnera.base.ext.getColor(R.color.color_00c853)
            } else {
                com.zalnera.base.ext.getColor(R.color.color_ffffff)
            }
        )
        // Size follows the shared text style, with 14 used when any part of the config is missing.
        textView.textSize = getMessageItemConfig()?.textStyle?.textSize?.toFloat() ?: 14f
    }
}
