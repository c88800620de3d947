/*
 * Text view that draws with an icon font loaded from the app's assets and can paint a circle
 * behind its glyph, whose color and stroke width come from XML attributes or setStrokeColor.
 * onDraw paints the circle first and then lets the text view draw the glyph on top. setEnabled and
 * setPressed dim the view through its alpha.
 */
package com.zentezo.component.share.lzsharesdk.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.share.lzsharesdk.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ShareIconFontTextView extends AppCompatTextView {

    private Paint strokePaint;
    private int strokeColor;
    private int strokeWidth;

    public ShareIconFontTextView(Context c) {
        this(c, null);
    }

    public ShareIconFontTextView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
    }

    public ShareIconFontTextView(Context c, AttributeSet attrs, int defStyleAttr) {
        super(c, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(c.getAssets(), "iconfont/cylavik.ttf"));

        // Both attributes default to 0: a zero color draws no circle, and a zero width leaves the
        // paint filled, giving a solid disc.
        TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.lz_shareIconFontTextView, defStyleAttr, 0);
        strokeColor = ta.getColor(R.styleable.lz_shareIconFontTextView_if_strokeColor, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.lz_shareIconFontTextView_if_strokeWidth, 0);
        ta.recycle();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(62809);

        if (strokeColor != 0) {
            // Half the width is used for both centre coordinates, so the circle is centred only
            // when the view is square.
            int width = getWidth() / 2;
            if (strokeWidth != 0) {
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(strokeWidth);
            }

            strokePaint.setColor(strokeColor);
            if (strokeWidth != -1) {
                // The radius is pulled in by half the stroke so the outline stays inside the view:
                // a width of 100 with a stroke of 4 gives centre 50, radius 48, and an outer edge
                // at 50.
                canvas.drawCircle(width, width, getWidth() * 1.0f / 2 - strokeWidth * 1.0f / 2, strokePaint);
            } else {
                // A stroke width of -1 keeps the full half-width radius.
                canvas.drawCircle(width, width, getWidth() * 1.0f / 2, strokePaint);
            }
        }

        super.onDraw(canvas);

        MethodTracer.o(62809);
    }

    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(62808);

        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.2f);
        }
        MethodTracer.o(62808);
    }

    @Override
    public void setPressed(boolean pressed) {
        MethodTracer.i(62807);

        super.setPressed(pressed);
        // While the view is disabled, the press state leaves alpha alone so the 0.2 disabled
        // dimming stays.
        if (!isEnabled()) {
            MethodTracer.o(62807);

            return;
        }
        if (pressed) {
            setAlpha(0.5f);
        } else {
            setAlpha(1f);
        }
        MethodTracer.o(62807);
    }

    public void setStrokeColor(@ColorInt int color) {
        MethodTracer.i(62806);

        strokeColor = color;
        // invalidate makes onDraw run with the new color, and passing 0 removes the circle.
        invalidate();
        MethodTracer.o(62806);
    }

}
