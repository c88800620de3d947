/*
 * Draws the guide overlay: a translucent full-view fill with the target's area erased to
 * transparency, so the highlighted view shows through. Each frame draws into an offscreen layer:
 * the background first, then a DST_OUT shape that removes the target area. The target rectangle is
 * rebuilt on every draw from the target view's current screen position, then widened by the
 * padding or by the per-side margins. isInsideTarget hit-tests against the target view's plain
 * on-screen bounds for the fragment's touch handling.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.guide.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.utils.guide.GuideTarget;
import com.dorvinia.cylavik.lzlogan.Logz;

public class PPGuideView extends View {
    private GuideTarget target;
    private Paint paint;
    /**
     * Filled with screen coordinates by drawTargetHole and by isInsideTarget, which both reuse
     * this field.
     */
    private int[] location;
    /**
     * An ARGB value: black with alpha 0x99, so the content below stays partly visible.
     */
    private int backgroundColor = 0x99000000;

    public PPGuideView(Context context) {
        super(context);
        initPaint();
    }

    public PPGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        MethodTracer.i(72080);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        MethodTracer.o(72080);
    }

    /**
     * Uses the paint as drawTargetHole leaves it, white with DST_OUT, so this shape erases the
     * background rather than painting on it. A radius above 0 gives rounded corners.
     */
    private void drawHighlight(Canvas canvas) {
        MethodTracer.i(72084);
        if (null != target && target.rect != null) {
            if (target.radius > 0)
                canvas.drawRoundRect(new RectF(target.rect), target.radius, target.radius, paint);
            else
                canvas.drawRect(target.rect, paint);
        }
        MethodTracer.o(72084);
    }

    private void drawTargetHole(Canvas canvas) {
        MethodTracer.i(72083);
        if (null != target && null != target.getView()) {
            paint.setColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            target.rect = new Rect();
            // getDrawingRect gives the view's bounds in its own coordinates. Its left and top are
            // then replaced with the screen position, and that position is added to its right and
            // bottom. Example: an unscrolled 200×80 view at screen (40, 500) becomes (40, 500,
            // 240, 580).
            target.getView().getDrawingRect(target.rect);

            location = new int[2];
            target.getView().getLocationOnScreen(location);
            target.rect.left = location[0];
            target.rect.top = location[1];
            target.rect.right = target.rect.right + location[0];
            target.rect.bottom = target.rect.bottom + location[1];
            // With padding 10, the example rectangle becomes (30, 490, 250, 590). With padding 0
            // and margins left=5, top=0, right=5, bottom=20, it becomes (35, 500, 245, 600).
            if (target.padding > 0) {
                target.rect.left = target.rect.left - target.padding;
                target.rect.top = target.rect.top - target.padding;
                target.rect.right = target.rect.right+ target.padding;
                target.rect.bottom = target.rect.bottom + target.padding;
            } else {
                target.rect.left -= target.left;
                target.rect.top -= target.top;
                target.rect.right += target.right;
                target.rect.bottom += target.bottom;
            }
            drawHighlight(canvas);
        }
        MethodTracer.o(72083);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(72081);
        super.onDraw(canvas);
        try {
            int saved;
            // The offscreen layer confines the DST_OUT erase to this overlay's own pixels, so the
            // hole becomes transparent instead of removing content below. Below API 21 the
            // overload that takes save flags is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            else
                saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            drawBackground(canvas);
            drawTargetHole(canvas);
            canvas.restoreToCount(saved);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(72081);
    }

    private void drawBackground(Canvas canvas) {
        MethodTracer.i(72082);
        // Clears the DST_OUT mode that the previous frame's drawTargetHole left on the shared
        // paint, so the background actually paints.
        paint.setXfermode(null);
        paint.setColor(backgroundColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        MethodTracer.o(72082);

    }

    public void setGuideBgColor(int color) {
        MethodTracer.i(72085);
        backgroundColor = color;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
        MethodTracer.o(72085);
    }

    public void setGuideTargetViewHolder(GuideTarget target) {
        MethodTracer.i(72087);
        this.target = target;
        postInvalidate();
        MethodTracer.o(72087);
    }

    /**
     * The test includes the edges and ignores padding, margins and radius. A point in the widened
     * highlight but outside the view itself counts as outside.
     */
    public boolean isInsideTarget(float x, float y) {
        boolean isInside = false;
        MethodTracer.i(72089);
        if (null != target && null != target.getView()) {
            if (null==location || location.length<2 || location[0]<=0) {
                location = new int[2];
            }
            target.getView().getLocationOnScreen(location);
            if (x >= location[0] && x <= location[0] + target.getView().getWidth() && y >= location[1] && y <= location[1] + target.getView().getHeight())
                isInside = true;
        }
        MethodTracer.o(72089);
        return isInside;
    }
}
