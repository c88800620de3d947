/*
 * Records a click on a view with optional properties so it can be reported later through
 * LZTracker.
 */
package com.dorvinia.lizhi.tracker.memento

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.tracker.LZTracker
import org.json.JSONObject

class TrackClickMemento constructor(private val view: View, private val properties: JSONObject?) :
    IEventMemento {

    override fun event() {
        MethodTracer.i(64879)
        // Null properties selects the one-argument trackClick overload instead of passing null.
        if (properties == null) {
            LZTracker.trackClick(view)
        } else {
            LZTracker.trackClick(view, properties)
        }
        MethodTracer.o(64879)
    }
}
