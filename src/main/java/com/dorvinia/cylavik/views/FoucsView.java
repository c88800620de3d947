/*
 * Draws a focus marker as two concentric stroked circles in a square view whose side is a third of
 * the getScreenWidth value: an inner white ring with radius dpToPx(32) and an outer ring in a
 * color resource with radius dpToPx(40). onMeasure ignores the parent's specs, so the square keeps
 * the same size in any layout. For a 1080 px value the side is 360 px and both centers sit at
 * (180, 180).
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class FoucsView extends View {
    private int centerX;
    private int centerY;
    private Paint paint;
    private int size;

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.size = ViewUtils.getScreenWidth(context) / 3;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeWidth(4.0f);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(1798);
        super.onDraw(canvas);
        // -1 as an ARGB int is opaque white. The 4 px stroke straddles each radius, so a ring
        // stays unclipped only while its radius plus 2 px fits within half the side.
        this.paint.setColor(-1);
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) ViewUtils.dpToPx(32.0f), this.paint);
        this.paint.setColor(getResources().getColor(R.color.color_fe5353));
        canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) ViewUtils.dpToPx(40.0f), this.paint);
        MethodTracer.o(1798);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(1797);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the side, truncated to int, so a 361 px side gives a center of 180.
        this.centerX = (int) (((double) this.size) / 2.0d);
        this.centerY = (int) (((double) this.size) / 2.0d);
        setMeasuredDimension(this.size, this.size);
        MethodTracer.o(1797);
    }
}
