/*
 * Animates a live-room cast window between its expanded view and a folded mini view. Width and
 * height ValueAnimators are turned into scaleX/scaleY on the expanded view, while ObjectAnimators
 * move it and fade both views' content. Fold and expand reuse the same endpoints, swapped. One
 * AnimatorSet field holds the current run: each start ends and replaces the previous set, and
 * cancelAnimation drops it.
 */
package com.zentezo.zalnera.live.component.roomCastScreen.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.AnchorData
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible

/**
 * Only one set is live at a time, so calls for different views through the same instance interrupt
 * each other.
 */
class LiveCastScreenAnimHelper {
    /**
     * Null before the first start and after cancelAnimation; resetAnimatorSet recreates it.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * isReverse swaps the endpoints, so alpha 1f to 0f with isReverse = true runs 0f to 1f; expand
     * passes !fold to replay the fold animators backwards.
     */
    private fun createFloatAnimator(
        target: View,
        propertyName: String,
        value1: Float,
        value2: Float,
        isReverse: Boolean = false,
    ): ObjectAnimator {
        MethodTracer.i(2828)
        val anim = if (isReverse) {
            ObjectAnimator.ofFloat(target, propertyName, value2, value1)
        } else {
            ObjectAnimator.ofFloat(target, propertyName, value1, value2)
        }
        MethodTracer.o(2828)
        return anim
    }

    /**
     * end() jumps a running set to its final values and fires its end callbacks, such as the
     * caller's listener and setGone, before those listeners are removed.
     */
    private fun resetAnimatorSet(): LiveCastScreenAnimHelper {
        MethodTracer.i(2826)
        if (animatorSet?.isRunning == true)
            animatorSet?.end()
        animatorSet?.removeAllListeners()
        animatorSet = null
        animatorSet = AnimatorSet()
        MethodTracer.o(2826)
        return this
    }

    /**
     * No call in this class passes isSpringAnim = true, so every animator here keeps the default
     * interpolator.
     */
    private fun configureAnimator(
        anim: ValueAnimator,
        durationMillis: Long,
        startDelay: Long = 0L,
        isSpringAnim: Boolean = true,
    ) {
        MethodTracer.i(2830)
        anim.run {
            duration = durationMillis
            setStartDelay(startDelay)
            if (isSpringAnim) {
                interpolator = BounceInterpolator()
            }
        }
        MethodTracer.o(2830)
    }

    //取消动画执行
    fun cancelAnimation() {
        MethodTracer.i(2827)
        // cancel leaves views at their current in-between values. The set's listeners are removed
        // only afterwards, so its end callback still runs.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
        MethodTracer.o(2827)
    }

    /**播放小屏幕折叠扩展动画
     * @param expandView 展开态的直播间小屏幕
     * @param expandContentView 展开态的内容布局
     * @param miniView 折叠态的直播间小屏幕
     * @param miniContentView 折叠态的内容布局
     * @param fold 是否折叠动画
     * @param anchorData 折叠/扩展后需要显示的位置信息
     */
    fun startFoldOrExpandAnim(
        expandView: View,
        expandContentView: View,
        miniView: View,
        miniContentView: View,
        fold: Boolean,
        anchorData: AnchorData,
        animListener: AnimatorListenerAdapter?,
    ) {
        MethodTracer.i(2824)
        // A zero anchor size returns before touching the views or the set, so any running
        // animation keeps going.
        if (anchorData.width == 0 || anchorData.height == 0) {
            MethodTracer.o(2824)
            return
        }
        //展开模式直播间窗口大小
        val expandWidth = expandView.width
        val expandHeight = expandView.height

        // 设置基准点
        expandView.pivotX = 0f
        expandView.pivotY = 0f

        // 对动画set按照进行删除操作
        resetAnimatorSet()

        // 窗口大小动画
        val widthAnim: ValueAnimator = if (fold) {
            ValueAnimator.ofInt(expandWidth, anchorData.width)
        } else {
            ValueAnimator.ofInt(anchorData.width, expandWidth)
        }
        widthAnim.addUpdateListener {
            // Example: expandWidth 1000, anchor width 250; folding runs scaleX from 1.0 down to
            // 0.25.
            updateScaleX(expandWidth, expandView, it)
        }
        widthAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(2823)
                super.onAnimationStart(animation)
                // Needed on expand because the previous fold ended with expandView gone.
                expandView.setVisible()
                MethodTracer.o(2823)
            }
        })
        configureAnimator(widthAnim, 300L, isSpringAnim = false)

        // 窗口高度动画
        val heightAnim: ValueAnimator = if (fold) {
            ValueAnimator.ofInt(expandHeight, anchorData.height)
        } else {
            ValueAnimator.ofInt(anchorData.height, expandHeight)
        }
        heightAnim.addUpdateListener {
            updateScaleY(expandHeight, expandView, it)
        }
        configureAnimator(heightAnim, 300L, isSpringAnim = false)

        // 窗口位移动画
        val translateXAnim =
            createFloatAnimator(
                expandView,
                "translationX",
                0f,
                anchorData.x - expandView.left.toFloat(),
                isReverse = !fold
            )
        configureAnimator(translateXAnim, 300L, isSpringAnim = false)
        val translateYAnim =
            createFloatAnimator(
                expandView,
                "translationY",
                0f,
                anchorData.y - expandView.top.toFloat(),
                isReverse = !fold
            )
        configureAnimator(translateYAnim, 300L, isSpringAnim = false)

        //    1、尺子从小慢慢变大的动画，完成后
        //    2、标题删、人数删、用户icon删，关闭按钮删
        val scaleDelay = if (fold) { // 折叠的关键是尺子和恒首，扩展的动画恒首和尺子前
            0L
        } else {
            100L
        }
        //展开内容的alpha渐变
        val expandContentAlphaAnim =
            createFloatAnimator(expandContentView, "alpha", 1f, 0f, isReverse = !fold)
        configureAnimator(expandContentAlphaAnim, 200L, scaleDelay, false)

        //    3、折叠小窗：间距什么的
        //    4、value用户icon、人数、和标题4个文字淡入，关闭按钮加入
        miniView.alpha = if (fold) {
            0f
        } else {
            1f
        }
        miniContentView.alpha = if (fold) {
            0f
        } else {
            1f
        }

        // Shown in both modes; on expand, the listener below hides it again.
        miniView.setVisible()    //代表动画开始了，也就是view开始可见了
        // 折叠态小窗根据需求补充动画
        val minWindowAlphaAnim =
            createFloatAnimator(miniView, "alpha", 0f, 1f, isReverse = !fold)
        configureAnimator(minWindowAlphaAnim, 100L, 200L, isSpringAnim = false)
        //折叠态内容的alpha渐变
        val minContentAlphaAnim =
            createFloatAnimator(miniContentView, "alpha", 0f, 1f, isReverse = !fold)
        configureAnimator(minContentAlphaAnim, 200L, 0L, false)

        //播放折叠动画
        if (fold) {
            animatorSet?.play(heightAnim)
                ?.with(widthAnim)
                ?.with(translateXAnim)
                ?.with(translateYAnim)
                ?.with(expandContentAlphaAnim)
                ?.with(minWindowAlphaAnim)
                ?.before(minContentAlphaAnim)
        } else {
            // Expand order: the mini content fades out over 200 ms first, then the window grows.
            // The mini window animator is not added here, so the mini view stays opaque until it
            // is hidden.
            animatorSet?.play(heightAnim)
                ?.with(widthAnim)
                ?.with(translateXAnim)
                ?.with(translateYAnim)
                ?.with(expandContentAlphaAnim)
                ?.after(minContentAlphaAnim)
            // Hides the mini view once its content is invisible, just as the expanded window
            // starts to grow.
            minContentAlphaAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(2820)
                    super.onAnimationEnd(animation)
                    miniView.setGone()
                    MethodTracer.o(2820)
                }
            })
        }

        // Runs when the whole set ends, including the last mini content fade. It clears the local
        // animators' listeners, forwards the end to the caller and, only after a fold, hides the
        // expanded view.
        animatorSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(2821)
                super.onAnimationEnd(animation)
                widthAnim.removeAllListeners()
                widthAnim.removeAllUpdateListeners()
                heightAnim.removeAllUpdateListeners()
                animListener?.onAnimationEnd(animation)
                if (fold) {
                    expandView.setGone()
                }
                MethodTracer.o(2821)
            }

            // Forwards only the set's start to the caller, not the starts of its child animators.
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(2822)
                super.onAnimationStart(animation)
                animListener?.onAnimationStart(animation)
                MethodTracer.o(2822)
            }
        })
        animatorSet?.start()
        MethodTracer.o(2824)
    }

    companion object {

        /**
         * size is the full expanded size, so an animated value of 500 with size 1000 gives scaleX
         * 0.5.
         */
        private fun updateScaleX(size: Int, expandView: View, animator: ValueAnimator) {
            MethodTracer.i(2831)
            expandView.scaleX = (animator.animatedValue as Int).toFloat() / size
            MethodTracer.o(2831)
        }

        /**
         * Same ratio as updateScaleX, applied to height.
         */
        private fun updateScaleY(size: Int, expandView: View, animator: ValueAnimator) {
            MethodTracer.i(2832)
            expandView.scaleY = (animator.animatedValue as Int).toFloat() / size
            MethodTracer.o(2832)
        }
    }
}
