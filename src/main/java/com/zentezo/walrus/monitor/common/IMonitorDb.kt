/*
 * Declares a store keyed by monitor task id, with one call that records a task's gift event,
 * effect type, effect id and event times, and one call that deletes by task id.
 */
package com.zentezo.walrus.monitor.common

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.monitor.bean.GiftEvent

interface IMonitorDb {
    fun addOrUpdate(monitorTaskId: String, event: GiftEvent, effectType: WalrusAnimType, effectId: String, eventTimes: MutableMap<String, Long>)
    fun delete(monitorTaskId: String)
}
