/*
 * Records gift-animation monitoring events for the state machine. startTask links a newly
 * generated task id to its effect id and then posts a create-task event. postEvent checks the
 * required arguments, looks up that effect id and forwards everything to StateMachineManager. Call
 * startTask first, because postEvent gets the effect id from the map that startTask fills.
 */
package com.zentezo.walrus.monitor

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.monitor.bean.GiftEvent
import com.zentezo.walrus.monitor.common.WalrusMonitorTaskManager
import com.zentezo.walrus.monitor.statemachine.StateMachineManager

/**
 * Walrus礼物动效监控
 * 1、动效下载
 * 2、动效资源解压
 * 3、动效队列
 */
class WalrusMonitorManager private constructor() {

    companion object {
        /**
         * startTask and postEvent both check this compile-time constant first; while it is false,
         * startTask returns null and postEvent forwards nothing.
         */
        private const val enabled = false
        val instance: WalrusMonitorManager = WalrusMonitorManager()
        /**
         * Maps each monitor task id to its effect id. startTask adds entries, postEvent reads
         * them, and this class never removes one.
         */
        private val taskEffectIds = HashMap<String, String>()
    }

    fun setEnabled(enable: Boolean) {
    }

    /**
     * 开始一轮新的监控，返回本轮监控主键
     */
    fun startTask(effectId: String): String? {
        if (enabled) {
            // An empty effect id registers no task and yields null.
            if (effectId.isEmpty()) {
                return null
            }
            val monitorTaskId = WalrusMonitorTaskManager.generateTaskId()
            // The entry is stored before the event is posted, so the create-task event already
            // carries its effect id.
            taskEffectIds[monitorTaskId] = effectId
            postEvent(GiftEvent.createTaskEvent, monitorTaskId)
            return monitorTaskId
        }
        return null
    }

    /**
     * 外部事件监控点
     */
    fun postEvent(
        event: GiftEvent,
        monitorTaskId: String?,
        walrusAnimType: WalrusAnimType? = null,
        reasonCode: Int? = null,
        message: String? = null
    ) {
        // A null or empty task id is dropped, so callers can pass startTask's null result straight
        // through.
        if (!enabled || monitorTaskId == null || monitorTaskId.isEmpty()) {
            return
        }
        // A missing walrusAnimType or reasonCode is only logged, and the event is still forwarded.
        if (event == GiftEvent.startPlayEvent && walrusAnimType == null) {
            WalrusLog.e("WalrusMonitor", "post event ${event.name} must contain walrusAnimType.")
        }
        if ((event == GiftEvent.downloadFailEvent ||
                event == GiftEvent.enterPQFailEvent ||
                event == GiftEvent.enterDQFailEvent ||
                event == GiftEvent.playFailEvent ||
                event == GiftEvent.uncompressFailEvent) && reasonCode == null
        ) {
            WalrusLog.e("WalrusMonitor", "post event ${event.name} must contain reason.")
        }

        // A task id that startTask did not register is forwarded with an empty effect id.
        return StateMachineManager.onGiftEvent(
            event,
            monitorTaskId,
            taskEffectIds[monitorTaskId] ?: "",
            walrusAnimType,
            reasonCode,
            message
        )
    }
}
