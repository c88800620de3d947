/*
 * Draws three dots evenly spaced across the view's centre and pulses each one's size with its own
 * endless animator; the animators write scales and post a redraw, and draw reads scales each time.
 */
package com.dorvinia.cylavik.pay.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots in a row that grow and shrink one after the other.
 */
public class DefaultIndicatorController extends BaseIndicatorController {

    private static final int DOTS = 3;
    private final float[] scales = {1f, 1f, 1f};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float spacing = 4;
        // Three diameters plus two 4-pixel gaps fill the shorter side: for a 100x60 view, radius
        // is (60-8)/6 ≈ 8.67, so the row is 60 wide.
        float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6;
        // x is the first dot's centre, one step (diameter plus gap) left of the middle, so the
        // middle dot sits at the view's centre.
        float x = getWidth() / 2f - (radius * 2 + spacing);
        float y = getHeight() / 2f;
        for (int i = 0; i < DOTS; i++) {
            canvas.save();
            float cx = x + (radius * 2 + spacing) * i;
            canvas.translate(cx, y);
            // Scaling after the translate shrinks the dot about its own centre, not the canvas
            // origin.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < DOTS; i++) {
            final int index = i;
            // Each dot goes from full size down to 30% and back over 750 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Start delays of 120, 240 and 360 ms stagger the dots so they pulse left to right.
            animator.setStartDelay(120L * (i + 1));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each listener writes only its own slot, through the final copy of i it
                    // captured.
                    scales[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animator.start();
            animators.add(animator);
        }
        return animators;
    }
}
