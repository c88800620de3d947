/*
 * Gives IMonitorDb an implementation whose addOrUpdate and delete take a monitor task id, but both
 * bodies are empty, so calls change nothing.
 */
package com.zentezo.walrus.monitor.common

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.monitor.bean.GiftEvent

class MonitorDbHelper : IMonitorDb {

    override fun addOrUpdate(
        monitorTaskId: String,
        event: GiftEvent,
        effectType: WalrusAnimType,
        effectId: String,
        eventTimes: MutableMap<String, Long>,
    ) {
    }

    override fun delete(monitorTaskId: String) {
    }
}
