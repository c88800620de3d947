package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * True scrolls the list to the top and then expands the head view; false just collapses the head
 * view.
 */
internal class BarExpandAction(
    private val expanded: Boolean,
    private val fragment: LiveHomeListFragmentV2
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(10652)
        MethodTracer.i(10651)
        if (expanded) {
            // only the callback is passed, the flag keeps its default
            fragment.vb.mRecyclerView.scrollToTop {
                ExpandHeadViewCallback(fragment).invoke(it)
            }
        } else {
            fragment.vb.expandHeadView.setExpanded(false)
        }
        MethodTracer.o(10651)
        MethodTracer.o(10652)
    }
}
