/*
 * Draws a circular progress indicator: a filled disc in the background color with an arc in the
 * progress color drawn over it, sized from the view's width. setProgress clamps to 100, rejects
 * negative values and only ever raises the stored value, so through it the arc grows and never
 * shrinks.
 */
package com.misalia.gamelibrary.view.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.misalia.gamelibrary.utils.CFDensityUtil;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class CircleProgressBar extends View {

    public final int maxProgress = 100;
    public int progress;
    public int backgroundColor = Color.GRAY;
    public int progressColor = Color.GREEN;
    public final Paint paint = new Paint();
    public final float backgroundStrokeWidth;
    public final float progressStrokeWidth;

    /**
     * Replaces the field's default colors, and converts the stroke widths from dp so they scale
     * with screen density.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundColor = Color.parseColor("#223B8D");
        progressColor = Color.parseColor("#8af129");
        backgroundStrokeWidth = CFDensityUtil.dp2px(context, 8);
        progressStrokeWidth = CFDensityUtil.dp2px(context, 5);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        MethodTracer.i(100239);
        super.onDraw(canvas);
        // Both centre coordinates use the width, so the drawing assumes a square view. The
        // division is done in integers, so a width of 101 gives 50. The disc is drawn filled, yet
        // its radius is still inset by half the background stroke.
        float halfWidth = getWidth() / 2;
        float f = halfWidth - (backgroundStrokeWidth / 2);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(backgroundStrokeWidth);
        paint.setAntiAlias(true);

        canvas.drawCircle(halfWidth, halfWidth, f, paint);

        // The arc's bounds are inset further by half the stroke difference plus a fixed 10 px. For
        // example, width 200 with strokes of 16 and 10 px gives radius 92 and an inset of 3 + 10,
        // so the rect spans 21 to 179.
        float f1 = (backgroundStrokeWidth - progressStrokeWidth) / 2;
        float p = 5F * 2;
        RectF rect = new RectF(halfWidth - f + f1 + p, halfWidth - f + f1 + p,
                halfWidth + f - f1 - p, halfWidth + f - f1 - p);

        paint.setColor(progressColor);
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Starts at 12 o'clock, and the negative sweep runs counterclockwise; progress 25 sweeps
        // 90 degrees to 9 o'clock.
        canvas.drawArc(rect, -90, -(progress * 360f / maxProgress), false, paint);
        MethodTracer.o(100239);
    }


    public void setProgress(int curProgress) {
        MethodTracer.i(100240);
        if (curProgress < 0) {
            MethodTracer.o(100240);
            throw new IllegalArgumentException("进度Progress不能小于0");
        }
        if (curProgress > maxProgress) {
            curProgress = maxProgress;
        }
        // A value not above the current one is ignored. postInvalidate lets this be called from a
        // thread other than the UI thread.
        if (curProgress <= maxProgress && curProgress > progress) {
            progress = curProgress;
            postInvalidate();
        }
        MethodTracer.o(100240);
    }
}
