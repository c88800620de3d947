/*
 * Stores an event name and fixed properties to replay later through LZTracker.track.
 */
package com.dorvinia.lizhi.tracker.memento

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.tracker.LZTracker
import org.json.JSONObject

class TrackMemento constructor(
    private val event: String,
    private val properties: JSONObject?
) : IEventMemento {

    override fun event() {
        MethodTracer.i(65356)
        // A null properties object routes to the single-argument track overload.
        if (properties == null) {
            LZTracker.track(event)
        } else {
            LZTracker.track(event, properties)
        }
        MethodTracer.o(65356)
    }
}
