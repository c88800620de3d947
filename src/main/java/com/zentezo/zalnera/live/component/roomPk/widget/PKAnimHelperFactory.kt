/*
 * Factory that builds a new PK animation helper, bound to the panel's view binding, on every call.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.anim.LiveMiniPlayerPKAnimHelper

internal class PKAnimHelperFactory(private val panel: LiveMiniPlayerPanel) : () -> LiveMiniPlayerPKAnimHelper {

    override fun invoke(): LiveMiniPlayerPKAnimHelper {
        MethodTracer.i(6762)
        MethodTracer.i(6761)
        // The also block closes both tracer spans after the helper is built and before it is
        // returned.
        return LiveMiniPlayerPKAnimHelper(panel.binding).also {
            MethodTracer.o(6761)
            MethodTracer.o(6762)
        }
    }
}
