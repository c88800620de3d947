/*
 * Holds any screen object and passes it unchanged to LZTracker.trackViewScreen when replayed.
 */
package com.dorvinia.lizhi.tracker.memento

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.tracker.LZTracker

class TrackViewScreenMemento constructor(private val view: Any) : IEventMemento {

    override fun event() {
        MethodTracer.i(65368)
        LZTracker.trackViewScreen(view)
        MethodTracer.o(65368)
    }
}
