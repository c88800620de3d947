/*
 * A ConstraintLayout that paints its own background as a GradientDrawable with rounded corners, an
 * optional stroke, and either a two-colour gradient or a solid fill. It can also derive one side
 * from the other through an aspect ratio. The constructor reads every setting from XML attributes
 * and builds the background once. Each public setter updates fields and then rebuilds the drawable
 * through applyBackground(), and onMeasure treats aspectRatio as height divided by width.
 */
package com.dorvinia.cylavik.commonbusiness.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public class RoundConstraintLayout extends ConstraintLayout {

    /**
     * The solid fill; 0 means the gradient from startColor to endColor is drawn instead.
     */
    private int fillColor;
    private int startColor;
    private int endColor;
    /**
     * In degrees; only multiples of 45 from 0 to 315 are recognised.
     */
    private int colorAngle;
    /**
     * The default radius for any corner whose own radius is 0.
     */
    protected float cornerRadius;
    protected float cornerRadiusLeftTop;
    protected float cornerRadiusRightTop;
    protected float cornerRadiusLeftBottom;
    protected float cornerRadiusRightBottom;
    protected float strokeWidth;
    private int strokeColor;
    /**
     * Height divided by width; 0 turns aspect sizing off.
     */
    protected float aspectRatio;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        aspectRatio = typedArray.getFloat(R.styleable.RoundConstraintLayout_roundAspectRatio, 0);
        fillColor = typedArray.getColor(R.styleable.RoundConstraintLayout_roundColor, 0);
        startColor = typedArray.getColor(R.styleable.RoundConstraintLayout_roundStartColor, 0);
        endColor = typedArray.getColor(R.styleable.RoundConstraintLayout_roundEndColor, 0);
        colorAngle = typedArray.getInteger(R.styleable.RoundConstraintLayout_roundColorAngle, 0);
        // The default of 0dp converts to 0px, so without this attribute only the per-corner radii
        // round the corners.
        float mCornerRadius = typedArray.getDimension(R.styleable.RoundConstraintLayout_round, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        cornerRadius = mCornerRadius;
        cornerRadiusLeftTop = typedArray.getDimension(R.styleable.RoundConstraintLayout_roundLeftTop, 0f);
        cornerRadiusRightTop = typedArray.getDimension(R.styleable.RoundConstraintLayout_roundRightTop, 0f);
        cornerRadiusLeftBottom = typedArray.getDimension(R.styleable.RoundConstraintLayout_roundLeftBottom, 0f);
        cornerRadiusRightBottom = typedArray.getDimension(R.styleable.RoundConstraintLayout_roundRightBottom, 0f);
        strokeWidth = typedArray.getDimension(R.styleable.RoundConstraintLayout_roundStrokeWidth, 0f);
        strokeColor = typedArray.getColor(R.styleable.RoundConstraintLayout_roundStrokeColor, 0);
        typedArray.recycle();
        applyBackground(fillColor);
    }

    /**
     * Example: round 8px with roundLeftTop 0 and roundRightTop 16px gives an 8px top-left corner
     * and a 16px top-right corner. While cornerRadius is nonzero, no corner can be made square.
     */
    private float getRadiusOrDefault(float radius) {
        return radius == 0f ? cornerRadius : radius;
    }

    private void applyBackground(int color) {
        MethodTracer.i(51568);
        // GradientDrawable reads eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left; each corner here uses the same value for
        // both.
        float[] radiusArray = new float[]{getRadiusOrDefault(cornerRadiusLeftTop), getRadiusOrDefault(cornerRadiusLeftTop),
                getRadiusOrDefault(cornerRadiusRightTop), getRadiusOrDefault(cornerRadiusRightTop),
                getRadiusOrDefault(cornerRadiusRightBottom), getRadiusOrDefault(cornerRadiusRightBottom),
                getRadiusOrDefault(cornerRadiusLeftBottom), getRadiusOrDefault(cornerRadiusLeftBottom)};
        int[] colorArray = new int[]{startColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(getGradientOrientation(colorAngle), colorArray);
        // setCornerRadii below takes over from this single radius.
        gradientDrawable.setCornerRadius(cornerRadius);
        // A nonzero colour replaces the gradient colours with a solid fill; a fill of 0 leaves the
        // gradient in place.
        if (color != 0) {
            gradientDrawable.setColor(color);
        }
        gradientDrawable.setCornerRadii(radiusArray);
        // The width is truncated to whole pixels, so 1.5px becomes 1.
        gradientDrawable.setStroke((int) strokeWidth, strokeColor);

        setBackground(gradientDrawable);
        MethodTracer.o(51568);
    }

    /**
     * Maps the angle to the direction from startColor to endColor; for example, 90 runs bottom to
     * top. Unlisted values such as 30 or 360 fall back to LEFT_RIGHT.
     */
    public GradientDrawable.Orientation getGradientOrientation(int colorAngle) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        if (colorAngle == 0) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        } else if (colorAngle == 45) {
            orientation = GradientDrawable.Orientation.BL_TR;
        } else if (colorAngle == 90) {
            orientation = GradientDrawable.Orientation.BOTTOM_TOP;
        } else if (colorAngle == 135) {
            orientation = GradientDrawable.Orientation.BR_TL;
        } else if (colorAngle == 180) {
            orientation = GradientDrawable.Orientation.RIGHT_LEFT;
        } else if (colorAngle == 225) {
            orientation = GradientDrawable.Orientation.TR_BL;
        } else if (colorAngle == 270) {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        } else if (colorAngle == 315) {
            orientation = GradientDrawable.Orientation.TL_BR;
        }
        return orientation;
    }

    public void setFillAndStroke(int fillColor, int strokeWidth, int strokeColor) {
        MethodTracer.i(51570);
        // The fill is stored without its own rebuild; setStroke() then rebuilds the background
        // using the new fill.
        this.fillColor = fillColor;
        setStroke(strokeWidth, strokeColor);
        MethodTracer.o(51570);
    }

    public void setGradientColors(int startColor, int endColor) {
        MethodTracer.i(51577);
        this.startColor = startColor;
        this.endColor = endColor;
        applyBackground(fillColor);
        MethodTracer.o(51577);
    }

    public void setGradient(int startColor, int endColor, int colorAngle) {
        MethodTracer.i(51576);
        this.colorAngle = colorAngle;
        setGradientColors(startColor, endColor);
        MethodTracer.o(51576);
    }

    public void setCornerRadius(float radius) {
        MethodTracer.i(51573);
        cornerRadius = radius;
        // Goes through the overridden setBackgroundColor(), which rebuilds with the current fill
        // and the new radius.
        setBackgroundColor(fillColor);
        MethodTracer.o(51573);
    }

    public void setStroke(int width, int color) {
        MethodTracer.i(51571);
        strokeWidth = width;
        strokeColor = color;
        applyBackground(fillColor);
        MethodTracer.o(51571);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(51572);
        // This compares the whole measure spec with 0, which means UNSPECIFIED mode with a size of
        // 0. The height is then an exact spec of the decoded width size times the ratio.
        if (heightMeasureSpec == 0) {
            int height = heightMeasureSpec;
            if (aspectRatio != 0)
                height = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio), MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, height);
            MethodTracer.o(51572);
        } else {
            // Children are measured against the original specs first; the adjustment below changes
            // only this layout's own measured size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            int w = getMeasuredWidth();
            int h = getMeasuredHeight();

            // When only one side is exact, the other is derived from it. With ratio 0.5, a width
            // of exactly 300 gives a height of 150, and a height of exactly 150 gives a width of
            // 300.
            if ((widthMode != MeasureSpec.EXACTLY) && (heightMode == MeasureSpec.EXACTLY)) {
                if (aspectRatio != 0)
                    w = (int) (h / aspectRatio);
            } else if ((widthMode == MeasureSpec.EXACTLY) && (heightMode != MeasureSpec.EXACTLY)) {
                if (aspectRatio != 0)
                    h = (int) (w * aspectRatio);
            }

            setMeasuredDimension(w, h);
            MethodTracer.o(51572);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        MethodTracer.i(51575);
        fillColor = color;
        applyBackground(color);
        MethodTracer.o(51575);
    }

    protected void setRound(float round) {
        // Only stores the radius; the background keeps its current shape until a setter rebuilds
        // it.
        cornerRadius = round;
    }

}
