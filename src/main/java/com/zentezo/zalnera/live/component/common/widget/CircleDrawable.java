package com.zentezo.zalnera.live.component.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Paints a circle from a colour, paint style and stroke width fixed at construction.
 */
public class CircleDrawable extends ShapeDrawable {

    public CircleDrawable(final int color, final Paint.Style style, final float strokeWidth) {
        super(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                MethodTracer.i(17571);

                paint.setColor(color);
                paint.setStyle(style);
                paint.setStrokeWidth(strokeWidth);
                // Centre and radius are integer halves of the shape size, and the radius follows
                // the width only. For example, width 101 gives radius 50, and a 100x60 shape
                // still gets radius 50.
                canvas.drawCircle((int) getWidth() / 2, ((int) getHeight() / 2), (int) getWidth() / 2, paint);

                MethodTracer.o(17571);
            }
        });
    }
}
