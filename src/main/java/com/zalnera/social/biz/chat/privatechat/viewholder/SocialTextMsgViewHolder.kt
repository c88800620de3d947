/*
 * Renders plain text chat messages, including quoted replies whose ReferenceMessage wraps a text
 * message. renderContent unwraps a reference, keeps only TextMessage content, and sets the text
 * and its size. It then picks a text colour from the shared message item config according to
 * whether the message was received or sent.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import com.zalnera.social.biz.chat.models.bean.ReferenceContentBean
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgTextBinding
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ReferenceMessage
import io.rong.message.TextMessage

class SocialTextMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgTextBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgTextBinding {
        return SocialItemChatMsgTextBinding.inflate(inflater)
    }

    override fun isReceiveLayout(): Boolean {
        return false
    }

    override fun renderContent(message: Message) {
        var msgContent: MessageContent? = message.content
        // A quoted reply carries its inner content serialized in editSendText, so it is parsed to
        // show the wrapped text instead of the reference itself.
        if (msgContent is ReferenceMessage) {
            val referenceContent = ReferenceContentBean.parseFrom(msgContent.editSendText)
            msgContent = referenceContent.messageContent
        }
        val textMsg = msgContent as? TextMessage ?: return
        val isReceiveMsg = message.messageDirection == Message.MessageDirection.RECEIVE
        val textView = contentBinding.tvMsg
        textView.text = textMsg.content
        // Falls back to 14 when the config, its text style or its size is missing.
        textView.textSize = getMessageItemConfig()?.textStyle?.textSize?.toFloat() ?: 14f

        // With no config, the colour is not touched and keeps whatever value the view already had.
        getMessageItemConfig()?.let {
            try {
                textView.setTextColor(
                    if (isReceiveMsg) {
                        val colorHex = it.bubbleStyle?.leftBubbleTextColor
                        if (colorHex != null) {
                            // Bubble colours are stored without the leading hash, so ff0000
                            // becomes #ff0000 before parsing. A bubble colour, when present, wins
                            // over the text style colour.
                            Color.parseColor(String.format("#%s", colorHex))
                        } else {
                            it.textStyle.leftTextColor
                        }
                    } else {
                        val colorHex = it.bubbleStyle?.rightBubbleTextColor
                        if (colorHex != null) {
                            Color.parseColor(String.format("#%s", colorHex))
                        } else {
                            it.textStyle.rightTextColor
                        }
                    }
                )
            } catch (e: Throwable) {
                Logz.e(e)
            }
        }
    }
}
