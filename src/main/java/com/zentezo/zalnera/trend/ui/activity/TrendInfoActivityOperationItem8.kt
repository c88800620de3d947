/*
 * Invoking this with a BaseTrendItemView sets the stored operation listener as its more-item click
 * handler and sets pageCode to 3, configuring the item for the trend detail page.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import kotlin.jvm.internal.Lambda

internal class TrendInfoActivityOperationItem8(private val clickListener: BaseTrendItemView.OnOperationClickListener) : Lambda<Unit>(1), (BaseTrendItemView) -> Unit {

    override fun invoke(itemView: BaseTrendItemView) {
        MethodTracer.i(37547)
        itemView.onMoreItemClickListener = clickListener
        itemView.pageCode = 3
        MethodTracer.o(37547)
    }
}
