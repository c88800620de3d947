/*
 * Wraps the fragment's onPrepareGame call in a no-argument action, so other code can decide when
 * to run it.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 检查是否需要恢复游戏时执行的动作
 */
class RecoverGameAction(
    private val fragment: MiniGameFragment
): () -> Unit {
    override fun invoke() {
        MethodTracer.i(44055)
        MethodTracer.i(44054)
        fragment.onPrepareGame()
        MethodTracer.o(44054)
        MethodTracer.o(44055)
    }
}
