/*
 * Wraps one Boolean flag in an event class with value equality, so two events with the same flag
 * compare equal and hash alike.
 */
package com.zentezo.zalnera.live.service.common.event

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LiveChatGuideEvent(val show: Boolean) {

    override fun toString(): String {
        MethodTracer.i(12075)
        val str = "LiveChatGuideEvent(isShow=$show)"
        MethodTracer.o(12075)
        return str
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveChatGuideEvent) return false
        // Equality rests on show alone, matching hashCode, which also hashes only show.
        return show == other.show
    }

    override fun hashCode(): Int {
        MethodTracer.i(12076)
        val hashCode = show.hashCode()
        MethodTracer.o(12076)
        return hashCode
    }
}
