/*
 * Renders a room-interaction message. The content is cast with as? to RoomInteractMsg, and the
 * root view of the inflated content binding receives the sender's user id together with that typed
 * content.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.social.biz.chat.models.bean.RoomInteractMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgRoomInteractBinding
import io.rong.imlib.model.Message

class SocialRoomInteractMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgRoomInteractBinding>(baseBinding) {

    protected fun inflateRoomInteractBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgRoomInteractBinding {
        return SocialItemChatMsgRoomInteractBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgRoomInteractBinding {
        return inflateRoomInteractBinding(inflater)
    }

    override fun renderContent(message: Message) {
        // as? yields null for any other content type, and the elvis return then skips binding. It
        // also gives the next line a typed content value instead of the raw MessageContent.
        val content = message.content as? RoomInteractMsg ?: return
        contentBinding.root.bindData(message.senderUserId, content)
    }
}
