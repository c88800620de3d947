/*
 * Expands or collapses according to a flag fixed at construction: expanding scrolls the list and
 * hands what the scroll callback receives to ExpandHeadUnlockCallback, while collapsing only calls
 * setExpanded(false).
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private class ExpandedBarAction(
    private val expanded: Boolean,
    private val fragment: LiveHomeListFragmentV2
) : Function0<Unit> {

    override fun invoke() {
        MethodTracer.i(105844);
        if (expanded) {
            fragment.vb.mRecyclerView.scrollToPositionWithOffset { ExpandHeadUnlockCallback(fragment).invoke(it) }
        } else {
            fragment.vb.appBarHead.setExpanded(false)
        }
        MethodTracer.o(105844);
    }
}
