/*
 * Binds a video trend row. bindVideoTrend only runs the base binding and fills no views of its
 * own. When the row is attached to the window, the live state of the bound trend is drawn again on
 * the root item view.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingVideoHolder(itemView: View) : LzViewHolder<ItemBean>(itemView) {

    fun bindVideoTrend(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: TrendInfo, position: Int) {
        MethodTracer.i(36640)
        super.convert(context, provider, data, position)
        MethodTracer.o(36640)
    }

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, bean: ItemBean, i: Int) {
        MethodTracer.i(36642)
        // Any bean that is not a TrendInfo makes this cast throw.
        bindVideoTrend(context, provider, bean as TrendInfo, i)
        MethodTracer.o(36642)
    }

    override fun onViewAttachToWindow() {
        MethodTracer.i(36641)
        super.onViewAttachToWindow()
        // mData is null until a bean is bound, so the live state is drawn only once data exists;
        // the root view is assumed to be a BaseTrendItemView.
        val holderData = mData as TrendInfo?
        if (holderData != null) {
            (this.itemView as BaseTrendItemView).renderLiveState(holderData)
        }
        MethodTracer.o(36641)
    }
}
