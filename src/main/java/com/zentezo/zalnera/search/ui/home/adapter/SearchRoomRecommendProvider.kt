/*
 * Shows a block of recommended live rooms by handing a SearchRoomRecommendWrapper's room list to a
 * custom view that serves as the item layout. The adapter selects this provider for wrapper items,
 * then convert casts and forwards them to bindViewHolder.
 */
package com.zentezo.zalnera.search.ui.home.adapter

import android.content.Context
import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchRoomRecommendWrapper
import com.zentezo.zalnera.search.ui.view.SearchRoomRecommendView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 搜索更多推荐直播间内容
 */
class SearchRoomRecommendProvider : LzItemProvider<ItemBean>() {
    override fun layout(): Int = R.layout.search_item_room_recommend

    /**
     * The layout id doubles as the view type.
     */
    override fun viewType(): Int = R.layout.search_item_room_recommend

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchRoomRecommendWrapper
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        dataItemBean: ItemBean,
        position: Int,
    ) {
        // This depends on isInstance admitting only SearchRoomRecommendWrapper; any other item
        // throws ClassCastException.
        bindViewHolder(
            context,
            holder as LzViewHolder<*>,
            dataItemBean as SearchRoomRecommendWrapper,
            position
        )
    }

    fun bindViewHolder(
        context: Context,
        helper: LzViewHolder<*>,
        data: SearchRoomRecommendWrapper,
        position: Int,
    ) {
        val itemView = helper.itemView
        // The room list is set only when the inflated root is a SearchRoomRecommendView; any other
        // root view is left untouched.
        if (itemView is SearchRoomRecommendView) {
            itemView.setRoomData(data.roomDatas)
        }
    }
}
