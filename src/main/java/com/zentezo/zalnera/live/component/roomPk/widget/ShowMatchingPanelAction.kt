/*
 * Makes the initial-state image opaque first and then runs the supplied callback, so the callback
 * always runs with that image already visible.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 显示初始状态图后执行回调
 */
internal class ShowMatchingPanelAction(
    private val panel: LiveSinglePlayerPKPanel,
    private val block: () -> Unit
) : () -> Unit {
    override fun invoke() {
        MethodTracer.i(103090)
        execute()
        MethodTracer.o(103090)
    }

    fun execute() {
        MethodTracer.i(103089)
        panel.mPkInitStateIv.alpha = 1f
        block()
        MethodTracer.o(103089)
    }

}
