/*
 * Opens the panel's task time dialog with the PK info's pkTaskTimeInfos, and skips it when they
 * are null.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo

internal class RenderStageTaskTimeCallback(
    private val pkInfo: LivePKInfo,
    private val panel: LiveMultiPlayerPKPanel
) : () -> Unit {

    override fun invoke() {
        MethodTracer.i(6817)
        execute()
        MethodTracer.o(6817)
    }

    private fun execute() {
        MethodTracer.i(6816)
        // Reading the property once into a local lets the null check smart-cast it, so the dialog
        // gets exactly the value that was checked.
        val pkTaskTimeInfos = pkInfo.pkTaskTimeInfos
        if (null != pkTaskTimeInfos) {
            panel.showTaskTimeDialog(pkTaskTimeInfos)
        }
        MethodTracer.o(6816)
    }

}
