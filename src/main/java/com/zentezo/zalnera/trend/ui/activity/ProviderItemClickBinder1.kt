/*
 * Configures every BaseTrendItemView it is applied to by attaching the click listener given at
 * construction as the view's more-item listener and setting its pageCode to 3.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView

internal class ProviderItemClickBinder1(private val clickListener: BaseTrendItemView.OnOperationClickListener) : Function1<BaseTrendItemView, Unit> {
    override fun invoke(view: BaseTrendItemView) {
        MethodTracer.i(37532);
        MethodTracer.i(37531);
        view.onMoreItemClickListener = clickListener
        view.pageCode = 3
        MethodTracer.o(37531);
        MethodTracer.o(37532);
    }
}
