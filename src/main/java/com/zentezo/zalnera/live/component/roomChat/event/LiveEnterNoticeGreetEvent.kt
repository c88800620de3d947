/*
 * Carries an enter notice id and the target user's id to subscribers of the default EventBus;
 * callers send it through the static post method.
 */
package com.zentezo.zalnera.live.component.roomChat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 *  全麦模式下，点击全麦也来一下，唤起verbal_talkback_ws消息
 */
class LiveEnterNoticeGreetEvent(val enterNoticeId: Long,val targetUserId: Long){
    companion object{
        @JvmStatic
        fun post(enterNoticeId: Long, targetUserId: Long){
            MethodTracer.i(2939)
            EventBus.getDefault().post(LiveEnterNoticeGreetEvent(enterNoticeId, targetUserId))
            MethodTracer.o(2939)
        }
    }
}
