/*
 * Renders a relation-renewal chat message in the base frame. It inflates its own content binding
 * and passes each Message to relationRenewalView.setData.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgRelationRenewalBinding
import io.rong.imlib.model.Message

class SocialRelationRenewalMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgRelationRenewalBinding>(baseBinding) {

    override fun isUserMsgLayout(): Boolean = false

    protected fun inflateRelationRenewalBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgRelationRenewalBinding {
        return SocialItemChatMsgRelationRenewalBinding.inflate(inflater)
    }

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgRelationRenewalBinding {
        return inflateRelationRenewalBinding(inflater)
    }

    /**
     * Unlike most sibling holders, this one runs no content-type check. Every Message routed to it
     * reaches setData, whatever its content class.
     */
    override fun renderContent(message: Message) {
        contentBinding.relationRenewalView.setData(message)
    }
}
