/*
 * Shows live rooms as a two-column grid that leaves scrolling to its parent. The init block sets
 * the grid layout and a multi-type adapter whose only provider draws room cards. setRoomData swaps
 * the adapter's whole list for the given rooms.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.search.bean.SearchLiveRoomData
import com.zentezo.zalnera.search.ui.home.adapter.SearchDistributeRoomProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

/**
 * The search home's recommended rooms (the row of SearchRoomRecommendProvider, layout
 * search_item_room_recommend): the rooms' cards (SearchDistributeRoomProvider) two a row.
 */
class SearchRoomRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val roomAdapter: LzMultipleItemAdapter<ItemBean>

    init {
        layoutManager = GridLayoutManager(context, 2)
        // With nested scrolling off, scroll gestures go to an enclosing scrolling parent instead
        // of being taken by this grid.
        isNestedScrollingEnabled = false
        roomAdapter = LzMultipleItemAdapter(this, SearchDistributeRoomProvider())
        adapter = roomAdapter
    }

    fun setRoomData(rooms: List<SearchLiveRoomData>) {
        // toMutableList builds a new list, so the adapter never holds the caller's list.
        roomAdapter.setNewData(rooms.toMutableList<ItemBean>())
    }
}
