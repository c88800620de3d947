/*
 * Shows the mark time tips on the panel with the PK info's markTimeDesc, and does nothing when
 * that text is empty.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.dorvinia.cylavik.common.base.utils.EmptyUtils

internal class RenderStageMarkTimeCallback(
    private val pkInfo: LivePKInfo,
    private val panel: LiveMultiPlayerPKPanel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6821)
        execute()
        MethodTracer.o(6821)
    }

    private fun execute() {
        MethodTracer.i(6820)
        // The !! below depends on this check ruling out null, and markTimeDesc is read twice, so
        // it must not change between the two reads.
        if (EmptyUtils.isNotEmpty(pkInfo.markTimeDesc)) {
            panel.showMarkTimeTips(pkInfo.markTimeDesc!!)
        }
        MethodTracer.o(6820)
    }

}
