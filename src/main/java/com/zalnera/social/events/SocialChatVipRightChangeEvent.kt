/*
 * Wraps a changed chat VIP right structure; the companion post creates the event and publishes it
 * on the default EventBus, so subscribers receive the new value.
 */
package com.zalnera.social.events

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import org.greenrobot.eventbus.EventBus

/**
 * 沟通卡、特权聊天卡变化事件
 *
 */
class SocialChatVipRightChangeEvent(val vipRight: ZalneRaBusiness.structLZPPChatVipRight) {
    companion object {
        fun post(vipRight: ZalneRaBusiness.structLZPPChatVipRight) {
            MethodTracer.i(26028)
            EventBus.getDefault().post(SocialChatVipRightChangeEvent(vipRight))
            MethodTracer.o(26028)
        }
    }
}
