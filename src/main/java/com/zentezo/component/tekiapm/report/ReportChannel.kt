package com.zentezo.component.tekiapm.report

/**
 * Where ApmReporter sends events: RdsChannel by default, MemoryChannel while a func's switch is
 * unknown.
 */
interface ReportChannel {
    fun report(eventId: String, content: Map<String, Any?>)

    /**
     * @return true only when the event was sent in real time
     */
    fun reportRealtime(eventId: String, content: Map<String, Any?>): Boolean
}
