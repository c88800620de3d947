/*
 * Supplies the end-of-list row for HomeEndItemModel items in a multi-type list. isInstance routes
 * that class here. create wraps the inflated item_view_home_bottom view in a TrendHomeEndHolder
 * through createHolder. convert casts the holder and item back before calling bindHomeEnd, which
 * touches no views and only makes the tracer calls.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.holders.TrendHomeEndHolder
import com.dorvinia.cylavik.common.base.models.bean.HomeEndItemModel
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 列表底部项
 */
class TrendingHomeEndProvider : ItemProvider<ItemBean, DevViewHolder<*>>() {
    fun bindHomeEnd(context: Context, helper: TrendHomeEndHolder, data: HomeEndItemModel, position: Int) {
        // Every method here opens with MethodTracer.i and closes with MethodTracer.o using one id,
        // so the pair must stay matched if a body gains an early return.
        MethodTracer.i(38727)
        MethodTracer.o(38727)
    }

    override fun layout(): Int = R.layout.item_view_home_bottom

    override fun viewType(): Int = R.layout.item_view_home_bottom

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38726)
        val isInstance = item is HomeEndItemModel
        MethodTracer.o(38726)
        return isInstance
    }

    fun createHolder(view: View): TrendHomeEndHolder {
        MethodTracer.i(38725)
        val holder = TrendHomeEndHolder(view)
        MethodTracer.o(38725)
        return holder
    }

    /**
     * convert casts to exactly this holder type, so createHolder must keep returning a
     * TrendHomeEndHolder or that cast fails.
     */
    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(38728)
        val holder = createHolder(view)
        MethodTracer.o(38728)
        return holder
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38729)
        bindHomeEnd(context, holder as TrendHomeEndHolder, bean as HomeEndItemModel, position)
        MethodTracer.o(38729)
    }
}
