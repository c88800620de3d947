/*
 * Draws a LinearLayout and its children, then paints the area between the view's bounds and a
 * rounded rectangle of the same size in a border colour. Against a background of that colour, the
 * corners look rounded. The radius and colour start from resources and can be overridden by XML
 * attributes. The path and paints are created once in initAttributes and reused on every draw.
 * setBorderAlpha changes the mask's alpha and requests a redraw.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class RoundBorderView extends LinearLayout {
    private Paint borderPaint, fillPaint;
    /**
     * This is the default corner colour. initAttributes may replace it with the radiusColor
     * attribute, and then copies it into borderPaint.
     */
    public int borderColor = getResources().getColor(R.color.color_00000000);
    private int borderAlpha;

    private Paint textPaint;

    private int radius;
    private Path path;
    int extra;

    public RoundBorderView(Context context) {
        // With null attrs, initAttributes skips the styled attributes, so the resource defaults
        // for radius and colour stay in place.
        this(context, null);
    }

    /**
     * The alpha is applied to borderPaint, which the constructor has already created, and
     * invalidate makes draw repaint the corners with it.
     */
    public void setBorderAlpha(int alpha) {
        MethodTracer.i(84885);
        this.borderAlpha = alpha;
        borderPaint.setAlpha(alpha);
        invalidate();
        MethodTracer.o(84885);
    }

    @Override
    public void draw(Canvas canvas) {
        MethodTracer.i(84888);
        // The parent draws its background, content and children first, so the corner mask lands on
        // top; painting it earlier would let them cover the corners.
        super.draw(canvas);
        // Fill everything outside the rounded rectangle with the border colour
        path.reset();
        // Under EVEN_ODD, points inside both the rounded and the plain rectangle are covered twice
        // and left unpainted. Only the corner slivers get filled. With radius 10, each corner
        // fills its 10x10 square minus a quarter circle.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        path.addRect(new RectF(0, 0, getWidth(), getHeight()), Path.Direction.CW);
        path.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(path, borderPaint);
        MethodTracer.o(84888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(84887);
        super.onDraw(canvas);
        MethodTracer.o(84887);
    }


    /**
     * The value is in pixels and serves as both the x and y radius. The path is rebuilt from it on
     * the next draw.
     */
    public void setRoundRadius(int radius) {
        this.radius = radius;
    }

    public RoundBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The path and borderPaint are created here, and draw needs both of them.
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        MethodTracer.i(84886);
        path = new Path();
        // This pixel default is used unless the roundBorderRadius attribute supplies another
        // value.
        radius = getResources().getDimensionPixelSize(R.dimen.general_radius);
        TypedArray ta = null;
        if (attrs != null) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.RoundBorderViewStyle);
            radius = ta.getDimensionPixelSize(R.styleable.RoundBorderViewStyle_roundBorderRadius, radius);
            borderColor = ta.getColor(R.styleable.RoundBorderViewStyle_radiusColor, borderColor);
            ta.recycle();
        }
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.color_423c35));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(163);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtils.dpToPx(context, 24.0f));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        MethodTracer.o(84886);
    }
}
