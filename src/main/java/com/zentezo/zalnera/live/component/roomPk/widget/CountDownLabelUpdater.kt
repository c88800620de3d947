/*
 * Function that shows a formatted countdown on the panel's PK time label, or hides the label when
 * no value arrives.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getCountDownTimeStr
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible

internal class CountDownLabelUpdater(private val panel: LiveMiniPlayerPanel) : (Long?) -> Unit {

    override fun invoke(t: Long?) {
        MethodTracer.i(6753)
        // Null means there is no countdown, so the label is hidden rather than left showing stale
        // text.
        if (t != null) {
            panel.vb.tvPKTime.text = getCountDownTimeStr(t)
            panel.vb.tvPKTime.setVisible()
        } else {
            panel.vb.tvPKTime.setGone()
        }
        MethodTracer.o(6753)
    }
}
