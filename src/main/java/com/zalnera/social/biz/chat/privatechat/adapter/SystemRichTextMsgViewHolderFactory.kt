/*
 * Singleton implementing the function type from a chat item binding to
 * SocialSystemRichTextMsgViewHolder. It carries no state, so one instance serves every caller.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialSystemRichTextMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 系统富文本消息 ViewHolderFactory
 */
internal object SystemRichTextMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialSystemRichTextMsgViewHolder {
    /**
     * Each call wraps its binding in a new holder and nothing is cached. Both tracer calls take id
     * 24025, and if the constructor throws, MethodTracer.o does not run.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialSystemRichTextMsgViewHolder {
        MethodTracer.i(24025)
        val holder = SocialSystemRichTextMsgViewHolder(binding)
        MethodTracer.o(24025)
        return holder
    }

}
