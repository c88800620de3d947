/*
 * Draws a span of text at its own sp size and shifts its baseline so the glyphs sit vertically
 * centred in the line instead of on the line's baseline. Width measurement and drawing both use a
 * copy of the line's paint with only the text size changed.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class CustomVerticalCenterSpan extends ReplacementSpan {
    /* 字体大小 */
    private int textSize;
    private Context context;

    public CustomVerticalCenterSpan(Context context, int textSize) {
        this.textSize = textSize;
        this.context = context;
    }

    private TextPaint createTextPaint(Paint paint) {
        MethodTracer.i(20120);
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(ViewUtils.spToPx(context, textSize));
        MethodTracer.o(20120);
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        MethodTracer.i(20119);
        CharSequence replacement = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Moves the baseline by the gap between the glyph centre y+(ascent+descent)/2 and the line
        // centre (top+bottom)/2. Example: y 40, ascent -30, descent 8, top 0 and bottom 50 give
        // 29-25=4, so transY is 36.
        int transY = y - ((fm.descent + y + y + fm.ascent) / 2 - (bottom + top) / 2); // 居中算法
        canvas.drawText(String.valueOf(replacement), x, transY, textPaint);
        MethodTracer.o(20119);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        MethodTracer.i(20118);
        CharSequence replacement = text.subSequence(start, end);
        // fm is left untouched, so the line height still comes from the surrounding text while
        // only the width uses the resized paint.
        int size = (int) createTextPaint(paint).measureText(String.valueOf(replacement));
        MethodTracer.o(20118);
        return size;
    }
}
