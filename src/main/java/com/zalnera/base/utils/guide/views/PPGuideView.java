/*
 * A full-size view that paints a dark translucent layer and cuts a clear hole over the target
 * view. onDraw draws into an offscreen layer: it paints the background first, then the target
 * shape with DST_OUT to erase the background under the shape. drawTarget rebuilds the target
 * rectangle from the view's current screen position plus padding on each frame and stores it on
 * the holder. isTouchInTarget measures the view separately and without padding. Both setters
 * schedule a redraw.
 */
package com.zalnera.base.utils.guide.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.guide.GuideTagertViewHolder;
import com.dorvinia.cylavik.lzlogan.Logz;

public class PPGuideView extends View {
    private Paint paint;


    /**
     * An ARGB color: alpha 0x99 (153 of 255, about 60%) over black.
     */
    private int bgColor = 0x99000000;

    private int[] targetLocation;
    private GuideTagertViewHolder targetHolder;


    public PPGuideView(Context context) {
        super(context);
        initPaint();
    }

    public PPGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void drawBackground(Canvas canvas) {
        MethodTracer.i(54690);
        // The paint is shared, and drawTarget leaves DST_OUT set on it, so the mode is reset to
        // plain drawing before the background is painted.
        paint.setXfermode(null);
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        MethodTracer.o(54690);
    }

    private void drawTargetShape(Canvas canvas) {
        MethodTracer.i(54692);
        if (targetHolder != null && targetHolder.targetRect != null) {
            // PPGuide copies in its own cornerRadius, which is 0 unless set, so by default the
            // hole is a sharp rectangle.
            if (targetHolder.cornerRadius > 0) {
                RectF blank = new RectF(targetHolder.targetRect);
                canvas.drawRoundRect(blank, targetHolder.cornerRadius, targetHolder.cornerRadius, paint);
            } else {
                canvas.drawRect(targetHolder.targetRect, paint);
            }
        }

        MethodTracer.o(54692);
    }


    private void drawTarget(Canvas canvas) {
        MethodTracer.i(54691);
        if (targetHolder != null && targetHolder.getView() != null) {

            paint.setColor(Color.WHITE);
            // With DST_OUT, the source's alpha removes destination pixels, so opaque white clears
            // the background completely.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));


            targetHolder.targetRect = new Rect();
            // Example: a 200x80 view at screen position (50,300) with no scroll gives a drawing
            // rect of (0,0,200,80). The lines below turn it into (50,300,250,380).
            targetHolder.getView().getDrawingRect(targetHolder.targetRect);

            targetLocation = new int[2];

            targetHolder.getView().getLocationOnScreen(targetLocation);

            targetHolder.targetRect.left = targetLocation[0];
            targetHolder.targetRect.top = targetLocation[1];
            targetHolder.targetRect.right += targetHolder.targetRect.left;
            targetHolder.targetRect.bottom += targetHolder.targetRect.top;

            // With padding 10 that rectangle becomes (40,290,260,390); otherwise each side grows
            // by its own padding value.
            if (targetHolder.padding > 0) {
                targetHolder.targetRect.left -= targetHolder.padding;
                targetHolder.targetRect.top -= targetHolder.padding;
                targetHolder.targetRect.right += targetHolder.padding;
                targetHolder.targetRect.bottom += targetHolder.padding;
            } else {
                targetHolder.targetRect.left -= targetHolder.paddingLeft;
                targetHolder.targetRect.top -= targetHolder.paddingTop;
                targetHolder.targetRect.right += targetHolder.paddingRight;
                targetHolder.targetRect.bottom += targetHolder.paddingBottom;
            }
            drawTargetShape(canvas);
        }
        MethodTracer.o(54691);
    }


    private void initPaint() {
        MethodTracer.i(54688);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        MethodTracer.o(54688);
    }

    public boolean isTouchInTarget(float touchX, float touchY) {
        MethodTracer.i(54695);
        boolean result = false;
        if (targetHolder == null || targetHolder.getView() == null) {
            MethodTracer.o(54695);
            return result;
        }
        // The view's location is re-read on each call, so the check follows a target that moves.
        // Both edges are inclusive and no padding is applied. A view of 200x80 at (50,300) accepts
        // x from 50 to 250 and y from 300 to 380.
        if (targetLocation == null || targetLocation.length < 2 || targetLocation[0] <= 0) {
            targetLocation = new int[2];
        }
        targetHolder.getView().getLocationOnScreen(targetLocation);
        result = (touchX >= targetLocation[0] && touchX <= targetLocation[0] + targetHolder.getView().getWidth())
            && (touchY >= targetLocation[1] && touchY <= targetLocation[1] + targetHolder.getView().getHeight());
        MethodTracer.o(54695);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(54689);
        super.onDraw(canvas);
        try {
            // The offscreen layer confines DST_OUT to the background drawn here; without the layer
            // it would also erase whatever was drawn beneath this view.
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            drawBackground(canvas);
            drawTarget(canvas);
            canvas.restoreToCount(sc);
        } catch (Exception e) {
            // A drawing failure is logged and the rest of the frame is skipped.
            Logz.e(e);
        }
        MethodTracer.o(54689);
    }

    public void setGuideBgColor(int bgColor) {
        MethodTracer.i(54693);
        this.bgColor = bgColor;
        // postInvalidate can be called off the UI thread; the new color shows on the next draw.
        postInvalidate();
        MethodTracer.o(54693);
    }


    public void setGuideTargetViewHolder(GuideTagertViewHolder targetHolder) {
        MethodTracer.i(54694);
        this.targetHolder = targetHolder;
        postInvalidate();
        MethodTracer.o(54694);
    }


}
