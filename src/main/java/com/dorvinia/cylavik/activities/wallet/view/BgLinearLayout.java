/*
 * Draws a filled, curved background shape behind a vertical stack of children and resizes the
 * header image, with vertical measures scaled from the view's height. Subclasses set bgColor and
 * call updateBgPath from onSizeChanged, then store the new size in width and height. dispatchDraw
 * paints the path under the children whenever bgColor is non-zero.
 */
package com.dorvinia.cylavik.activities.wallet.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public class BgLinearLayout extends LinearLayout {
    protected Paint bgPaint;
    private Path   bgPath;
    /**
     * Last size the path was built for. Subclasses assign this and height only after calling
     * updateBgPath, so the comparison there still sees the old size.
     */
    protected int  width;
    protected int  height;
    /**
     * A value of 0 turns off background drawing in dispatchDraw.
     */
    protected int  bgColor;

    public BgLinearLayout(Context context) {
        this(context, null);
    }

    public BgLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
    }

    // Sizes are scaled against a design height of 616.
    protected void updateBgPath(int newWidth, int newHeight) {
        MethodTracer.i(704);
        // Example: newHeight 1232 gives curveStartY 500 and curveDepth 128. The edges sit at
        // y=500, and the curve's midpoint dips to (500 + 2*628 + 500) / 4 = 564.
        if (width != newWidth || height != newHeight) {
            int curveStartY = (int)(250.0f * ((float)newHeight) / 616.0f);
            int curveDepth = (int)(64.0f * ((float)newHeight) / 616.0f);
            // The path starts at the origin, runs down the left edge, curves across and returns up
            // the right edge. Filled with the paint's default fill style, it is closed back to the
            // origin.
            this.bgPath = new Path();
            this.bgPath.lineTo(0.0f, ((float)curveStartY));
            this.bgPath.quadTo(((float)(newWidth / 2)), ((float)(curveDepth + curveStartY)), ((float)newWidth), ((float)curveStartY));
            this.bgPath.lineTo(((float)newWidth), 0.0f);
            View headerImg = getChildAt(1);
            if (headerImg instanceof ImageView) {
                LayoutParams headerImgLp = (LayoutParams)((ImageView)headerImg).getLayoutParams();
                if (headerImgLp == null) {
                    headerImgLp = new LayoutParams(-2, -2);
                }

                // 1 is Gravity.CENTER_HORIZONTAL and -2 is WRAP_CONTENT. The image width is scaled
                // by height too, so at height 1232 the image becomes 486 by 440 with a top margin
                // of 64.
                headerImgLp.gravity = 1;
                headerImgLp.height = (int)(220.0f * ((float)newHeight) / 616.0f);
                headerImgLp.width = (int)(243.0f * ((float)newHeight) / 616.0f);
                headerImgLp.topMargin = (int)(32.0f * ((float)newHeight) / 616.0f);
                headerImg.setLayoutParams(headerImgLp);
            }

        }
        MethodTracer.o(704);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        MethodTracer.i(711);
        if (bgColor != 0) {
            // Drawn before super.dispatchDraw so the shape lies beneath every child.
            canvas.drawPath(bgPath, bgPaint);
        }
        super.dispatchDraw(canvas);
        MethodTracer.o(711);
    }

    public void setBgColor(@ColorRes int colorRes) {
        MethodTracer.i(708);
        this.bgColor = getResources().getColor(colorRes);
        this.bgPaint.setColor(bgColor);
        this.invalidate();
        MethodTracer.o(708);
    }
}
