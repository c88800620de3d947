/*
 * A character span that thickens text by drawing glyphs with both fill and stroke. The stroke
 * width defaults to 1, and a nonzero color, when given, replaces the text color for the spanned
 * range.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class FakeBoldSpan extends CharacterStyle {

    private float strokeWidth = 1;
    private int strokeColor = 0;

    public FakeBoldSpan() {

    }

    public FakeBoldSpan(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public FakeBoldSpan(float strokeWidth, int strokeColor) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        MethodTracer.i(74569);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(strokeWidth);
        // A strokeColor of 0 means keep the paint's current color. This also means a fully
        // transparent black can never be chosen as the stroke color.
        if (strokeColor != 0) {
            tp.setColor(strokeColor);
        }
        MethodTracer.o(74569);
    }
}
