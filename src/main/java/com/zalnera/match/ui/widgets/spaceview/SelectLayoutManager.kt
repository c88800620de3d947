/*
 * Drives a horizontal, endlessly looping picker whose data keeps growing in batches of
 * LoopDataItem entries. Each scroll step records its direction and, while the user drags, may fire
 * a short vibration. When scrolling goes idle, a delayed check finds the laid-out item nearest the
 * view's center, scrolls it exactly into the center, marks it selected and reports it to the
 * listener; idle also prepends or appends a batch when the visible range nears either end. Item
 * sizes are measured lazily from the first laid-out child, so centering and vibration spacing wait
 * until a child exists.
 */
package com.zalnera.match.ui.widgets.spaceview

import android.content.Context
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnera.match.bean.SpaceStationCons
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

import kotlin.math.abs

/**
 * The attached adapter must be a BaseQuickAdapter of LoopDataItem, or data lookups fall back to
 * defaults.
 */
class SelectLayoutManager(val context: Context, val signs: Array<SpaceStationCons>) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    /**
     * Stays zero until checkCenterItem measures a laid-out child; it gates that one-time
     * measurement.
     */
    private var itemWidth = 0

    private var visibleItemCount = 0

    private var itemHalfWidth = 0

    private var sideItemCount = 0

    private var centerX = 0

    private var recyclerView: RecyclerView? = null

    private var adapter: BaseQuickAdapter<LoopDataItem, BaseViewHolder>? = null

    private var isSettling = false
    private var isDragging = false

    /**
     * Sum of dx since the last idle state, used only for vibration spacing.
     */
    private var totalScrollX = 0
    /**
     * Latest nonzero dx, kept as the scroll direction for loadMoreIfNeeded.
     */
    private var lastScrollX = 0

    //可见item的position
    private val visiblePositions = ArrayList<Int>()

    /**
     * Number of items each prepend or append adds.
     */
    var addCount = 50

    //选中的position
    private var selectedPosition = -1

    //在中间的position
    private var middlePosition = -1

    // 添加回调接口
    interface OnMiddleSelectedListener {
        /**
         * Receives the data position, which can exceed signs.size, and the sign it maps to by
         * modulo.
         */
        fun onMiddleSelected(position: Int, cons: SpaceStationCons?)
    }

    private var listener: OnMiddleSelectedListener? = null

    /**
     * 将中间item对齐到中心
     */
    private fun alignItemToCenter(closestPosition: Int) {
        // Returns without scrolling or notifying when the target adapter index has no laid-out
        // view.
        val centerView = findViewByPosition(closestPosition) ?: return
        val decoratedLeft = getDecoratedLeft(centerView)
        val itemCenterX = decoratedLeft + itemHalfWidth
        // Example: centerX 540, itemHalfWidth 100 and decoratedLeft 380 give itemCenterX 480 and
        // dx -60; scrollBy(-60) moves the content 60px right, so the item's center lands on 540.
        val dx = -(centerX - itemCenterX)

        // The listener and selectedPosition get the data position, not the adapter index; it falls
        // back to 0 when the adapter or entry is missing.
        val layoutPosition = adapter?.data?.get(closestPosition)?.position ?: 0

        recyclerView?.scrollBy(dx, 0)

        listener?.onMiddleSelected(layoutPosition, signs[layoutPosition % signs.size])
        // Keeps the adapter index, which findViewByPosition needs, so scrollHorizontallyBy can
        // deselect this view when the next scroll begins.
        this.middlePosition = closestPosition

        //更新selected状态
        updateSelectedState(centerView)

        selectedPosition = layoutPosition
    }

    /**
     * 循环添加item
     */
    private fun addLoopItems(targetAddIndex: Int) {
        // Builds addCount items and inserts them at targetAddIndex: 0 prepends, and any other
        // value appends.
        val list = ArrayList<LoopDataItem>()
        val lastPosition = adapter?.data?.lastOrNull()?.position ?: -1
        // With empty data both branches yield positions 0 to addCount-1, since lastPosition is -1
        // and firstPosition is 0.
        val firstPosition = (adapter?.data?.firstOrNull()?.position ?: addCount) - addCount
        for (i in 0 until addCount) {
            // Prepended items start at a non-negative value matching the first item's sign order, so
            // positions are not continuous across the join; only their value modulo signs.size
            // matters for display.
            if (targetAddIndex == 0) {
                // Example with 12 signs, addCount 50 and a first position of 5: firstPosition is
                // -45, which wraps to 3, giving positions 3 to 52; the last, 52, maps to sign 4,
                // directly before the first item's sign 5.
                list.add(LoopDataItem((firstPosition % signs.size + signs.size) % signs.size + i))
            } else {
                list.add(LoopDataItem(lastPosition + 1 + i))
            }
        }
        adapter?.addData(targetAddIndex, list)
    }

    /**
     * 滚动过程中加载更多
     */
    private fun loadMoreIfNeeded(dx: Int) {
        // A third of the current item count; with 150 items the threshold is 50, so a first
        // visible index of 40 while moving backward prepends a batch.
        val threshold = (itemCount / 3)
        // Only the sign of dx is used; zero counts as forward.
        if (dx < 0) {//从左往右滚动
            // 检查是否需要在前面加载更多
            if (findFirstVisibleItemPosition() < threshold) {
                addLoopItems(0)
            }
        } else {//从右往左滚动
            // 检查是否需要在后面加载更多
            if (itemCount - findLastVisibleItemPosition() < threshold) {
                // Inserting at itemCount places the batch after the last item.
                addLoopItems(itemCount)
            }
        }
    }

    private fun scheduleCenterCheck() {
        // The check runs 50 ms later on the RecyclerView's message queue; nothing is scheduled
        // while no RecyclerView is attached.
        recyclerView?.postDelayed({ checkCenterItem(this) }, 50)
    }

    /**
     * Picks, among five candidate adapter indices around the expected middle, the laid-out one
     * whose center is nearest the view center, then aligns it; every shown call passes this as
     * manager.
     */
    private fun checkCenterItem(manager: SelectLayoutManager) {
        // 找到第一个可见item的位置
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()

        // 初始化测量参数（仅第一次）
        if (itemWidth == 0) {

            // 获取第一个可见item的view
            val firstVisibleView = manager.findViewByPosition(firstVisiblePosition)
            if (firstVisibleView != null) {
                // Example: width 1080 and item width 200 give itemHalfWidth 100, centerX 540,
                // visibleItemCount 6, sideItemCount 3 and scrollUnit 28, so the candidates run
                // from first visible +1 to +5.
                itemWidth = firstVisibleView.width
                itemHalfWidth = itemWidth / 2
                centerX = (manager.width / 2)
                visibleItemCount = (width / itemWidth) + 1
                sideItemCount = visibleItemCount / 2
                // One seventh of an item width, the drag distance between vibrations.
                scrollUnit = itemWidth / 7
            }
        }

        // Before measurement sideItemCount is 0, so the first two candidates are negative and
        // skipped.
        visiblePositions.clear()
        visiblePositions.add(firstVisiblePosition + sideItemCount - 2)
        visiblePositions.add(firstVisiblePosition + sideItemCount - 1)
        visiblePositions.add(firstVisiblePosition + sideItemCount)
        visiblePositions.add(firstVisiblePosition + sideItemCount + 1)
        visiblePositions.add(firstVisiblePosition + sideItemCount + 2)

        // Int.MAX_VALUE means "no distance yet"; if no candidate is valid, position 0 is aligned.
        var minDistance = Int.MAX_VALUE
        var closestPosition = 0

        // 遍历所有可见item，找出离中心点最近的那个
        for (visiblePosition in visiblePositions.indices) {
            // 安全检查，防止索引越界
            if (itemCount - 1 < visiblePositions[visiblePosition] || visiblePositions[visiblePosition] < 0) {
                // Out-of-range candidates are skipped; once one is unlaid the rest are skipped.
                continue
            }

            val view = manager.findViewByPosition(visiblePositions[visiblePosition]) ?: break

            // 获取item的中心X坐标
            val itemCenterX = manager.getDecoratedLeft(view) + itemHalfWidth
            // 计算item中心与屏幕中心的距离绝对值
            val distance = if (itemCenterX > centerX) itemCenterX - centerX else centerX - itemCenterX

            // 更新最小距离和最近的位置
            if (distance < minDistance) {
                // The strict comparison keeps the earlier candidate when two are equally distant.
                minDistance = distance
                closestPosition = visiblePositions[visiblePosition]
            }
        }

        // 将最近的item居中
        alignItemToCenter(closestPosition)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Children default to wrap-content width and full parent height.
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // Caches the RecyclerView for scrollBy and posting; the as? cast leaves adapter null for
        // any other adapter type.
        recyclerView = view
        adapter = view?.adapter as? BaseQuickAdapter<LoopDataItem, BaseViewHolder>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // Keeps the cached adapter in step when the RecyclerView swaps adapters.
        adapter = newAdapter as? BaseQuickAdapter<LoopDataItem, BaseViewHolder>
    }

    override fun onScrollStateChanged(state: Int) {
        // isDragging gates vibration in scrollHorizontallyBy; settling flings leave it false.
        isSettling = state == RecyclerView.SCROLL_STATE_SETTLING
        isDragging = state == RecyclerView.SCROLL_STATE_DRAGGING
        super.onScrollStateChanged(state)
        // On idle: schedule centering, load a batch in the last direction, and reset the drag
        // total so vibration spacing restarts on the next drag.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            scheduleCenterCheck()
            // lastScrollX is passed as the direction; it holds the dx of the last scroll step.
            loadMoreIfNeeded(lastScrollX)
            totalScrollX = 0
        }
    }

    private var scrollUnit = 0
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (selectedPosition != -1) {
            // When a scroll step starts, the centered view loses its selected look;
            // selectedPosition stays -1 until the first alignment.
            findViewByPosition(middlePosition)?.isSelected = false
        }
        // Zero steps are ignored so the last real direction survives until idle.
        if (dx != 0) lastScrollX = dx
        // scrollUnit stays 0 until measurement, so no vibration happens before the first center
        // check.
        if (isDragging && scrollUnit > 0) {
            val lastX = abs(totalScrollX)
            totalScrollX += dx
            val scrollX = abs(totalScrollX)
            // Example with scrollUnit 28: a total going from 20 to 28 lands on a multiple; a step
            // from 30 to 62 moves 32, more than a unit; a step from 27 to 29 passes 28 without
            // either and stays silent.
            val hit = scrollX % scrollUnit == 0
            val fingValue = abs(scrollX - lastX)
            val flingHit = fingValue > scrollUnit
            val value = scrollX % scrollUnit
            Log.w("scroll", "是否执行震动 value:$value $hit lastX:$lastX totalScrollX:$totalScrollX fingValue:${totalScrollX - lastX} flingHit:$flingHit")
            if (hit || flingHit) {
                Log.w("scroll", "震动一次")
                vibrate3()
            }
        }
        // Returns the distance the base layout actually scrolled, which can be less than dx at the
        // ends of the list.
        val scrollX = super.scrollHorizontallyBy(dx, recycler, state)
        return scrollX
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        // Schedules centering after the jump, as for settled user scrolls.
        scheduleCenterCheck()
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        super.smoothScrollToPosition(recyclerView, state, position)
        // The check fires 50 ms after the smooth scroll starts; its later idle transition
        // schedules another check through onScrollStateChanged.
        scheduleCenterCheck()
    }

    // 震动一次的方法
    private fun vibrate3() {
        // 震动模式：延迟，震动时长，延迟，震动时长...
        val pattern = longArrayOf(0, 30) // 不延迟，震动30ms
        // Pattern: no delay, then 30 ms of vibration; repeat index -1 plays it once.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(pattern, -1) // -1表示不重复
    }

    private fun updateSelectedState(itemView: View) {
        // Only currently attached children are compared: the given view is marked selected and all
        // others are cleared.
        val childCount = childCount
        // 设置当前item为选中状态
        for (i in 0 until childCount) {
            val selectView = getChildAt(i) ?: break
            selectView.isSelected = (itemView == selectView)
        }
    }
}
