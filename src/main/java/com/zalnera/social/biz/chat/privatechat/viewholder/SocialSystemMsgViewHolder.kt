/*
 * Renders system notices as a single line of text. An information notification shows its own
 * message, and a recall notification shows text that RYMessageUtil builds from the whole Message.
 * Any other content hides the text view instead. The text color follows the dark-mode flag of the
 * item config supplied by the base holder.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.base.ext.color
import com.zalnera.base.ext.quickVisible
import com.zalnera.social.R
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgSystemBinding
import io.rong.imlib.model.Message
import io.rong.message.InformationNotificationMessage
import io.rong.message.RecallNotificationMessage

class SocialSystemMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgSystemBinding>(baseBinding) {

    override fun isUserMsgLayout(): Boolean = false

    protected fun inflateSystemBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgSystemBinding {
        return SocialItemChatMsgSystemBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgSystemBinding {
        return inflateSystemBinding(inflater)
    }

    override fun renderContent(message: Message) {
        // The when also acts as the type filter. Both notification types yield a string, while the
        // else branch hides tvSystem and returns before any text or color is set.
        var messageText = when (val content = message.content) {
            is InformationNotificationMessage -> content.message
            is RecallNotificationMessage -> RYMessageUtil.getRecallText(message)
            else -> {
                contentBinding.tvSystem.quickVisible(false)
                return
            }
        }
        contentBinding.tvSystem.apply {
            // Dark mode needs an explicit true. If isDarkMode is false or the config is null, ==
            // true fails and nb_black_30 is used.
            setTextColor(if (getMessageItemConfig()?.isDarkMode == true) R.color.nb_white.color else R.color.nb_black_30.color)
            text = messageText
        }
    }
}
