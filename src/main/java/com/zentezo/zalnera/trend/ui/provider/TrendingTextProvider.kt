/*
 * Handles TrendInfo items of type 8 as text trend rows. `create` goes through `newHolder`, which
 * casts the view to TrendTextItemView, hands it to the constructor's delegate and wraps it in a
 * TrendingTextHolder. `convert` casts the holder and bean back and forwards them to `bindView`.
 * Because the casts are unchecked, a holder from another provider or a non-TrendInfo bean throws
 * ClassCastException. Traced methods wrap their bodies in MethodTracer.i and MethodTracer.o calls
 * sharing one id.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.holders.TrendingTextHolder
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendTextItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 动态多item

 */
class TrendingTextProvider(private val viewCreateDelegate: (BaseTrendItemView) -> Unit) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38746)
        val result = if (item is TrendInfo) {
            // A TrendInfo with type 8 returns true; type 10 or a non-TrendInfo returns false.
            item.type == 8
        }
        else {
            false
        }
        MethodTracer.o(38746)
        return result

    }

    /**
     * Returns the same layout id as `viewType`, so both refer to trend_view_text_item.
     */
    override fun layout(): Int {
        return viewType()
    }

    override fun viewType(): Int {
        return com.zentezo.zalnera.trend.R.layout.trend_view_text_item;
    }

    fun bindView(context: Context, helper: TrendingTextHolder, data: TrendInfo, position: Int) {
        MethodTracer.i(38747)

        MethodTracer.o(38747)
    }

    fun newHolder(view: View) : TrendingTextHolder {
        MethodTracer.i(38745)
        val item = view as TrendTextItemView
        viewCreateDelegate.invoke(item)
        val holder = TrendingTextHolder(view);
        MethodTracer.o(38745)
        return holder
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38749)
        bindView(context, holder as TrendingTextHolder, bean as TrendInfo, position)
        MethodTracer.o(38749)

    }

    override fun create(view: View) : DevViewHolder<*> {
        MethodTracer.i(38748)
        val holder = newHolder(view)
        MethodTracer.o(38748)
        return holder
    }
}
