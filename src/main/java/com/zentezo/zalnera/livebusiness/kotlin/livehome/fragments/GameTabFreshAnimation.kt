/*
 * Builds the animators a floating view uses: showing slides it down into place while fading it in,
 * and hiding yields an AnimatorSet with no children.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.views.widget.floatingx.assist.FxAnimation

/**
 * @Description: 处理游戏标签刷新提示的动画.
 */
class GameTabFreshAnimation : FxAnimation() {

    @SuppressLint("ObjectAnimatorBinding")
    override fun createShowAnimator(view: FrameLayout): Animator {
        MethodTracer.i(105850);
        // A negative translationY moves the view upward, so it starts 12.dp above its rest
        // position and ends at 0.
        val translationY =
            ObjectAnimator.ofInt(view, "translationY", -(12.dp), 0)
                .apply { duration = 200L }

        val alpha =
            ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
                .apply { duration = 200L }

        // playTogether starts both animators at once, and their equal 200 ms durations make the
        // whole show last 200 ms.
        return AnimatorSet().apply {
            playTogether(translationY, alpha)
            MethodTracer.o(105850);
        }
    }

    override fun createHideAnimator(view: FrameLayout): Animator {
        MethodTracer.i(105851);
        return AnimatorSet().apply {  MethodTracer.o(105851); }
    }
}
