/*
 * View holder for accompany order system messages, drawn with the non-user layout. renderContent
 * draws only when the message content is an AccompanyOrderSystemMsg whose parsed info exists and
 * has non-empty text. In any other case it returns without changing the views. When it draws,
 * isWarn is passed to quickVisible for the warning icon view, and the message text is set.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.quickVisible
import com.zalnera.social.biz.chat.models.bean.AccompanyOrderSystemMsg
import com.zalnera.social.biz.chat.models.bean.AccompanyOrderSystemMsgInfo
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgAccompanyOrderSystemBinding

import io.rong.imlib.model.Message

class SocialAccompanyOrderSystemMsgViewHolder(baseBinding: SocialItemBaseChatMsgBinding) :
    SocialBaseChatMsgViewHolder<SocialItemChatMsgAccompanyOrderSystemBinding>(baseBinding) {

    override fun renderContent(message: Message) {
        MethodTracer.i(24166)
         val messageContent = message.content
         if (messageContent !is AccompanyOrderSystemMsg) {
             // Each early return closes the tracer entry itself, so the i/o calls stay paired on
             // every path.
             MethodTracer.o(24166)
             return
         }

         // A null info, for example when the content could not be parsed, ends rendering here.
         val messageInfo: AccompanyOrderSystemMsgInfo = messageContent.getAccompanyOrderSystemMsgInfo() ?: run {
             MethodTracer.o(24166)
             return
         }

         val content = messageInfo.content
         // Null or empty text ends rendering before the icon's visibility is changed, so the icon
         // and the text are updated together or not at all.
         if (content.isNullOrEmpty()) {
             MethodTracer.o(24166)
             return
         }

         contentBinding.iftvSystemMsg.quickVisible(messageInfo.isWarn)
         contentBinding.tvSystemMsg.text = messageInfo.content?: ""

        MethodTracer.o(24166)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgAccompanyOrderSystemBinding {
        MethodTracer.i(24167)
        val layout =  SocialItemChatMsgAccompanyOrderSystemBinding.inflate(inflater)

        MethodTracer.o(24167)
        return layout
    }

    override fun isUserMsgLayout(): Boolean {
        // False marks this item as a non-user message layout.
        val result = false

        return result
    }
}
