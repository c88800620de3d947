/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item no longer
 * fits the horizontal space; the list scrolls vertically. onLayoutChildren resets the scroll state
 * and calls fill, which runs fillByDelta with no delta. scrollVerticallyBy clamps the requested
 * distance, lets fillByDelta recycle leaving views and add entering ones, then shifts the
 * children. Each item's rectangle is kept in itemRects in unscrolled content coordinates (layout
 * top plus verticalOffset). Rows scrolled back in from above are rebuilt from these rectangles
 * rather than re-flowed.
 */
package com.dorvinia.cylavik.common.base.views;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    //存储整个item的矩形信息
    private SparseArray<Rect> itemRects;
    //竖直偏移量
    private int verticalOffset;
    /**
     * Adapter position range tracked while filling. lastPosition is set to the item count on a
     * full layout and moves down as views below the viewport are recycled.
     */
    private int firstPosition;
    private int lastPosition;

    public FlowLayoutManager() {
        // Lets RecyclerView measure wrap_content sizes by running a layout pass;
        // isAutoMeasureEnabled also answers true.
        setAutoMeasureEnabled(true);
        itemRects = new SparseArray<>();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        MethodTracer.i(56074);
        // WRAP_CONTENT in both directions lets each item keep its own measured size, so rows hold
        // as many items as fit.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MethodTracer.o(56074);
        return layoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        MethodTracer.i(56075);
        if (getItemCount() == 0) {//如果没有item，直接返回
            detachAndScrapAttachedViews(recycler);
            MethodTracer.o(56075);
            return;
        }
        if (getChildCount() == 0 && state.isPreLayout()) {//跳过preLayout，preLayout主要用于支持动画
            MethodTracer.o(56075);
            return;
        }

        // Every attached view goes to scrap before a full relayout so fill can reattach it from
        // the recycler. Resetting verticalOffset to 0 means a full layout always starts again from
        // the top.
        detachAndScrapAttachedViews(recycler);
        //初始化区域边界
        verticalOffset = 0;
        firstPosition = 0;
        lastPosition = getItemCount();

        fill(recycler, state);
        MethodTracer.o(56075);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        MethodTracer.i(56076);
        fillByDelta(recycler, state, 0);
        MethodTracer.o(56076);
    }

    /**
     * Returns the scroll distance that may be applied. This is dy unchanged, or 0 when a downward
     * fill shows the last item ending above the bottom padding edge. It first recycles children
     * that would leave the viewport after shifting by dy. It then adds views above them when dy <
     * 0, or after them when dy >= 0.
     */
    private int fillByDelta(RecyclerView.Recycler recycler, RecyclerView.State state, int dy) {
        MethodTracer.i(56077);
        int paddingBottom = getPaddingTop();
        if (getChildCount() > 0) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (dy > 0) {//需要回收当前屏幕，上越界的View
                    // A child whose bottom, moved up by dy, lies above the top-padding line held
                    // in paddingBottom is recycled, and firstPosition advances once for each such
                    // child.
                    if (getDecoratedBottom(child) - dy < paddingBottom) {
                        removeAndRecycleView(child, recycler);
                        firstPosition++;
                    }
                } else if (dy < 0) {//回收当前屏幕，下越界的View

                    // A child whose top, after the shift, would lie below the bottom padding edge
                    // is recycled, and lastPosition drops once for each.
                    if (getDecoratedTop(child) - dy > getHeight() - getPaddingBottom()) {
                        removeAndRecycleView(child, recycler);
                        lastPosition--;
                    }
                }
            }
        }
        int itemLeft = getPaddingLeft();
        if (dy < 0) {
            firstPosition = 0;
            // Walks upward from the position just before the first attached child, or from the
            // last item when none is attached. Each item is re-laid from its stored rectangle
            // until one would still end above the top padding after the scroll. firstPosition then
            // becomes that position plus one.
            int startPos = getChildCount() > 0 ? getPosition(getChildAt(0)) - 1 : getItemCount() - 1;
            for (int i = startPos; i >= firstPosition; i--) {

                Rect frame = itemRects.get(i);
                if (frame.bottom - verticalOffset - dy < getPaddingTop()) {
                    firstPosition = i + 1;
                    break;
                } else {
                    View child = recycler.getViewForPosition(i);
                    // Index 0 keeps children in position order, so getChildAt(0) stays the topmost
                    // item for the next upward fill.
                    addView(child, 0);
                    //将这个item布局出来
                    measureChildWithMargins(child, 0, 0);
                    // Stored rectangles are in content coordinates, so subtracting verticalOffset
                    // gives screen positions. For example, a stored top of 500 with an offset of
                    // 300 is placed at 200.
                    layoutDecoratedWithMargins(child, frame.left, frame.top - verticalOffset, frame.right, frame.bottom - verticalOffset);

                }
            }
        } else {
            int baseStart = firstPosition;
            lastPosition = getItemCount() - 1;
            int itemTop = getPaddingTop();
            int maxHeight = 0;
            if (getChildCount() > 0) {
                View lastChild = getChildAt(getChildCount() - 1);
                // Continues after the last attached child. The next item starts on the same row at
                // that child's right edge, and maxHeight starts from its height so a wrap moves at
                // least below it.
                baseStart = getPosition(lastChild) + 1;
                itemTop = getDecoratedTop(lastChild);
                itemLeft = getDecoratedRight(lastChild);
                maxHeight = Math.max(maxHeight, getItemHeight(lastChild));
            }
            for (int i = baseStart; i <= lastPosition; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                // An item fits when the row's used width plus the item stays within the horizontal
                // space. For example, with space 300, left padding 10, itemLeft 210 and an item
                // 100 wide: 100 + 200 = 300, which fits.
                if (getItemWidth(child) + itemLeft - getPaddingLeft() <= getHorizontalSpace()) {
                    //该View在当前行还放得下,则布局，并记录Rect便于回收
                    layoutDecoratedWithMargins(child, itemLeft, itemTop, itemLeft + getItemWidth(child), itemTop + getItemHeight(child));
                    // Adding verticalOffset stores the rectangle unscrolled, so it stays valid
                    // however far the list later scrolls.
                    Rect rect = new Rect(itemLeft, itemTop + verticalOffset, itemLeft + getItemWidth(child), itemTop + getItemHeight(child) + verticalOffset);
                    itemRects.put(i, rect);
                    itemLeft += getItemWidth(child);//宽度累加
                    maxHeight = Math.max(maxHeight, getItemHeight(child));
                } else {
                    itemLeft = getPaddingLeft();
                    // The new row starts below the tallest item of the previous row.
                    itemTop += maxHeight;
                    //判断是否越界，越界就回收
                    if (itemTop - dy > getHeight() - getPaddingBottom()) {
                        // When the new row would start below the bottom padding edge after the
                        // scroll, the item is recycled. Setting lastPosition to i - 1 also ends
                        // the loop.
                        removeAndRecycleView(child, recycler);
                        maxHeight = 0;
                        lastPosition = i - 1;
                    } else {
                        //该View在当前行放不下，则移动到下一行
                        layoutDecoratedWithMargins(child, itemLeft, itemTop, itemLeft + getItemWidth(child), itemTop + getItemHeight(child));

                        Rect rect = new Rect(itemLeft, itemTop + verticalOffset, itemLeft + getItemWidth(child), itemTop + getItemHeight(child) + verticalOffset);
                        itemRects.put(i, rect);
                        itemLeft += getItemWidth(child);//宽度累加
                        // maxHeight restarts from this item alone because it opens a new row.
                        maxHeight = Math.max(0, getItemHeight(child));
                    }
                }
            }

            // When the last adapter item is showing and ends above the bottom padding, the scroll
            // is cancelled. Example: a gap of 30 with dy 0 returns 0.
            View lastChild = getChildAt(getChildCount() - 1);
            if (getPosition(lastChild) == getItemCount() - 1) {
                int gap = getHeight() - getPaddingBottom() - getDecoratedBottom(lastChild);
                if (gap > 0) {
                    dy = 0;
                }
            }

        }
        int count = getChildCount();
        int scrapCount = recycler.getScrapList().size();
        MethodTracer.o(56077);
        return dy;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        MethodTracer.i(56078);
        // With no distance or no attached children, returning 0 tells RecyclerView that nothing
        // was consumed.
        if (dy == 0 || getChildCount() == 0) {
            MethodTracer.o(56078);
            return 0;
        }
        int realScrollLen = dy;
        // An upward scroll is clamped so verticalOffset never drops below 0. For example, an
        // offset of 40 with dy -100 applies only -40.
        if (verticalOffset + realScrollLen < 0) { //上越界
            realScrollLen = -verticalOffset;
        } else if (dy > 0) { //下越界
            View lastChild = getChildAt(getChildCount() - 1);
            // At the end of the list the scroll is limited by how far the last item extends below
            // the bottom padding; if it already ends inside, the scroll becomes zero.
            if (getPosition(lastChild) == getItemCount() - 1) {
                int gap = getHeight() - getPaddingBottom() - getDecoratedBottom(lastChild);
                if (gap >= 0) {
                    realScrollLen = 0;
                } else {
                    realScrollLen = Math.min(realScrollLen, -gap);
                }
            }
        }
        // fillByDelta may still cut the distance to 0. Only its result is added to verticalOffset
        // and applied to the children, which keeps the stored offset and on-screen positions in
        // step. That result is also what RecyclerView sees as consumed.
        realScrollLen = fillByDelta(recycler, state, realScrollLen);
        verticalOffset += realScrollLen;
        offsetChildrenVertical(-realScrollLen);
        MethodTracer.o(56078);
        return realScrollLen;

    }

    /**
     * Measured width including decorations plus horizontal margins; used both for the fit test and
     * for placement.
     */
    public int getItemWidth(View child) {
        MethodTracer.i(56079);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int margin = lp.leftMargin + lp.rightMargin;
        MethodTracer.o(56079);
        return getDecoratedMeasuredWidth(child) + margin;
    }

    public int getItemHeight(View child) {
        MethodTracer.i(56080);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int margin = lp.topMargin + lp.bottomMargin;
        MethodTracer.o(56080);
        return getDecoratedMeasuredHeight(child) + margin;
    }

    /**
     * Width a row may fill: the layout width minus left and right padding.
     */
    public int getHorizontalSpace() {
        MethodTracer.i(56082);
        int horizontalSpace = getWidth() - getPaddingLeft() - getPaddingRight();
        MethodTracer.o(56082);
        return horizontalSpace;
    }
}
