/*
 * Binds a uid to the view model's kickOut call, giving a no-argument action that asks to kick out
 * that uid when run.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class KickOutAction(
    private val fragment: MiniGameFragment,
    private val uid: String
): () -> Unit {
    override fun invoke() {
        MethodTracer.i(44097)
        MethodTracer.i(44096)
        fragment.viewModel.kickOut(uid)
        MethodTracer.o(44096)
        MethodTracer.o(44097)
    }
}
