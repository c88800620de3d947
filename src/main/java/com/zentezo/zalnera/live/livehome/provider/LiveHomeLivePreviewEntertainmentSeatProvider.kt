/*
 * Multi-type list provider that claims every LiveHomeLivePreviewSeatBean item and binds it to the
 * entertainment seat item view. The same layout resource is returned as both the layout to inflate
 * and the view type key, and convert passes the bean to the view on each bind.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import com.zentezo.zalnera.live.livehome.bean.LiveHomeLivePreviewSeatBean
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeLivePreviewEntertaintSeatItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveHomeLivePreviewEntertainmentSeatProvider : LzItemProvider<LiveHomeLivePreviewSeatBean>() {
    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is LiveHomeLivePreviewSeatBean
    }

    override fun layoutId(): Int {
        return R.layout.live_livehome_live_preview_entertaint_item
    }

    /**
     * Using the layout id as the type key keeps it distinct from providers that use other layouts.
     */
    override fun viewType(): Int {
        return R.layout.live_livehome_live_preview_entertaint_item
    }

    override fun convert(
        context: Context,
        helper: LzViewHolder<LiveHomeLivePreviewSeatBean>,
        data: LiveHomeLivePreviewSeatBean,
        position: Int
    ) {
        // The cast throws if the view with this id is of another type.
        val entertaintSeatItemView =
            helper.findView(R.id.entertaintSeatItemView) as LiveHomeLivePreviewEntertaintSeatItemView
        entertaintSeatItemView.bindData(data)
    }

}
