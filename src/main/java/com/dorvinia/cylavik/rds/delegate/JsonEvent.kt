/*
 * Pairs an event id with optional JSON and a capture time.
 */
package com.dorvinia.cylavik.rds.delegate

class JsonEvent(val eventId: String, val json: String?, val time: Long = System.currentTimeMillis()) {
    override fun toString() = eventId
}
