/*
 * Stores an event name and fixed properties to replay later as an immediate track call through
 * LZTracker.
 */
package com.dorvinia.lizhi.tracker.memento

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.tracker.LZTracker
import org.json.JSONObject

class TrackImmediateMemento constructor(
    private val event: String,
    private val properties: JSONObject?
) : IEventMemento {

    override fun event() {
        MethodTracer.i(65228)
        // Null properties picks the overload that takes no properties.
        if (properties == null) {
            LZTracker.trackImmediate(event)
        } else {
            LZTracker.trackImmediate(event, properties)
        }
        MethodTracer.o(65228)
    }
}
