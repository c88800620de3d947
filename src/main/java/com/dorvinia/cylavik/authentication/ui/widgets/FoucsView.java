/*
 * A square camera focus marker, one third of the screen width on each side, that draws two
 * concentric rings at its center. The inner ring is white with a 32 dp radius, and the outer ring
 * uses a resource color with a 40 dp radius.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.utils.ViewUtils;

/**
 * 摄像头聚焦View
 */
public class FoucsView extends View {

    //中心圆的X坐标，Y坐标
    private int centerX, centerY;
    //View的宽高
    private int size;

    private Paint paint;

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoucsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取屏幕的三分之一宽度，作为View的大小(默认为正方形)
        size = ViewUtils.getScreenWidth(context) / 3;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // A width of 4 px in STROKE style makes each circle a ring rather than a disk.
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(74656);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The center is derived from size, not from the measure spec. For example, a 1080 px
        // screen gives a size of 360 and a center of (180, 180).
        centerX = (int) (size / 2.0);
        centerY = (int) (size / 2.0);

        // Whatever the parent asks for, the view is measured as size by size.
        setMeasuredDimension(size, size);
        MethodTracer.o(74656);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(74657);
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, centerY, ViewUtils.dpToPx(32), paint);

        paint.setColor(getResources().getColor(R.color.authentication_color_fe5353));
        canvas.drawCircle(centerX, centerY, ViewUtils.dpToPx(40), paint);
        MethodTracer.o(74657);
    }
}
