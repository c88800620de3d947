/*
 * Draws the image with its corners and padding band made transparent. Each frame the normal view
 * content is rendered into an offscreen ARGB_8888 mask bitmap, which onMeasure sizes to the spec
 * sizes. Everything outside a padding-inset rounded rectangle is then erased from it, and the
 * bitmap is drawn onto the real canvas. If the bitmap cannot be allocated, maskCanvas stays null
 * and draw falls back to plain drawing. Detaching from the window releases the bitmap, and the
 * next measure with positive sizes creates a new one.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.lzlogan.Logz;

public class RoundHollowCornerImageView extends AppCompatImageView {
    /**
     * CLEAR wipes the whole mask before each frame; DST_OUT then removes destination pixels
     * wherever the path is filled.
     */
    private Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Paint bitmapPaint;
    private Path holePath;
    private Xfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private RectF fullRect = new RectF();
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Paint maskPaint;
    private int radius;
    private RectF roundRect = new RectF();

    public RoundHollowCornerImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundHollowCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundHollowCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        MethodTracer.i(1799);
        this.radius = getResources().getDimensionPixelOffset(R.dimen.general_radius);
        this.maskPaint = new Paint();
        // -65536 is opaque red. DST_OUT keeps destination times one minus the source alpha, so
        // only the full alpha matters and the hue is never seen.
        this.maskPaint.setColor(-65536);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setXfermode(this.dstOutXfermode);
        this.bitmapPaint = new Paint();
        this.holePath = new Path();
        MethodTracer.o(1799);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(1800);
        super.onDetachedFromWindow();
        if (this.maskCanvas != null) {
            this.maskCanvas.setBitmap(null);
            this.maskCanvas = null;
        }
        recycleMaskBitmap();
        MethodTracer.o(1800);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(1802);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.maskBitmap == null || this.maskBitmap.getWidth() != width || this.maskBitmap.getHeight() != height) {
            if (width > 0 && height > 0) {
                recycleMaskBitmap();
                try {
                    this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    if (this.maskCanvas != null) {
                        this.maskCanvas.setBitmap(this.maskBitmap);
                    } else {
                        this.maskCanvas = new Canvas(this.maskBitmap);
                    }
                } catch (OutOfMemoryError error) {
                    this.maskCanvas = null;
                    Logz.e(error);
                } catch (Throwable throwable) {
                    this.maskCanvas = null;
                    Logz.e(throwable);
                }
            }
            MethodTracer.o(1802);
            return;
        }
        MethodTracer.o(1802);
    }

    private void recycleMaskBitmap() {
        MethodTracer.i(1801);
        if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
        }
        MethodTracer.o(1801);
    }

    @Override
    public void draw(Canvas canvas) {
        // Order matters: the mask is cleared with CLEAR first, or the previous frame would show
        // through. The content is then drawn into it, and the mode goes back to DST_OUT before the
        // path is filled. A pixel inside both rectangles is covered twice and kept, while one in
        // the padding band or a corner is covered once and erased. The result is drawn at (0, 0)
        // with a plain paint.
        MethodTracer.i(1803);
        if (this.maskCanvas != null) {
            this.maskPaint.setXfermode(this.clearXfermode);
            this.maskCanvas.drawPaint(this.maskPaint);
            super.draw(this.maskCanvas);
            this.maskPaint.setXfermode(this.dstOutXfermode);
            // Even-odd fill of the full rect plus the rounded rect cuts away only the corners.
            this.holePath.reset();
            this.roundRect.set((float) getPaddingLeft(), (float) getPaddingTop(), (float) (getWidth() - getPaddingRight()), (float) (getHeight() - getPaddingBottom()));
            this.fullRect.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            this.holePath.addRoundRect(this.roundRect, (float) this.radius, (float) this.radius, Path.Direction.CW);
            this.holePath.addRect(this.fullRect, Path.Direction.CW);
            this.holePath.setFillType(Path.FillType.EVEN_ODD);
            this.maskCanvas.drawPath(this.holePath, this.maskPaint);
            if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
                canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.bitmapPaint);
            }
        } else {
            super.draw(canvas);
        }
        MethodTracer.o(1803);
    }

    /**
     * Does not invalidate the view, so the new radius appears only on the next draw.
     */
    public void setRoundius(int radius) {
        this.radius = radius;
    }
}
