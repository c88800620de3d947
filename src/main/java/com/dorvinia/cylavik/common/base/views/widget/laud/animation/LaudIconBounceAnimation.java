package com.dorvinia.cylavik.common.base.views.widget.laud.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The like icon bounces: it swells to 1.4 times its size, sinks a little below and settles at its
 * size.
 */
public class LaudIconBounceAnimation extends LaudBaseAnimation {
    @Override
    protected void prepare(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.4f, 0.9f, 1.0f),
                ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.4f, 0.9f, 1.0f));
    }
}
