/*
 * Draws grid lines around the visible items after the children are drawn, so the lines sit on top
 * of them. The stroke paint keeps the default width of 0, which Android draws as a hairline.
 */
package com.zentezo.zalnera.user.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.zentezo.zalnera.user.R;

/**
 * 带分割线的gridView
 */
public class DivideLineGridView extends GridView {

    private Paint linePaint;

    public DivideLineGridView(Context context) {
        this(context, null);
    }

    public DivideLineGridView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public DivideLineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getContext().getResources().getColor(R.color.color_14000000));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View firstChild = getChildAt(0);
        if(firstChild == null){
            return;
        }
        //gridView列数
        int numColumns = getWidth() / firstChild.getWidth();
        int itemCount = getChildCount();
        // Indexes count attached children, so the first row means the first visible row. Only the
        // first row draws a top edge and only the first column a left edge, while every item draws
        // its right and bottom edges, so neighbors share one line instead of drawing it twice.
        for(int i = 0; i < itemCount; i++){
            View child = getChildAt(i);
            if(i < numColumns){
                canvas.drawLine(child.getLeft(), child.getTop(), child.getRight(), child.getTop(), linePaint);
            }
            if(i % numColumns == 0){
                canvas.drawLine(child.getLeft(), child.getTop(), child.getLeft(), child.getBottom(), linePaint);
            }
            canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), linePaint);
            canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), linePaint);
        }

    }
}
