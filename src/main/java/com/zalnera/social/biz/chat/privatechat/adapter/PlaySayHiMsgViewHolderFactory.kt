/*
 * Object implementing the binding-to-holder function type, so callers can hand it over as a
 * lambda. It wraps each supplied chat item binding in a new SocialPlaySayHiMsgViewHolder.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialPlaySayHiMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 打招呼消息类型的ViewHolder 创建工厂
 */
internal object PlaySayHiMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialPlaySayHiMsgViewHolder {
    /**
     * Nothing is reused between calls: each one constructs a holder for its own binding.
     * MethodTracer.i and MethodTracer.o both take 24031, and o runs only if construction returns
     * normally.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialPlaySayHiMsgViewHolder {
        MethodTracer.i(24031)
        val holder = SocialPlaySayHiMsgViewHolder(binding)
        MethodTracer.o(24031)
        return holder
    }

}
