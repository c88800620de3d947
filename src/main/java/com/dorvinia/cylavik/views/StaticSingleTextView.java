/*
 * Draws a text Layout that the caller hands in and sizes itself to that layout's width and height.
 * readAttributes builds a TextPaint from a default or styled color and size, and uses it to
 * measure the ellipsis string. setLayout stores the layout and asks for a new measure pass only
 * when the size differs from the cached one. onMeasure then reports that size, and onDraw paints
 * the layout onto the canvas.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.R;

public class StaticSingleTextView extends View {

    private TextPaint textPaint;

    private int textColor;

    private float textSize;

    private String ellipsisText = "...";

    // 省略号宽度
    private float textWidth;

    /**
     * Null until setLayout runs. While it is null, onMeasure falls back to View's default
     * measuring and onDraw paints nothing.
     */
    private Layout layout = null;

    /**
     * Holds the last layout size seen by setLayout. Both values start at 0, so the first layout
     * with a non-zero width or height always triggers requestLayout.
     */
    private int layoutWidth;

    private int layoutHeight;

    public StaticSingleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaticSingleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    // 设置layout
    public void setLayout(Layout layout) {
        // The layout must be non-null, because its getWidth is called right after this.
        this.layout = layout;

        // Only a size change calls requestLayout, so swapping in a same-sized layout skips a
        // measure pass; invalidate below still redraws the new text.
        if (this.layout.getWidth() != layoutWidth || this.layout.getHeight() != layoutHeight) {
            this.layoutWidth = this.layout.getWidth();
            this.layoutHeight = this.layout.getHeight();
            requestLayout();
        }
        invalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // These defaults stay in place when the styled attributes leave the color or size unset.
        textColor = getResources().getColor(R.color.color_66625b);
        textSize = getResources().getDimension(R.dimen.general_font_size_12);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StaticSingleTextView);
        if (typedArray != null) {
            // index 1: text color, index 0: text size
            textColor = typedArray.getColor(1, textColor);
            textSize = typedArray.getDimension(0, textSize);
            typedArray.recycle();
        }

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        textWidth = textPaint.measureText(ellipsisText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        if (layout != null) {
            layout.draw(canvas);
        }

        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (layout != null) {
            // The measure specs are ignored. The view is exactly the layout's width and height,
            // whatever the parent allows.
            setMeasuredDimension(layout.getWidth(), layout.getHeight());
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
