package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.ui.widget.UnLocked

/**
 * Runs after the list has scrolled to the top: shows the recommend view, then expands the head
 * view and unlocks when done.
 */
internal class ExpandHeadViewCallback(
    private val fragment: LiveHomeListFragmentV2
) : Function1<UnLocked?, Unit> {
    override fun invoke(locked: UnLocked?) {
        MethodTracer.i(10650)
        MethodTracer.i(10649)
        fragment.vb.expandHeadView.apply {
            showRecommend()
            // only the callback is passed, the flag keeps its default
            expand { UnlockAction(locked).invoke() }
        }
        MethodTracer.o(10649)
        MethodTracer.o(10650)
    }
}
