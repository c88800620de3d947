/*
 * Stateless singleton that acts as a function from a chat message item binding to a
 * SocialImageMsgViewHolder, building the holder around the binding it is given.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialImageMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 图片消息 ViewHolder工厂
 */
internal object ImageMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialImageMsgViewHolder {
    /**
     * Every call builds a new holder and nothing is cached. The same id goes to MethodTracer.i and
     * MethodTracer.o around the constructor, and if the constructor throws, o is not reached.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialImageMsgViewHolder {
        MethodTracer.i(24027)
        val holder = SocialImageMsgViewHolder(binding)
        MethodTracer.o(24027)
        return holder
    }

}
