/*
 * Draws a vertical dashed line down the horizontal center of the view, with dashes, gaps and
 * stroke width each one dp. The path is rebuilt on every draw from the measured size, so the line
 * follows any resize.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class DefaultPlayerDividerView extends View {

    private Paint dividerPaint;
    private Path dividerPath;

    public DefaultPlayerDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dividerPath = new Path();
        dividerPaint = new Paint();
        dividerPaint.setColor(0xffc5bfb5);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStyle(Paint.Style.STROKE);
        int partWidth = DensityUtils.dpToPx(getContext(), 1.0f);
        dividerPaint.setStrokeWidth(partWidth);
        // The intervals alternate on and off, each one dp long; the phase of 1 shifts the start of
        // the pattern by one pixel.
        dividerPaint.setPathEffect(new DashPathEffect(new float[] {partWidth, partWidth, partWidth, partWidth}, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dividerPath.reset();
        dividerPath.moveTo(getMeasuredWidth() / 2, 0);
        dividerPath.lineTo(getMeasuredWidth() / 2, getMeasuredHeight());
        canvas.drawPath(dividerPath, dividerPaint);
    }
}
