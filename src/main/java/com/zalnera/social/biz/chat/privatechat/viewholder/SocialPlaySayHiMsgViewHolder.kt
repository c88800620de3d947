/*
 * Renders a say-hi-to-player chat message. The base holder supplies the shared message frame, and
 * this class inflates its own content binding. On each render it passes the whole Message to the
 * cpsSayHi view, but only when the content is a PlaySayHiToPlayerMsg.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.social.biz.chat.models.bean.PlaySayHiToPlayerMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgPlaySayHiBinding
import io.rong.imlib.model.Message

class SocialPlaySayHiMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgPlaySayHiBinding>(baseBinding) {

    /**
     * Returns false for the base class's user-message-layout hook, as the relation and system
     * holders also do.
     */
    override fun isUserMsgLayout(): Boolean = false

    protected fun inflatePlaySayHiBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgPlaySayHiBinding {
        return SocialItemChatMsgPlaySayHiBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgPlaySayHiBinding {
        return inflatePlaySayHiBinding(inflater)
    }

    override fun renderContent(message: Message) {
        // Any other content type returns here without touching the view.
        if (message.content !is PlaySayHiToPlayerMsg) return
        contentBinding.cpsSayHi.bindMessage(message)
    }
}
