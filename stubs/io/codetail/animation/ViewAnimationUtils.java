package io.codetail.animation;

import android.view.View;

/**
 * Stand-in for CircularReveal's {@code ViewAnimationUtils} (see {@link SupportAnimator}): the
 * circular reveal of a view, from the framework's {@link android.view.ViewAnimationUtils}.
 */
public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius) {
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(
                view, centerX, centerY, startRadius, endRadius));
    }
}
