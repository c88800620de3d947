/*
 * A no-argument callback that asks the panel to hide the right side's mark task time; invoke only
 * wraps the private execute in tracer entry and exit calls.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class HideRightTaskTimeCallback(
    private val panel: LiveMultiPlayerPKPanel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6829)
        execute()
        MethodTracer.o(6829)
    }

    private fun execute() {
        MethodTracer.i(6828)
        panel.hideRightMarkTaskTime()
        MethodTracer.o(6828)
    }

}
