/*
 * Binds trend photo items in the search list by loading each DetailImage url into the ivPhoto
 * view. It keeps no state of its own, and it has no keyword provider or click handling, unlike the
 * other search providers.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import android.content.Context

import com.zentezo.zalnera.search.R
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SearchTrendPhotosProvider() : LzItemProvider<ItemBean>() {

    override fun viewType(): Int {
        return R.layout.search_item_trend_photo
    }

    override fun layout(): Int {
        return R.layout.search_item_trend_photo
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is DetailImage
    }

    /**
     * The casts expect a DetailImage bean and an LzViewHolder, and any other type throws
     * ClassCastException.
     */
    override fun convert(mContext: Context, helper: DevViewHolder<*>, bean: ItemBean, position: Int) {
        bindPhoto(mContext, (helper as LzViewHolder<*>), (bean as DetailImage), position)
    }

    fun bindPhoto(mContext: Context, helper: LzViewHolder<*>, data: DetailImage, position: Int) {
        // A null url is replaced by an empty string before it reaches setImageUrl.
        helper.setImageUrl(R.id.ivPhoto, data.url ?: "")
    }
}
