/*
 * Keeps the rank list passed in at construction and, when invoked, shows the fragment's settle
 * dialog with that same list reference.
 */
package com.zalnera.minigame.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.bean.MiniGameRankInfo

class ShowSettleDialogAction(
    private val fragment: MiniGameFragment,
    private val list: List<MiniGameRankInfo>
): () -> Unit {
    override fun invoke() {
        MethodTracer.i(44079)
        MethodTracer.i(44078)
        fragment.showSettleDialog(list)
        MethodTracer.o(44078)
        MethodTracer.o(44079)
    }
}
