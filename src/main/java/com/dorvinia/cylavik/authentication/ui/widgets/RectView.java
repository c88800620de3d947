/*
 * Dims the whole view except a centred rectangle outlined in white, and reports that rectangle in
 * view pixels. updateCrop recomputes the rectangle on every resize and every setCropRatio call.
 * onDraw only paints the stored rectangle, so the getters are meaningful only after layout.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over the camera preview: a rectangle of the given aspect ratio, as wide as the
 * given share of the view, in the middle of it; the rest is dimmed. The crop getters give the
 * frame in view pixels.
 */
public class RectView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF crop = new RectF();
    private final Path mask = new Path();
    private int ratioWidth = 4;
    private int ratioHeight = 3;
    /**
     * With these defaults the frame is 4:3 and 90% of the view's width.
     */
    private float widthFraction = 0.9F;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke, converted to pixels with the screen density.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropRatio(int ratioWidth, int ratioHeight, float widthFraction) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        this.widthFraction = widthFraction;
        // Before the first layout, getWidth and getHeight are 0, so the crop stays empty.
        // onSizeChanged recomputes it once the view has its real size.
        updateCrop(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCrop(w, h);
    }

    /**
     * Example: w=1000 and h=800 with a 4:3 ratio and 0.9 give a 900x675 rectangle at left 50, top
     * 62.5. The getters then truncate these to 50, 62, 900 and 675.
     */
    private void updateCrop(int w, int h) {
        float cropWidth = w * widthFraction;
        float cropHeight = cropWidth * ratioHeight / ratioWidth;
        float left = (w - cropWidth) / 2F;
        float top = (h - cropHeight) / 2F;
        crop.set(left, top, left + cropWidth, top + cropHeight);
    }

    public int getCropLeft() {
        return (int) crop.left;
    }

    public int getCropTop() {
        return (int) crop.top;
    }

    public int getCropWidth() {
        return (int) crop.width();
    }

    public int getCropHeight() {
        return (int) crop.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reused on every draw, so it must be reset, or rectangles would pile up.
        mask.reset();
        // Even-odd filling leaves out the area covered by both rectangles, so only the part
        // outside the crop is dimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(crop, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(crop, framePaint);
    }
}
