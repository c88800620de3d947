/*
 * Creates a new LiveMultiPlayerPKAnimHelper bound to the panel on every invocation, so callers
 * that need one shared helper have to keep the first result themselves.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.anim.LiveMultiPlayerPKAnimHelper

internal class PkAnimHelperProvider(
    private val panel: LiveMultiPlayerPKPanel
) : () -> LiveMultiPlayerPKAnimHelper {

    override fun invoke(): LiveMultiPlayerPKAnimHelper {
        MethodTracer.i(6815)
        val ret = execute()
        MethodTracer.o(6815)
        return ret
    }

    private fun execute(): LiveMultiPlayerPKAnimHelper {
        MethodTracer.i(6814)
        val animHelper = LiveMultiPlayerPKAnimHelper(panel)
        MethodTracer.o(6814)
        return animHelper
    }
}
