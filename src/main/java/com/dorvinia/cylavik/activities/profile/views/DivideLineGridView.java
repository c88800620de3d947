/*
 * Draws a thin grid line around each cell of a GridView after its children are drawn, so the lines
 * sit on top of the items. The column count is derived from the view width over the first child's
 * width, and it decides which cells also get top and left edges. Every cell gets right and bottom
 * edges, so each shared border is drawn only once.
 */
package com.dorvinia.cylavik.activities.profile.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.dorvinia.cylavik.R;

/**
 * 用于绘制带分隔线的Gridview
 */
public class DivideLineGridView extends GridView {
    /**
     * Stroke paint in the color_14000000 resource, created once at construction so drawing
     * allocates nothing.
     */
    private Paint dividerPaint;

    public DivideLineGridView(Context context) {
        this(context, null);
    }

    public DivideLineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Each constructor funnels here, so the paint exists before the first draw.
     */
    public DivideLineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setColor(getContext().getResources().getColor(R.color.color_14000000));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so lines drawn afterwards land over them.
        super.dispatchDraw(canvas);
        View firstChild;
        if ((firstChild = getChildAt(0)) != null) {
            // Integer column count: a 1080px-wide grid with 360px cells gives 3. Spacing and
            // padding are not part of this division.
            int mOneItemWidth = getWidth() / firstChild.getWidth();
            int childNum = getChildCount();

            for (int i = 0; i < childNum; i++) {
                View childView = getChildAt(i);
                // 画出了顶端的线
                if (i < mOneItemWidth) {
                    // Only indexes below the column count form the first row, so with 3 columns
                    // cells 0, 1 and 2 get a top edge.
                    canvas.drawLine(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getTop(),
                            dividerPaint);
                }
                // 绘制左侧的线
                if (i % mOneItemWidth == 0) {
                    // With 3 columns, indexes 0, 3, 6 and so on start a row, so only the first
                    // column gets a left edge and inner borders are not doubled.
                    canvas.drawLine(childView.getLeft(), childView.getTop(), childView.getLeft(), childView.getBottom(),
                            dividerPaint);
                }
                // 绘制右侧的线
                canvas.drawLine(childView.getRight(), childView.getTop(), childView.getRight(), childView.getBottom(),
                        dividerPaint);
                // 绘制底部的线
                canvas.drawLine(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom(),
                        dividerPaint);
            }
        }
    }

}
