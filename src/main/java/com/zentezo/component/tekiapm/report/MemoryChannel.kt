/*
 * Buffers events as (eventId, content) pairs in arrival order instead of sending them; ApmReporter
 * later replays and clears reportList.
 */
package com.zentezo.component.tekiapm.report

import java.util.LinkedList
import kotlin.Pair

class MemoryChannel : ReportChannel {

    val reportList = LinkedList<Pair<String, Map<String, Any?>>>()

    override fun report(eventId: String, content: Map<String, Any?>) {
        reportList.add(Pair(eventId, content))
    }

    override fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean {
        reportList.add(Pair(eventId, content))
        return false
    }
}
