/*
 * Binds a text-only trend row: convert casts the bean to TrendInfo and delegates to bindTextTrend,
 * which runs the base binding and then hands the trend and its position to the row's
 * TrendTextItemView.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.TrendTextItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingTextHolder(view: View) : LzViewHolder<ItemBean>(view) {
    fun bindTextTrend(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: TrendInfo, position: Int) {
        MethodTracer.i(36638)
        // Base binding runs first, so the item view gets its data after the base holder is done.
        super.convert(context, provider, data, position)
        val trendTextItemView = getView(R.id.trendTextItemView) as TrendTextItemView
        trendTextItemView.setData(data, position)
        MethodTracer.o(36638)
    }

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, bean: ItemBean, i: Int) {
        MethodTracer.i(36639)
        // Any bean that is not a TrendInfo makes this cast throw.
        bindTextTrend(context, provider, bean as TrendInfo, i)
        MethodTracer.o(36639)
    }
}
