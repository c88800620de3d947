/*
 * Paints a soft rounded-rectangle shadow behind a FrameLayout's children, using a bitmap as the
 * background. Attributes are read once at construction, and initShadow pads the layout by the
 * shadow radius plus the offset so children sit inside the shadow margin. On each size change,
 * refreshShadow sizes an ARGB bitmap to the view. drawRoundRectShadow then paints a transparent
 * rounded rectangle whose shadow layer supplies the visible shadow, and onSizeChanged installs the
 * bitmap as the background. Most setters only store values, and nothing is redrawn until the next
 * size change.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 实现功能：带阴影的布局
 */

public class ShadowLayout extends FrameLayout
{
    /**
     * Selects the offset rule in applyShadowOffset: 1 and 2 have their own rules, and any other
     * value uses the symmetric default; it is read from sl_shadow_direction with default 0.
     */
    private @ShadowDirection
    int shadowDirection;
    private float shadowRadius;        // 阴影的范围
    private float cornerRadius;        // 圆角大小
    private float dx;                  // 水平偏移量
    private float dy;                  // 垂直偏移量
    private int shadowColor;           // 阴影的颜色
    private boolean shadowOpen;        // 是否打开开关

    private Paint shadowPaint;
    /**
     * The canvas is kept and rebound to each new bitmap instead of being recreated, and the bitmap
     * is what onSizeChanged installs as the background.
     */
    private Canvas shadowCanvas;
    private Bitmap shadowBitmap;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShadowDirection
    {
    }

    public ShadowLayout(Context context)
    {
        super(context);
        initShadow(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initShadow(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * 刷新阴影效果
     */
    @SuppressWarnings("deprecation")
    private void refreshShadow()
    {
        MethodTracer.i(57355);
        if (!shadowOpen)
        {
            MethodTracer.o(57355);
            return;
        }
        int w = getWidth();
        int h = getHeight();

        // The bitmap is reallocated only when it is missing or its size no longer matches the
        // view, so calls at the same size draw into the existing one.
        if (shadowBitmap == null || shadowBitmap.getWidth() != w || shadowBitmap.getHeight() != h)
        {
            // The canvas is detached before the old bitmap is recycled, so it never points at a
            // recycled bitmap.
            if (shadowCanvas != null)
            {
                shadowCanvas.setBitmap(null);
            }

            if (shadowBitmap != null && !shadowBitmap.isRecycled())
            {
                shadowBitmap.recycle();
            }

            // Bitmap.createBitmap rejects a width or height of zero or less, so a zero-size view
            // gets a fixed dp-sized bitmap instead.
            if (w <= 0 || h <= 0)
            {
                w = ViewUtils.dpToPx(getContext(), 64.0F);
                h = ViewUtils.dpToPx(getContext(), 70.0F);
            }
            // 分配背景区域Bitmap
            shadowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            if (shadowCanvas == null)
            {
                shadowCanvas = new Canvas(shadowBitmap);
            }
            else
            {
                shadowCanvas.setBitmap(shadowBitmap);
            }
        }

        if (shadowPaint == null)
        {
            shadowPaint = new Paint();
            shadowPaint.setAntiAlias(true);
        }
        // The fill color is transparent, so only the shadow cast by the shape is visible and the
        // rectangle itself is not.
        drawRoundRectShadow(shadowCanvas, getWidth(), getHeight(), cornerRadius, shadowRadius,
            dx, dy, shadowColor, Color.TRANSPARENT);
        MethodTracer.o(57355);
    }

    /**
     * 绘制圆角矩形阴影
     * 
     * @param canvas
     *            画布
     * @param width
     *            阴影宽度
     * @param height
     *            阴影高度
     * @param cornerRadius
     *            阴影圆角
     * @param blurRadius
     *            阴影模糊半径
     * @param offsetX
     *            X偏移
     * @param offsetY
     *            Y偏移
     * @param shadowColor
     *            阴影颜色
     * @param fillColor
     *            填充色
     */
    @SuppressWarnings("deprecation")
    private void drawRoundRectShadow(Canvas canvas, int width, int height, float cornerRadius, float blurRadius,
        float offsetX, float offsetY, int shadowColor, int fillColor)
    {
        MethodTracer.i(57356);
        // The shape is inset by the blur radius on every side so the blur stays inside the bitmap;
        // for a 200x100 view with blur 10 the rectangle is (10,10,190,90).
        RectF shadowRect = new RectF(
            blurRadius,
            blurRadius,
            width - blurRadius,
            height - blurRadius);
        // With the default direction, dx 3 and dy 0, that rectangle becomes (13,10,187,90), and
        // setShadowLayer below shifts the shadow by the same offset again.
        applyShadowOffset(shadowRect, offsetX, offsetY);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);

        // The layout editor preview gets no shadow layer, so it shows only the transparent shape.
        if (!isInEditMode())
        {
            paint.setShadowLayer(blurRadius, offsetX, offsetY, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, paint);
        MethodTracer.o(57356);
    }

    private TypedArray obtainStyledAttributes(Context context, AttributeSet attrs, int[] attributeSet)
    {
        MethodTracer.i(57354);
        // No default style is applied, so any attribute missing from the XML falls back to the
        // default given at each read in readAttributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attributeSet, 0, 0);
        MethodTracer.o(57354);
        return typedArray;
    }

    /**
     * 获取自定义的属性
     */
    private void readAttributes(Context context, AttributeSet attrs)
    {
        MethodTracer.i(57353);
        TypedArray a = obtainStyledAttributes(context, attrs, R.styleable.ShadowLayout);
        // Returning here leaves every field at its Java default, which includes the shadow switch
        // being off.
        if (a == null)
        {
            MethodTracer.o(57353);
            return;
        }
        try
        {
            // Dimensions are read as float pixels; the corner and shadow radius defaults come from
            // dimension resources, and the offsets default to zero.
            shadowDirection = a.getInt(R.styleable.ShadowLayout_sl_shadow_direction, 0);
            cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, getResources().getDimension(
                R.dimen.default_corner_radius));
            shadowRadius = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, getResources().getDimension(
                R.dimen.default_shadow_radius));
            dx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
            dy = a.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
            shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, 754974720);
            // The shadow is on unless the attribute turns it off.
            shadowOpen = a.getBoolean(R.styleable.ShadowLayout_sl_shadowOpen, true);
        }
        finally
        {
            // Recycling in finally releases the TypedArray even if one of the reads throws.
            a.recycle();
            MethodTracer.o(57353);
        }
    }

    /**
     * 初始化阴影效果
     */
    private void initShadow(Context context, AttributeSet attrs)
    {
        MethodTracer.i(57352);
        readAttributes(context, attrs);
        // Padding is the radius plus the absolute offset, truncated to int, so the children stay
        // clear of the shadow band; radius 8.5 with dx -3 gives 11 on the left and right.
        int px = (int) (shadowRadius + Math.abs(dx));
        int py = (int) (shadowRadius + Math.abs(dy));
        setPadding(px, py, px, py);
        MethodTracer.o(57352);
    }

    /**
     * Returning 0 from both minimum-size methods stops the bitmap background's intrinsic size from
     * becoming a minimum size for the layout, which the default View implementation would
     * otherwise enforce.
     */
    @Override
    protected int getSuggestedMinimumHeight()
    {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth()
    {
        return 0;
    }

    /**
     * 应用shadowOffset之后处理之后画布的区域
     *
     * @param rectF 画布
     */
    public void applyShadowOffset(RectF rectF, float dx, float dy)
    {
        MethodTracer.i(57357);
        switch (shadowDirection)
        {
            // Direction 1 moves the rectangle left by dx and raises its top by 0.3*dy and its
            // bottom by 0.8*dy; with dy 10 the top moves up 3 and the bottom moves up 8.
            case 1:
                rectF.top -= 0.3 * dy;
                rectF.bottom -= 0.8 * dy;
                rectF.left -= dx;
                rectF.right -= dx;
                break;
            case 2:
                rectF.top += 1.6 * dx;
                rectF.bottom -= 0.8 * dy;
                rectF.left -= dx;
                rectF.right -= dx;
                break;
            default:
                // The default shrinks the rectangle evenly, by |dy| at top and bottom and by |dx|
                // at left and right, so here the sign of an offset does not move the shape; only
                // setShadowLayer uses the sign.
                if (dy > 0)
                {
                    rectF.top += dy;
                    rectF.bottom -= dy;
                }
                else if (dy < 0)
                {
                    rectF.top += Math.abs(dy);
                    rectF.bottom -= Math.abs(dy);
                }
                if (dx > 0)
                {
                    rectF.left += dx;
                    rectF.right -= dx;
                }
                else if (dx < 0)
                {
                    rectF.left += Math.abs(dx);
                    rectF.right -= Math.abs(dx);
                }
                break;
        }
        MethodTracer.o(57357);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        MethodTracer.i(57351);
        super.onSizeChanged(w, h, oldw, oldh);
        // refreshShadow must run first so the bitmap matches the new size before it is wrapped as
        // the background.
        refreshShadow();
        // The background is replaced with a new drawable on each size change; when the shadow is
        // off the drawable holds no bitmap.
        setBackgroundDrawable(new BitmapDrawable(shadowOpen ? shadowBitmap : null));
        MethodTracer.o(57351);
    }

    public float getCornerRadius()
    {
        return cornerRadius;
    }

    public float getDx()
    {
        return dx;
    }

    public float getDy()
    {
        return dy;
    }

    public int getShadowColor()
    {
        return shadowColor;
    }

    public int getShadowDirection()
    {
        return shadowDirection;
    }

    public float getShadowRadius()
    {
        return shadowRadius;
    }

    public void setCornerRadius(float cornerRadius)
    {
        this.cornerRadius = cornerRadius;
    }

    public void setDx(float dx)
    {
        this.dx = dx;
    }

    public void setDy(float dy)
    {
        this.dy = dy;
    }

    /**
     * Unlike setDy, this also recomputes the padding with the same formula as initShadow, so the
     * children move with the new offset; it does not redraw the shadow.
     */
    public void setDyAndPadding(float dy)
    {
        MethodTracer.i(57358);
        this.dy = dy;
        int px = (int) (shadowRadius + Math.abs(dx));
        int py = (int) (shadowRadius + Math.abs(this.dy));
        setPadding(px, py, px, py);
        MethodTracer.o(57358);
    }

    /**
     * Only stores the value; onSizeChanged reads it when it installs the background.
     */
    public void setOpenShadow(boolean shadowOpen)
    {
        this.shadowOpen = shadowOpen;
    }

    public void setShadowColor(int shadowColor)
    {
        this.shadowColor = shadowColor;
    }

    public void setShadowDirection(@ShadowDirection int shadowDirection)
    {
        this.shadowDirection = shadowDirection;
    }

    public void setShadowRadius(float shadowRadius)
    {
        this.shadowRadius = shadowRadius;
    }

}
