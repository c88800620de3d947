/*
 * Wraps a hide callback as a function object. When run, it logs whether the panel's source target
 * view is fully transparent, then runs the callback.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.module.component.log.util.PkLogger

internal class CheckAndStartPkHideAction(
    private val panel: LiveSinglePlayerPKPanel,
    private val onHideAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(89476)
        execute()
        MethodTracer.o(89476)
    }

    fun execute() {
        MethodTracer.i(89475)
        val srcTargetView = panel.srcTargetView
        // A null srcTargetView makes the check false without throwing, so the log line and the
        // callback still run.
        PkLogger.log(
            "因退场动画，所以需展示出坐席组件 当前透明：${srcTargetView?.alpha == 0f}"
        )
        onHideAction()
        MethodTracer.o(89475)
    }
}
