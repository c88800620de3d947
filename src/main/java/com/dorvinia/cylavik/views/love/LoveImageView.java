/*
 * Holds the random values and derived geometry for one floating heart: its start and end scale,
 * the limit of its sway, and three random points for its flight inside the parent. The parent sets
 * size, position and control points, reads them back through getters to build animators, and calls
 * updateRotation on each path frame so the heart rocks.
 */
package com.dorvinia.cylavik.views.love;

import android.content.Context;
import android.graphics.PointF;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.Random;

/**
 * 爱心放大缩小图
 *
 */
public class LoveImageView extends AppCompatImageView {
    /**
     * Static and shared by every instance, so each new heart's field initialisers draw fresh
     * values from one generator.
     */
    private static Random random = new Random();
    private int oldWidth;
    private int oldHeight;
    private int dHeight;
    private int dWidth;
    private PointF pointF0;
    private PointF pointF1;
    private PointF pointF2;
    private int dLeft;
    private int dTop;
    private int dCenterX;
    private int dCenterY;
    //旋转速度,1时间内旋转的角度.
    private float rotationSpeed = 1;
    //旋转方向，1为顺时针，-1为逆时针
    private float rotationDirection = 1;
    //当前旋转的角度
    private float rotation = 0;
    //旋转最大角度.界定为正负
    private float maxRotation = (random.nextInt(25) + 10);
    //动画初始大小
    private float startScale = 0.1f + 0.5f * random.nextFloat();

    /**
     * startScale lies in 0.1 up to 0.6, endScale in 0.5 up to 1.0, and maxRotation in 10 to 34
     * degrees, all fixed per instance.
     */
    public float getStartScale() {
        return startScale;
    }

    //动画结束时大小
    private float endScale = (float) (0.5 + 0.5 * random.nextFloat());

    public float getEndScale() {
        return endScale;
    }

    public LoveImageView(Context context) {
        this(context, null);
    }

    public LoveImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * dWidth and dHeight are the unscaled size times startScale, truncated; 80×60 at 0.35 gives
     * 28×21.
     */
    public void setSize(int oldWidth, int oldHeight) {
        this.oldWidth = oldWidth;
        this.oldHeight = oldHeight;
        this.dWidth = (int) (oldWidth * startScale);
        this.dHeight = (int) (oldHeight * startScale);
    }

    public int getdHeight() {
        return dHeight;
    }

    /**
     * Uses oldWidth and oldHeight from the last setSize; before any setSize they are 0, so dLeft
     * and dCenterX both equal left. Once set, marge centres the start-scaled box inside the
     * original one: width 100, startScale 0.4, left 50 give marge 0.3, dLeft 80, dCenterX 100.
     */
    public void setPosition(int left, int top) {
        float marge = ((1 - startScale) / 2);
        this.dLeft = (int) (left + oldWidth * marge);
        this.dTop = (int) (top + oldHeight * marge);
        this.dCenterX = left + oldWidth / 2;
        this.dCenterY = top + oldHeight / 2;
    }

    public int getdLeft() {
        return dLeft;
    }

    public int getdTop() {
        return dTop;
    }

    public int getdCenterX() {
        return dCenterX;
    }

    public int getdCenterY() {
        return dCenterY;
    }

    public PointF getPointF0() {
        return pointF0;
    }

    public PointF getPointF1() {
        return pointF1;
    }

    public PointF getPointF2() {
        return pointF2;
    }

    /**
     * 在范围内生成多个点
     *
     * @param width  父视图宽度
     * @param height 父视图高度
     */
    public void setControlPoints(int width, int height) {
        pointF0 = new PointF();
        // The units are an eighth of the width and a sixteenth of the height, truncated. Both must
        // be at least 1 because Random.nextInt rejects a zero bound, so width must be at least 8
        // and height at least 16. For 800×1600: pointF0 falls in x 200..599, y 400..799; pointF1
        // in x 100..699, y 200..599; pointF2 in x 0..799, y 0..99.
        int widthUnit = (int) (width / 8f);
        int heightUnit = (int) (height / 16f);
        pointF0.x = random.nextInt(widthUnit * 4) - widthUnit * 2f + width / 2f;
        pointF0.y = random.nextInt(heightUnit * 4) - heightUnit * 2 + heightUnit * 6;
        pointF1 = new PointF();
        pointF1.x = random.nextInt(widthUnit * 6) - widthUnit * 3 + width / 2f;
        pointF1.y = random.nextInt(heightUnit * 4) - heightUnit * 2 + heightUnit * 4;

        pointF2 = new PointF();
        pointF2.x = random.nextInt(width);
        pointF2.y = random.nextInt(heightUnit);
    }

    public int getOldWidth() {
        return oldWidth;
    }

    public int getOldHeight() {
        return oldHeight;
    }

    /**
     * 更新等待旋转角度，
     */
    public void updateRotation() {

        // Clamps at ±maxRotation and reverses direction, then steps by |1.5 −
        // rotation/maxRotation| degrees. The step is therefore 1.5 at 0, 0.5 when leaving +max and
        // 2.5 when leaving −max. With maxRotation 20, rotation 20 moves to 19.5 and −20 moves to
        // −17.5.
        if (rotation >= maxRotation) {
            rotation = maxRotation;
            rotationDirection = -1;
        } else if (rotation <= -maxRotation) {
            rotation = -maxRotation;
            rotationDirection = 1;
        }
        rotationSpeed = rotationDirection * Math.abs(1.5f - rotation * 1f / maxRotation);
        rotation += rotationSpeed;
        setRotation(rotation);
    }
}
