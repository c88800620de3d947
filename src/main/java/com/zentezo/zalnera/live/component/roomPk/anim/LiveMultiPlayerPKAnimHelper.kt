/*
 * Builds and runs one AnimatorSet at a time for the views of a multi-player PK panel: folding the
 * panel into an anchor rectangle, sliding the results in from both sides, the full entry sequence,
 * fading the whole panel, and showing or hiding stage marks. Each public play method first
 * discards the previous set through resetAnimSet, lets private helpers add ObjectAnimators to a
 * new set, and returns this so the caller can chain start(). start can add a timer animator,
 * attaches the shared AnimListener and starts the set. When the set ends, the listener clears the
 * set reference and runs the stored callback, so calling start again without a play method does
 * nothing.
 */
package com.zentezo.zalnera.live.component.roomPk.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.OvershootInterpolator
import com.zentezo.zalnera.live.component.roomPk.widget.LiveMultiPlayerPKPanel
import com.zentezo.zalnera.live.service.common.bean.AnchorData
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isVisible
import java.lang.reflect.Proxy

class LiveMultiPlayerPKAnimHelper(private val multiPkPanel: LiveMultiPlayerPKPanel) {

    /**
     * Holds the set being built or run. It is null before the first play call and after a set
     * ends, so start has no effect until a play method creates a new set.
     */
    private var animSet: AnimatorSet? = null
    private var animFlagC = false
    private var animFlagD = false
    private var animFlagE = false
    private val animListener = AnimListener()

    /**
     * Becomes true when the set starts and false when it ends or when resetAnimSet discards it.
     */
    private var animRunning: Boolean = false

    /**--------------------------anim start---------------**/


    // 折叠面板
    fun playFold(fold: Boolean, anchorData: AnchorData): LiveMultiPlayerPKAnimHelper {
        // When folding, the content fades out at once over 200 ms while the panel starts shrinking
        // at 100 ms. When unfolding, the panel grows at once and the content fades back in from
        // 200 ms.
        resetAnimSet()
        animateAnchorFold(fold, anchorData.width, anchorData.height, anchorData.x, anchorData.y)
        animateConstraintFold(fold)
        return this
    }

    // 两侧入场
    fun playSideEnter(): LiveMultiPlayerPKAnimHelper {
        resetAnimSet()
        // Only stage and mark views that are currently visible get a 1-to-0 fade, so hidden views
        // are left alone.
        if (multiPkPanel.vb.stageView.isVisible())
            animateStage(false)
        if (multiPkPanel.vb.leftHeader.mMarkTimeHeaderSvga.isVisible())
            animateStageMarks(false)
        if (multiPkPanel.vb.rightHeader.mMarkTimeHeaderSvga.isVisible())
            animateMarkTimes(false)
        // Both results slide in from outside their own bounds with overshoot, during the same 300
        // ms as these fades.
        animateJEnter()
        animateUEnter()
        return this
    }

    // 面板展开
    fun playEnterAll(): LiveMultiPlayerPKAnimHelper {
        resetAnimSet()
        // From 0 to 300 ms the marquee, left grade and right room svga fade out while the header
        // marks fade in. From 300 to 600 ms the progress bar, both grades, the stage text and the
        // microphone icon enter.
        animateLFade()
        animateGradeFade()
        animateQEnter()
        animateREnter()
        animateGEnter()
        animateZEnter()
        animateHeaders()
        animateMicroEnter()
        return this
    }

    /**
     * 面板淡入淡出
     *
     * @param isExit 为true时面板淡出
     */
    fun playExit(isExit: Boolean): LiveMultiPlayerPKAnimHelper {
        resetAnimSet()
        // Restores the marquee and the right room svga that playEnterAll faded, so they are
        // visible when the panel fades back in.
        resetViews()
        animatePanel(isExit)
        return this
    }

    private fun animatePanel(exit: Boolean) {
        // When exit is true, createAnimator swaps the ends and gives an alpha of 1 to 0. Otherwise
        // the alpha runs from 0 to 1.
        val panelAlpha = createAnimator(multiPkPanel, "alpha", 0f, 1f, exit)
        configureAnim(panelAlpha, 300, 0)
        animSet?.playTogether(panelAlpha)
    }

    /**
     * Stage 1 always fades the stage text out and ignores show. Stage 2 shows or hides the marks
     * of one side, and the left side also fades the stage text. Any other value fades the stage
     * text and the marks on both sides out.
     */
    fun playStage(show: Boolean, stage: Int, left: Boolean = false): LiveMultiPlayerPKAnimHelper {
        resetAnimSet()
        when (stage) {
            1 -> animateStage(false)
            2 -> {
                if (left) animateStageMarks(show) else animateMarkTimes(show)
            }
            else -> {
                animateStage(false)
                animateStageMarks(false)
                animateMarkTimes(false)
            }
        }
        return this
    }

    /**
     * 设置动画开始和结束时间点
     *
     * @param endTime 动画结束回调时间
     * @param onAnimEnd 动画结束回调
     */
    fun start(
        endTime: Long = 0L,
        onAnimEnd: (() -> Unit)? = null
    ) {
        // The timer has to join the set before the set starts. With endTime above 0, the set
        // cannot end before the timer, so the callback runs at endTime.
        if (endTime > 0) startEndTimer(endTime)
        // This is set before the set starts, so the timer listener finds the callback when it
        // fires later.
        animListener.callback = onAnimEnd
        animSet?.addListener(animListener)
        animSet?.start()
        animFlagC = false
        animFlagD = false
        animFlagE = false
    }

    private fun startEndTimer(endTime: Long) {
        // The timer is a 0-to-1 ValueAnimator with no target and is used only for its duration.
        // For example, with endTime 1000 and 300 ms of view animation, the set lasts 1000 ms and
        // the callback fires at 1000 ms instead of 300.
        animSet?.playTogether(
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = endTime
                addListener(object : Animator.AnimatorListener {

                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing the callback after it runs means AnimListener.onAnimationEnd
                        // finds null when the set ends, so the callback does not run twice.
                        animListener.callback?.invoke()
                        animListener.callback = null
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) = Unit
                })
            }
        )
    }

    /**
     * Puts back the alpha and translationY values that animateLFade and animateGradeFade leave on
     * the marquee and on the right room svga.
     */
    fun resetViews() {
        val l = multiPkPanel.vb.marqueeViewLayout
        l.alpha = 1f
        l.translationY = 0f
        val g = multiPkPanel.vb.rightHeader.mMultiRightRoomSvga
        g.alpha = 1f
    }

    /**--------------------------anim end---------------**/

    private inner class AnimListener : Animator.AnimatorListener {

        /**
         * Each call to start replaces it. It runs either from the timer or when the whole set
         * ends.
         */
        var callback: (() -> Unit)? = null

        /**
         * 未自行实现的回调交给动态代理的空实现
         */
        private val noOpListener: Animator.AnimatorListener = Proxy.newProxyInstance(
            Animator.AnimatorListener::class.java.classLoader,
            arrayOf<Class<*>>(Animator.AnimatorListener::class.java)
        ) { proxy, method, args ->

        } as Animator.AnimatorListener

        override fun onAnimationCancel(animation: Animator) {
            noOpListener.onAnimationCancel(animation)
        }

        override fun onAnimationEnd(animation: Animator) {
            // Listeners are removed and the reference is dropped before the callback runs. A
            // callback that chains another play and start then starts from a null set and gets a
            // fresh one.
            animSet?.removeAllListeners()
            animSet = null
            callback?.invoke()
            animRunning = false
        }

        override fun onAnimationRepeat(animation: Animator) {
            noOpListener.onAnimationRepeat(animation)
        }

        override fun onAnimationStart(animation: Animator) {
            animRunning = true
        }
    }

    private fun resetAnimSet() {
        // Ending a running set jumps its animators to their final values and fires its end
        // listeners, including the stored callback. Only then are its listeners removed and an
        // empty set put in its place.
        if (true == animSet?.isRunning) {
            animSet?.end()
        }
        animRunning = false
        animSet?.removeAllListeners()
        animSet = null
        animSet = AnimatorSet()
    }

    private fun configureAnim(anim: ObjectAnimator, duration: Long, startDelay: Long, spring: Boolean = false) {
        anim.setDuration(duration)
        anim.startDelay = startDelay
        // Without spring, the animator keeps the interpolator it already has. This is how the
        // overshoot set in animateJEnter and animateUEnter survives.
        if (spring) anim.interpolator = BounceInterpolator()
    }

    private fun createAnimator(
        target: View,
        propertyName: String,
        value1: Float,
        value2: Float,
        reverse: Boolean
    ): ObjectAnimator {
        // For example, createAnimator(view, "alpha", 0f, 1f, true) gives a fade from 1 to 0.
        return if (reverse) {
            ObjectAnimator.ofFloat(target, propertyName, value2, value1)
        } else {
            ObjectAnimator.ofFloat(target, propertyName, value1, value2)
        }
    }

    private fun animateAnchorFold(fold: Boolean, w: Int, h: Int, x: Float, y: Float) {
        // A zero-size anchor adds no scale or translation, so only the content fade plays.
        if (w == 0 || h == 0) return
        val delay = if (fold) 100L else 0L

        // With the pivot at the top-left corner, scaling keeps that corner fixed, and the
        // translation alone moves it onto the anchor's origin.
        multiPkPanel.pivotX = 0f
        multiPkPanel.pivotY = 0f
        val paddingHorizontal = getDp(6)
        val paddingVertical = getDp(11)
        // The target scale is the anchor width minus padding on both sides, divided by the panel
        // width. For example, if w is 336, getDp(6) gives 18 and the panel is 1000 wide, scaleX
        // goes from 1 to 0.3. Passing !fold makes unfolding run the same range backwards.
        val scaleXAnim = createAnimator(
            multiPkPanel, "scaleX", 1f, (w - paddingHorizontal * 2).toFloat() / multiPkPanel.width, !fold
        )
        configureAnim(scaleXAnim, 300, delay)
        val scaleYAnim = createAnimator(
            multiPkPanel, "scaleY", 1f, (h - paddingVertical * 2).toFloat() / multiPkPanel.height, !fold
        )
        configureAnim(scaleYAnim, 300, delay)
        // The left edge moves to the anchor x plus one padding. For example, with x 40, left 10
        // and padding 18, translationX ends at 48.
        val translationXAnim = createAnimator(
            multiPkPanel, "translationX", 0f, x - multiPkPanel.left + paddingHorizontal, !fold
        )
        configureAnim(translationXAnim, 300, delay)
        val translationYAnim = createAnimator(
            multiPkPanel, "translationY", 0f, y - multiPkPanel.top + paddingVertical, !fold
        )
        configureAnim(translationYAnim, 300, delay)

        animSet?.playTogether(scaleXAnim, scaleYAnim, translationXAnim, translationYAnim)
    }

    private fun animateConstraintFold(fold: Boolean) {
        val delay = if (fold) 0L else 200L
        // vb.panelContent may be null. In that case only the scale and translation run.
        val cl = multiPkPanel.vb.panelContent ?: return
        val constraintAlpha = createAnimator(cl, "alpha", 1f, 0f, !fold)
        configureAnim(constraintAlpha, 200, delay)
        animSet?.playTogether(constraintAlpha)
    }

    private fun animateQEnter() {
        val q = multiPkPanel.vb.progressBarLayout
        // Start values are applied before the set runs, so the view stays hidden and offset during
        // the 300 ms delay instead of showing in its final place.
        q.alpha = 0f
        q.translationY = getDp(20).toFloat()
        val qAlpha = createAnimator(q, "alpha", 0f, 1f, false)
        configureAnim(qAlpha, 300, 300)
        val qTranslateY = createAnimator(q, "translationY", getDp(20).toFloat(), 0f, false)
        configureAnim(qTranslateY, 300, 300)
        animSet?.playTogether(qAlpha, qTranslateY)
    }

    private fun animateREnter() {
        val r = multiPkPanel.vb.rightGrade
        r.alpha = 0f
        // It starts one view width plus 20 dp to the right of its resting place.
        r.translationX = r.width.toFloat() + getDp(20)
        val rAlpha = createAnimator(r, "alpha", 0f, 1f, false)
        configureAnim(rAlpha, 300, 300)
        val rTranslateX = createAnimator(r, "translationX", r.width.toFloat() + getDp(20), 0f, false)
        configureAnim(rTranslateX, 300, 300)
        animSet?.playTogether(rAlpha, rTranslateX)
    }

    private fun animateGEnter() {
        val g = multiPkPanel.vb.leftGrade
        // No start values are preset here. The left grade is faded out by animateGradeFade during
        // the first 300 ms, and this animator then fades it back in while it slides from the left.
        val gAlpha = createAnimator(g, "alpha", 0f, 1f, false)
        configureAnim(gAlpha, 300, 300)
        val gTranslateX = createAnimator(g, "translationX", -g.width.toFloat() - getDp(20), 0f, false)
        configureAnim(gTranslateX, 300, 300)
        animSet?.playTogether(gAlpha, gTranslateX)
    }

    private fun animateMicroEnter() {
        val micro = multiPkPanel.vb.rightHeader.mMicroIcon
        micro.alpha = 0f
        val microAlpha = createAnimator(micro, "alpha", 0f, 1f, false)
        configureAnim(microAlpha, 300, 300)
        animSet?.playTogether(microAlpha)
    }

    private fun animateHeaders() {
        multiPkPanel.vb.leftHeader.renderMatchFire()
        multiPkPanel.vb.rightHeader.renderMatchFire()

        val leftHeader = multiPkPanel.vb.leftHeader.mMarkTimeHeaderSvga
        // Both header mark svgas start at 0 and fade in with no delay, together with the
        // first-phase fades.
        leftHeader.alpha = 0f
        val leftHeaderAlpha = createAnimator(leftHeader, "alpha", 0f, 1f, false)
        configureAnim(leftHeaderAlpha, 300, 0)

        val rightHeader = multiPkPanel.vb.rightHeader.mMarkTimeHeaderSvga
        rightHeader.alpha = 0f
        val rightHeaderAlpha = createAnimator(rightHeader, "alpha", 0f, 1f, false)
        configureAnim(rightHeaderAlpha, 300, 0)

        animSet?.playTogether(leftHeaderAlpha, rightHeaderAlpha)
    }

    private fun animateZEnter() {
        val z = multiPkPanel.vb.stageView
        // It is preset to hidden and offset 20 dp down, like the progress bar, so it rises into
        // place after the 300 ms delay.
        z.alpha = 0f
        z.translationY = getDp(20).toFloat()
        val zTranslateY = createAnimator(z, "translationY", getDp(20).toFloat(), 0f, false)
        configureAnim(zTranslateY, 300, 300)
        val zAlpha = createAnimator(z, "alpha", 0f, 1f, false)
        configureAnim(zAlpha, 300, 300)
        animSet?.playTogether(zTranslateY, zAlpha)
    }

    private fun animateLFade() {
        val l = multiPkPanel.vb.marqueeViewLayout
        // The marquee fades out and drops 20 dp. resetViews undoes both changes.
        val lAlpha = createAnimator(l, "alpha", 1f, 0f, false)
        configureAnim(lAlpha, 300, 0)
        val lTranslateY = createAnimator(l, "translationY", 0f, getDp(20).toFloat(), false)
        configureAnim(lTranslateY, 300, 0)
        animSet?.playTogether(lAlpha, lTranslateY)
    }

    private fun animateGradeFade() {
        val g = multiPkPanel.vb.leftGrade
        val gAlpha = createAnimator(g, "alpha", 1f, 0f, false)
        configureAnim(gAlpha, 300, 0)
        // The second fade targets the right header's room svga, not the right grade, which enters
        // separately in animateREnter.
        val r = multiPkPanel.vb.rightHeader.mMultiRightRoomSvga
        val rAlpha = createAnimator(r, "alpha", 1f, 0f, false)
        configureAnim(rAlpha, 300, 0)
        animSet?.playTogether(gAlpha, rAlpha)
    }

    private fun animateJEnter() {
        val j = multiPkPanel.vb.leftResult
        j.alpha = 0f
        // The view is placed one width plus 7 dp to the left, just outside its own bounds.
        j.translationX = -j.width.toFloat() - getDp(7)
        val jAlpha = createAnimator(j, "alpha", 0f, 1f, false)
        configureAnim(jAlpha, 300, 0)
        // Built directly instead of through createAnimator so that the OvershootInterpolator can
        // be set. configureAnim with spring false keeps that interpolator.
        val jTranslateX = ObjectAnimator.ofFloat(
            j, "translationX", -j.width.toFloat() - getDp(7), 0f
        ).apply {
            interpolator = OvershootInterpolator()
            configureAnim(this, 300, 0)
        }
        animSet?.playTogether(jAlpha, jTranslateX)
    }

    private fun animateUEnter() {
        val u = multiPkPanel.vb.rightResult
        u.alpha = 0f
        // It is the mirror of the left result: it starts one width plus 7 dp to the right.
        u.translationX = u.width.toFloat() + getDp(7)
        val uAlpha = createAnimator(u, "alpha", 0f, 1f, false)
        configureAnim(uAlpha, 300, 0)
        val uTranslateX = ObjectAnimator.ofFloat(
            u, "translationX", u.width.toFloat() + getDp(7), 0f
        ).apply {
            interpolator = OvershootInterpolator()
            configureAnim(this, 300, 0)
        }
        animSet?.playTogether(uAlpha, uTranslateX)
    }

    private fun animateStage(show: Boolean) {
        val stageText = multiPkPanel.vb.stageView
        if (show) {
            stageText.alpha = 0f
            val stageAlpha = createAnimator(stageText, "alpha", 0f, 1f, false)
            configureAnim(stageAlpha, 300, 0)
            // play adds this single animator with no ordering rule, so it starts together with the
            // set.
            animSet?.play(stageAlpha)
        } else {
            val stageAlpha = createAnimator(stageText, "alpha", 1f, 0f, false)
            configureAnim(stageAlpha, 300, 0)
            animSet?.play(stageAlpha)
        }
    }

    /**
     * The left marks share the stage text. Showing or hiding them also fades vb.stageView, while
     * animateMarkTimes leaves vb.stageView alone.
     */
    private fun animateStageMarks(show: Boolean) {
        val mMarkTimeHeaderSvga = multiPkPanel.vb.leftHeader.mMarkTimeHeaderSvga
        val mMarkTimeSvga = multiPkPanel.vb.leftHeader.mMarkTimeSvga
        val mMarkTimeTimeTv = multiPkPanel.vb.leftHeader.mMarkTimeTimeTv
        val stageText = multiPkPanel.vb.stageView

        val animators = mutableListOf<Animator>()
        if (show) {
            // Mark views and stage text are set to 0 before the set runs, so they do not show at
            // full alpha before the fade begins.
            mMarkTimeHeaderSvga.alpha = 0f
            mMarkTimeSvga.alpha = 0f
            mMarkTimeTimeTv.alpha = 0f
            stageText.alpha = 0f

            val stageAlpha = createAnimator(stageText, "alpha", 0f, 1f, false)
            configureAnim(stageAlpha, 300, 0)
            animators += stageAlpha

            val headerAlpha = createAnimator(mMarkTimeHeaderSvga, "alpha", 0f, 1f, false)
            configureAnim(headerAlpha, 300, 0)
            animators += headerAlpha

            val svgaAlpha = createAnimator(mMarkTimeSvga, "alpha", 0f, 1f, false)
            configureAnim(svgaAlpha, 300, 0)
            animators += svgaAlpha

            val timeAlpha = createAnimator(mMarkTimeTimeTv, "alpha", 0f, 1f, false)
            configureAnim(timeAlpha, 300, 0)
            animators += timeAlpha
        } else {
            // When hiding, each fade starts from 1 whatever the current alpha is, so a view that
            // was already hidden briefly jumps to full alpha.
            val stageAlpha = createAnimator(stageText, "alpha", 1f, 0f, false)
            configureAnim(stageAlpha, 300, 0)
            animators += stageAlpha

            val headerAlpha = createAnimator(mMarkTimeHeaderSvga, "alpha", 1f, 0f, false)
            configureAnim(headerAlpha, 300, 0)
            animators += headerAlpha

            val svgaAlpha = createAnimator(mMarkTimeSvga, "alpha", 1f, 0f, false)
            configureAnim(svgaAlpha, 300, 0)
            animators += svgaAlpha

            val timeAlpha = createAnimator(mMarkTimeTimeTv, "alpha", 1f, 0f, false)
            configureAnim(timeAlpha, 300, 0)
            animators += timeAlpha
        }
        // All collected fades start together and last 300 ms with no delay.
        animSet?.playTogether(animators)
    }

    /**
     * Fades the right header's three mark views in, starting from a preset 0, or out, starting
     * from 1. Each fade lasts 300 ms with no delay.
     */
    private fun animateMarkTimes(show: Boolean) {
        val mMarkTimeHeaderSvga = multiPkPanel.vb.rightHeader.mMarkTimeHeaderSvga
        val mMarkTimeSvga = multiPkPanel.vb.rightHeader.mMarkTimeSvga
        val mMarkTimeTimeTv = multiPkPanel.vb.rightHeader.mMarkTimeTimeTv

        val animators = mutableListOf<Animator>()
        if (show) {
            mMarkTimeHeaderSvga.alpha = 0f
            mMarkTimeSvga.alpha = 0f
            mMarkTimeTimeTv.alpha = 0f

            val headerAlpha = createAnimator(mMarkTimeHeaderSvga, "alpha", 0f, 1f, false)
            configureAnim(headerAlpha, 300, 0)
            animators += headerAlpha

            val svgaAlpha = createAnimator(mMarkTimeSvga, "alpha", 0f, 1f, false)
            configureAnim(svgaAlpha, 300, 0)
            animators += svgaAlpha

            val timeAlpha = createAnimator(mMarkTimeTimeTv, "alpha", 0f, 1f, false)
            configureAnim(timeAlpha, 300, 0)
            animators += timeAlpha
        } else {
            val headerAlpha = createAnimator(mMarkTimeHeaderSvga, "alpha", 1f, 0f, false)
            configureAnim(headerAlpha, 300, 0)
            animators += headerAlpha

            val svgaAlpha = createAnimator(mMarkTimeSvga, "alpha", 1f, 0f, false)
            configureAnim(svgaAlpha, 300, 0)
            animators += svgaAlpha

            val timeAlpha = createAnimator(mMarkTimeTimeTv, "alpha", 1f, 0f, false)
            configureAnim(timeAlpha, 300, 0)
            animators += timeAlpha
        }
        animSet?.playTogether(animators)
    }
}
