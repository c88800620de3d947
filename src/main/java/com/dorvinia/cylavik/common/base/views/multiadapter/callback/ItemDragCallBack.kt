/*
 * An ItemTouchHelper callback that lets RecyclerView items held by an LzViewHolder be reordered by
 * drag, with swiping turned off. getMovementFlags picks the drag directions from the layout
 * manager type. While a drag is active, chooseDropTarget picks the holder to move over, and onMove
 * passes the move on when both holders can drag. onSelectedChanged reports the start of a drag and
 * clearView reports its end. All reports go to the listener set through setItemDragListener; while
 * it is null, the callbacks run but report nothing.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.callback

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.listener.OnItemDragListener

/**
 * 列表拖拽交互的帮助类
 *
 */
class ItemDragCallBack : ItemTouchHelper.Callback() {
    companion object {
        /**
         * The fraction of the selected item's size that chooseDropTarget adds on each side. A
         * 200px tall item gets 100px above and below.
         */
        private const val DRAG_THRESHOLD_PERCENT = 0.5f
    }

    /**
     * Null until setItemDragListener is called.
     */
    private var mDragListener: OnItemDragListener? = null

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        MethodTracer.i(53870)
        // Zero flags disable both drag and swipe for this holder. This also happens further down
        // when the layout manager is neither a grid nor a linear one.
        if (viewHolder !is LzViewHolder<*>) {
            MethodTracer.o(53870)
            return 0
        }

        // 判断是哪种类型的布局管理器
        var flags = 0
        // Grid items drag in all four directions with no swipe; linear lists drag vertically with
        // no swipe. GridLayoutManager must be tested first because it extends
        // LinearLayoutManager.
        when (val layoutManager = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                // 构造出拖动的方向
                flags =
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0)
            }
            is LinearLayoutManager -> {
                // 构造出拖动的方向
                flags =
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
        }
        MethodTracer.o(53870)
        return flags
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        MethodTracer.i(53871)
        if (viewHolder !is LzViewHolder<*> || !viewHolder.canDrag()) {
            MethodTracer.o(53871)
            return true
        }

        if (target !is LzViewHolder<*> || !target.canDrag()) {
            MethodTracer.o(53871)
            return true
        }

        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        // 判断是否同一个位置
        if (fromPosition == toPosition) {
            MethodTracer.o(53871)
            return false
        }

        // This callback never changes the adapter itself. Reordering the data and notifying the
        // adapter is left to the listener.
        mDragListener?.onItemDragMoving(viewHolder, fromPosition, target, toPosition)

        MethodTracer.o(53871)
        return true
    }

    /**
     * Swipes produce no action here; no layout allows them.
     */
    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
        MethodTracer.i(53875)
        MethodTracer.o(53875)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        MethodTracer.i(53873)
        super.clearView(recyclerView, viewHolder)
        // ItemTouchHelper calls clearView when the interaction ends. The end is reported with the
        // item's final position.
        if (viewHolder is LzViewHolder<*> && viewHolder.canDrag()) {
            mDragListener?.onItemDragEnd(viewHolder, viewHolder.bindingAdapterPosition)
        }
        MethodTracer.o(53873)
    }

    override fun onSelectedChanged(
        viewHolder: ViewHolder?,
        actionState: Int
    ) {
        MethodTracer.i(53872)
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag is reported. The idle state, which arrives with a null holder,
        // is ignored.
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                if (viewHolder is LzViewHolder<*> && viewHolder.canDrag()) mDragListener?.onItemDragStart(
                    viewHolder,
                    viewHolder.bindingAdapterPosition
                )
            }
        }
        MethodTracer.o(53872)
    }

    override fun chooseDropTarget(
        selected: ViewHolder,
        targets: MutableList<ViewHolder>,
        curX: Int,
        curY: Int
    ): ViewHolder? {
        MethodTracer.i(53874)
        var currentTop = curY
        val heightThreshold = (selected.itemView.height * DRAG_THRESHOLD_PERCENT).toInt()
        // Worked example: curX 100 and width 200 give a threshold of 100, so leftX is 0 and rightX
        // is 400.
        val widthThreshold = (selected.itemView.width * DRAG_THRESHOLD_PERCENT).toInt()

        val leftX = curX - widthThreshold
        val rightX = curX + selected.itemView.width + widthThreshold
        val topY = currentTop - heightThreshold
        val bottomY = currentTop + selected.itemView.height + heightThreshold

        var winner: ViewHolder? = null
        var winnerScore = -1
        // The sign shows which way the item has moved from its laid-out spot. A positive dropX
        // means it was dragged right, and a positive dropY means it was dragged down.
        val dropX = curX - selected.itemView.left
        val dropY = currentTop - selected.itemView.top

        targets.forEach { target ->
            // 计算 right坐标差值
            if (dropX > 0) {
                val diff = target.itemView.right - rightX
                if (diff < 0 && target.itemView.right > selected.itemView.right) {
                    val score = kotlin.math.abs(diff)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }

            // 计算 left坐标差值
            if (dropX < 0) {
                val diff = leftX - target.itemView.left
                if (diff < 0 && target.itemView.left < selected.itemView.left) {
                    val score = kotlin.math.abs(diff)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }

            // 计算 top坐标差值
            if (dropY < 0) {
                val diff = topY - target.itemView.top
                if (diff < 0 && target.itemView.top < selected.itemView.top) {
                    val score = kotlin.math.abs(diff)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }

            // 计算bottom坐标差值
            if (dropY > 0) {
                val diff = target.itemView.bottom - bottomY
                if (diff < 0 && target.itemView.bottom > selected.itemView.bottom) {
                    val score = kotlin.math.abs(diff)
                    if (score > winnerScore) {
                        winnerScore = score
                        winner = target
                    }
                }
            }
        }

        MethodTracer.o(53874)
        // Null when no target qualifies. In that case ItemTouchHelper does not call onMove.
        return winner
    }

    fun setItemDragListener(dragListener: OnItemDragListener) {
        MethodTracer.i(53869)
        mDragListener = dragListener
        MethodTracer.o(53869)
    }
}
