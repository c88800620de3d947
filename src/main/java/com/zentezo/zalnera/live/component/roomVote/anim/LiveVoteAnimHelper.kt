/*
 * Folds a panel into, or expands it out of, the rectangle given by AnchorData. It animates the
 * panel's width and height through layout params, moves it toward the anchor's x/y by translation,
 * and cross-fades the panel content against a mini view. One AnimatorSet is held, and each new
 * start ends and drops the previous one first. When the set ends, the panel's layout params go
 * back to MATCH_PARENT/WRAP_CONTENT, and after a fold the panel is made invisible. The panel must
 * already be laid out at full size, because its current width, height, left and top are read as
 * endpoints.
 */
package com.zentezo.zalnera.live.component.roomVote.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.AnchorData
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible

class LiveVoteAnimHelper {
    /**
     * Replaced on every start by resetAnimatorSet.
     */
    private var animatorSet: AnimatorSet? = null

    companion object {
        /**
         * Reassigning the params, not only mutating them, makes the view lay out again at the
         * animated width.
         */
        private fun updateWidth(view: View, it: ValueAnimator) {
            MethodTracer.i(9163)
            view.layoutParams = view.layoutParams?.apply {
                width = it.animatedValue as Int
            }
            MethodTracer.o(9163)
        }

        private fun updateHeight(view: View, it: ValueAnimator) {
            MethodTracer.i(9164)
            view.layoutParams = view.layoutParams?.apply {
                height = it.animatedValue as Int
            }
            MethodTracer.o(9164)
        }
    }

    /**
     * Swapping the endpoints lets one from/to pair serve both directions: from 0 to 1 reversed
     * animates 1 to 0.
     */
    private fun createObjectAnimator(
        target: View?,
        propertyName: String?,
        fromValue: Float,
        toValue: Float,
        reverse: Boolean,
    ): ObjectAnimator {
        MethodTracer.i(9160)
        val animator: ObjectAnimator = if (reverse) {
            ObjectAnimator.ofFloat(
                target,
                propertyName,
                toValue,
                fromValue
            )
        } else {
            ObjectAnimator.ofFloat(
                target,
                propertyName,
                fromValue,
                toValue
            )
        }
        MethodTracer.o(9160)
        return animator
    }

    /**
     * end(), unlike cancel, jumps the old animators to their final values and fires their end
     * listeners before those listeners are removed. The previous run's caller callback and layout
     * reset therefore still run.
     */
    private fun resetAnimatorSet(): LiveVoteAnimHelper {
        MethodTracer.i(9158)
        //先取消已在运行或排队的动画
        if (animatorSet != null) {
            if (animatorSet?.isRunning == true) {
                animatorSet?.end()
            }
            animatorSet?.removeAllListeners()
            animatorSet = null
        }
        animatorSet = AnimatorSet()
        MethodTracer.o(9158)
        return this
    }

    /**
     * Every call here passes false, so all motion keeps the default interpolator.
     */
    private fun configureAnimator(
        anim: ValueAnimator,
        duration: Long,
        startDelay: Long,
        interpolator: Boolean,
    ) {
        MethodTracer.i(9162)
        anim.duration = duration
        anim.startDelay = startDelay
        if (interpolator) {
            anim.interpolator = BounceInterpolator()
        }
        MethodTracer.o(9162)
    }

    fun startFoldOrExpandAnim(
        expandView: View,
        expandContentView: View,
        miniView: View,
        miniContentView: View,
        fold: Boolean,
        anchorData: AnchorData,
        animListener: AnimatorListenerAdapter?,
    ) {
        MethodTracer.i(9156)
        // A zero anchor size skips everything, and animListener is never called.
        if (anchorData.width == 0 || anchorData.height == 0) {
            MethodTracer.o(9156)
            return
        }
        val w = expandView.width
        val h = expandView.height
        //变化的是宽度和高度是布局参数，在偏移不变的情况下想要左上角不跳就需要依靠这两个属性辅助了
        expandView.pivotX = 0f
        expandView.pivotY = 0f
        resetAnimatorSet()
        // With w = 600 and anchor width 120, a fold animates 600 to 120 and an expand animates 120
        // to 600.
        val wAnimator =
            if (fold) ValueAnimator.ofInt(w, anchorData.width) else ValueAnimator.ofInt(
                anchorData.width,
                w
            )
        wAnimator.addUpdateListener {
            updateWidth(
                expandView,
                it
            )
        }
        // The panel is made visible at the start, so an expand from the invisible folded state is
        // seen.
        wAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(9155)
                super.onAnimationStart(animation)
                expandView.setVisible()
                MethodTracer.o(9155)
            }
        })
        configureAnimator(wAnimator, 300L, 0L, false)
        val hAnimator =
            if (fold) ValueAnimator.ofInt(h, anchorData.height) else ValueAnimator.ofInt(
                anchorData.height,
                h
            )
        hAnimator.addUpdateListener {
            updateHeight(
                expandView,
                it
            )
        }
        configureAnimator(hAnimator, 300L, 0L, false)
        // Translation runs from 0 to the anchor's offset from the view's left. With left 40 and
        // anchor x 300, a fold goes 0 to 260 and an expand goes 260 to 0. After a fold the offset
        // stays in place for the next expand.
        val x: Float = expandView.left.toFloat()
        val xAnimator =
            createObjectAnimator(expandView, "translationX", 0f, anchorData.x - x, !fold)
        configureAnimator(xAnimator, 300L, 0L, false)
        val y: Float = expandView.top.toFloat()
        val yAnimator =
            createObjectAnimator(expandView, "translationY", 0f, anchorData.y - y, !fold)
        configureAnimator(yAnimator, 300L, 0L, false)
        // When expanding, content fade-in waits 100 ms so it starts after the box has begun to
        // grow.
        val alphaStartTime = if (fold) 0L else 100L
        val expandContentAlphaAnim =
            createObjectAnimator(expandContentView, "alpha", 1f, 0f, !fold)
        configureAnimator(expandContentAlphaAnim, 200L, alphaStartTime, false)
        // The mini views' alphas are preset to their starting values (0 for fold, 1 for expand) so
        // nothing flashes before the animators start.
        miniView.alpha = if (!fold) 1f else 0f
        miniContentView.alpha = if (!fold) 1f else 0f
        miniView.setVisible()
        val miniAlphaAnim = createObjectAnimator(miniView, "alpha", 0f, 1f, !fold)
        configureAnimator(miniAlphaAnim, 100L, 200L, false)
        val miniContentAlphaAnim =
            createObjectAnimator(miniContentView, "alpha", 0f, 1f, !fold)
        configureAnimator(miniContentAlphaAnim, 200L, 0L, false)
        // On fold, the size, move and content fade run together, and the mini content fades in
        // only after hAnimator's 300 ms finish.
        if (fold) {
            animatorSet?.run {
                play(hAnimator)
                    .with(wAnimator).with(xAnimator)
                    .with(yAnimator).with(expandContentAlphaAnim)
                    .with(miniAlphaAnim).before(miniContentAlphaAnim)
            }
        } else {
            // On expand, after() makes the whole group wait until the mini content has faded out
            // over 200 ms.
            animatorSet?.run {
                play(hAnimator)
                    .with(wAnimator).with(xAnimator).with(yAnimator)
                    .with(expandContentAlphaAnim)
                    .after(miniContentAlphaAnim)
            }
            // The mini view is removed once its content is transparent, just before the panel
            // starts to grow.
            miniContentAlphaAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(9153)
                    super.onAnimationEnd(animation)
                    miniView.setGone()
                    MethodTracer.o(9153)
                }
            })
        }
        // Clearing the width/height listeners stops further layout writes. The params are then
        // reset so the parent sizes the panel again rather than keeping the last animated pixels.
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(9154)
                super.onAnimationEnd(animation)
                wAnimator.removeAllListeners()
                wAnimator.removeAllUpdateListeners()
                hAnimator.removeAllUpdateListeners()
                animListener?.onAnimationEnd(animation)
                // INVISIBLE, not GONE, so the panel keeps its place for the next expand.
                if (fold) {
                    expandView.setInVisible()
                }
                expandView.layoutParams = expandView.layoutParams?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                MethodTracer.o(9154)
            }
        })
        animatorSet?.start()
        MethodTracer.o(9156)
    }
}
