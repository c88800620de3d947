/*
 * init adds RIPPLE_COUNT full-size RippleView children, hidden, that all draw with one shared
 * paint. startRippleAnimation shows them and plays one set of endless scale and alpha animators,
 * with each child offset by an equal share of the duration. stopRippleAnimation ends that set and
 * hides the children. The running flag makes repeated start or stop calls do nothing.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The spreading ripples behind the ASMR control point (written from ASMRControlView, its caller):
 * while started, RIPPLE_COUNT circles grow from the centre to RIPPLE_SCALE times their size and
 * fade out, one after another, over and over; stopped, none shows.
 */
public class RippleBackground extends RelativeLayout {
    /**
     * Also divides the duration into the stagger between ripples.
     */
    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION_MS = 3000;
    /**
     * Used as the end scale and also to shrink the drawn radius, so a fully grown ripple just
     * reaches the smaller side of the view.
     */
    private static final float RIPPLE_SCALE = 3.0f;
    private static final int RIPPLE_COLOR = 0x80FFFFFF;

    /**
     * Shared by every RippleView through the inner class.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<View> ripples = new ArrayList<>();
    /**
     * Null until the first start; kept so stop can end the same set.
     */
    private AnimatorSet animatorSet;
    private boolean running;

    public RippleBackground(Context context) {
        super(context);
        init(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(RIPPLE_COLOR);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView ripple = new RippleView(context);
            ripple.setVisibility(INVISIBLE);
            // MATCH_PARENT gives every ripple the layout's size, so all are centred alike.
            addView(ripple, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ripples.add(ripple);
        }
    }

    public void startRippleAnimation() {
        if (running) {
            return;
        }
        List<Animator> animators = new ArrayList<>();
        // With 3000 ms and 3 ripples the step is 1000 ms: the ripples start at 0, 1000 and 2000
        // ms.
        long delayStep = RIPPLE_DURATION_MS / RIPPLE_COUNT;
        for (int i = 0; i < ripples.size(); i++) {
            View ripple = ripples.get(i);
            ripple.setVisibility(VISIBLE);
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleX", 1.0f, RIPPLE_SCALE), i * delayStep));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "scaleY", 1.0f, RIPPLE_SCALE), i * delayStep));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, "alpha", 1.0f, 0f), i * delayStep));
        }
        animatorSet = new AnimatorSet();
        // Set on the AnimatorSet, so it applies to each child animator: growth starts slow, speeds
        // up, then slows.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
        animatorSet.start();
        running = true;
    }

    private static ObjectAnimator repeating(ObjectAnimator animator, long delay) {
        // INFINITE means the set never finishes on its own; RESTART jumps back to scale 1 and full
        // alpha on each loop.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The delay applies only before the first run. Equal durations then keep the stagger fixed
        // across loops.
        animator.setStartDelay(delay);
        animator.setDuration(RIPPLE_DURATION_MS);
        return animator;
    }

    public void stopRippleAnimation() {
        if (!running) {
            return;
        }
        // Ending moves the animators to their end values; hiding the ripples afterwards keeps
        // those values from showing.
        animatorSet.end();
        for (View ripple : ripples) {
            ripple.setVisibility(INVISIBLE);
        }
        running = false;
    }

    public boolean isRippleAnimationRunning() {
        return running;
    }

    /** One ripple: a filled circle at the centre, a third of the smaller side across at scale 1. */
    private class RippleView extends View {
        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // For a 300 px square the radius is 300/2/3 = 50 at scale 1 and 150 at scale 3,
            // reaching the edges.
            float radius = Math.min(getWidth(), getHeight()) / 2f / RIPPLE_SCALE;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
