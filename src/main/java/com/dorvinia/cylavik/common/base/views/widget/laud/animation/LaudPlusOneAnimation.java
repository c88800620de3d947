package com.dorvinia.cylavik.common.base.views.widget.laud.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * The "+1" beside the like icon rises by its own height and fades out.
 */
public class LaudPlusOneAnimation extends LaudBaseAnimation {
    @Override
    protected void prepare(View target) {
        float rise = target.getHeight() > 0 ? target.getHeight() : target.getResources().getDisplayMetrics().density * 16;
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0f));
    }
}
