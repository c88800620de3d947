/*
 * A grid that shows the search home's recommended anchor cards three to a row, inside a parent
 * list. bindAnchors hands each new anchor list to the adapter that was set up once in init.
 */
package com.zentezo.zalnera.search.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.search.bean.SearchAnchorData
import com.zentezo.zalnera.search.ui.home.adapter.SearchDistributeAnchorProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter

/**
 * The search home's recommended anchors (the row of SearchAnchorRecommendProvider, layout
 * search_item_anchor_recommend): the anchors' cards (SearchDistributeAnchorProvider) three a row.
 */
class SearchAnchorRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val anchorAdapter: LzMultipleItemAdapter<ItemBean>

    init {
        // Three columns: for example, 7 anchors fill rows of 3, 3 and 1.
        layoutManager = GridLayoutManager(context, 3)
        // The grid takes no part in its parent's nested scrolling.
        isNestedScrollingEnabled = false
        anchorAdapter = LzMultipleItemAdapter(this, SearchDistributeAnchorProvider())
        adapter = anchorAdapter
    }

    fun bindAnchors(anchors: List<SearchAnchorData>) {
        // toMutableList copies the anchors into a fresh list typed as ItemBean, so the adapter
        // never holds the caller's list.
        anchorAdapter.setNewData(anchors.toMutableList<ItemBean>())
    }
}
