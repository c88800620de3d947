package com.zentezo.zalnera.search.ui.home.adapter

import android.view.View
import com.zentezo.zalnera.search.bean.SearchLiveRoomData
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder

/**
 * The recommended room card's holder: once its card is shown whole, it hands the room and its
 * position to the provider's exposure report (as SearchDistributeAnchorViewHolder does for anchors).
 */
class SearchDistributeRoomViewHolder(
    view: View,
    private val onExposeCallback: ((SearchLiveRoomData, Int) -> Unit)? = null
) : LzViewHolder<ItemBean>(view) {

    override fun onViewVisible() {
        super.onViewVisible()
        (mData as? SearchLiveRoomData)?.let {
            if (ViewUtils.isViewVisibleWidthRatio(itemView, 1.0f)) {
                onExposeCallback?.invoke(it, mPosition)
            }
        }
    }
}
