package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.zalnera.base.ext.dpFloat
import kotlin.jvm.functions.Function1

/**
 * @Description 直播间首页列表-预览item
 *
 */
class LiveHomeLivePreviewItemView {

    /**
     * Used as a callback for a tip view. Each call starts a fresh animation from 20dp below and
     * fully transparent, ending at rest and opaque after 300ms.
     */
    internal object InitTipsAnimation : Function1<PPTipView, Unit> {
        override fun invoke(tipView: PPTipView) {
            // 上移并淡入
            val move = ObjectAnimator.ofFloat(tipView, "translationY", 20.dpFloat, 0f)
            val fade = ObjectAnimator.ofFloat(tipView, "alpha", 0f, 1f)
            val set = AnimatorSet().apply {
                // Movement and fade share one duration and a linear interpolator, so they finish
                // together.
                playTogether(move, fade)
                duration = 300L   // 动画时间
                interpolator = LinearInterpolator()
            }
            set.start()
        }
    }
}
