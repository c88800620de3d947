/*
 * Arranges children in rows from left to right, starting a new row when the next child with its
 * margins no longer fits, and shows at most maxLines rows. onMeasure measures every child and,
 * unless a dimension is exact, sizes the layout to the widest row and the summed row heights plus
 * padding. onLayout rebuilds the public items, rows and rowHeights lists from scratch on each pass
 * and may pull later, narrower children forward to fill a row's leftover space. It then places the
 * first maxLines rows and collapses every other item to an empty rect.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorvinia.cylavik.common.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LzFlowLayout extends ViewGroup {

    private static final String TAG         = "FlowLayout";

    /**
     * Row cap used by both onMeasure and onLayout. It is 10 unless the max_lines attribute or
     * setMaxLine changes it.
     */
    private int    maxLines           = 10;

    /**
     * While this is false (the default), onLayout calls fillRemaining to pull later items into a
     * row's leftover space; true turns that off.
     */
    private boolean fillGaps = false;

    public List<List<FlowItem>> rows = new ArrayList<List<FlowItem>>(); // 记录每一行的view
    public List<Integer> rowHeights = new ArrayList<Integer>();                   // 记录每一行的高度
    public List<FlowItem> items = new ArrayList<FlowItem>();                      // 记录所有参与布局的view

    public LzFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LzFlowLayout);
        maxLines = typedArray.getInt(R.styleable.LzFlowLayout_max_lines, maxLines);
        typedArray.recycle();
    }

    /**
     * width and height include the child's margins. added marks an item already assigned to a row,
     * and placed marks one laid out within the first maxLines rows.
     */
    public final class FlowItem {
        public View view;
        public int  width, height;
        public boolean placed = false;
        public boolean added = false;
        
        public void release() {
            this.view = null;
        }
    }

    /**
     * Runs at the start of each onLayout, so rows from an earlier pass never carry over.
     */
    public void clearLayout() {
        MethodTracer.i(93205);
        Iterator<FlowItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
        }
        items.clear();
        rows.clear();
        rowHeights.clear();
        MethodTracer.o(93205);
    }
    
    @Override
    public void addView(View child) {
        MethodTracer.i(93204);
        super.addView(child);
        MethodTracer.o(93204);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        MethodTracer.i(93202);
        MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        MethodTracer.o(93202);
        return layoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        MethodTracer.i(93200);
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(p);
        MethodTracer.o(93200);
        return marginLayoutParams;
    }

    /**
     * Only MarginLayoutParams pass, which keeps the casts in onMeasure and onLayout valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MethodTracer.i(93206);
        clearLayout();
        int collectWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // 当前ViewGroup的宽度
        int lineWidth = 0;
        int lineHeight = 0;
        FlowItem flowItem;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Children with zero measured width, or at least as wide as the inner width, get no
            // FlowItem and are not laid out in this pass. This test uses the width without
            // margins.
            if (childWidth != 0 && childWidth < collectWidth) {
            	flowItem = new FlowItem();
                flowItem.view = childView;
                flowItem.width = childWidth + params.leftMargin + params.rightMargin;
                flowItem.height = childHeight + params.topMargin + params.bottomMargin;
                flowItem.added = false;
                items.add(flowItem);
            }
        }
        List<FlowItem> oneLineViews = new ArrayList<FlowItem>();

        for (int i = 0, count = items.size(); i < count; i++) {
            flowItem = items.get(i);
            // Skips items that fillRemaining already pulled into an earlier row.
            if (flowItem.added) {
                continue;
            }
            // 判断是否需要换行
            if ((collectWidth - lineWidth) >= flowItem.width) {
                // An item fits when its width is at most the space left. With inner width 300 and
                // the line at 200, a 100-wide item stays on this row.
                oneLineViews.add(flowItem);
                flowItem.added = true;
                lineWidth += flowItem.width;
                // 取最大的
                lineHeight = Math.max(lineHeight, flowItem.height);
            } else {
            	if(!fillGaps){
            		fillRemaining(collectWidth, oneLineViews, lineWidth, i, count);
            	}
                // Stepping back makes the loop retry the same item as the first item of the new
                // row.
                i--;//换行后重新处理当前项
            	// An item wider than an empty row never fits, so each retry would close another
            	// empty row. Stopping once rowHeights holds as many entries as there are items
            	// ends that loop.
            	if(rowHeights.size() > count - 1) {
            		break;
            	}
                // 记录当前行的高度
                rowHeights.add(lineHeight);
                rows.add(oneLineViews);
                // 将oneLineViews初始化
                oneLineViews = new ArrayList<FlowItem>();
                // 重置宽度、高度
                lineHeight = 0;
                lineWidth = 0;
            }
        }
        // 将最后一行的view添加
        if (oneLineViews.size() > 0) {
            rowHeights.add(lineHeight);
            rows.add(oneLineViews);
        }

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineCount = rows.size();
        // Rows past maxLines are built but not placed.
        if (lineCount > maxLines) {
            lineCount = maxLines;
        }
        // 对每一行的View进行布局
        for (int i = 0; i < lineCount; i++) {
            // 每一行的所有的view
            oneLineViews = rows.get(i);
            lineHeight = rowHeights.get(i);

            // 遍历当前行的view
            for (int j = 0; j < oneLineViews.size(); j++) {
                FlowItem childView = oneLineViews.get(j);
                // A GONE item keeps its slot in the row list but takes no width, and because
                // placed stays false it is collapsed below.
                if (childView.view.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) childView.view.getLayoutParams();
                final int childLeft = left + lp.leftMargin;
                final int childTop = top + lp.topMargin;
                final int childRight = childLeft + childView.view.getMeasuredWidth();
                final int childBottom = childTop + childView.view.getMeasuredHeight();
                childView.placed = true;
                childView.view.layout(childLeft, childTop, childRight, childBottom);
                // Advances by the item width, which includes both margins.
                left += childView.width;
            }
            // 处理下一行的换行
            left = getPaddingLeft();
            top += lineHeight;

        }
        // 对超出maxLines的子view做特殊处理
        for (FlowItem flowItem2 : items) {
            // Items in rows beyond maxLines, GONE items and items left out of rows get an empty
            // rect at the origin, so they take no space on screen.
            if (!flowItem2.placed) {
                flowItem2.view.layout(0, 0, 0, 0);
            }
        }
        MethodTracer.o(93206);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(93203);
        // Sets a provisional size that setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 父容器的最大宽度
        int largestWidth = MeasureSpec.getSize(widthMeasureSpec);
        int largestHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 父容器测量时实际采用的宽度
        int flowLayoutWidth = 0;
        // 父容器测量时实际采用的高度
        int flowLayoutHeight = 0;

        // 子VIew占据的宽度
        int childWidth = 0;
        // 子VIew占据的高度
        int childHeight = 0;

        // 暂时保存的当前需要的宽度
        int tmpFlowLayoutWidth = 0;
        // 暂时保存的当前需要的高度
        int tmpFlowLayoutHeight = 0;
        int count = getChildCount();
        int rowCount = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // 子view占据的宽度和高度
            childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // 如果需要换行
            if ((tmpFlowLayoutWidth + childWidth) > largestWidth) {
                // Wrapping is tested against the full spec width; padding only enters at the end.
                rowCount += 1;
                // With maxLines 2, the second wrap commits the second row and stops, so later
                // children add neither width nor height.
                if (rowCount == maxLines) {
                    flowLayoutWidth = Math.max(flowLayoutWidth, tmpFlowLayoutWidth);
                    flowLayoutHeight += tmpFlowLayoutHeight;
                    break;
                } else {
                    flowLayoutWidth = Math.max(flowLayoutWidth, tmpFlowLayoutWidth);
                    flowLayoutHeight += tmpFlowLayoutHeight;
                    tmpFlowLayoutWidth = childWidth;
                    tmpFlowLayoutHeight = childHeight;
                }
            } else { // 否则累加
                tmpFlowLayoutWidth += childWidth;
                tmpFlowLayoutHeight = Math.max(tmpFlowLayoutHeight, childHeight);
            }

            // The last child closes the final row. This step is skipped when the loop broke early,
            // and with no children both totals stay 0, leaving only padding.
            if (i == count - 1) {
                flowLayoutWidth = Math.max(flowLayoutWidth, tmpFlowLayoutWidth);
                flowLayoutHeight += tmpFlowLayoutHeight;
            }
        }

        // EXACTLY takes the spec size. AT_MOST and UNSPECIFIED take content plus padding, with no
        // clamp to the spec size.
        if (widthMode == MeasureSpec.EXACTLY) {
            largestWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            largestWidth = flowLayoutWidth + getPaddingLeft() + getPaddingRight();
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            largestHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            largestHeight = flowLayoutHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(largestWidth, largestHeight);
        MethodTracer.o(93203);
    }

    public void setMaxLine(int max) {
        this.maxLines = max;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        MethodTracer.i(93201);
        MarginLayoutParams marginLayoutParams = new MarginLayoutParams(getContext(), attrs);
        MethodTracer.o(93201);
        return marginLayoutParams;
    }
    
    public void setFillGaps(boolean fillGaps){
    	this.fillGaps = fillGaps;
    }
    
    /**
     * Greedy and recursive: it takes the first later unassigned item that is strictly narrower
     * than the remaining space and marks it added. It then repeats from just after that item with
     * the space reduced. With 120 remaining and later widths 150, 100 and 15, it adds 100, then
     * 15, leaving 5.
     */
    private void fillRemaining(int collectWidth, List<FlowItem> oneLineViews, int lineWidth, int pos, int count){
		MethodTracer.i(93207);
		int remain = collectWidth - lineWidth;
		
		for(int i= pos+1; i<count; i++){
			FlowItem flowItem = items.get(i);
			if((remain > flowItem.width) && !flowItem.added){
				oneLineViews.add(flowItem);
				flowItem.added = true;
				fillRemaining(collectWidth, oneLineViews, lineWidth + flowItem.width, i, count);
				MethodTracer.o(93207);
				return;
			}
		}
		MethodTracer.o(93207);
		return;
	}
}
