/*
 * Turns the fragment's doubleHomeClickIconRefresh into a no-argument callback that can be stored
 * and invoked later.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.ui.fragment.LiveHomeListFragmentV2

private class DoubleHomeClickRefreshAction(private val fragment: LiveHomeListFragmentV2) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(105823);
        fragment.doubleHomeClickIconRefresh()
        MethodTracer.o(105823);
    }
}
