/*
 * Carries an optional listener with the end-of-live notification, so whoever handles the event can
 * report back when handling starts and when it ends; both notify methods do nothing without a
 * listener.
 */
package com.zalnera.common.events

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 直播结束事件
 *
 */
@StabilityInferred(parameters = 0)
class EndLiveEvent(private val listener: OnEndLiveEventListener? = null) {

    interface OnEndLiveEventListener {
        /**
         * 事件开始执行
         */
        fun onEventStart()

        /**
         * 事件执行结束
         */
        fun onEventEnd()
    }

    fun notifyEventStart() {
        MethodTracer.i(46737)
        listener?.onEventStart()
        MethodTracer.o(46737)
    }

    fun notifyEventEnd() {
        MethodTracer.i(46738)
        listener?.onEventEnd()
        MethodTracer.o(46738)
    }

}
