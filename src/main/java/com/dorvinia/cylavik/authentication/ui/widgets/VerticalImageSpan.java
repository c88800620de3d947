/*
 * Image span that centres its drawable vertically within a line of text. getSize reports the
 * drawable's right bound as the horizontal advance and rewrites the font metrics so the line is as
 * tall as the image. draw shifts the canvas so the image sits midway between the line's top and
 * bottom.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class VerticalImageSpan extends ImageSpan {
    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        MethodTracer.i(78294);
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: top 0, bottom 60 and drawable bottom 40 give an offset of (60-40)/2+0 = 10, so
        // the image covers 10 to 50.
        canvas.translate(x, ((bottom - top) - drawable.getBounds().bottom) / 2 + top);// 计算y方向的位移
        drawable.draw(canvas);
        canvas.restore();
        MethodTracer.o(78294);
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        MethodTracer.i(78293);
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pFontMetrics = paint.getFontMetricsInt();
            int fontHeight = pFontMetrics.bottom - pFontMetrics.top;
            int drHeight = rect.bottom - rect.top;
            // Example: a drawable 40 high and a font 24 high give top 20-6=14 and bottom 20+6=26.
            // Ascent and top become -26, descent and bottom become 14, so the line spans exactly
            // the drawable's 40 pixels.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        int right = rect.right;
        MethodTracer.o(78293);
        return right;
    }
}
