/*
 * FxAnimation for a floating FrameLayout: showing moves the view from 12.dp above into place while
 * fading it from transparent to opaque, both over 200 ms; hiding returns an AnimatorSet with no
 * child animators.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxAnimation

class GameTabFreshAnimation : FxAnimation() {
    override fun createShowAnimator(v: FrameLayout): Animator {
        MethodTracer.i(10657)
        val animator = ObjectAnimator.ofInt(v, "translationY", -12.dp, 0).apply {
            duration = 200
        }
        val animator2 = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).apply {
            duration = 200
        }
        // playTogether starts both animators at once, so the show lasts 200 ms in total rather
        // than 400.
        return AnimatorSet().also {
            it.playTogether(animator, animator2)
            MethodTracer.o(10657)
        }
    }

    override fun createHideAnimator(v: FrameLayout): Animator {
        MethodTracer.i(10658)
        return AnimatorSet().apply {
            MethodTracer.o(10658)
        }
    }
}
