/*
 * Object usable as a lambda from SocialItemBaseChatMsgBinding to
 * SocialShareImmersiveTrendViewHolder. It creates the holder for whatever binding it receives and
 * holds no fields between calls.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialShareImmersiveTrendViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 分享动态ViewHolder 创建工厂
 */
internal object ShareImmersiveTrendViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialShareImmersiveTrendViewHolder {
    /**
     * Returns a new holder each time, never a cached one. MethodTracer.i and MethodTracer.o share
     * id 24021 around the constructor call, so o is reached only on normal return.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialShareImmersiveTrendViewHolder {
        MethodTracer.i(24021)
        val holder = SocialShareImmersiveTrendViewHolder(binding)
        MethodTracer.o(24021)
        return holder
    }

}
