/*
 * Zero-argument callback that, when invoked, calls doubleHomeClickIconRefresh on the held
 * LiveHomeListFragmentV2, between tracer i and o calls closed in reverse order.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class DoubleHomeClickRefreshAction(
    private val fragment: LiveHomeListFragmentV2
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(10631)
        MethodTracer.i(10630)
        fragment.doubleHomeClickIconRefresh()
        MethodTracer.o(10630)
        MethodTracer.o(10631)
    }
}
