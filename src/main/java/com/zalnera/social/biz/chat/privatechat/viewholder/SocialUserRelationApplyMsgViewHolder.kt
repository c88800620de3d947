/*
 * Shows relation-apply messages by handing them to the root view of the inflated content binding,
 * after checking that the content is a UserRelationApplyMsg.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import com.zalnera.social.biz.chat.models.bean.UserRelationApplyMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgUserRelationApplyBinding
import io.rong.imlib.model.Message

class SocialUserRelationApplyMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgUserRelationApplyBinding>(baseBinding) {

    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgUserRelationApplyBinding {
        return SocialItemChatMsgUserRelationApplyBinding.inflate(inflater)
    }

    override fun renderContent(message: Message) {
        if (message.content !is UserRelationApplyMsg) return
        // The root view reports a tips string through this callback, and the holder forwards it to
        // setBottomTips.
        contentBinding.root.showMessage(message) { tips: String ->
            setBottomTips(tips)
        }
    }
}
