package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

/**
 * Stand-in for CircularReveal's (com.github.ozodrukh:CircularReveal, served by no registry here)
 * {@code SupportAnimator}: a circular reveal animator with its own listener type. On this
 * platform (API 21+) the library wraps the framework's reveal {@link Animator}, and so does
 * this stand-in: every call is passed to that animator.
 */
public class SupportAnimator {

    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public boolean isNativeAnimator() {
        return true;
    }

    public Object get() {
        return animator;
    }

    public void start() {
        animator.start();
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void setInterpolator(Interpolator value) {
        animator.setInterpolator(value);
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void cancel() {
        animator.cancel();
    }

    public void end() {
        animator.end();
    }

    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }
}
