/*
 * ViewGroup that places children left to right and wraps to a new row when the next child, with
 * its horizontal margins, would pass the content width. onMeasure runs the wrap rule to size the
 * view from row widths and heights. onLayout repeats the rule on the measured sizes, stores each
 * row's children, height and width in the shared lists, and then positions the rows by gravity.
 * Every child must carry MarginLayoutParams, which the layout-params overrides ensure. Gravity -1
 * aligns rows left, 0 centers them and 1 aligns them right.
 */
package com.dorvinia.cylavik.common.base.views.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
    private int gravity;
    protected List childLines = new ArrayList();
    protected List lineHeights = new ArrayList();
    protected List lineWidths = new ArrayList();
    private List currentLine = new ArrayList();
    public FlowLayout(Context context) {
        this(context, null);
    }
    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = a.getInt(R.styleable.TagFlowLayout_tag_gravity, -1);
        // Under a right-to-left default locale the default -1 becomes 1, and any other value, 0
        // included, becomes -1.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            if(gravity == -1){
                gravity = 1;
            }else {
                gravity = -1;
            }
        }
        a.recycle();
    }
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        MethodTracer.i(57420);
        LayoutParams lp = new MarginLayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        MethodTracer.o(57420);
        return lp;
    }
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        MethodTracer.i(57419);
        MarginLayoutParams params = new MarginLayoutParams(getContext(),
                attrs);
        MethodTracer.o(57419);
        return params;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MethodTracer.i(57418);
        // The row lists are rebuilt from scratch on every layout pass.
        childLines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        int cl = 0, ct = 0, cr = 0, cb = 0;
        for (int i = 0; i < cCount; i++){
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // When the first visible child alone is wider than the content width, an empty row of
            // width and height 0 is closed before that child starts its own row.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                    - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineHeight);
                childLines.add(currentLine);
                lineWidths.add(lineWidth); 
                lineWidth = 0;
                // The overflowing child opens the next row, so its height seeds lineHeight.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentLine = new ArrayList();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            currentLine.add(child);
        }
        // The last open row is never closed inside the loop, so it is stored here; with no visible
        // children this adds one empty row.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        childLines.add(currentLine);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = childLines.size();
        for (int i = 0; i < lineNum; i++){
            currentLine = (List) childLines.get(i);
            lineHeight = ((Integer) lineHeights.get(i)).intValue();
            lineWidth = ((Integer) lineWidths.get(i)).intValue();
            switch (gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    // Example: a width of 300, a row width of 200 and a left padding of 10 give a
                    // start of 60.
                    left = (width - lineWidth)/2 + getPaddingLeft();
                    break;
                case 1:
                    // Example: a width of 300, a row width of 200 and padding of 10 on each side
                    // give a start of 80; the row is reversed in place so its first child ends up
                    // rightmost.
                    left = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    Collections.reverse(currentLine);
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++){
                View child = (View) currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                cl = left + lp.leftMargin;
                ct = top + lp.topMargin;
                cr = cl + child.getMeasuredWidth();
                cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            // Rows stack by their tallest child plus margins, with no extra spacing between them.
            top += lineHeight;
        }
        MethodTracer.o(57418);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(57417);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int lineWidth = 0;
        int height = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++){
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
            {
                // A gone last child still has to flush the open row, or that row's width and
                // height would be lost.
                if (i == cCount - 1){
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // Children are measured against the parent's specs without subtracting margins, since
            // measureChild is used rather than measureChildWithMargins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin; 
            // Example: with a content width of 200 and children 80 wide, the first two fill a row
            // of 160 and the third opens a new row, giving a width of 160 and the height of both
            // rows.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft()
                    - getPaddingRight()){
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else{
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (i == cCount - 1)
            {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // Only EXACTLY uses the spec size; AT_MOST and UNSPECIFIED both take the content size plus
        // padding, with no clamp to the spec limit.
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width
                + getPaddingLeft() + getPaddingRight();
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
        MethodTracer.o(57417);
    }
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        MethodTracer.i(57421);
        LayoutParams layoutParams = new MarginLayoutParams(p);
        MethodTracer.o(57421);
        return layoutParams;
    }
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in measure and
        // layout hold.
        return p instanceof MarginLayoutParams;
    }
}
