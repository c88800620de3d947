/*
 * Sets the view pager's offscreen page limit from the fragment's page list.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private class PagerLimitUpdater(private val fragment: PPHomeV3Fragment) {

    fun update() {
        MethodTracer.i(10859)
        val binding = PPHomeV3Fragment.getBindingOf(fragment)
        // With 4 fragments the limit becomes 4; the size is read only when update is called.
        binding.viewPager.offscreenPageLimit = PPHomeV3Fragment.getFragmentListOf(fragment).size
        MethodTracer.o(10859)
    }
}
