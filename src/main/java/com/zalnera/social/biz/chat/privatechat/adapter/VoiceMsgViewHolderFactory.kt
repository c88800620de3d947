/*
 * Stateless singleton used as a function from SocialItemBaseChatMsgBinding to
 * SocialVoiceMsgViewHolder, creating one holder per invocation.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialVoiceMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 语音消息ViewHolder 创建工厂
 */
internal object VoiceMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialVoiceMsgViewHolder {
    /**
     * Nothing is cached, so repeated calls with one binding yield distinct holders. The i and o
     * tracer calls share id 24033, and o is skipped when the constructor throws.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialVoiceMsgViewHolder {
        MethodTracer.i(24033)
        val holder = SocialVoiceMsgViewHolder(binding)
        MethodTracer.o(24033)
        return holder
    }

}
