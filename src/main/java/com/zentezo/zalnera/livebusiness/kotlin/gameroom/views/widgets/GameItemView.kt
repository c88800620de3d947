/*
 * Shows game room cards in a three-column grid inside the base game main item view, with one extra
 * "more" card after the rooms. setGameRoom refills the held list and calls notifyListChanged. Item
 * clicks from the adapter are looked up by position in that same list and passed to the listener
 * set through setOnGameItemViewClickListenter. MyItemDecoration adds horizontal spacing between
 * columns based on each item's column index.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.beans.GameRoomCard
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.adapter.GameItemAdapter
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRecylerAdapter
import com.dorvinia.cylavik.livebusiness.R

class GameItemView : BaseGameMainItemView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val gameRooms = ArrayList<GameRoomCard>()

    interface OnGameItemViewClickListenter {
        fun onGameItemViewClick(gameRoomCard: GameRoomCard)
    }

    private var onGameItemViewClickListener: OnGameItemViewClickListenter? = null

    override fun getContentAdapter(): RecyclerView.Adapter<*> {
        // The adapter is built over gameRooms, and the click callback looks items up in that list
        // by position, so both rely on the same order.
        val gameItemAdapter: BaseRecylerAdapter<GameRoomCard> = GameItemAdapter(gameRooms)
        gameItemAdapter.setOnItemClickListener { parent, v, position, id ->
            run {
                // Clicks are dropped while no listener is set; the last position yields the card
                // from createMoreCard.
                onGameItemViewClickListener?.let {
                    it.onGameItemViewClick(gameRooms[position])
                }
            }
        }
        return gameItemAdapter
    }

    override fun getContentLayoutManager(): GridLayoutManager {
        // The span count 3 must match spanCount in MyItemDecoration, which derives the column
        // index from it.
        return GridLayoutManager(context, 3)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return MyItemDecoration()
    }

    override fun onPostInit() {

    }

    fun setGameRoom(rooms: ArrayList<GameRoomCard>?) {
        if (rooms != null) {
            // A null argument leaves the current rooms untouched; otherwise they are replaced, not
            // merged, and the more card goes last, e.g. 4 rooms give 5 items.
            gameRooms.clear()
            gameRooms.addAll(rooms)
            gameRooms.add(GameRoomCard.createMoreCard())
            notifyListChanged()
        }
    }

    fun setOnGameItemViewClickListenter(onGameItemViewClickListener: OnGameItemViewClickListenter) {
        this.onGameItemViewClickListener = onGameItemViewClickListener
    }

    override fun getOptionsView(tag: String, clickListenter: OnClickListener): View {
        // Inflated with no parent; the given listener handles clicks on the whole inflated root.
        return LayoutInflater.from(context).inflate(R.layout.view_more_feedback, null, false).apply {
            setOnClickListener(clickListenter)
        }
    }

    class MyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The default implementation sets outRect to zero, so any side not set below stays 0.
            super.getItemOffsets(outRect, view, parent, state)
            val spanCount = 3 // 列数，GridLayoutManager 列数为3
            // For example, position 4 gives 4 % 3 = 1, the middle column; a view with no adapter
            // position (-1) gives -1, matches no branch and gets no offset.
            val index = parent.getChildAdapterPosition(view) % spanCount // 列索引位置

            val left = DensityUtils.dpToPx(16F)
            val right = DensityUtils.dpToPx(11F)
            //计算间距,5.5dp
            val rightLeft = DensityUtils.dpToPx(5.5F)

            // Sides facing a neighbour get 5.5dp each, so the gap between two adjacent items adds
            // up to 11dp.
            if (index == 0) {           //左侧：只设置右侧间隔
                outRect.right = rightLeft
            }
            if (index == 1) {        //中间位置：左右都设置间隔
                outRect.left = rightLeft
                outRect.right = rightLeft
            }
            if (index == 2) {           //右侧：只设置左侧间隔
                outRect.left = rightLeft
            }
        }
    }
}
