/*
 * Lets the user reorder a RecyclerView's items by dragging them up or down, but never by swiping
 * them away. It builds its own ItemTouchHelper around itself, and each move is passed to one
 * registered listener as a pair of adapter positions. The listener is expected to reorder the
 * data. attachToRecyclerView must run before any drag can take effect. canDrag stays false in this
 * code, so long-press dragging is off and drags start only through startDrag.
 */
package com.zentezo.zalnera.livebusiness.kotlin.roomservice.network

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer

class RoomServceItemHelper : ItemTouchHelper.Callback {
    private var mOnItemTouchChangeListenter //拖拽回调用
            : OnItemTouchChangeListenter? = null
    private var mItemTouchHelper //拖拽辅助类
            : ItemTouchHelper? = null
    private var canDrag //是否允许拖动
            = false

    /**
     * The helper is given this callback, so its drag events come back to getMovementFlags and
     * onMove.
     */
    constructor() {
        mItemTouchHelper = ItemTouchHelper(this)
    }

    fun setOnItemTouchChangeListenter(listenter: OnItemTouchChangeListenter) {
        MethodTracer.i(77821)
        mOnItemTouchChangeListenter = listenter
        MethodTracer.o(77821)
    }

    /**
     * Every item may move up or down, and the swipe flags are zero, so no user swipe ever reaches
     * onSwiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        MethodTracer.i(77822)
        // 允许上下拖动
        val dragFlags =
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        // 不允许侧滑删除
        val swipeFlags = 0
        val makeMovementFlags = makeMovementFlags(dragFlags, swipeFlags)
        MethodTracer.o(77822)
        return makeMovementFlags
    }

    override fun isLongPressDragEnabled(): Boolean {
        return canDrag // 长按拖动排序
    }


    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        MethodTracer.i(77823)
        // Both positions are read at the moment of the move. For example, dragging the item at 2
        // over the one at 3 reports (2, 3). A longer drag reports each step as a separate call.
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // The listener must move the adapter data itself, since nothing here changes the list.
        // With no listener set, nothing is reordered, yet true is still returned.
        if (mOnItemTouchChangeListenter != null) {
            mOnItemTouchChangeListenter!!.onItemMoving(fromPosition, toPosition)
        }
        MethodTracer.o(77823)
        return true
    }

    /**
     * Left empty because the swipe flags are zero.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        MethodTracer.i(77824)
        MethodTracer.o(77824)
    }


    /**
     * 拖拽回调
     */
    interface OnItemTouchChangeListenter {
        /**
         * 拖拽回调
         *
         * @param fromPosition
         * @param toPosition
         */
        fun onItemMoving(fromPosition: Int, toPosition: Int)
    }


    /**
     * 开始拖动事件
     * @param viewHolder
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        MethodTracer.i(77825)
        // Starts a drag on the given holder without a long press. It works only once
        // attachToRecyclerView has tied the helper to a list.
        if (mItemTouchHelper != null) {
            mItemTouchHelper!!.startDrag(viewHolder)
        }
        MethodTracer.o(77825)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        MethodTracer.i(77826)
        // Passing null detaches the helper from the RecyclerView it was attached to.
        if (mItemTouchHelper != null) {
            mItemTouchHelper!!.attachToRecyclerView(recyclerView)
        }
        MethodTracer.o(77826)
    }
}
