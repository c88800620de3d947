/*
 * An ImageSpan built from a Bitmap that centers its drawable vertically on the text line. getSize
 * reports font metrics whose total height equals the drawable height, and draw translates the
 * canvas so the drawable sits midway between the line's top and bottom.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        MethodTracer.i(57406);
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // With a 40px drawable and a 20px font, top is 15 and bottom is 25, so ascent -25 and
            // descent 15 give a 40px line; the metrics are only written when fm is non-null.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        MethodTracer.o(57406);
        // The width is the drawable's right bound, which equals its width only when the bounds
        // start at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        MethodTracer.i(57407);
        Drawable b = getDrawable();
        canvas.save();
        // A line top of 0, bottom of 60 and drawable bottom of 40 gives transY 10; save and
        // restore keep the shift away from later drawing.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
        MethodTracer.o(57407);
    }
}
