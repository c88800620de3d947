/*
 * Function object that builds a SocialTrendMsgViewHolder from the chat message item binding it is
 * given. It keeps nothing between calls.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialTrendMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 动态消息ViewHolder 创建工厂
 */
internal object TrendMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialTrendMsgViewHolder {
    /**
     * A new holder is made for every binding passed in. Id 24037 brackets construction through
     * MethodTracer.i and MethodTracer.o, which must keep the same value.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialTrendMsgViewHolder {
        MethodTracer.i(24037)
        val holder = SocialTrendMsgViewHolder(binding)
        MethodTracer.o(24037)
        return holder
    }

}
