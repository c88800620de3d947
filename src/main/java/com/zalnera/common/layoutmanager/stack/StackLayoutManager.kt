package com.zalnera.common.layoutmanager.stack

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Lays the items out as a stack of cards: the item of the current position on top, the next
 * visibleCount items beneath it. Dragging along the scroll orientation moves the top item away and
 * brings the next one up; when the drag ends the stack settles on the nearest item.
 *
 * Where the items go is the StackLayout's work (DefaultLayout unless set with setLayout), their
 * scaling, tilt and fading the StackAnimation's (DefaultAnimation unless set with setAnimation).
 * One item step is one page of the layout: its width for horizontal orientations, its height for
 * vertical ones (the layouts place the top item by the scroll offset modulo that size).
 */
class StackLayoutManager @JvmOverloads constructor(
    private val scrollOrientation: ScrollOrientation = ScrollOrientation.RIGHT_TO_LEFT,
    private val visibleCount: Int = 3
) : RecyclerView.LayoutManager() {

    enum class ScrollOrientation {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    interface ItemChangedListener {
        /** selectedPosition: the item now on top; preItemPosition: the one before, -1 at first. */
        fun onItemChanged(selectedPosition: Int, preItemPosition: Int)

        /** A drag went on past the last item (once per drag). */
        fun onLastItemScroll()
    }

    private var layout: StackLayout = DefaultLayout(scrollOrientation, visibleCount, DEFAULT_ITEM_OFFSET)
    private var animation: StackAnimation? = DefaultAnimation(scrollOrientation, visibleCount)
    private var itemChangedListener: ItemChangedListener? = null

    /** How far the stack has advanced, in pixels: position p sits at p * page size. */
    private var scrollOffset = 0
    private var pendingPosition = RecyclerView.NO_POSITION
    private var selectedPosition = RecyclerView.NO_POSITION
    private var lastItemReported = false
    /** Page size the scroll offset was last laid out with. */
    private var layoutPageSize = 0
    private var recyclerView: RecyclerView? = null

    private val isHorizontal: Boolean
        get() = scrollOrientation == ScrollOrientation.LEFT_TO_RIGHT ||
                scrollOrientation == ScrollOrientation.RIGHT_TO_LEFT

    /** Orientations in which a drag towards the start of the axis advances the stack. */
    private val advancesWithPositiveDelta: Boolean
        get() = scrollOrientation == ScrollOrientation.RIGHT_TO_LEFT ||
                scrollOrientation == ScrollOrientation.BOTTOM_TO_TOP

    fun setLayout(layout: StackLayout) {
        this.layout = layout
        requestLayout()
    }

    fun setAnimation(animation: StackAnimation?) {
        this.animation = animation
        requestLayout()
    }

    /** Offset between the stacked items, handed to the layout from the next layout pass on. */
    fun setItemOffset(offset: Int) {
        layout.setItemOffset(offset)
        requestLayout()
    }

    fun setItemChangedListener(listener: ItemChangedListener?) {
        itemChangedListener = listener
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollHorizontally(): Boolean = isHorizontal

    override fun canScrollVertically(): Boolean = !isHorizontal

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    private fun pageSize(): Int {
        val size = if (isHorizontal) width else height
        return if (size > 0) size else 1
    }

    private fun maxOffset(): Int = ((itemCount - 1).coerceAtLeast(0)) * pageSize()

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            selectedPosition = RecyclerView.NO_POSITION
            return
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition.coerceIn(0, itemCount - 1) * pageSize()
            pendingPosition = RecyclerView.NO_POSITION
        } else if (layoutPageSize > 0 && layoutPageSize != pageSize()) {
            scrollOffset = (scrollOffset.toLong() * pageSize() / layoutPageSize).toInt()
        }
        layoutPageSize = pageSize()
        scrollOffset = scrollOffset.coerceIn(0, maxOffset())
        layout.reset()
        fill(recycler)
        notifySelectedIfSettled()
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val page = pageSize()
        val first = scrollOffset / page
        val percent = (scrollOffset % page).toFloat() / page
        val last = (first + visibleCount).coerceAtMost(itemCount - 1)
        // The offset the layout reads: for the reversed orientations the remainder counts from
        // the other end of the page.
        val layoutOffset = if (advancesWithPositiveDelta) scrollOffset else page * itemCount - scrollOffset
        // Deepest item first, so the top item is drawn last, above the others.
        for (position in last downTo first) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val stackIndex = position - first
            layout.layoutItem(this, layoutOffset, percent, view, stackIndex)
            animation?.animate(percent, view, stackIndex)
        }
        for (scrap in ArrayList(recycler.scrapList)) {
            removeAndRecycleView(scrap.itemView, recycler)
        }
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (itemCount == 0 || delta == 0) return 0
        val advance = if (advancesWithPositiveDelta) delta else -delta
        if (advance > 0 && scrollOffset >= maxOffset() && !lastItemReported) {
            lastItemReported = true
            itemChangedListener?.onLastItemScroll()
        }
        val target = (scrollOffset + advance).coerceIn(0, maxOffset())
        val consumed = target - scrollOffset
        scrollOffset = target
        fill(recycler)
        return if (advancesWithPositiveDelta) consumed else -consumed
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int = if (isHorizontal) scrollBy(dx, recycler) else 0

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int = if (!isHorizontal) scrollBy(dy, recycler) else 0

    override fun scrollToPosition(position: Int) {
        if (position < 0) return
        pendingPosition = position
        requestLayout()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        if (itemCount == 0) return
        val target = position.coerceIn(0, itemCount - 1) * pageSize()
        smoothScrollByOffset(recyclerView, target - scrollOffset)
    }

    /** When the drag ends, the stack goes on to the nearest item. */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            lastItemReported = false
        }
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val rv = recyclerView ?: return
        val page = pageSize()
        val nearest = (scrollOffset.toFloat() / page).roundToInt() * page
        val remaining = nearest.coerceIn(0, maxOffset()) - scrollOffset
        if (remaining != 0) {
            smoothScrollByOffset(rv, remaining)
        } else {
            notifySelectedIfSettled()
        }
    }

    private fun smoothScrollByOffset(rv: RecyclerView, advance: Int) {
        if (advance == 0) return
        val delta = if (advancesWithPositiveDelta) advance else -advance
        if (isHorizontal) rv.smoothScrollBy(delta, 0) else rv.smoothScrollBy(0, delta)
    }

    /** Reports a new top item once the stack rests exactly on it. */
    private fun notifySelectedIfSettled() {
        if (itemCount == 0) return
        val page = pageSize()
        if (scrollOffset % page != 0) return
        val position = scrollOffset / page
        if (position != selectedPosition) {
            val pre = selectedPosition
            selectedPosition = position
            itemChangedListener?.onItemChanged(position, pre)
        }
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int =
        if (isHorizontal) scrollOffset else 0

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int =
        if (!isHorizontal) scrollOffset else 0

    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int =
        if (isHorizontal) maxOffset() + pageSize() else 0

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int =
        if (!isHorizontal) maxOffset() + pageSize() else 0

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int =
        if (isHorizontal) pageSize() else 0

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int =
        if (!isHorizontal) pageSize() else 0

    private companion object {
        const val DEFAULT_ITEM_OFFSET = 40
    }
}
