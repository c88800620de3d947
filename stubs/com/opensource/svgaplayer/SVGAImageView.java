/*
 * Stand-in for the SVGA player's view (com.opensource.svgaplayer, not served). It holds the
 * animation it is given and "plays" it by stepping through its frames at its frame rate, telling
 * the callback each step and the end; it draws nothing of the animation itself. Members carry the
 * names the app calls them by: q() starts playback (s(range, reverse) with no range), x(clear) stops
 * it, p() sets the drawable up, g() is the animator duration scale; the frame range, loops and the
 * animator with its listeners are open to subclasses, as in the player the app uses.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {

    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterDetached = true;
    private boolean clearsAfterStop = false;
    protected int mStartFrame;
    protected int mEndFrame;
    protected ValueAnimator mAnimator;

    protected final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            SVGADrawable drawable = getSVGADrawable();
            if (callback != null && drawable != null) {
                int frame = (Integer) animation.getAnimatedValue();
                int frames = Math.max(drawable.d().frames, 1);
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        }
    };

    protected final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        private boolean canceled;

        @Override
        public void onAnimationStart(Animator animation) {
            canceled = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (callback != null) {
                callback.onRepeat();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!canceled && clearsAfterStop) {
                setImageDrawable(null);
            }
            if (!canceled && callback != null) {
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

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, null);
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        x(false);
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    /** Times to play the animation; 0 or less plays without end. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** The drawable of the current animation, or null before one is set. */
    public SVGADrawable getSVGADrawable() {
        return getDrawable() instanceof SVGADrawable ? (SVGADrawable) getDrawable() : null;
    }

    /** Starts playing the current animation from its first frame. */
    public void q() {
        s(null, false);
    }

    /** Starts playing the frames of range (all frames when null), backwards when reverse. */
    public void s(SVGARange range, boolean reverse) {
        x(false);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        p();
        SVGAVideoEntity item = drawable.d();
        int frames = Math.max(item.frames, 1);
        mStartFrame = range == null ? 0 : Math.max(0, range.getLocation());
        mEndFrame = range == null ? frames - 1
                : Math.min(frames - 1, range.getLocation() + range.getLength() - 1);
        int fps = item.FPS > 0 ? item.FPS : 20;
        ValueAnimator animator = ValueAnimator.ofInt(mStartFrame, mEndFrame);
        animator.setDuration((long) ((mEndFrame - mStartFrame + 1) * (1000 / fps) / g()));
        animator.setRepeatCount(loops > 0 ? loops - 1 : ValueAnimator.INFINITE);
        animator.addUpdateListener(mAnimatorUpdateListener);
        animator.addListener(mAnimatorListener);
        mAnimator = animator;
        if (reverse) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    /**
     * Goes to the frame at percentage (0..1) of the animation, telling the callback that step;
     * andPlay plays on from there to the last frame.
     */
    public void stepToPercentage(double percentage, boolean andPlay) {
        x(false);
        SVGADrawable drawable = getSVGADrawable();
        if (drawable == null) {
            return;
        }
        int frames = Math.max(drawable.d().frames, 1);
        int frame = (int) Math.max(0, Math.min(frames - 1, Math.floor(frames * percentage)));
        if (andPlay) {
            s(new SVGARange(frame, frames - frame), false);
        } else if (callback != null) {
            callback.onStep(frame, (frame + 1) / (double) frames);
        }
    }

    /** Stops playback; clear also drops the animation shown. */
    public void x(boolean clear) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (clear) {
            setImageDrawable(null);
        }
    }

    /** Whether leaving the window also drops the animation shown (the player's default: yes). */
    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    /** Whether the animation shown is dropped when it plays to its end (off unless set). */
    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    /** Starts playing the current animation from its first frame (the player's startAnimation()). */
    public void startAnimation() {
        q();
    }

    /** Whether an animation is playing now. */
    public boolean isAnimating() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /** Stops playback and keeps the animation shown (the player's stopAnimation()). */
    public void w() {
        x(false);
    }

    public void stopAnimation() {
        w();
    }

    /** Stops playback and drops the animation shown (the player's clear()). */
    public void e() {
        x(true);
    }

    /** Readies the drawable for playback (nothing to prepare here: it draws nothing). */
    protected void p() {
    }

    /** The animator duration scale of the system settings (1 when unset or off). */
    protected double g() {
        float scale = android.provider.Settings.Global.getFloat(getContext().getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale > 0 ? scale : 1.0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        x(clearsAfterDetached);
    }
}
