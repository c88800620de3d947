/*
 * Draws one stroked circle whose radius a caller drives through setRadius as a fraction of 48 dp.
 * The circle is centred horizontally and sits 136 dp from the top.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveHitRingView extends View {

    private Paint paint;
    private int centerY;
    private int maxRadius;
    private float radius;

    public LiveHitRingView(Context context) {
        this(context, null);
    }

    public LiveHitRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHitRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.color_ffc341));
        int sw = ViewUtils.dpToPx(context, 2);
        paint.setStrokeWidth(sw);
        centerY = ViewUtils.dpToPx(context, 136);
        maxRadius = ViewUtils.dpToPx(context, 48);
        // Zero until setRadius is first called.
        radius = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(18234);
        // A negative ratio gives a negative radius, which is skipped rather than drawn.
        if (radius >= 0) {
            canvas.drawCircle(getWidth()/2, centerY, radius, paint);
        }
        MethodTracer.o(18234);
    }

    public void setRadius(float ratio) {
        MethodTracer.i(18233);
        // Scales the maximum by ratio, so 0.5 gives 24 dp. Nothing clamps the ratio, so values
        // above 1 grow the circle past 48 dp.
        radius = maxRadius*ratio;
        invalidate();
        MethodTracer.o(18233);
    }
}
