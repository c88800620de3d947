/*
 * Displays TrendInfo items whose type is 9 in a multi-type list by delegating to a
 * TrendForwardTrendItemView. When a row is created, createHolder passes the inflated view to the
 * viewCreateDelegate from the constructor and then wraps it in a TrendingForwardHolder. On each
 * bind, convert calls bindForwardTrend, which hands the item and position to the view's setData.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.holders.TrendingForwardHolder
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendForwardTrendItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 转发的动态
 */
class TrendingForwardProvider(private val viewCreateDelegate: (BaseTrendItemView) -> Unit): ItemProvider<ItemBean, DevViewHolder<*>>() {

    fun bindForwardTrend(context: Context, helper: TrendingForwardHolder, data: TrendInfo, position: Int) {
        MethodTracer.i(38721)
        val shareLiveTrendView = helper.getView<TrendForwardTrendItemView>(R.id.view_forward_trend)
        shareLiveTrendView.setData(data, position)
        MethodTracer.o(38721)
    }

    override fun layout(): Int = R.layout.item_view_share_trend

    override fun viewType(): Int = R.layout.item_view_share_trend

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38720)
        // Items of any other class are rejected, so the TrendInfo cast in convert only sees items
        // routed here.
        val isInstance = if (item is TrendInfo) {
            item.type == 9
        } else {
            false
        }
        MethodTracer.o(38720)
        return isInstance
    }

    fun createHolder(view: View): TrendingForwardHolder {
        MethodTracer.i(38722)
        // The inflated root of item_view_share_trend must be a TrendForwardTrendItemView, or this
        // cast throws ClassCastException. The delegate runs once per created holder rather than
        // per bind, so setup done there stays on the view while it is recycled.
        viewCreateDelegate(view as TrendForwardTrendItemView)
        val holder = TrendingForwardHolder(view)
        MethodTracer.o(38722)
        return holder
    }

    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(38724)
        val holder = createHolder(view)
        MethodTracer.o(38724)
        return holder
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38723)
        bindForwardTrend(context, holder as TrendingForwardHolder, bean as TrendInfo, position)
        MethodTracer.o(38723)
    }
}
