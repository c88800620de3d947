/*
 * Lays out children in a grid of rows-sized rows that can collapse into one horizontally
 * scrollable strip, driven by progress from 1 (full grid) to 0 (single strip). setCollapse, called
 * directly or by the ValueAnimator behind animateCollapse, stores progress and requests layout.
 * onMeasure then blends the height between one row and all stacked rows. onLayout uses progress to
 * set the gap width, wrapping and child alpha, and at progress 0 works out the scroll limit that
 * onTouchEvent clamps to. dispatchTouchEvent and onInterceptTouchEvent detect horizontal drags, so
 * those moves scroll the strip instead of reaching the children.
 */
package com.zalnera.common.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.FloatRange
import com.dorvinia.cylavik.commonbusiness.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class TabAutoLayout : ViewGroup {

    // 输入属性
    var limitCount: Int = 0
    /**
     * Children per row: measure and layout start a new row after this many.
     */
    var rows = 0
    /**
     * Share of the first-row gap removed at progress 0. With a gap of 20 and offset 0.5, children
     * sit 10 apart when collapsed and 20 apart when expanded.
     */
    var collapsePaddingOffset = 0f
    /**
     * Vertical gap between wrapped rows, used in the measured height and in each row's top.
     */
    var topBottomPadding = 0
    /**
     * Extra left inset after paddingLeft for the first child of every row; lastPadding is likewise
     * taken off the usable width on the right.
     */
    var firstPadding = 0
    var lastPadding = 0

    // 按下时记录的X轴坐标
    private var xDown = 0f

    // 移动时的X轴实时坐标
    private var xMove = 0f

    // 上次触发移动事件时的x轴坐标
    private var xLastMove = 0f
    /**
     * Scroll range used by onTouchEvent and rebuilt on each layout. The right border stays 0
     * unless progress is 0, so the strip scrolls only when fully collapsed.
     */
    private var cacheLeftBorder = 0
    private var cacheRightBorder = 0
    private var isDragging = false
    /**
     * About 2dp in pixels. Horizontal travel from the down point beyond this marks a drag.
     */
    private var moveOffset = (resources.displayMetrics.density * 2).roundToInt()

    /**
     * Last value reported by the animator, starting at 1. Each animation starts from here, so a
     * reversed animation continues from where the last one stopped.
     */
    private var animatorValue = 1f
    private val animator: ValueAnimator = ValueAnimator()
    private var isAnimating = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Property initializers, including progress = 0 and the animator, run before this body, so the
     * equality check in setCollapse does not skip the default progress of 1.0.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.TabAutoLayout, defStyleAttr, 0
        )
        limitCount = array.getInt(R.styleable.TabAutoLayout_tal_limitCount, 8) //默认8个
        rows = array.getInt(R.styleable.TabAutoLayout_tal_rows, 4) //默认4列
        collapsePaddingOffset =
            array.getFloat(R.styleable.TabAutoLayout_tal_collapse_offset, 0f) //offset值越大，间距越小
        topBottomPadding =
            array.getDimensionPixelOffset(R.styleable.TabAutoLayout_tal_topBottomPadding, 0)
        firstPadding =
            array.getDimensionPixelOffset(R.styleable.TabAutoLayout_tal_firstPadding, 0)
        lastPadding =
            array.getDimensionPixelOffset(R.styleable.TabAutoLayout_tal_lastPadding, 0)
        setCollapse(array.getFloat(R.styleable.TabAutoLayout_tal_default_progress, 1.0f))
        array.recycle()

        // Each frame of this 150 ms linear animation passes its value to setCollapse. Reaching
        // exactly 0 clears the collapse guard in animateCollapse.
        animator.apply {
            setFloatValues(0f, 1f)
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener { animation: ValueAnimator ->
                animatorValue = animation.animatedValue as Float
                setCollapse(animatorValue)
                if (animatorValue == 0f) {
                    isAnimating = false
                }
            }
        }
    }

    /**
     * Collapses by animating toward 0 and expands by animating toward 1, starting from the last
     * animated value. An expand restarts the animator even in the middle of a collapse.
     */
    fun animateCollapse(isCollapse: Boolean) {
        // 收起
        if (isCollapse) {
            // A second collapse request is ignored while one is running. isAnimating is cleared
            // when the animation reaches 0 or when an expand is requested.
            if (!isAnimating) {
                isAnimating = true
                animator.setFloatValues(animatorValue, 0f)
                animator.start()
            }
        } else {
            isAnimating = false
            animator.setFloatValues(animatorValue, 1f)
            animator.start()
        }
    }

    private var progress: Float = 0f
    /**
     * True only strictly between 0 and 1, that is, while partly collapsed.
     */
    val isCollapsing: Boolean
        get() = progress > 0f && progress < 1f
    val isFullExpand: Boolean
        get() = progress == 1f

    open fun onCollapseStateChanged() {
    }

    /**
     * Clamps progress to 0..1 and requests layout, which recomputes height, gaps and alpha. An
     * unchanged value returns early with no layout.
     */
    fun setCollapse(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        if (progress == this.progress) {
            return
        }
        this.progress = min(max(0f, progress), 1f)
        requestLayout()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While fully collapsed, every event asks the parent not to intercept, so horizontal moves
        // stay with this strip.
        if (isCollapsed) {
            parent.requestDisallowInterceptTouchEvent(true) // 让父容器不要拦截事件
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                xDown = ev.rawX
                xLastMove = ev.rawX
            }
            // Travel is measured from the down point, not the last move, so once it passes
            // moveOffset isDragging stays set until up or cancel.
            MotionEvent.ACTION_MOVE -> {
                val distance = ev.rawX - xDown
                // 如果手指在左右方向上的移动超过误差值，则让景区的布局来拦截事件
                if (abs(distance) > moveOffset) {
                    isDragging = true
                }
            }
            MotionEvent.ACTION_UP -> isDragging = false
            MotionEvent.ACTION_CANCEL -> isDragging = false
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Once a drag is detected, the gesture is taken from the children and later moves go to
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isDragging) true else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Claiming the down keeps move events arriving when no child consumes it.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                xMove = event.rawX
                // A finger moving left gives a positive diff and raises scrollX. With
                // cacheRightBorder 320 and scrollX 300, a diff of 50 is cut to 20. A result at or
                // below cacheLeftBorder snaps back to scrollX 0. When progress is above 0 the
                // right border is 0, so from scrollX 0 every diff becomes 0.
                var diff = (xLastMove - xMove).toInt()
                if (scrollX + diff >= cacheRightBorder) {
                    diff = cacheRightBorder - scrollX
                } else if (scrollX + diff <= cacheLeftBorder) {
                    diff = -scrollX
                }
                scrollBy(diff, 0)
                xLastMove = xMove
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    var collapsedHeight = 0
        private set

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        var maxHeight = 0
        var totalHeight = 0
        var realRowCount = 0
        if (childCount > 0) {
            var i = 0
            run {
                var j = 0
                while (true) {
                    val ca = getChildAt(i)
                    measureChild(ca, widthMeasureSpec, heightMeasureSpec) //先测量child
                    val childHeight = ca.measuredHeight
                    // Remeasures at exactly the size just found, fixing the child to it.
                    ca.measure(
                        MeasureSpec.makeMeasureSpec(ca.measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(ca.measuredHeight, MeasureSpec.EXACTLY)
                    )
                    // Adding only the growth of the row's maximum makes totalHeight the sum of the
                    // row heights.
                    if (childHeight > maxHeight) {
                        totalHeight += childHeight - maxHeight
                    }
                    maxHeight = max(childHeight, maxHeight)
                    // A new row begins after rows children, but only while the index is below
                    // limitCount-1 and is not the last child. Later children add to the last row's
                    // height, and realRowCount counts the gaps between rows.
                    j++
                    if (j > rows - 1 && i < limitCount - 1 && i < childCount - 1) {
                        realRowCount++ //用来修正单列初始化后没有padding的问题，正常N列布局需要（N-1）个padding
                        j = 0
                        maxHeight = 0
                    }
                    i++
                    if (i >= childCount) {
                        break
                    }
                }
            }
        }
        // Example: 8 children of height 100, rows 4, topBottomPadding 10. This gives totalHeight
        // 200, realRowCount 1 and maxHeight 100, so height is 210 at progress 1 and 100 at
        // progress 0, plus vertical padding.
        val height =
            (totalHeight - maxHeight + realRowCount * topBottomPadding) * progress + maxHeight + (paddingTop + paddingBottom)
        // Height at progress 0: the last counted row's tallest child plus vertical padding.
        collapsedHeight = maxHeight + paddingTop + paddingBottom
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft + firstPadding
        var top = paddingTop
        val childCount = childCount
        val total = width - paddingRight - lastPadding
        val bottom = bottom - paddingBottom
        cacheLeftBorder = paddingLeft
        // At progress 0 the right border starts at minus the width and gains each child's width
        // plus margin in the loop below. Width 400 with no right padding and eight children of 80
        // with margin 10 gives -400 + 720 = 320.
        cacheRightBorder = if (progress > 0) 0 else -(width + paddingRight)
        var spare = 0
        var childTotal = 0 //child总宽度
        // The first pass sums the first row's widths to find an even gap. With fewer than rows
        // children, spare stays 0.
        if (childCount > 0) {
            var i = 0
            var j = 0
            while (true) {
                val ca = getChildAt(i)
                val childWidth = ca.measuredWidth
                childTotal += childWidth
                j++
                if (j > rows - 1) {
                    // Spare is the free width of the first row shared among its rows-1 gaps.
                    // Example: total 400, left 20, four 80-wide children give (400-20-320)/3 = 20.
                    // Rows of 1 has no gaps, so spare stays 0.
                    spare = if (rows > 1) (total - left - childTotal) / (rows - 1) else 0
                    break
                }
                i++
                if (i >= childCount) {
                    break
                }
            }
        }

        //offset的margin和当前的margin进行偏移
        val maxChildMargin = spare * collapsePaddingOffset
        // At progress 1 the gap is the full spare. Lower progress removes up to
        // spare*collapsePaddingOffset of it.
        val childMargin = spare - ((1 - progress) * maxChildMargin).toInt()
        var lastMaxHeight = 0
        var row = 0
        if (childCount > 0) {
            var i = 0
            run {
                var j = 0
                while (true) {
                    val ca = getChildAt(i)
                    val childWidth = ca.measuredWidth
                    val childHeight = ca.measuredHeight
                    lastMaxHeight = max(childHeight, lastMaxHeight)
                    ca.layout(left, top, left + childWidth, top + childHeight)
                    j++
                    left += childWidth + childMargin
                    // Below COLLAPSE_THRESHOLD nothing wraps, so all children line up on one row.
                    // The next row's top is paddingTop plus row times the finished row's tallest
                    // child plus topBottomPadding.
                    if (progress >= COLLAPSE_THRESHOLD && j > rows - 1) {
                        row++
                        top = paddingTop + row * (lastMaxHeight + topBottomPadding)
                        left = paddingLeft + firstPadding
                        j = 0
                        lastMaxHeight = 0
                    }
                    // Only at progress 0 does the loop extend the scroll border and make every
                    // child opaque.
                    if (progress == 0f) {
                        cacheRightBorder += childWidth + childMargin
                        ca.alpha = 1f
                    } else if (i > rows - 1) {
                        if (progress > COLLAPSE_THRESHOLD) {
                            ca.alpha = progress / COLLAPSE_THRESHOLD - 1
                        } else {
                            ca.alpha = 1 - progress / COLLAPSE_THRESHOLD
                        }
                    }
                    i++
                    if (i >= childCount) {
                        break
                    }
                }
            }
        }
        // Any expansion drops the horizontal scroll so wrapped rows start at the left edge.
        if (progress > 0 && scrollX != 0) {
            scrollTo(0, 0)
        }
    }

    val isCollapsed: Boolean
        get() = progress == 0f

    companion object {
        /**
         * Progress at which layout switches between wrapped rows and one line, and where extra
         * children are fully transparent.
         */
        const val COLLAPSE_THRESHOLD = 0.2f
        /**
         * Returns value bounded by lower and upper; when lower exceeds upper the result is upper.
         */
        fun clamp(lower: Float, value: Float, upper: Float): Float {
            return min(max(value, lower), upper)
        }
    }
}
