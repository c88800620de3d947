/*
 * Writes the given PK state string into the panel's state label, passing null through unchanged.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class PkStateTextUpdater(private val panel: LiveMiniPlayerPanel) : (String?) -> Unit {

    override fun invoke(t: String?) {
        MethodTracer.i(6755)
        panel.binding.tvPkStateText.text = t
        MethodTracer.o(6755)
    }
}
