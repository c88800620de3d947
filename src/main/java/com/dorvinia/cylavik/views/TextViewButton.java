/*
 * An icon-font text view that can paint a circle or ring behind its text and changes its alpha to
 * show pressed and disabled states. The ring color and stroke width come from the TextViewButton
 * styleable or from setStrokeColor. onDraw paints the circle before calling super, so the text is
 * drawn on top.
 */
package com.dorvinia.cylavik.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.ColorInt;
import android.util.AttributeSet;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

@SuppressLint("ViewConstructor")
public class TextViewButton extends IconFontTextView {
    private Paint paint;
    private int circleColor;
    private int strokeWidth;

    public TextViewButton(Context context) {
        this(context, null);
    }

    public TextViewButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewButton, defStyle, 0);
        // Reads by position in the styleable array: entry 0 is the stroke width and entry 1 is the
        // circle color, and both default to 0, which draws no circle.
        strokeWidth = typedArray.getDimensionPixelSize(0, 0);
        circleColor = typedArray.getColor(1, 0);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void setStrokeColor(@ColorInt int color) {
        circleColor = color;
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Press dimming applies only while enabled, so a disabled button keeps its 0.2 alpha while
        // pressed.
        if (isEnabled()) {
            if (pressed) {
                setAlpha(0.5f);
            } else {
                setAlpha(1f);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A color of 0 turns the circle off. The circle is centred at (width/2, width/2), and the
        // radius shrinks by half the stroke so the ring stays inside the view; for example, width
        // 100 with stroke 4 gives radius 48. A stroke of 0 leaves the paint's default fill, which
        // draws a solid disc.
        if (circleColor != 0) {
            int center = getWidth() / 2;
            if (strokeWidth != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
            }
            paint.setColor(circleColor);
            if (strokeWidth != -1) {
                canvas.drawCircle(center, center, getWidth() / 2 - strokeWidth / 2, paint);
            } else {
                canvas.drawCircle(center, center, getWidth() / 2, paint);
            }
        }
        super.onDraw(canvas);
    }
}
