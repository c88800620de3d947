/*
 * Lets callers post a new BootStartEntryLogicEvent to the default EventBus through the companion
 * post().
 */
package zalnera.kotlin.common.events

import org.greenrobot.eventbus.EventBus

class BootStartEntryLogicEvent {
    companion object {
        fun post() {
            EventBus.getDefault().post(BootStartEntryLogicEvent())
        }
    }
}
