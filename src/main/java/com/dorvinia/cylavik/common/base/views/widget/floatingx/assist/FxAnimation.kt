package com.dorvinia.cylavik.common.base.views.widget.floatingx.assist

import android.animation.Animator
import android.widget.FrameLayout

/**
 * How a floating view's container comes and goes (written from its subclasses): the animator that
 * shows it and the one that hides it.
 */
abstract class FxAnimation {

    abstract fun createShowAnimator(v: FrameLayout): Animator

    abstract fun createHideAnimator(v: FrameLayout): Animator
}
