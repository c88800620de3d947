/*
 * Shows the game match cards in a two-column staggered grid, using one adapter that holds the
 * normal and recommend providers. Both providers share one click handler. It passes the tapped
 * LiveGameMatchCardInfo and its position to the lambda set by setOnMatchCardClickListener. Items
 * of other types, and clicks made before a lambda is set, are ignored. setCards replaces the data,
 * addCards appends to it, and removeCards drops cards one at a time.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zentezo.zalnera.live.livehome.bean.LiveGameMatchCardInfo
import com.zentezo.zalnera.live.livehome.provider.LiveHomeGameNormalMatchCardProvider
import com.zentezo.zalnera.live.livehome.provider.LiveHomeGameRecommendMatchCardProvider
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * The game header's match cards, two columns: a normal card (gameRecType 0) fills one cell, a
 * recommend card (gameRecType 1) is as tall as two rows, so seven cards after it fill four rows.
 */
class LiveHomeGameMatchCardListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var onMatchCardClick: ((LiveGameMatchCardInfo, Int) -> Unit)? = null

    private val normalProvider = LiveHomeGameNormalMatchCardProvider()
    private val recommendProvider = LiveHomeGameRecommendMatchCardProvider()
    private val cardAdapter: LzMultipleItemAdapter<LiveGameMatchCardInfo>

    init {
        layoutManager = StaggeredGridLayoutManager(2, VERTICAL)
        // The grid does not take part in nested scrolling with an enclosing scrolling parent.
        isNestedScrollingEnabled = false
        cardAdapter = LzMultipleItemAdapter(this, normalProvider, recommendProvider)
        // The safe cast skips any item that is not a match card, and the position is passed on
        // unchanged.
        val click = ItemProvider.OnItemClickListener<ItemBean> { _, _, item, position ->
            (item as? LiveGameMatchCardInfo)?.let { onMatchCardClick?.invoke(it, position) }
        }
        normalProvider.setItemClickListener(click)
        recommendProvider.setItemClickListener(click)
        adapter = cardAdapter
    }

    fun setCards(cards: List<LiveGameMatchCardInfo>) {
        cardAdapter.setNewData(cards.toMutableList())
    }

    fun addCards(cards: List<LiveGameMatchCardInfo>) {
        // toList hands the adapter a copy, so later changes to the caller's list do not alter the
        // cards added.
        cardAdapter.addData(cards.toList())
    }

    fun removeCards(cards: List<LiveGameMatchCardInfo>) {
        // Iterating over a copy keeps the loop valid even when cards is a list that removeData
        // itself changes.
        cards.toList().forEach { cardAdapter.removeData(it) }
    }

    fun setOnMatchCardClickListener(listener: (LiveGameMatchCardInfo, Int) -> Unit) {
        onMatchCardClick = listener
    }
}
