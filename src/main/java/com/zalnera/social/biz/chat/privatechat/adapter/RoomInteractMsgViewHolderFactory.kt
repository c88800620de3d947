/*
 * Singleton function value mapping a chat message item binding to a new
 * SocialRoomInteractMsgViewHolder. It holds no state of its own between invocations.
 */
package com.zalnera.social.biz.chat.privatechat.adapter

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.privatechat.viewholder.SocialRoomInteractMsgViewHolder
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding

/**
 * desc   : 房间类型交互消息 ViewHolder 工厂
 */
internal object RoomInteractMsgViewHolderFactory : (SocialItemBaseChatMsgBinding) -> SocialRoomInteractMsgViewHolder {
    /**
     * The holder is created here per call and returned unchanged. Id 24035 is passed to both
     * tracer calls around it, and o is skipped if the constructor throws.
     */
    override fun invoke(binding: SocialItemBaseChatMsgBinding): SocialRoomInteractMsgViewHolder {
        MethodTracer.i(24035)
        val holder = SocialRoomInteractMsgViewHolder(binding)
        MethodTracer.o(24035)
        return holder
    }

}
