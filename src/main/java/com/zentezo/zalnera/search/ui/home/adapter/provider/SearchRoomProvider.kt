/*
 * Binds room results in the search list by handing each SearchRoomBean to a SearchRoomItemView.
 * The current keyword is read from the ISearchKeywordProvider on every bind, and the source value,
 * 2 unless the caller passes another, goes through unchanged with the position.
 */
package com.zentezo.zalnera.search.ui.home.adapter.provider

import android.content.Context

import com.zentezo.zalnera.search.R
import com.zentezo.zalnera.search.bean.SearchRoomBean
import com.zentezo.zalnera.search.ui.view.SearchRoomItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class SearchRoomProvider(private val provider: ISearchKeywordProvider, private val source: Int = 2) : LzItemProvider<ItemBean>() {

    override fun viewType(): Int {
        return R.layout.search_item_search_room
    }

    override fun layout(): Int {
        return R.layout.search_item_search_room
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is SearchRoomBean
    }

    /**
     * Unchecked casts: a bean that did not pass isInstance throws ClassCastException here.
     */
    override fun convert(mContext: Context, helper: DevViewHolder<*>, bean: ItemBean, position: Int) {
        bindRoom(mContext, (helper as LzViewHolder<*>), (bean as SearchRoomBean), position)
    }

    fun bindRoom(mContext: Context, helper: LzViewHolder<*>, data: SearchRoomBean, position: Int) {
        // If the inflated view is not a SearchRoomItemView, the row is left unbound and no error
        // is raised.
        if (helper.itemView is SearchRoomItemView) {
            (helper.itemView as SearchRoomItemView).bind(data, provider.getSearchKeyword(), source, position)
        }
    }
}
