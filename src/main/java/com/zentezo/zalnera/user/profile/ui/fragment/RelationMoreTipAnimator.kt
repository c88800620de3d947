/*
 * Plays a 200 ms linear entrance on the tip view. The view slides up from 20 dp below its resting
 * position to that position while fading from transparent to opaque.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.zalnera.base.ext.getDp

internal object RelationMoreTipAnimator : (PPTipView) -> Unit {
    override fun invoke(tipView: PPTipView) {
        MethodTracer.i(32643)
        // Both properties share one animator, so they start and end together. The animator is
        // started and no reference to it is kept.
        ObjectAnimator
            .ofPropertyValuesHolder(
                tipView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, getDp(20).toFloat(), 0F),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0F, 1F),
            ).apply {
                duration = 200
                interpolator = LinearInterpolator()
            }.start()
        MethodTracer.o(32643)
    }
}
