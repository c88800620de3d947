/*
 * Singleton with no state that can be passed wherever a function from SocialItemBaseChatMsgBinding
 * to SocialLinkCardMsgViewHolder is expected, wrapping each given binding in a link card holder.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialLinkCardMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 链接型卡片的ViewHolder 创建工厂
 */
internal object LinkCardMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialLinkCardMsgViewHolder {
    /**
     * Each invocation returns a new holder for the passed binding. Id 24029 is shared by the i and
     * o tracer calls that bracket construction, so changing one means changing both.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialLinkCardMsgViewHolder {
        MethodTracer.i(24029)
        val holder = SocialLinkCardMsgViewHolder(binding)
        MethodTracer.o(24029)
        return holder
    }

}
