/*
 * Paints over the corners of an LZImageView after the image is drawn, using a solid colour (a
 * white resource by default). It fills everything between the view's full bounds and a rounded
 * rectangle inset by the padding. The image therefore appears rounded against a background of that
 * colour. The radius and colour come from resources, XML attributes or setters. The path and
 * rectangles are allocated once and refilled in each onDraw.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;

/**
 * 处理圆角图片显示，次类在处理圆角图片的裁剪的时候只会裁剪圆角，不会对图片整体裁剪，
 * 同时处理四个圆角的过程中只会单独处理四个圆角
 *
 */
public class RoundCornerImageView extends LZImageView {
    private int cornerRadius;
    private int cornerColor;
    private Paint cornerPaint;
    private Path clipPath;

    private RectF contentRect;
    private RectF borderRect;

    public RoundCornerImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        MethodTracer.i(90583);
        // The default uses getDimensionPixelOffset, which truncates. The attribute read below uses
        // getDimensionPixelSize, which rounds and keeps a nonzero size at least 1 px.
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.general_radius);
        cornerColor = context.getResources().getColor(R.color.color_ffffff);
        if(attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundRadius, cornerRadius);
            cornerColor = ta.getColor(R.styleable.RoundAngleImageView_roundCornerColor, cornerColor);
            ta.recycle();
        }
        cornerPaint = new Paint();
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setAntiAlias(true);

        clipPath = new Path();
        contentRect = new RectF();
        borderRect = new RectF();
        MethodTracer.o(90583);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(90584);
        // The image is drawn first so the corner fill covers it.
        super.onDraw(canvas);
        // rewind empties the path but keeps its allocated storage, so redrawing doesn't allocate a
        // new path each frame.
        clipPath.rewind();
        // The rounded shape sits inside the padding, so the padding strip is also filled. For a
        // 100x100 view with padding 5 and radius 8, the rounded rectangle spans (5,5)–(95,95), and
        // a 5px frame plus the corners get painted.
        contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
        borderRect.set(0, 0, getWidth(), getHeight());
        clipPath.addRect(borderRect, Path.Direction.CW);
        // With EVEN_ODD, only the area inside the outer rectangle and outside the rounded one is
        // filled.
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(clipPath, cornerPaint);
        MethodTracer.o(90584);
    }

    /**
     * The paint is updated directly, and the new colour appears on the next onDraw.
     */
    public void setRoundCornerColor(int color) {
        cornerColor = color;
        cornerPaint.setColor(color);
    }

    /**
     * The radius is in pixels and is read by the next onDraw.
     */
    public void setRoundRadius(int roundRadius) {
        this.cornerRadius = roundRadius;
    }
}
