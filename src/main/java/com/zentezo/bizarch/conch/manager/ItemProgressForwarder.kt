/*
 * Adapts a single-argument progress listener to the (index, progress) callback shape, so one
 * listener can receive every item's progress without knowing which item reported it.
 */
package com.zentezo.bizarch.conch.manager

import com.zentezo.bizarch.conch.model.ConchSongResourceProgress
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * item 进度回调：忽略 index，将 invoke(index, progress) 转为 onItemProgress(progress)。
 */
private class ItemProgressForwarder(
    private val onItemProgress: (ConchSongResourceProgress) -> Unit
) : (Int, ConchSongResourceProgress) -> Unit {
    override fun invoke(index: Int, progress: ConchSongResourceProgress) {
        MethodTracer.i(70623)
        onItemProgress(progress)
        MethodTracer.o(70623)
    }
}
