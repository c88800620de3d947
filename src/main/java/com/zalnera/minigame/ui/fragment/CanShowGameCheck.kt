/*
 * Wraps the fragment's canShowGame check as a no-argument Boolean function, so it can be passed
 * wherever a () -> Boolean is expected.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class CanShowGameCheck(
    private val fragment: MiniGameFragment
): () -> Boolean {
    override fun invoke(): Boolean {
        MethodTracer.i(44089)
        MethodTracer.i(44088)
        val b = fragment.canShowGame()
        MethodTracer.o(44088)
        MethodTracer.o(44089)
        return b
    }
}
