/*
 * Defers a regular track call, forwarding the properties lambda itself rather than a result
 * captured at creation time.
 */
package com.dorvinia.lizhi.tracker.memento

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.tracker.LZTracker
import org.json.JSONObject

class TrackDynamicMemento constructor(
    private val event: String,
    private val dynamicProperties: () -> JSONObject?
) : IEventMemento {

    override fun event() {
        MethodTracer.i(65077)
        LZTracker.track(event, dynamicProperties)
        MethodTracer.o(65077)
    }
}
