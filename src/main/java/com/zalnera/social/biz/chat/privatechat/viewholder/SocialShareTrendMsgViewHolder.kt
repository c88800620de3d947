/*
 * Renders a ShareTrendMsg by inflating its own content binding inside the shared base frame. It
 * passes the whole Message to renderView on the binding's root view.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.zalnera.social.biz.chat.models.bean.ShareTrendMsg
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.databinding.SocialItemChatMsgShareTrendBinding
import io.rong.imlib.model.Message

class SocialShareTrendMsgViewHolder(
    baseBinding: SocialItemBaseChatMsgBinding,
) : SocialBaseChatMsgViewHolder<SocialItemChatMsgShareTrendBinding>(baseBinding) {

    protected fun inflateShareTrendBinding(
        inflater: LayoutInflater
    ): SocialItemChatMsgShareTrendBinding {
        return SocialItemChatMsgShareTrendBinding.inflate(inflater)
    }

    /**
     * Delegates the base class's inflation hook to inflateShareTrendBinding, which calls the
     * generated binding's inflate with only the inflater.
     */
    override fun inflateBinding(inflater: LayoutInflater): SocialItemChatMsgShareTrendBinding {
        return inflateShareTrendBinding(inflater)
    }

    override fun renderContent(message: Message) {
        // Only ShareTrendMsg content reaches renderView; any other type returns with no call.
        if (message.content !is ShareTrendMsg) return
        contentBinding.root.renderView(message)
    }
}
