/*
 * Defers an immediate track call; the properties lambda is forwarded unevaluated, so nothing is
 * computed when the memento is created.
 */
package com.dorvinia.lizhi.tracker.memento

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.tracker.LZTracker
import org.json.JSONObject

class TrackDynamicImmediateMemento constructor(
    private val event: String,
    private val dynamicProperties: () -> JSONObject?
) : IEventMemento {

    override fun event() {
        MethodTracer.i(64883)
        LZTracker.trackImmediate(event, dynamicProperties)
        MethodTracer.o(64883)
    }
}
