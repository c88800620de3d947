/*
 * A control dot made of a ripple child view and a stroked circle drawn around the view centre.
 * setPosition moves the ripple to a given point and sets the circle radius to that point's
 * distance from the centre. It also rebuilds a circular path of the same size. dispatchDraw clips
 * every child to that path, so the ripple shows only inside the circle through the point.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.common.R;

/**
 * 环绕控制之中控制圆点的控件，由背景扩散动画和一个居中圆形组成
 */
public class ASMRControlView extends RelativeLayout {
    RippleBackground rippleBackground; // 背景扇特效图
    Paint circlePaint = null; // 圆形画笔
    /**
     * Radius of the drawn circle; setPosition replaces it with the control point's distance from
     * the centre.
     */
    float radius = 20; // 圆形半径
    boolean clipActive = false; // clip模式是否开启
    /**
     * Clip path for the children; setPosition resets and refills it, and dispatchDraw applies it.
     */
    Path circlePath = new Path(); // 环绕控制圆形路径

    public ASMRControlView(Context context) {
        super(context);

        initViews();
    }


    public ASMRControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ASMRControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /*******************************************************************************************
     * 初始化界面、控件大小、各类工具变量
     *******************************************************************************************/
    private void initViews() {
        inflate(getContext(), R.layout.layout_asmr_control_view, this);
        rippleBackground = findViewById(R.id.rp_background);

        circlePaint = new Paint();
        // The paint draws a 2-pixel outline only, so the circle is a ring and its inside stays
        // unfilled.
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_000000_5));
        circlePaint.setStrokeWidth(2.f);
        circlePaint.setStyle(Paint.Style.STROKE);

        // A layout skips onDraw by default; clearing this flag is what makes the circle appear.
        setWillNotDraw(false);
    }

    /**
     * Takes a color resource id, not a color value, because it is resolved through
     * ContextCompat.getColor.
     */
    public void setCircleColor(int color){
        circlePaint.setColor(ContextCompat.getColor(getContext(), color));
    }
    /*******************************************************************************************
     * 以下为绘图相关函数
     *******************************************************************************************/
    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the circle at the canvas centre with the current radius, so it passes through the
        // last point given to setPosition.
        super.onDraw(canvas);

        // 绘制圆形
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2,
                radius, circlePaint);
    }

    /**
     * 开启波纹扩散的动效
     */
    public void startRipple() {
        rippleBackground.startRippleAnimation();
    }

    /**
     * 停止波纹扩散的动效
     */
    public void stopRipple() {
        rippleBackground.stopRippleAnimation();
    }
    /*******************************************************************************************
     * clip模式下的onDraw,dispatchDraw
     *******************************************************************************************/
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children, including the ripple, are drawn only inside circlePath, so the ripple never
        // spreads past the circle.
        canvas.clipPath(circlePath); // 设置clip区域，多个clip区域是取交集
        super.dispatchDraw(canvas);
    }

    /*******************************************************************************************
     * 设置该子控件在父控件中的位置。 对应的下一步就是重置clip区域
     *******************************************************************************************/
    public void setPosition(PointF point) {
        // Worked example: in a 400x400 view, point (100,200) gives centre (200,200), distance 100
        // and radius 100. The ripple is then centred on (100,200).
        PointF center = new PointF((float) getWidth() / 2.0f, (float) getHeight() / 2.0f);
        float distance = (float)Math.sqrt(Math.pow(center.x - point.x, 2) + Math.pow(center.y - point.y, 2));
        PointF vector = new PointF();

        radius = distance;
        // Offsets by half the ripple's own size so the ripple is centred on the point rather than
        // anchored at its top-left corner.
        rippleBackground.setX(point.x - rippleBackground.getWidth() / 2.0f);
        rippleBackground.setY(point.y - rippleBackground.getHeight() / 2.0f);

        circlePath.reset();
        circlePath.addCircle(center.x, center.y, radius, Path.Direction.CCW); // 生产一个圆形clip区域

        // Requests a redraw so onDraw and dispatchDraw pick up the new radius and clip path.
        invalidate();
    }
}
