/*
 * Drives the panel's time view from a nullable countdown value: a non-null value is formatted with
 * getCountDownTimeStr and shown, while null hides the view.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getCountDownTimeStr
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible

internal class InitCountDownCallback(
    private val panel: LiveMultiPlayerPKPanel
) : (Long?) -> Unit {

    override fun invoke(it: Long?) {
        MethodTracer.i(6801)
        // Null only hides the view and leaves its previous text in place, so it reappears
        // unchanged only after a new value is written.
        if (it != null) {
            panel.vb.time.text = it.getCountDownTimeStr()
            panel.vb.time.setVisible()
        } else {
            panel.vb.time.setGone()
        }
        MethodTracer.o(6801)
    }

}
