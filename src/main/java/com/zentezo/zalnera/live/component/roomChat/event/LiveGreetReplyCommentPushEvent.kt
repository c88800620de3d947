/*
 * Wraps a greet reply comment, which may be null, and delivers it on the default EventBus through
 * the static post; subscribers must handle the null case.
 */
package com.zentezo.zalnera.live.component.roomChat.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.bean.LiveGreetReplyComment
import org.greenrobot.eventbus.EventBus

class LiveGreetReplyCommentPushEvent (val greetReplyComment: LiveGreetReplyComment?){
    companion object{
        @JvmStatic
        fun post(greetReplyComment: LiveGreetReplyComment?){
            MethodTracer.i(2941)
            EventBus.getDefault().post(LiveGreetReplyCommentPushEvent(greetReplyComment))
            MethodTracer.o(2941)
        }
    }
}
