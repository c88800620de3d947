/*
 * Drives the show and hide transitions of the singing stage in two variants, chorus and solo, over
 * views supplied by an ILiveSingStageAnimatorHelper. A caller picks a subclass and calls startAnim
 * with 0 (show) or 1 (hide). The subclass builds a fresh AnimatorSet whose update listeners write
 * alpha and translation straight onto the helper's views. The base class keeps only the last
 * animator and its type. Starting a different type, or the same type after it has stopped, cancels
 * the previous animator silently and replaces it, so only one transition drives the views at a
 * time.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.animator

import androidx.core.view.animation.PathInterpolatorCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.FloatEvaluator
import com.nineoldandroids.animation.ValueAnimator
import com.zalnera.base.ext.dp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 演唱舞台动画管理器
 * 负责管理唱功/合唱模式的显示/隐藏过渡动画
 */
sealed class LiveSingStageAnimator(
    private val animatorHelper: ILiveSingStageAnimatorHelper,
) {
    companion object

    /**
     * 当前动画类型
     */
    private var currentAnimType: Int = -1

    /**
     * 当前动画实例
     */
    private var currentAnimator: Animator? = null

    /**
     * 当前动画类型（0：显示，1：隐藏）
     */
    val animType: Int
        get() = currentAnimType

    /**
     * 动画辅助类
     */
    protected val helper: ILiveSingStageAnimatorHelper
        get() = animatorHelper

    /**
     * 构建显示动画
     */
    abstract fun buildShowAnimator(): Animator

    /**
     * 构建隐藏动画
     */
    abstract fun buildHideAnimator(): Animator

    /**
     * 同类型动画正在运行时返回 true；否则中止当前动画并返回 false
     */
    private fun isSameTypeRunning(animType: Int): Boolean {
        MethodTracer.i(7751)
        val anim = currentAnimator
        if (anim != null) {
            if (currentAnimType == animType && anim.isRunning) {
                MethodTracer.o(7751)
                return true
            }
            // Listeners are removed before cancel because cancel still reports an end to
            // listeners, which would run the previous caller's endBlock for a transition that was
            // abandoned.
            anim.removeAllListeners()
            anim.cancel()
        }
        MethodTracer.o(7751)
        return false
    }

    /**
     * 动画是否已经在运行的状态
     */
    fun isRunning(): Boolean {
        MethodTracer.i(7755)
        val isRunning = currentAnimator?.isRunning == true
        MethodTracer.o(7755)
        return isRunning
    }

    /**
     * Jumps straight to the final state of the transition. The animator is started and then end()
     * applies its last values at once, with no endBlock. If the same type was already running,
     * startAnim returns early and end() finishes that animator instead, so its own endBlock does
     * fire.
     */
    fun startAndCancel(animType: Int) {
        MethodTracer.i(7754)
        startAnim(animType)
        currentAnimator?.end()
        MethodTracer.o(7754)
    }

    /**
     * 播放动画
     * @param animType 动画类型（0：显示，1：隐藏）
     * @param endBlock 动画结束时的回调
     */
    fun startAnim(
        animType: Int,
        endBlock: (() -> Unit)? = null,
    ) {
        MethodTracer.i(7752)
        // A repeated request for a type that is still running is ignored, so the new endBlock is
        // dropped and only the original one runs.
        if (isSameTypeRunning(animType)) {
            MethodTracer.o(7752)
            return
        }

        // Show and hide animators are rebuilt on every call, so each one reads the helper's
        // current views and sizes.
        val anim = when (animType) {
            0 -> buildShowAnimator()
            1 -> buildHideAnimator()
            else -> null
        }

        // For an unknown type the old animator has already been cancelled, nothing starts, and
        // endBlock never runs.
        currentAnimType = animType
        currentAnimator = anim
        anim?.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(7750)
                    endBlock?.invoke()
                    MethodTracer.o(7750)
                }
            }
        )
        anim?.start()
        MethodTracer.o(7752)
    }

    /**
     * 合唱模式动画实现
     */
    class LiveChorusAnimator(
        helper: ILiveSingStageAnimatorHelper,
    ) : LiveSingStageAnimator(helper) {

        /**
         * Total length is 900 ms, the longest branch being the 300 ms delay plus 600 ms for the
         * seats. Lyrics, background mask and atmosphere are preset to alpha 0 so that they stay
         * hidden during their delay.
         */
        override fun buildShowAnimator(): Animator {
            MethodTracer.i(7736)

            val evaluator = FloatEvaluator()
            val lyricVb = helper.getLyricVb()
            val singingStageVb = helper.getSingStageViewVb()
            lyricVb?.root?.alpha = 0f
            lyricVb?.songNameContainer?.alpha = 1f
            helper.getKtvBgMask()?.alpha = 0f
            helper.getKtvAtmosphereEffect()?.alpha = 0f
            helper.getSingSeatList()?.alpha = 0f
            val animSet = AnimatorSet()
            // During 0–300 ms (600 × 0.5) this fades the stage area and seats out and moves the
            // layer up by 5dp.
            val scaleLayout = ValueAnimator.ofFloat(1f, 0f).apply {
                setDuration((600 * 0.5f).toLong())
                addUpdateListener { va ->
                    val alphaValue = va.animatedValue as Float

                    singingStageVb?.singStageArea?.alpha = alphaValue

                    helper.getSingSeatList()?.alpha = alphaValue

                    singingStageVb?.layer?.translationY = evaluator.evaluate(va.animatedFraction, 0f, (-5).dp.toFloat())
                }
            }
            // The delay is 600 × 0.4167 = 250.02, truncated to 250 ms, so the lyrics fade in from
            // 250 to 850 ms.
            val alphaLyric = ValueAnimator.ofFloat(0f, 1f).apply {
                setDuration(600L)
                setStartDelay((600 * 0.4167f).toLong())
                addUpdateListener { va ->
                    val alphaValue = va.animatedValue as Float

                    lyricVb?.root?.alpha = alphaValue
                    helper.getKtvBgMask()?.alpha = alphaValue
                    helper.getKtvAtmosphereEffect()?.alpha = alphaValue
                }
            }
            // This takes over the seat alpha at 300 ms, just as the fade-out ends, and brings the
            // seats back to 1 by 900 ms.
            val seatAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                setDuration(600L)
                setStartDelay((600 * 0.5f).toLong())
                addUpdateListener { va ->
                    val alphaValue = va.animatedValue as Float
                    helper.getSingSeatList()?.alpha = alphaValue
                }
            }

            // playTogether starts all three at once. The start delays alone decide the order, and
            // the set ends when the longest one finishes.
            animSet.playTogether(
                scaleLayout,
                alphaLyric,
                seatAnimator
            )

            MethodTracer.o(7736)
            return animSet
        }

        /**
         * Mirrors the show transition over 900 ms. Lyrics and overlays fade out over 600 ms while
         * the layer returns from -5dp to 0. The seats dip out in the first 300 ms and then fade
         * back in with the stage area.
         */
        override fun buildHideAnimator(): Animator {
            MethodTracer.i(7737)

            val evaluator = FloatEvaluator()

            val lyricVb = helper.getLyricVb()
            val singingStageVb = helper.getSingStageViewVb()
            val animSet = AnimatorSet()
            // Only the seats fade here. From 300 ms onward seatAnimator writes the same alpha, so
            // the two animators never overlap.
            val scaleLayout = ValueAnimator.ofFloat(1f, 0f).apply {

                setDuration((600 * 0.5f).toLong())
                addUpdateListener { va ->

                    helper.getSingSeatList()?.alpha = va.animatedValue as Float
                }
            }
            val alphaLyric = ValueAnimator.ofFloat(1f, 0f).apply {
                setDuration(600L)
                addUpdateListener { va ->
                    val alphaValue = va.animatedValue as Float

                    lyricVb?.songNameContainer?.alpha = alphaValue
                    lyricVb?.root?.alpha = alphaValue

                    singingStageVb?.layer?.translationY = evaluator.evaluate(va.animatedFraction, (-5).dp.toFloat(), 0f)
                    helper.getKtvBgMask()?.alpha = alphaValue
                    helper.getKtvAtmosphereEffect()?.alpha = alphaValue
                }
            }
            val seatAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                setDuration(600L)
                setStartDelay((600 * 0.5f).toLong())
                addUpdateListener { va ->
                    val alphaValue = va.animatedValue as Float
                    singingStageVb?.singStageArea?.alpha = alphaValue
                    helper.getSingSeatList()?.alpha = alphaValue
                }
            }

            animSet.playTogether(
                scaleLayout,
                alphaLyric,
                seatAnimator
            )

            MethodTracer.o(7737)
            return animSet
        }
    }

    /**
     * 唱功模式动画实现
     */
    class LiveSoloAnimator(
        helper: ILiveSingStageAnimatorHelper,
    ) : LiveSingStageAnimator(helper) {

        /**
         * Runs for 600 ms in total. The stage slides left over the whole period while the lyrics
         * fade in during 250–500 ms. The song name is forced to alpha 1, and the overlays start at
         * 0 to avoid a flash before the delay.
         */
        override fun buildShowAnimator(): Animator {
            MethodTracer.i(7744)

            val lyricVb = helper.getLyricVb()
            val singingStageVb = helper.getSingStageViewVb()

            lyricVb?.songNameContainer?.alpha = 1f
            lyricVb?.root?.alpha = 0f
            helper.getKtvBgMask()?.alpha = 0f
            helper.getKtvAtmosphereEffect()?.alpha = 0f

            // Offset example: with a 1080 px screen, a 200 px avatar ring and 20dp equal to 60 px,
            // the offset is -((1080 − 200) × 0.5 − 60) = -380 px. If the ring has not been laid
            // out yet, its width counts as 0.
            val set = AnimatorSet()

            // 舞台区域从居中平移到距左侧 20dp 的位置
            val moveAnimAlpha = ValueAnimator.ofFloat(0f, -((ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - (singingStageVb?.ivRoomOwnerAvatarRing?.width
                    ?: 0)) * 0.5f - 20.dp)).apply {
                setDuration(600L)
                // A cubic Bézier curve with control points (0.7, 0) and (0.3, 1), which eases in
                // and out. Show and hide use the same curve so the slide looks symmetric.
                setInterpolator(PathInterpolatorCompat.create(0.7f, 0f, 0.3f, 1f))
                addUpdateListener { va ->
                    singingStageVb?.singStageArea?.translationX = va.animatedValue as Float
                }
            }

            val lyricAnimAlpha = ValueAnimator.ofFloat(0f, 1f).apply {
                setDuration(250L)
                setStartDelay(250L)
                addUpdateListener { va ->
                    val alphaValue = va.animatedValue as Float

                    lyricVb?.root?.alpha = alphaValue
                    helper.getKtvBgMask()?.alpha = alphaValue
                    helper.getKtvAtmosphereEffect()?.alpha = alphaValue
                }
            }

            set.playTogether(
                moveAnimAlpha,
                lyricAnimAlpha
            )

            MethodTracer.o(7744)
            return set
        }

        /**
         * Reverses the solo show over 600 ms. The stage slides back from the same computed offset
         * to 0, and the lyrics and overlays fade from 1 to 0 with no delay.
         */
        override fun buildHideAnimator(): Animator {
            MethodTracer.i(7745)

            val lyricVb = helper.getLyricVb()
            val singingStageVb = helper.getSingStageViewVb()
            val set = AnimatorSet()
            // 舞台区域从距左侧 20dp 的位置平移回居中
            val moveAnimAlpha = ValueAnimator.ofFloat(
                -((ViewUtils.getScreenWidth(ApplicationContext.getAppContext()) - (singingStageVb?.ivRoomOwnerAvatarRing?.width
                    ?: 0)) * 0.5f - 20.dp),
                0f
            ).apply {
                // The start offset is computed again from the current screen and ring widths, so a
                // change in either since the show will make the start position jump.
                setDuration(600L)
                setInterpolator(PathInterpolatorCompat.create(0.7f, 0f, 0.3f, 1f))
                addUpdateListener { va ->
                    singingStageVb?.singStageArea?.translationX = va.animatedValue as Float
                }
            }

            val lyricAnimAlpha = ValueAnimator.ofFloat(1f, 0f).apply {
                setDuration(600L)
                addUpdateListener { va ->
                    val alphaValue = va.animatedValue as Float

                    // The song name is hidden at once on the first frame rather than faded, unlike
                    // the root and overlays.
                    lyricVb?.songNameContainer?.alpha = 0f
                    lyricVb?.root?.alpha = alphaValue
                    helper.getKtvBgMask()?.alpha = alphaValue
                    helper.getKtvAtmosphereEffect()?.alpha = alphaValue
                }
            }

            set.playTogether(
                moveAnimAlpha,
                lyricAnimAlpha
            )

            MethodTracer.o(7745)
            return set
        }
    }
}
