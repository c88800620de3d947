/*
 * Forwards a MorphingAnimation end event to the owning MorphingView, together with the holder
 * whose listener should hear it.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import com.dorvinia.cylavik.activebusiness.common.base.utils.MorphingAnimation;

class MorphingView$1 implements MorphingAnimation.Listener {
    MorphingView view;
    MorphingView.ListenerHolder holder;

    @Override
    public void onAnimationEnd() {
        view.notifyAnimationEnd(this.holder);
    }
}
