/*
 * Boot task that posts BootStartEntryLogicEvent and then logs under the BootTaskManager tag; the
 * log is written only after post() returns without throwing.
 */
package com.dorvinia.cylavik.app.boot.task

import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import zalnera.kotlin.common.events.BootStartEntryLogicEvent

class BootStartEntryLogicTask(vararg predecessorEvents: String) : BootTask("BOOT_START_ENTRY_LOGIC_TASK", *predecessorEvents) {
    override suspend fun execute() {
        BootStartEntryLogicEvent.post()
        Logz.tag("BootTaskManager").i("启动BootStartEntryLogicTask")
    }

    companion object
}
