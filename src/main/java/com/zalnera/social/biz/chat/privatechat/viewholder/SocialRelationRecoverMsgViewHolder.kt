/*
 * Renders a relation-recover chat message inside the shared base frame. inflateBinding supplies
 * the content binding, and renderContent passes the full Message, not just its content, to setData
 * on the srrRelationRecover view.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.social.biz.chat.models.bean.SocialRelationRecoverMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgRelationRecoverBinding
import io.rong.imlib.model.Message

class SocialRelationRecoverMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgRelationRecoverBinding>(baseBinding) {

    /**
     * Returns false for the base class's user-message-layout hook, matching the say-hi, renewal
     * and system holders.
     */
    override fun isUserMsgLayout(): Boolean = false

    protected fun inflateRelationRecoverBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgRelationRecoverBinding {
        return SocialItemChatMsgRelationRecoverBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgRelationRecoverBinding {
        return inflateRelationRecoverBinding(inflater)
    }

    override fun renderContent(message: Message) {
        // Content of any other type is skipped, and no setData call is made.
        if (message.content !is SocialRelationRecoverMsg) return
        contentBinding.srrRelationRecover.setData(message)
    }
}
