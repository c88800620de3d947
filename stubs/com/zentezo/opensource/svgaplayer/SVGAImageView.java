/*
 * Stand-in for the view of the app's SVGA player fork (a renamed SVGAPlayer-Android, not served).
 * It plays the SVGADrawable it shows by stepping the drawable's frame with a ValueAnimator at the
 * animation's frame rate (scaled by the system's animator duration scale), over a frame range and a
 * number of loops (0 or less: without end), telling the callback each step, each repeat and the end.
 * Under the names the app calls: p() starts (r(null, false)), r(range, reverse) starts over a range,
 * h() is "playing", t() stops, u(clear) stops and hides the frame when clear, e() stops and releases
 * the animation, o() readies the drawable (shown, with the view's scale type), g() is the duration
 * scale; the range, animator and its listeners are open to subclasses. A play that ends hides the
 * frame when clearsAfterStop (the player's default); leaving the window stops it, and releases it
 * when clearsAfterDetached, unless setOnDetached(false) handed that to the caller. The click
 * listener is kept; no click areas exist, as the stand-in's drawer places no layers.
 */
package com.zentezo.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.zentezo.opensource.svgaplayer.utils.SVGARange;

public class SVGAImageView extends AppCompatImageView {

    private SVGACallback callback;
    private SVGAClickAreaListener clickListener;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private boolean stopOnDetached = true;
    private boolean animating;
    protected int mStartFrame;
    protected int mEndFrame;
    protected ValueAnimator mAnimator;

    protected final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            SVGADrawable drawable = getSVGADrawable();
            if (drawable == null) {
                return;
            }
            int frame = (Integer) animation.getAnimatedValue();
            drawable.setFrame(frame);
            if (callback != null) {
                int frames = Math.max(drawable.getVideoItem().m(), 1);
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        }
    };

    protected final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (callback != null) {
                callback.onRepeat();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            u(clearsAfterStop);
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setOnAnimKeyClickListener(SVGAClickAreaListener listener) {
        this.clickListener = listener;
    }

    /** Times to play the animation; 0 or less plays without end. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    /** Whether leaving the window stops (and, with clearsAfterDetached, releases) the animation. */
    public void setOnDetached(boolean stopOnDetached) {
        this.stopOnDetached = stopOnDetached;
    }

    /** The drawable of the current animation, or null before one is set. */
    protected SVGADrawable getSVGADrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    /** Whether an animation is playing now. */
    public boolean h() {
        return animating;
    }

    /** Starts playing the whole animation. */
    public void p() {
        r(null, false);
    }

    /** Starts playing the frames of range (all frames when null), backwards when reverse. */
    public void r(SVGARange range, boolean reverse) {
        u(false);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        o();
        SVGAVideoEntity item = drawable.getVideoItem();
        int frames = Math.max(item.m(), 1);
        mStartFrame = range == null ? 0 : Math.max(0, range.b());
        mEndFrame = range == null ? frames - 1 : Math.min(frames - 1, range.b() + range.a() - 1);
        int fps = item.l() > 0 ? item.l() : 20;
        ValueAnimator animator = ValueAnimator.ofInt(mStartFrame, mEndFrame);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) ((mEndFrame - mStartFrame + 1) * (1000 / fps) / g()));
        animator.setRepeatCount(loops <= 0 ? 99999 : loops - 1);
        animator.addUpdateListener(mAnimatorUpdateListener);
        animator.addListener(mAnimatorListener);
        mAnimator = animator;
        animating = true;
        if (reverse) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    /** Stops playback and keeps the frame shown. */
    public void t() {
        u(false);
    }

    /** Stops playback; clear also hides the frame shown. */
    public void u(boolean clear) {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        animating = false;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            drawable.setHidden(clear);
        }
    }

    /** Stops playback and releases the animation shown (the player's clear()). */
    public void e() {
        u(true);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            drawable.release();
        }
        setImageDrawable(null);
    }

    /** Readies the drawable for playback: shown, with this view's scale type. */
    protected void o() {
        SVGADrawable drawable = getSVGADrawable();
        if (drawable != null) {
            drawable.setHidden(false);
            drawable.setScaleType(getScaleType());
        }
    }

    /** The animator duration scale of the system settings (1 when unset or off). */
    protected double g() {
        float scale = Settings.Global.getFloat(getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale > 0 ? scale : 1.0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stopOnDetached) {
            u(clearsAfterDetached);
            if (clearsAfterDetached) {
                e();
            }
        }
    }
}
