/*
 * Writes each received string into the panel's stateText view, replacing whatever it showed
 * before.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class InitTextCallback(
    private val panel: LiveMultiPlayerPKPanel
) : (String) -> Unit {

    override fun invoke(text: String) {
        MethodTracer.i(6803)
        panel.vb.stateText.text = text
        MethodTracer.o(6803)
    }

}
