/*
 * Draws one rounded bar that moves under pager tabs, spanning startX to endX horizontally and from
 * the top down to indicatorLineHeight. Callers set the height and corner radius once. They then
 * call setRangeAndColor as the pager scrolls, which stores the span, blends the paint color and
 * invalidates, so onDraw repaints the bar.
 */
package com.dorvinia.cylavik.common.base.views.widget.pagerIndicator;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.magicindicator.utils.ArgbEvaluatorHolder;

public class ScrollableLine extends View {
    private Paint paint;
    private float startX;
    private float endX;
    /**
     * Starts at 0, which draws a bar with no height until setIndicatorLineHeight is called.
     */
    private int indicatorLineHeight;
    private float cornerRadius;
    private RectF rect;

    public ScrollableLine(Context context) {
        super(context);
        initDrawing(context);
    }

    public ScrollableLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawing(context);
    }

    public ScrollableLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing(context);
    }

    private void initDrawing(Context context) {
        MethodTracer.i(92695);
        paint = new Paint();
        rect = new RectF();
        MethodTracer.o(92695);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(92697);
        super.onDraw(canvas);
        // The same RectF is refilled on every draw instead of being allocated per frame.
        rect.set(startX, 0, endX, indicatorLineHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        MethodTracer.o(92697);
    }

    /**
     * Returns this so calls can be chained. It does not invalidate, so the new radius shows on the
     * next redraw.
     */
    public ScrollableLine setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public void setRangeAndColor(float startX, float endX, int currentColor, int nextColor, float positionOffset) {
        MethodTracer.i(92696);
        this.startX = startX;
        this.endX = endX;
        // The pager offset drives the blend, so the bar's color shifts between the current and
        // next tab's colors as the scroll proceeds.
        paint.setColor(ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor));
        invalidate();
        MethodTracer.o(92696);
    }

    /**
     * Like setCornerRadius, this does not trigger a redraw by itself.
     */
    public void setIndicatorLineHeight(int indicatorLineHeight) {
        this.indicatorLineHeight = indicatorLineHeight;
    }
}
