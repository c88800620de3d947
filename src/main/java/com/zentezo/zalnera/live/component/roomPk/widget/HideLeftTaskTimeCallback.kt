/*
 * A no-argument callback that asks the panel to hide the left side's mark task time; invoke only
 * wraps the private execute in tracer entry and exit calls.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class HideLeftTaskTimeCallback(
    private val panel: LiveMultiPlayerPKPanel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6823)
        execute()
        MethodTracer.o(6823)
    }

    private fun execute() {
        MethodTracer.i(6822)
        panel.hideLeftMarkTaskTime()
        MethodTracer.o(6822)
    }

}
