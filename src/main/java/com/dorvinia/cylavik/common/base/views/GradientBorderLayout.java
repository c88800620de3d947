/*
 * A FrameLayout that draws a circular stroke with a two-color linear gradient on top of its
 * children. Border width and colors come from styled attributes at construction and can be changed
 * later through the setters. onSizeChanged rebuilds the gradient shader for each new size.
 * dispatchDraw paints the circle after the children so it is drawn over them.
 */
package com.dorvinia.cylavik.common.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 带有渐变色描边的 FrameLayout
 */
public class GradientBorderLayout extends FrameLayout {

    private int borderWidth;
    private Paint borderPaint;
    /**
     * Both colors default to opaque white when neither the attributes nor setGradientColors supply
     * one.
     */
    private int startColor = 0xffffffff, endColor = 0xffffffff;
    private int viewWidth;
    private int viewHeight;

    public GradientBorderLayout(Context context) {
        this(context, null);
    }

    public GradientBorderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientBorderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(56083);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        // Border width is read in pixels and defaults to 0, in which case dispatchDraw skips the
        // circle. Recycling the TypedArray after reading returns it to the framework.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.GradientBorderLayout);
        borderWidth = t.getDimensionPixelOffset(R.styleable.GradientBorderLayout_border_width, 0);
        startColor = t.getColor(R.styleable.GradientBorderLayout_start_color, 0xffffffff);
        endColor = t.getColor(R.styleable.GradientBorderLayout_end_color, 0xffffffff);
        t.recycle();

        borderPaint.setStrokeWidth(borderWidth);
        MethodTracer.o(56083);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(56085);
        int myWidth = MeasureSpec.getSize(widthMeasureSpec);
        int myHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Grows each size the parent offers by the border on both sides while keeping the parent's
        // mode. For example, an exact spec of 100 with border 4 becomes an exact spec of 108.
        myWidth = myWidth + borderWidth * 2;
        myHeight = myHeight + borderWidth * 2;

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(myWidth, MeasureSpec.getMode(widthMeasureSpec)),
                MeasureSpec.makeMeasureSpec(myHeight, MeasureSpec.getMode(heightMeasureSpec))
        );
        MethodTracer.o(56085);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(56084);
        super.onSizeChanged(w, h, oldw, oldh);

        this.viewWidth = w;
        this.viewHeight = h;

        // The gradient runs from the top-left corner to the view center. CLAMP holds endColor past
        // the center, so the lower-right half of the circle is solid endColor.
        LinearGradient linearGradient = new LinearGradient(
                0,
                0,
                w / 2f,
                h / 2f,
                new int[]{startColor, endColor},
                null,
                Shader.TileMode.CLAMP
        );
        borderPaint.setShader(linearGradient);

        MethodTracer.o(56084);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        MethodTracer.i(56086);
        try {
            super.dispatchDraw(canvas);

            // The radius subtracts half the stroke width, keeping the stroke inside the shorter
            // side. For example, width 100, height 80 and border 8 give radius 36, so the outer
            // edge reaches 40.
            if (borderWidth > 0)
                canvas.drawCircle(
                        getWidth() / 2f,
                        getHeight() / 2f,
                        (Math.min(getWidth(), getHeight()) - borderWidth) / 2f,
                        borderPaint
                );
        } catch (Exception e) {
            // Any exception from drawing the children or the circle is logged and not rethrown.
            Logz.e(e);
        }

        MethodTracer.o(56086);
    }

    /**
     * 设置渐变色
     */
    public void setGradientColors(int startColor, int endColor) {
        MethodTracer.i(56088);
        this.startColor = startColor;
        this.endColor = endColor;

        LinearGradient lg = new LinearGradient(
                0,
                0,
                viewWidth / 2,
                viewHeight / 2f,
                new int[]{startColor, endColor},
                null,
                Shader.TileMode.CLAMP
        );
        borderPaint.setShader(lg);
        invalidate();
        MethodTracer.o(56088);
    }

    /**
     * 设置边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        MethodTracer.i(56087);
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
        MethodTracer.o(56087);
    }
}
