package com.zentezo.zalnera.live.livehome.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.EnablePressImageView
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible

/**
 * Shows the view by scaling to full size, or shrinks it and hides it after the animation ends.
 */
private class ImageVisibilityAnimator(private val view: EnablePressImageView) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        MethodTracer.i(10846)
        if (visible) {
            // Clearing the listener stops a pending hide from a prior shrink firing setGone after
            // the view is shown again.
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).setListener(null).setStartDelay(0).start()
            view.setVisible()
            LiveHomeCobuber.reportEntranceShown()
        } else {
            // Shrink waits 100 ms, then runs 400 ms; the view is gone only at onAnimationEnd.
            view.animate().scaleX(0f).scaleY(0f).setDuration(400).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(10845)
                    view.setGone()
                    MethodTracer.o(10845)
                }
            }).setStartDelay(100).start()
        }
        MethodTracer.o(10846)
    }
}
