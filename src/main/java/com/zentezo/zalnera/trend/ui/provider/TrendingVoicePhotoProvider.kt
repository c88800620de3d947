/*
 * Supplies item_view_voice_photo rows for TrendInfo entries of type 4 that carry exactly one
 * image. It is the counterpart of TrendingVoicePhotosProvider, which takes type 4 entries with
 * more than one image. create goes through createHolder, which passes the inflated
 * TrendingVoicePhotoView to the delegate and then wraps it in a TrendingVoicePhotoHolder. convert
 * casts holder and bean and calls bindData.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.holders.TrendingVoicePhotoHolder
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendingVoicePhotoView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingVoicePhotoProvider(
    private val viewCreateDelegate: (BaseTrendItemView) -> Unit,
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun viewType() = R.layout.item_view_voice_photo

    fun createHolder(view: View): TrendingVoicePhotoHolder {
        MethodTracer.i(38767)
        // The layout root must be a TrendingVoicePhotoView; any other view type throws
        // ClassCastException before the delegate runs.
        viewCreateDelegate(view as TrendingVoicePhotoView)
        val trendingVoicePhotoHolder = TrendingVoicePhotoHolder(view)
        MethodTracer.o(38767)
        return trendingVoicePhotoHolder
    }

    override fun create(view: View): DevViewHolder<*>? {
        MethodTracer.i(38770)
        val trendingVoicePhotoHolder = createHolder(view)
        MethodTracer.o(38770)
        return trendingVoicePhotoHolder
    }

    override fun layout() = R.layout.item_view_voice_photo

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38768)
        val isInstance =
            item is TrendInfo && item.type == 4 && item.trendImages?.size == 1
        MethodTracer.o(38768)
        return isInstance
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38771)
        // These casts hold only for items this provider's isInstance accepted and for holders its
        // create built.
        bindData(context, holder as TrendingVoicePhotoHolder, bean as TrendInfo, position)
        MethodTracer.o(38771)
    }

    fun bindData(context: Context, helper: TrendingVoicePhotoHolder, data: TrendInfo, pos: Int) {
        MethodTracer.i(38769)
        MethodTracer.o(38769)
    }
}
