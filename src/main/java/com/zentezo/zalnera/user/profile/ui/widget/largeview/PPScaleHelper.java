/*
 * Drives a scale animation frame by frame. startScaling stores the start and target scales, two
 * sizes and an interpolator, and derives a duration from the scale ratio. Each animate call then
 * moves the current scale toward the target until that duration has passed.
 */
package com.zentezo.zalnera.user.profile.ui.widget.largeview;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class PPScaleHelper {
    //起始缩放比例
    private float currentValue;
    //目标位置
    private float targetValue;
    // 用于记录动画时间
    private long startTime;
    // 持续时间
    private int duration;
    // 加速器
    private Interpolator interpolator;
    // 标记是否完成缩放
    private boolean finished = true;
    //起始放大的尺寸
    private int startSize;
    //最终放大的尺寸
    private int endSize;

    /**
     * Returns false before any startScaling and after finishing; the step that snaps to the target
     * still returns true.
     */
    public boolean animate() {
        MethodTracer.i(75722);
        if (isFinished()) {
            MethodTracer.o(75722);
            return false;
        }
        final long systemClock = AnimationUtils.currentAnimationTimeMillis();
        final long timePassed = systemClock - startTime;
        if (timePassed < duration) {
            float sc = interpolator.getInterpolation(timePassed / (float) duration);
            // Each call closes the interpolated fraction of the remaining gap, not of the original
            // span: at 1.0 toward 2.0 with fraction 0.5, the value becomes 1.5.
            currentValue = currentValue + sc * (targetValue - currentValue);
        } else {
            currentValue = targetValue;
            finished = true;
        }
        MethodTracer.o(75722);
        return true;
    }



    public void startScaling(float startScale, float targetScale, int startScalePosition, int targetScalePosition,Interpolator interpolator) {
        MethodTracer.i(75721);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.interpolator = interpolator;
        currentValue = startScale;
        targetValue = targetScale;
        startSize = startScalePosition;
        endSize = targetScalePosition;

        float diffX = targetValue > startScale ? targetValue / startScale : startScale / targetValue;
        // The ratio is capped at 4, so duration runs from 280 ms at ratio 1 to 340 ms at the cap;
        // scaling from 1 to 2 gives sqrt(7200)+220, about 304 ms.
        duration = (int) (Math.sqrt(Math.min(4.0f, diffX) * 3600.0f) + 220.0);
        finished = false;
        MethodTracer.o(75721);
    }

    private boolean isFinished() {
      return   finished;
    }

    public float getCurrentScale()
    {
        return currentValue;
    }

    public int getStartSize() {
        return startSize;
    }

    public int getEndSize() {
        return endSize;
    }
}
