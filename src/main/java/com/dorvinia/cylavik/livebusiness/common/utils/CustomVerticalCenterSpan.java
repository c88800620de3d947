/*
 * Redraws a run of text at its own dp size and centers it vertically in the line, whatever the
 * size of the surrounding text. Both measuring and drawing copy the given paint and set the scaled
 * size, so the reported width matches what is drawn.
 */
package com.dorvinia.cylavik.livebusiness.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

/**
 * 行内文字垂直居中
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {

    private int textSizeDp;
    private Context context;

    public CustomVerticalCenterSpan(Context context, int textSizeDp) {
        this.textSizeDp = textSizeDp;
        this.context = context;
    }

    private TextPaint createTextPaint(Paint paint) {
        MethodTracer.i(112213);
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(ViewUtils.dpToPx(context, textSizeDp));
        MethodTracer.o(112213);
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        MethodTracer.i(112212);
        CharSequence subText = text.subSequence(start, end);
        Paint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The baseline is moved by the gap between the glyph center, y + (ascent + descent)/2, and
        // the line center, (top + bottom)/2. Integer division can leave this off by one pixel.
        canvas.drawText(subText.toString(), x, y - ((y + y + fm.ascent + fm.descent) / 2 - (bottom + top) / 2), textPaint);
        MethodTracer.o(112212);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        MethodTracer.i(112211);
        CharSequence subText = text.subSequence(start, end);
        Paint textPaint = createTextPaint(paint);
        // getSize leaves fm unchanged, so the line height still comes from the other text in the
        // line.
        int w = (int) textPaint.measureText(subText.toString());
        MethodTracer.o(112211);
        return w;
    }
}
