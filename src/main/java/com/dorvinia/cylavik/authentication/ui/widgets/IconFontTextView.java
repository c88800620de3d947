/*
 * A text view that draws icon-font glyphs, optionally over a filled circle and a colored ring
 * painted behind the text, with colors, stroke width and the press effect read from styled
 * attributes. It fades to 0.2 alpha when disabled and, with the press effect on (the default), to
 * 0.5 while pressed. startSpin, stopSpin and reset rotate the whole view as a loading indicator.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.utils.IconFontUtil;

public class IconFontTextView extends AppCompatTextView {

    /**
     * The ring width in pixels. A value of 0 leaves the paint's style and width unchanged, and -1
     * draws the ring at full radius.
     */
    private final int strokeWidth;
    private int strokeColor;
    private int fillColor;
    private boolean enablePressEffect;

    private final Paint paint;
    /**
     * Created on the first startSpin and reused after that.
     */
    private ObjectAnimator spinAnimator;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(IconFontUtil.getTypeface());
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.authentication_IconFontTextView, defStyleAttr, 0);
        strokeColor = ta.getColor(R.styleable.authentication_IconFontTextView_authentication_if_strokeColor, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.authentication_IconFontTextView_authentication_if_strokeWidth, 0);
        fillColor = ta.getColor(R.styleable.authentication_IconFontTextView_authentication_if_fillColor, 0);
        enablePressEffect = ta.getBoolean(R.styleable.authentication_IconFontTextView_authentication_if_enablePressEffect, true);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /** Turns the glyph round and round (a loading icon) until stopSpin or reset. */
    public void startSpin() {
        if (spinAnimator == null) {
            // Animating the view's own rotation property turns the background and circles with the
            // glyph: one turn per 1000 ms, at constant speed, repeating forever.
            spinAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            spinAnimator.setDuration(1000);
            spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            spinAnimator.setInterpolator(new LinearInterpolator());
        }
        // Keeps a second call from restarting the turn from 0 while it is already spinning.
        if (!spinAnimator.isStarted()) {
            spinAnimator.start();
        }
    }

    /** Stops the spin where the glyph stands. */
    public void stopSpin() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
    }

    /** Stops the spin and puts the glyph upright again. */
    public void reset() {
        stopSpin();
        setRotation(0f);
    }

    /** Sets the icon font again, after a text style change has replaced the typeface. */
    public void applyIconFont() {
        setTypeface(IconFontUtil.getTypeface());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(76831);
        // Both x and y come from the width, so the circles are centered only when the view is
        // square.
        int center = getWidth() / 2;
        // A fill color of 0 means no background disk.
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawCircle(center, center, getWidth() / 2f, paint);
        }
        if (strokeColor != 0) {
            // With strokeWidth 0 the style is left as it was, which is FILL, so the stroke color
            // then paints a filled disk.
            if (strokeWidth != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
            }
            paint.setColor(strokeColor);
            if (strokeWidth != -1) {
                // The ring is inset by half its width so its outer edge meets the view edge. For
                // example, a width of 100 with a 4 px stroke gives radius 48, so the ring covers
                // 46 to 50.
                canvas.drawCircle(center, center, getWidth() / 2f - strokeWidth / 2f, paint);
            } else {
                canvas.drawCircle(center, center, getWidth() / 2f, paint);
            }
        }
        // The text is drawn after the circles so the glyph sits on top.
        super.onDraw(canvas);
        MethodTracer.o(76831);
    }

    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(76830);
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.2f);
        }
        MethodTracer.o(76830);
    }

    public void setEnablePressEffect(boolean enablePressEffect) {
        this.enablePressEffect = enablePressEffect;
    }

    @Override
    public void setPressed(boolean pressed) {
        MethodTracer.i(76829);
        super.setPressed(pressed);
        // While disabled, pressing leaves the 0.2 alpha set by setEnabled in place.
        if (!isEnabled()) {
            MethodTracer.o(76829);
            return;
        }
        if (enablePressEffect) {
            if (pressed) {
                setAlpha(0.5f);
            } else {
                setAlpha(1f);
            }
        }
        MethodTracer.o(76829);
    }

    public void setFillColor(@ColorInt int color) {
        fillColor = color;
        invalidate();
    }

    public void setStrokeColor(@ColorInt int colorResId) {
        MethodTracer.i(76828);
        // The value is stored and drawn as a color int.
        strokeColor = colorResId;
        invalidate();
        MethodTracer.o(76828);
    }
}
