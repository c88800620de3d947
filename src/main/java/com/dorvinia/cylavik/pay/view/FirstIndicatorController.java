/*
 * Draws a 90-degree arc whose start angle an endless one-second animator sweeps from 0 to 360, so
 * the arc spins clockwise; the animator sets degrees and posts a redraw each frame.
 */
package com.dorvinia.cylavik.pay.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * A quarter arc turning round the centre.
 */
public class FirstIndicatorController extends BaseIndicatorController {

    private float degrees;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The stroke is a tenth of the shorter side, e.g. 8 px for an 80x120 view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        // The paint comes from the caller, so its style and width are saved here and put back
        // after drawing.
        Paint.Style oldStyle = paint.getStyle();
        float oldWidth = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Insetting the oval by the stroke keeps the thick line inside the view; in a view that is
        // not square the arc follows an ellipse.
        RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // With useCenter false only the arc line is drawn, not a wedge to the centre.
        canvas.drawArc(oval, degrees, 90, false, paint);
        paint.setStyle(oldStyle);
        paint.setStrokeWidth(oldWidth);
    }

    @Override
    public List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                degrees = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
        animators.add(animator);
        return animators;
    }
}
