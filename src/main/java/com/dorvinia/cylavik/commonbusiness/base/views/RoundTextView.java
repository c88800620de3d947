/*
 * Draws a TextView background as a GradientDrawable built from XML attributes or setters: a
 * two-color gradient, an optional solid fill, per-corner radii and a stroke. The constructor reads
 * the attributes into fields and then calls setBackgroundColor, which stores the fill and has
 * updateBackground build and install a new drawable. Each public setter changes fields and
 * rebuilds the whole drawable this way, so no drawable is reused between calls. onMeasure can set
 * the height from the width by a fixed ratio.
 */
package com.dorvinia.cylavik.commonbusiness.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public class RoundTextView extends AppCompatTextView {

    /**
     * Solid fill color; 0 means no fill, which lets the start/end gradient show in
     * updateBackground.
     */
    private int roundColor;
    /**
     * Default radius in pixels for every corner whose own corner field is 0.
     */
    private float cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private int startColor;
    private int endColor;
    private int colorAngle;

    /**
     * Per-corner radii in pixels; a corner left at 0 takes cornerRadius instead.
     */
    private float cornerLeftTop;
    private float cornerRightTop;
    private float cornerLeftBottom;
    private float cornerRightBottom;

    private float aspectRatio;

    private int styleType;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        // Read only when set, so without the attribute roundColor stays 0 and the gradient is
        // drawn.
        if (a.hasValue(R.styleable.RoundTextView_roundColor)) {
            roundColor = a.getColor(R.styleable.RoundTextView_roundColor, Color.TRANSPARENT);
        }

        styleType = a.getInt(R.styleable.RoundTextView_roundStyleType, 0);
        aspectRatio = a.getFloat(R.styleable.RoundTextView_roundAspectRatio, 0f);
        startColor = a.getColor(R.styleable.RoundTextView_roundStartColor, Color.TRANSPARENT);
        endColor = a.getColor(R.styleable.RoundTextView_roundEndColor, Color.TRANSPARENT);
        colorAngle = a.getInteger(R.styleable.RoundTextView_roundColorAngle, 0);

        cornerRadius = a.getDimension(R.styleable.RoundTextView_round, TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

        cornerLeftTop = a.getDimension(R.styleable.RoundTextView_roundLeftTop, 0);
        cornerRightTop = a.getDimension(R.styleable.RoundTextView_roundRightTop, 0);
        cornerLeftBottom = a.getDimension(R.styleable.RoundTextView_roundLeftBottom, 0);
        cornerRightBottom = a.getDimension(R.styleable.RoundTextView_roundRightBottom, 0);

        strokeWidth = (int) a.getDimension(R.styleable.RoundTextView_roundStrokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundTextView_roundStrokeColor, Color.TRANSPARENT);
        a.recycle();

        // This overridden call is what installs the rounded drawable; nothing earlier in the
        // constructor builds one.
        setBackgroundColor(roundColor);
        setGravity(Gravity.CENTER);
    }

    /**
     * Example: with round at 8 px, roundLeftTop unset and roundRightTop at 4 px, the top-left
     * corner gets 8 and the top-right corner gets 4.
     */
    private float resolveRadius(float radius) {
        if (radius == 0) {
            return cornerRadius;
        } else {
            return radius;
        }
    }

    private void updateBackground(int bgColor) {
        MethodTracer.i(51586);
        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, hence each value twice.
        float[] radius = new float[]{
                resolveRadius(cornerLeftTop), resolveRadius(cornerLeftTop),
                resolveRadius(cornerRightTop), resolveRadius(cornerRightTop),
                resolveRadius(cornerRightBottom), resolveRadius(cornerRightBottom),
                resolveRadius(cornerLeftBottom), resolveRadius(cornerLeftBottom)};

        int[] gradientColor = new int[]{startColor, endColor};
        GradientDrawable bg = new GradientDrawable(toOrientation(colorAngle), gradientColor);
        bg.setCornerRadius(cornerRadius);
        // A nonzero fill makes the drawable use one color instead of the gradient; a fill of 0
        // keeps the gradient from startColor to endColor.
        if (bgColor != 0) {
            bg.setColor(bgColor);
        }
        bg.setCornerRadii(radius);
        bg.setStroke(strokeWidth, strokeColor);
        setBackground(bg);
        MethodTracer.o(51586);
    }

    /**
     * Maps only the eight multiples of 45 from 0 to 315, turning counter-clockwise from
     * left-to-right; any other value, such as 30 or 360, falls back to LEFT_RIGHT.
     */
    public GradientDrawable.Orientation toOrientation(int angle) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        switch (angle) {
            case 0:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 45:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 90:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 135:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 180:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 270:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 315:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
        }
        return orientation;
    }

    /**
     * The new gradient is visible only while roundColor is 0, because updateBackground paints a
     * nonzero fill over it.
     */
    public void setGradientColors(@ColorInt int startColor, @ColorInt int endColor) {
        MethodTracer.i(51583);
        this.startColor = startColor;
        this.endColor = endColor;
        updateBackground(roundColor);
        MethodTracer.o(51583);
    }

    /**
     * Rebuilds through setBackgroundColor and keeps the current fill; corners with their own
     * nonzero radius ignore the new value.
     */
    public void setCornerRadius(float radius) {
        MethodTracer.i(51579);
        cornerRadius = radius;
        setBackgroundColor(roundColor);
        MethodTracer.o(51579);
    }

    public void setStrokeColor(int color) {
        MethodTracer.i(51584);
        setStroke(strokeWidth, color);
        MethodTracer.o(51584);
    }

    public void setStroke(int width, int color) {
        MethodTracer.i(51585);
        strokeWidth = width;
        strokeColor = color;
        updateBackground(roundColor);
        MethodTracer.o(51585);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(51578);
        // Example: a width size of 300 px with aspectRatio 0.5 forces the height to exactly 150
        // px, whatever height the parent offered; the size is used whatever the width spec's mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio != 0) {
            heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(51578);
    }

    /**
     * Overridden so that any color, including one set from outside, is stored as the fill and
     * drawn inside the rounded, stroked shape rather than as a plain rectangle.
     */
    @Override
    public void setBackgroundColor(int color) {
        MethodTracer.i(51581);
        roundColor = color;
        updateBackground(color);
        MethodTracer.o(51581);
    }
}
