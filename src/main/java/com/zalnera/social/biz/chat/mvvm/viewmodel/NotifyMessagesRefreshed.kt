/*
 * Posts a new NewMessageRefreshEvent to the default EventBus on each call, so subscribers
 * registered there learn that messages were refreshed.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent

import org.greenrobot.eventbus.EventBus

/**
 * 通知会话数据刷新。
 */
internal fun notifyMessagesRefreshed() {
    MethodTracer.i(23594)
    EventBus.getDefault().post(NewMessageRefreshEvent())
    MethodTracer.o(23594)
}
