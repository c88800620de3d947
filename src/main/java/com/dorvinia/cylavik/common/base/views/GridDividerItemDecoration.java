/*
 * A RecyclerView decoration for grid and staggered-grid layouts that reserves gaps between items
 * and paints them in one color. getItemOffsets spreads the horizontal gaps evenly across columns
 * and adds a bottom gap to every row except the last. onDraw paints one strip under and one to the
 * right of each attached child. Both paths rely on getSpanCount and isLastSpanItem, which branch
 * on the layout manager type.
 */
package com.dorvinia.cylavik.common.base.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int dividerWidth;   //水平间距
    private int dividerHeight;  //竖直间距

    /**
     * Uses the same gap both ways. The fully transparent color leaves the gaps showing whatever
     * lies behind.
     */
    public GridDividerItemDecoration(int itemPadding) {
        dividerWidth = itemPadding;
        dividerHeight = itemPadding;

        // 设置分割线的样式
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(0x00000000);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public GridDividerItemDecoration(int itemPadding, @ColorInt int dividerColor) {
        dividerWidth = itemPadding;
        dividerHeight = itemPadding;

        // 设置分割线的样式
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public GridDividerItemDecoration(int dividerWidth, int dividerHeight, @ColorInt int dividerColor) {
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;

        // 设置分割线的样式
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 因为从上方或左侧画出边框，会侵占内容View的位置，所以我们选择右下画出边框
     * 这样，边框会展示在每个内容View的下面或右面
     *
     * @param outRect 边界
     * @param view    recyclerView的Item的view
     * @param parent  recyclerview
     * @param state   recycler内部数据管理
     */

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        MethodTracer.i(56089);
        super.getItemOffsets(outRect, view, parent, state);
        // The column is taken as the layout position modulo the span count. The item count comes
        // from the adapter.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();   //这个是显示的真实位置
        int spanCount = getSpanCount(parent);
        boolean isLastSpan = isLastSpanItem(parent, itemPosition, spanCount, parent.getAdapter().getItemCount());
        int totalWidth = dividerWidth * (spanCount - 1);           //总网格有 n-1 个分割距离
        int averageWidth = totalWidth / spanCount;                 //平均分配一下
        // Each column gives up averageWidth in total, split by its column. For example, with 3
        // spans and a gap of 30: total 60, average 20, so the columns get left/right offsets of
        // 0/20, 10/10 and 20/0. Each pair of neighbors then sits 30 apart.
        int leftOffset = (itemPosition % spanCount) * (dividerWidth - averageWidth);   //按所在列计算左偏移
        outRect.set(leftOffset,
                0,
                averageWidth - leftOffset,
                isLastSpan ? 0 : dividerHeight);
        MethodTracer.o(56089);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        MethodTracer.i(56090);
        // 分别画两个边框，向右的和向下的
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
        MethodTracer.o(56090);
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
        MethodTracer.i(56091);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The layout position and the adapter item count are passed, so the last-row test
            // refers to adapter positions rather than to attached children.
            boolean isLastSpan = isLastSpanItem(parent, layoutParams.getViewLayoutPosition(), getSpanCount(parent), parent.getAdapter().getItemCount());

            int bLeft = child.getLeft();
            int bRight = child.getRight();
            // The bottom strip starts below the child's bottom margin. It has zero height on the
            // last row, matching the missing bottom offset there.
            int horTop = layoutParams.bottomMargin + child.getBottom();
            int horBottom = horTop + (isLastSpan ? 0 : dividerHeight);
            if (dividerPaint != null)
                c.drawRect(bLeft, horTop, bRight, horBottom, dividerPaint);  // 画一个下方的边框

            // The right strip starts after the right margin. Except on the last row it extends
            // down by dividerHeight, filling the corner where the two strips meet.
            int verLeft = child.getRight() + layoutParams.rightMargin;
            int verRight = verLeft + dividerWidth;
            int verTop = child.getTop();
            int verBottom = (isLastSpan ? child.getBottom() : child.getBottom() + dividerHeight);

            if (dividerPaint != null)
                c.drawRect(verLeft, verTop, verRight, verBottom, dividerPaint);

        }
        MethodTracer.o(56091);
    }


    // 判断是否是最后面几个item
    private boolean isLastSpanItem(RecyclerView parent, int pos, int spanCount, int childCount) {
        MethodTracer.i(56093);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            // Row count is the item count divided by span count, rounded up. The position is last
            // when its row equals that count. For example, 7 items over 3 spans make 3 rows, so
            // position 6 is last and position 5 is not.
            int remainCount = childCount % spanCount;
            childCount = childCount / spanCount;
            if (remainCount != 0)
                childCount = childCount + 1;
            boolean value = childCount == (pos / spanCount + 1) ? true : false;
            MethodTracer.o(56093);
            return value;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grid: positions in the final group of up to span items
                // count as last. When the count divides evenly, the final span items qualify.
                if (pos >= childCount - ((childCount - 1) % spanCount + 1)) {
                    // For example, 7 items over 3 spans give (7 - 1) % 3 + 1 = 1, so only position
                    // 6 qualifies. With 6 items the value is 3, so positions 3 to 5 qualify.
                    MethodTracer.o(56093);
                    return true;
                }
            } else {
                // In a horizontal staggered grid, a position is last when it closes a group of
                // spanCount positions, such as positions 2, 5 and 8 with 3 spans.
                if ((pos + 1) % spanCount == 0) {
                    MethodTracer.o(56093);
                    return true;
                }
            }
        }
        // Any other layout manager, or a position that fails the tests above, counts as not last.
        MethodTracer.o(56093);
        return false;
    }

    // 获取列数
    private int getSpanCount(RecyclerView parent) {
        MethodTracer.i(56095);
        // 列数
        int spanCount = -1;
        // Stays -1 when the layout manager is neither a grid nor a staggered grid.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        MethodTracer.o(56095);
        return spanCount;
    }
}
