/*
 * Supplies the adapter with item_view_photos rows for TrendInfo entries whose type is 1. create
 * delegates to createHolder, which hands the inflated view to viewCreateDelegate and then wraps it
 * in a TrendingPhotosHolder. convert casts the holder and bean before passing them to bindData.
 * viewType and layout return the same layout id.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.holders.TrendingPhotosHolder
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.ImageAndTxtTrendItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 图文的Provider
 */
class TrendingPhotosProvider(private val viewCreateDelegate: (BaseTrendItemView) -> Unit) : ItemProvider<ItemBean, DevViewHolder<*>>() {


    override fun viewType() = R.layout.item_view_photos

    fun createHolder(view: View): TrendingPhotosHolder {
        MethodTracer.i(38735)
        // The view is cast to ImageAndTxtTrendItemView, which the delegate receives as a
        // BaseTrendItemView; a root of any other type throws ClassCastException.
        viewCreateDelegate(view as ImageAndTxtTrendItemView)
        val trendingPhotosHolder = TrendingPhotosHolder(view)
        MethodTracer.o(38735)
        return trendingPhotosHolder
    }

    override fun create(view: View): DevViewHolder<*>? {
        MethodTracer.i(38738)
        val trendingPhotosHolder = createHolder(view)
        MethodTracer.o(38738)
        return trendingPhotosHolder
    }

    override fun layout() = R.layout.item_view_photos

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38736)
        // Only type 1 matches here. For example, a TrendInfo with type 3 goes to
        // TrendingVoiceProvider, and type 4 goes to one of the voice-photo providers.
        val isInstance = item is TrendInfo && item.type == 1
        MethodTracer.o(38736)
        return isInstance
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38739)
        // The casts rely on isInstance having accepted this bean as a type 1 TrendInfo.
        bindData(context, holder as TrendingPhotosHolder, bean as TrendInfo, position)
        MethodTracer.o(38739)
    }

    fun bindData(context: Context, helper: TrendingPhotosHolder, data: TrendInfo, pos: Int) {
        MethodTracer.i(38737)

        MethodTracer.o(38737)
    }
}
