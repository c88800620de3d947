package com.dorvinia.cylavik.common.base.views.widget.laud.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

/**
 * One effect of the like button (written from LaudLayout through LaudAnimationBuilder): a subclass
 * puts its animators on the target into the set; the builder sets the duration and the listener
 * and starts it.
 */
public abstract class LaudBaseAnimation {
    private final AnimatorSet animatorSet = new AnimatorSet();

    protected abstract void prepare(View target);

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    void start(View target, long duration, Animator.AnimatorListener listener) {
        prepare(target);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
