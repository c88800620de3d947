package com.dorvinia.cylavik.common.base.views.widget.laud.animation;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Plays a like effect on a view: {@code with(effect).duration(ms).withListener(l).playOn(view)}
 * (written from LaudLayout, its caller). The default duration is 500 ms.
 */
public class LaudAnimationBuilder {
    private final LaudBaseAnimation animation;
    private long duration = 500L;
    private Animator.AnimatorListener listener;

    private LaudAnimationBuilder(LaudBaseAnimation animation) {
        this.animation = animation;
    }

    public static LaudAnimationBuilder with(LaudBaseAnimation animation) {
        return new LaudAnimationBuilder(animation);
    }

    public LaudAnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public LaudAnimationBuilder withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the effect on the target and hands back the effect. */
    public LaudBaseAnimation playOn(View target) {
        animation.start(target, duration, listener);
        return animation;
    }
}
