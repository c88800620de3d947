package com.zentezo.component.tekiapm.core

/**
 * One main-looper message as the APM records it: a message already dispatched
 * ([DispatchedMessage]) or one still waiting in the queue ([InQueueMessage]); [msg] describes it.
 */
interface RecordMessage {
    val msg: String?
}
