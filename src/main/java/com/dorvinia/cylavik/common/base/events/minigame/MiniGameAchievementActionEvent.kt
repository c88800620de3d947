/*
 * Carries an action string and an int source; post() builds the event and sends it on the default
 * EventBus, bracketed by MethodTracer calls.
 */
package com.dorvinia.cylavik.common.base.events.minigame

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import org.greenrobot.eventbus.EventBus

/**
 * 成就卡片操作相关动作的事件
 */
class MiniGameAchievementActionEvent(
    /**
     * 动作
     */
    val action: String,
    val source: Int
) {
    companion object {
        /**
         * 发送事件
         */
        fun post(
            action: String,
            source: Int
        ) {
            MethodTracer.i(53441)
            EventBus.getDefault()
                .post(MiniGameAchievementActionEvent(action, source))
            MethodTracer.o(53441)
        }
    }

}
