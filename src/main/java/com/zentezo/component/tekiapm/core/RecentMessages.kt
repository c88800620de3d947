package com.zentezo.component.tekiapm.core

import androidx.annotation.WorkerThread

import kotlin.ExperimentalUnsignedTypes

@WorkerThread
@ExperimentalUnsignedTypes
internal fun RecentMessages.getRecordAndInQueueMessages(): List<RecordMessage> {
    val records: List<RecordMessage> = this.allRecord()

    val inQueueRecords: List<InQueueMessage> = InQueueMessage.getNowInQueueMessages()

    // Recorded messages come first, then up to 20 messages still queued on the main looper.
    return records + inQueueRecords
}
