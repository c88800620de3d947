/*
 * Arranges children in rows from the start edge, wrapping to a new row when the next child would
 * pass the end padding, with itemSpacing between children and lineSpacing between rows. onMeasure
 * measures every visible child, stores each row's content width and height in rowInfoMap keyed by
 * row number, and sizes the view. onLayout repeats the wrapping and reads rowInfoMap to centre
 * rows, so it depends on the measure pass that ran before it. Once maxLines rows are filled,
 * either pass stops and clears addViewEnabled, which makes the one-argument addView drop views
 * until the next measure, layout or removal sets it again.
 */
package com.zalnera.component.ui.widget

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.models.bean.RowInfo
import com.dorvinia.cylavik.lzlogan.Logz

open class PPFlowLayout : ViewGroup {
    /**
     * 存储字view的相关信息
     */
    private val rowInfoMap = HashMap<Int, RowInfo>()
    /**
     * Only CENTER_HORIZONTAL and CENTER_VERTICAL change placement in onLayout; any other value
     * places children from the start and top.
     */
    private var gravity = Gravity.START or Gravity.TOP
    /**
     * Pixel gaps, lineSpacing between rows and itemSpacing after each child in a row; assigning
     * them directly does not request a layout.
     */
    var lineSpacing = 0
    var itemSpacing = 0
    /**
     * flowLayout 允许存在的最大行数，-1代表不做限制
     */
    private var maxLines = -1
    /**
     * Counts the row breaks made by the last measure or layout pass, not the rows: one row gives 0
     * and three rows give 2, while a pass cut short by maxLines ends with rowCount equal to
     * maxLines.
     */
    protected var rowCount = 0
        private set
    /**
     * False only after a pass reached maxLines; read by addView(child).
     */
    private var addViewEnabled = true

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        initAttributes(context, attrs)
    }

    /**
     * Fills in one missing default: with no vertical bits it adds TOP, otherwise with no
     * horizontal bits it adds START, so CENTER_HORIZONTAL becomes CENTER_HORIZONTAL or TOP and 0
     * becomes TOP alone. An equal value skips requestLayout.
     */
    fun setGravity(gravity: Int) {
        var gravity = gravity
        MethodTracer.i(52259)
        if (gravity != this.gravity) {
            if (gravity and Gravity.VERTICAL_GRAVITY_MASK == 0) {
                gravity = gravity or Gravity.TOP
            } else if (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK == 0) {
                gravity = gravity or Gravity.START
            }
            this.gravity = gravity
            requestLayout()
        }
        MethodTracer.o(52259)
    }

    fun getMaxLines(): Int = maxLines

    /**
     * 0 is logged as an error and ignored; any negative value acts as unlimited, because the row
     * checks use maxLines in 1..rowCount, which never holds below 1.
     */
    fun setMaxLines(maxLines: Int) {
        MethodTracer.i(52257)
        if (maxLines == 0) {
            Logz.tag("PPFlowLayout").e("maxLines must be greater than 0 or MAX_LINE_UN_LIMIT")
            MethodTracer.o(52257)
            return
        }
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines
            requestLayout()
        }
        MethodTracer.o(52257)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        MethodTracer.i(52258)
        // maxLines and gravity fall back to their field values when the attribute is absent, and
        // the TypedArray is recycled only after every read.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PPFlowLayout, 0, 0)
        lineSpacing = ta.getDimensionPixelSize(R.styleable.PPFlowLayout_lineSpacing, 0)
        itemSpacing = ta.getDimensionPixelSize(R.styleable.PPFlowLayout_itemSpacing, 0)
        maxLines = ta.getInt(R.styleable.PPFlowLayout_maxLines, maxLines)
        gravity = ta.getInt(R.styleable.PPFlowLayout_gravity, gravity)
        setGravity(gravity)
        ta.recycle()
        MethodTracer.o(52258)
    }

    /**
     * Only this overload checks addViewEnabled; a view passed while it is false is not added, and
     * the other addView overloads do not check the flag here.
     */
    override fun addView(child: View) {
        MethodTracer.i(52264)
        if (addViewEnabled) {
            super.addView(child)
        }
        MethodTracer.o(52264)
    }

    /**
     * Repeats the row breaking with start and end margins and padding swapped for RTL, then shifts
     * each child by gravity using the per-row sizes onMeasure stored.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        MethodTracer.i(52261)
        addViewEnabled = true
        // Restarting at 0 keeps row numbers in step with the rowInfoMap keys written in onMeasure.
        rowCount = 0
        val childCount = childCount

        //如果没有子view直接return
        if (childCount <= 0) {
            MethodTracer.o(52261)
            return
        }
        val isRTL = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

        val startPadding = if (isRTL) paddingRight else paddingLeft
        val endPadding = if (isRTL) paddingLeft else paddingRight

        val top = paddingTop
        // Break limit in start-relative coordinates, e.g. width 320 with end padding 20 gives 300.
        val maxChildEnd = r - l - endPadding

        var currentChildStart = startPadding
        var bottom = top
        var currentChildTop = top

        // Position our children one by one
        for (i in 0 until childCount) {
            val child = getChildAt(i)

            if (child.visibility == View.GONE) {
                // GONE children take no space and are tagged -1.
                child.setTag(R.id.row_index_key, -1)
                continue
            }
            var childLeftRightMargin = 0
            var childStartMargin = 0
            var childEndMargin = 0
            val lp = child.layoutParams

            if (lp is ViewGroup.MarginLayoutParams) {
                childStartMargin = MarginLayoutParamsCompat.getMarginStart(lp)
                childEndMargin = MarginLayoutParamsCompat.getMarginEnd(lp)
                childLeftRightMargin = childStartMargin + childEndMargin
            }


            // break to the next linear
            if (currentChildStart + childStartMargin + child
                            .measuredWidth > maxChildEnd) {

                // bottom holds the bottom of the last child placed, so the new row starts
                // lineSpacing below that child rather than below the row's tallest one.
                currentChildTop = bottom + lineSpacing
                currentChildStart = startPadding
                rowCount++

                if (maxLines in 1..rowCount) {
                    addViewEnabled = false
                    break
                }
            }

            // The tag is rowCount - 1, so first-row children get -1 and second-row children get 0.
            child.setTag(R.id.row_index_key, rowCount - 1)

            val childStart = currentChildStart + childStartMargin
            val childEnd = childStart + child.measuredWidth
            val childLeft = childStart
            bottom = currentChildTop + child.measuredHeight
            // Drawing centered in the flow layout
            var horizontalOffset = 0
            when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> {
                    // The stored width is the end of the row's last child measured from the left
                    // edge; maxChildEnd 300 and width 200 give an offset of 50, and a row at least
                    // as wide gets 0.
                    val rowRealWidth = rowInfoMap[rowCount]?.width ?: 0
                    horizontalOffset =
                            if (maxChildEnd > rowRealWidth) (maxChildEnd - rowRealWidth) / 2 else 0
                    Logz.tag("PPFlowLayout")
                            .i("rowCount = $rowCount, rowWidth = $rowRealWidth, horizontalOffset = $horizontalOffset, maxChildEnd = $maxChildEnd, childEnd = $childEnd")
                }
                else -> {
                }
            }
            // Centres the child in its row: row height 60 and child height 40 give 10; a child as
            // tall as the row gets 0.
            val verticalCenterOffset =
                    if ((gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                        val rowRealHeight = rowInfoMap[rowCount]?.height ?: 0
                        val rowContentHeight = bottom - currentChildTop
                        if (rowRealHeight > rowContentHeight) (rowRealHeight - rowContentHeight) / 2 else 0
                    } else {
                        0
                    }
            // Mirrors the start-relative edges against maxChildEnd; the centring offset is
            // subtracted so it still moves children away from the start side.
            if (isRTL) {
                child.layout(
                        maxChildEnd - childEnd - horizontalOffset,
                        currentChildTop + verticalCenterOffset,
                        maxChildEnd - childLeft - horizontalOffset,
                        bottom + verticalCenterOffset
                )
            } else {
                child.layout(
                        childLeft + horizontalOffset,
                        currentChildTop + verticalCenterOffset,
                        childEnd + horizontalOffset,
                        bottom + verticalCenterOffset
                )
            }
            // Spacing is added after every child, so the next child's break test already includes
            // the gap.
            currentChildStart += childLeftRightMargin + child.measuredWidth + itemSpacing
        }

        MethodTracer.o(52261)
    }


    /**
     * Wraps using paddingLeft, paddingRight and left and right margins, not the start and end
     * forms onLayout uses, records each row in rowInfoMap, and reports a size no smaller than the
     * minimum width and height.
     */
    override fun onMeasure(pWidthMeasureSpec: Int, pHeightMeasureSpec: Int) {
        MethodTracer.i(52260)
        addViewEnabled = true
        rowInfoMap.clear()
        var widthMeasureSpec = pWidthMeasureSpec
        var heightMeasureSpec = pHeightMeasureSpec
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        val childCount = childCount

        // An UNSPECIFIED width keeps the limit at Integer.MAX_VALUE, so all children stay on one
        // row.
        var measureMaxWidth = Integer.MAX_VALUE
        if (modeWidth == MeasureSpec.AT_MOST || modeWidth == MeasureSpec.EXACTLY) {
            measureMaxWidth = sizeWidth
        }
        val maxChildWidth = measureMaxWidth - paddingRight

        var currentChildLeft = paddingLeft
        var currentChildTop = paddingTop
        var currentChildEnd = currentChildLeft
        var currentChildBottom = currentChildTop

        var maxCalculatedWidth = 0

        rowCount = 0

        // 遍历所有子view
        for (index in 0 until childCount) {
            val child = getChildAt(index)

            if (child.visibility == View.GONE) {
                continue
            }
            var childStartLeftMargin = 0
            var childEndRightMargin = 0

            // Children are measured against this view's own specs, and a child is measured even
            // when it then triggers the maxLines stop.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            val lp = child.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                childStartLeftMargin = lp.leftMargin
                childEndRightMargin = lp.rightMargin
            }

            // 是否换行
            if (currentChildLeft + childStartLeftMargin + child
                            .measuredWidth > maxChildWidth) {
                currentChildLeft = paddingLeft
                currentChildTop =
                        currentChildBottom + lineSpacing

                rowCount++
                if (maxLines in 1..rowCount) {
                    addViewEnabled = false
                    break
                }
            }

            currentChildEnd = currentChildLeft + childStartLeftMargin + child.measuredWidth
            // currentChildBottom only grows within a row, so it ends at the bottom of the row's
            // tallest child.
            if (currentChildTop + child.measuredHeight > currentChildBottom) {
                currentChildBottom = currentChildTop + child.measuredHeight
            }

            maxCalculatedWidth =
                    if (currentChildEnd > maxCalculatedWidth) currentChildEnd else maxCalculatedWidth
            currentChildLeft += childStartLeftMargin + childEndRightMargin + child.measuredWidth + itemSpacing
            // Only the child at the last index adds its right margin, and only when it is visible
            // and reached before any maxLines stop.
            if (index == childCount - 1) {
                maxCalculatedWidth += childEndRightMargin
            }
            // Overwritten for each child, so a row keeps its last child's values: width is that
            // child's end from the left edge including paddingLeft, height is the tallest child so
            // far.
            rowInfoMap[rowCount] = RowInfo(
                    currentChildEnd,
                    currentChildBottom - currentChildTop
            )
        }

        // Give parent at least the maximum space we have consumed
        widthMeasureSpec = maxCalculatedWidth + paddingRight

        // Both spec variables now hold plain pixel sizes: content width plus paddingRight, and the
        // lowest bottom plus paddingBottom.
        heightMeasureSpec = currentChildBottom + paddingBottom

        setMeasuredDimension(
                Math.max(minimumWidth, getMeasuredDimension(sizeWidth, modeWidth, widthMeasureSpec)),
                Math.max(
                        minimumHeight, getMeasuredDimension(
                        sizeHeight,
                        modeHeight,
                        heightMeasureSpec
                )
                )
        )
        MethodTracer.o(52260)
    }


    /**
     * Removing one view or all views re-enables addView before the next pass runs.
     */
    override fun onViewRemoved(child: View) {
        MethodTracer.i(52263)
        addViewEnabled = true
        super.onViewRemoved(child)
        MethodTracer.o(52263)
    }

    override fun removeAllViews() {
        MethodTracer.i(52262)
        addViewEnabled = true
        super.removeAllViews()
        MethodTracer.o(52262)
    }



    companion object {

        /**
         * EXACTLY returns size, AT_MOST the smaller of content and size (content 250 under AT_MOST
         * 400 gives 250), and UNSPECIFIED the content size.
         */
        private fun getMeasuredDimension(size: Int, mode: Int, childrenEdge: Int): Int {
            MethodTracer.i(52255)
            val result = when (mode) {
                MeasureSpec.EXACTLY -> {
                    size
                }
                MeasureSpec.AT_MOST -> {
                    Math.min(childrenEdge, size)
                }
                else -> childrenEdge
            }
            MethodTracer.o(52255)
            return result
        }
    }
}
