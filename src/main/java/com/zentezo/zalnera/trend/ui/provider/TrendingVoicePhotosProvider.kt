/*
 * Supplies item_view_voice_photos rows for TrendInfo entries of type 4 that carry two or more
 * images. Single-image type 4 items belong to TrendingVoicePhotoProvider. createHolder gives the
 * inflated TrendingVoicePhotosView to the delegate before wrapping it in a
 * TrendingVoicePhotosHolder. convert casts holder and bean and forwards them to bindData.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.holders.TrendingVoicePhotosHolder
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendingVoicePhotosView
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingVoicePhotosProvider(
    private val viewCreateDelegate: (BaseTrendItemView) -> Unit,
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    override fun viewType() = R.layout.item_view_voice_photos

    fun createHolder(view: View): TrendingVoicePhotosHolder {
        MethodTracer.i(38772)
        // The cast requires the item_view_voice_photos root to be a TrendingVoicePhotosView, or
        // ClassCastException is thrown.
        viewCreateDelegate(view as TrendingVoicePhotosView)
        val holder = TrendingVoicePhotosHolder(view)
        MethodTracer.o(38772)
        return holder
    }

    override fun create(view: View): DevViewHolder<*>? {
        MethodTracer.i(38775)
        val holder = createHolder(view)
        MethodTracer.o(38775)
        return holder
    }

    override fun layout() = R.layout.item_view_voice_photos

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38773)
        // The ?: 0 turns a null image list into 0, so the comparison fails instead of being
        // skipped. For example, 3 images gives 3 > 1 and matches, 1 image falls to
        // TrendingVoicePhotoProvider, and null gives 0 > 1 and matches nothing.
        val isInstance = item is TrendInfo && item.type == 4 && (item.trendImages?.size ?: 0) > 1
        MethodTracer.o(38773)
        return isInstance
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38776)
        // The casts rely on isInstance having matched a type 4 TrendInfo and on create having
        // returned a TrendingVoicePhotosHolder.
        bindData(context, holder as TrendingVoicePhotosHolder, bean as TrendInfo, position)
        MethodTracer.o(38776)
    }

    fun bindData(context: Context, helper: TrendingVoicePhotosHolder, data: TrendInfo, pos: Int) {
        MethodTracer.i(38774)
        MethodTracer.o(38774)
    }
}
