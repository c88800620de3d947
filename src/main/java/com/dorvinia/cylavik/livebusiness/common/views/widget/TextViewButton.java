/*
 * Draws a button-like text view that can paint a circle behind its text, with the stroke width and
 * colour read from the `tvb_strokeWidth` and `tvb_strokeColor` XML attributes or set later through
 * `setStrokeColor`. It also fades itself by changing alpha: 0.2 while disabled, and 0.5 while
 * pressed if enabled.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressLint("ViewConstructor")
public class TextViewButton extends IconFontTextView {

    private int strokeWidth;
    private int strokeColor;
    private Paint paint;

    public TextViewButton(Context context) {
        this(context, null);
    }

    public TextViewButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both attributes fall back to "no circle": a width of 0 and a transparent colour. The
        // TypedArray is recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewButton, defStyleAttr, 0);

        strokeWidth = a.getDimensionPixelSize(R.styleable.TextViewButton_tvb_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.TextViewButton_tvb_strokeColor, Color.TRANSPARENT);

        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(112504);
        // A colour of 0 (transparent) skips the circle entirely. When `strokeWidth` is 0 the paint
        // keeps its default fill style, so a filled disc is drawn instead of a ring.
        if (strokeColor != 0) {
            int center = getWidth() / 2;
            if (strokeWidth != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
            }
            paint.setColor(strokeColor);
            if (strokeWidth != -1) {
                // Insetting by half the stroke keeps the ring inside the view. For example, width
                // 100 with stroke 4 gives radius 50 - 2 = 48, so the outer edge reaches 50.
                canvas.drawCircle(center, center, getWidth() / 2 - strokeWidth / 2, paint);
            } else {
                canvas.drawCircle(center, center, getWidth() / 2, paint);
            }
        }

        // The circle is painted before the superclass draws the text, so the text sits on top of
        // it.
        super.onDraw(canvas);

        MethodTracer.o(112504);
    }

    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(112503);
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1);
        } else {
            setAlpha(0.2f);
        }
        MethodTracer.o(112503);
    }

    @Override
    public void setPressed(boolean pressed) {
        MethodTracer.i(112502);
        super.setPressed(pressed);

        // A disabled view keeps the 0.2 alpha from `setEnabled`, so pressing it does not brighten
        // it.
        if (!isEnabled()) {
            MethodTracer.o(112502);
            return;
        }

        if (pressed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1.0f);
        }
        MethodTracer.o(112502);
    }

    @Override
    public void setStrokeColor(@ColorInt int strokeColor) {
        MethodTracer.i(112501);
        this.strokeColor = strokeColor;
        // Redraws so `onDraw` picks up the new colour.
        invalidate();
        MethodTracer.o(112501);
    }

}
