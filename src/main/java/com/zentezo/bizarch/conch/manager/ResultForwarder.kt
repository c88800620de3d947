/*
 * Adapts a single-argument completion listener to the (index, result) callback shape, so one
 * listener receives each item's result with no way to tell items apart.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchSongResourceResult
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * item 结果回调：忽略 index，将 invoke(index, result) 转为 onComplete(result)。
 */
private class ResultForwarder(
    private val onComplete: (ConchSongResourceResult) -> Unit
) : (Int, ConchSongResourceResult) -> Unit {
    override fun invoke(index: Int, result: ConchSongResourceResult) {
        MethodTracer.i(70663)
        onComplete(result)
        MethodTracer.o(70663)
    }
}
