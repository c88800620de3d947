/*
 * Adapts a CircleIndicatorView to IPPBannerIndicator: a count change sets the dot count and moves
 * selection back to the first dot, and an index change passes straight through.
 */
package com.zalnera.common.widget.banner

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView

class PPCircleBannerIndicator(private val indicator: CircleIndicatorView) : IPPBannerIndicator {
    override val view: View = indicator

    override fun onCountChanged(count: Int) {
        MethodTracer.i(49126)
        indicator.count = count
        indicator.setIndex(0)
        MethodTracer.o(49126)
    }

    override fun onIndexChanged(index: Int) {
        MethodTracer.i(49127)
        indicator.setIndex(index)
        MethodTracer.o(49127)
    }
}
