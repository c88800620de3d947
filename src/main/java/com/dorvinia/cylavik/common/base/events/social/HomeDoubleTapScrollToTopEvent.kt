/*
 * An event with no fields; post() sends a new instance to the default EventBus, so subscribers
 * registered there receive it, with MethodTracer calls around the send.
 */
package com.dorvinia.cylavik.common.base.events.social

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 页面双击后，滚动列表到顶部的事件
 */
class HomeDoubleTapScrollToTopEvent {
    companion object {
        /**
         * 发送事件
         */
        fun post() {
            MethodTracer.i(53442)
            EventBus.getDefault()
                .post(HomeDoubleTapScrollToTopEvent())
            MethodTracer.o(53442)
        }
    }
}
