/*
 * Builds and runs the fade animations of a mini PK panel through one shared AnimatorSet held in
 * animatorSet. A caller first picks an effect with animateFold or fadeOut. Each of these resets
 * the set and adds ObjectAnimators to it. The caller then calls startAnimation, which attaches
 * animListener and starts the set. animListener and resetAnimatorSet share the animating flag and
 * the pending onEnd callback, and the set drops to null when it ends, so each run needs a fresh
 * configure call before startAnimation.
 */
package com.zentezo.zalnera.live.component.roomPk.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.livebusiness.databinding.LiveMiniPkPanelBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class LiveMiniPlayerPKAnimHelper(private val vb: LiveMiniPkPanelBinding) {

    private val screenWidth = ScreenUtil.getScreenWidth(ApplicationContext.getAppContext())
    /**
     * Null until the first reset and again after each run ends; every method reaches it through
     * safe calls, so adding to or starting it while null does nothing.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Set when the set starts and cleared when it ends or is reset; resetAnimatorSet reads it to
     * decide whether to cancel a set that does not report itself as running.
     */
    private var animating = false

    // 未重写的回调交给一个什么都不做的代理
    private val animListener = object : Animator.AnimatorListener by (Proxy.newProxyInstance(
        Animator.AnimatorListener::class.java.classLoader,
        arrayOf(Animator.AnimatorListener::class.java),
        NoOpDelegate
    ) as Animator.AnimatorListener) {
        // Callback for the current run; startAnimation writes it, and whichever end path reaches
        // it first runs it.
        var onEnd: (() -> Unit)? = null

        override fun onAnimationStart(animation: Animator) {
            MethodTracer.i(6025);
            animating = true
            MethodTracer.o(6025);
        }

        // Drops the set and its listeners before invoking onEnd, so the old set cannot fire this
        // listener again if the callback configures and starts a new run.
        override fun onAnimationEnd(animation: Animator) {
            MethodTracer.i(6026);
            animatorSet?.removeAllListeners()
            animatorSet = null
            //移除所有监听
            onEnd?.invoke()
            animating = false
            MethodTracer.o(6026);
        }
    }

    /**
     * Answers every listener method the object above does not override, such as onAnimationCancel
     * and onAnimationRepeat, by returning Unit; those methods return nothing, so the value is
     * ignored.
     */
    private object NoOpDelegate : InvocationHandler {
        override fun invoke(o: Any?, method: Method?, os: Array<out Any>?): Any {
            MethodTracer.i(6022);
            MethodTracer.o(6022);
            return Unit
        }
    }

    /**
     * 创建浮点属性动画。
     *
     * @param target 动画作用的目标视图。
     * @param propertyName 动画属性名称（例如 "alpha" 或 "translationX"）。
     * @param startValue 动画的起始值。
     * @param endValue 动画的结束值。
     * @param reverse 是否反向动画（如果为 true，则反向播放动画）。
     * @return 创建好的 [ObjectAnimator] 对象。
     */
    private fun createFloatAnimator(
        target: View,
        propertyName: String,
        startValue: Float,
        endValue: Float,
        reverse: Boolean,
    ): ObjectAnimator {
        MethodTracer.i(6035);
        // With reverse the values are swapped, so a startValue of 0 and an endValue of 1 animate
        // from 1 to 0.
        val animator = if (reverse) {
            ObjectAnimator.ofFloat(target, propertyName, endValue, startValue)
        } else {
            ObjectAnimator.ofFloat(target, propertyName, startValue, endValue)
        }
        MethodTracer.o(6035);
        return animator
    }

    /**
     * 重置动画集合。
     * 结束或取消当前动画并移除所有监听器，然后创建一个新的 AnimatorSet。
     */
    private fun resetAnimatorSet() {
        MethodTracer.i(6034);
        animatorSet?.apply {
            // end jumps the animators to their final values and, like cancel, reaches
            // animListener's onAnimationEnd before the listeners are removed, so a pending onEnd
            // callback still runs.
            if (isRunning) {
                end()
            } else if (animating) {
                cancel()
            }
            removeAllListeners()
        }
        animating = false
        animatorSet = AnimatorSet()
        MethodTracer.o(6034);
    }

    /**
     * 配置动画的持续时间和启动延迟时间。
     *
     * @param anim 要配置的动画对象。
     * @param duration 动画的持续时间（单位：毫秒）。
     * @param startDelay 动画的启动延迟时间（单位：毫秒）。
     * @param isSpring 是否使用弹性插值器（若为 true，则使用弹性动画效果）。
     */
    private fun configureAnimator(
        anim: ObjectAnimator,
        duration: Long,
        startDelay: Long,
        isSpring: Boolean,
    ) {
        MethodTracer.i(6036);
        anim.duration = duration
        anim.startDelay = startDelay
        if (isSpring) {
            anim.interpolator = BounceInterpolator()
        }
        MethodTracer.o(6036);
    }

    /**
     * 处理背景视图的动画效果。
     *
     * @param isFold 是否折叠背景，影响动画顺序和延时。
     */
    private fun animateBackground(isFold: Boolean) {
        MethodTracer.i(6030);
        // 根据是否折叠调整延时时间，折叠时无延时，否则延时 200ms
        val delay = if (isFold) 0L else 200L

        // 创建背景透明度动画：折叠时从透明变为不透明，反之亦然
        val bgAnim = createFloatAnimator(vb.ivBg, "alpha", 0f, 1f, !isFold).apply {
            configureAnimator(this, 100, delay, false)
        }

        animatorSet?.playTogether(bgAnim)

        // 设置初始透明度
        vb.ivBg.alpha = if (isFold) 0f else 1f
        MethodTracer.o(6030);
    }

    /**
     * 处理底部内容布局的动画效果。
     *
     * @param isFold 是否折叠布局，影响动画方向和延时。
     */
    private fun animateContentLayouts(isFold: Boolean) {
        MethodTracer.i(6031);
        // 根据是否折叠调整延时时间，折叠时延时 100ms，否则无延时
        val delay = if (isFold) 100L else 0L

        // 创建布局内容的动画
        val layoutContentAnim = createFloatAnimator(vb.layoutContent, "alpha", 0f, 1f, !isFold).apply {
            configureAnimator(this, 200, delay, false)
        }

        val countDownLayoutAnim = createFloatAnimator(vb.countDownLayout, "alpha", 0f, 1f, !isFold).apply {
            configureAnimator(this, 200, delay, false)
        }

        animatorSet?.playTogether(layoutContentAnim, countDownLayoutAnim)

        // 设置初始透明度
        vb.layoutContent.alpha = if (isFold) 0f else 1f
        vb.countDownLayout.alpha = if (isFold) 0f else 1f
        MethodTracer.o(6031);
    }

    /**
     * Replaces any configured run with a single 300 ms fade of the whole panel from 1 to 0; with
     * no delay, the start value is applied as soon as the set starts.
     */
    fun fadeOut(): LiveMiniPlayerPKAnimHelper = apply {
        MethodTracer.i(6029);
        resetAnimatorSet()
        val animator = createFloatAnimator(vb.root, "alpha", 1f, 0f, false).apply {
            configureAnimator(this, 300, 0, false)
        }
        animatorSet?.playTogether(animator)
        MethodTracer.o(6029);
    }

    /**
     * 执行折叠或展开动画。
     *
     * @param isFold 是否执行折叠动画。true 表示折叠，false 表示展开。
     */
    fun animateFold(isFold: Boolean): LiveMiniPlayerPKAnimHelper = apply {
        MethodTracer.i(6028);

        // 重置动画集合，准备执行新的动画
        resetAnimatorSet()

        // 配置背景动画效果
        animateBackground(isFold)

        // 配置内容布局动画效果
        animateContentLayouts(isFold)

        MethodTracer.o(6028);
    }

    /**
     * 启动动画。
     *
     * @param endTime 动画结束的时间（毫秒）。如果大于 0，则会在此时间后触发动画结束的回调。
     * @param onAnimEnd 动画结束后的回调函数。
     */
    fun startAnimation(endTime: Long = 0L, onAnimEnd: (() -> Unit)? = null) {
        MethodTracer.i(6032);
        // 如果设置了动画结束时间，创建一个 ValueAnimator 来延时触发结束回调
        if (endTime > 0) {
            animatorSet?.playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = endTime // 设置动画时长为传入的结束时间
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // 动画开始时的操作（当前未执行任何逻辑）
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // 动画结束后的操作，触发回调并清空
                            MethodTracer.i(6027);
                            // If the timer ends before the set does, the set's end listener then
                            // finds null and does not run the callback a second time.
                            animListener.onEnd?.invoke()
                            animListener.onEnd = null
                            MethodTracer.o(6027);
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // 动画取消时的操作（当前未执行任何逻辑）
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // 动画重复时的操作（当前未执行任何逻辑）
                        }
                    })
                }
            )
        }

        // 设置动画结束回调，并添加监听器以处理结束逻辑
        animListener.onEnd = onAnimEnd
        // If neither animateFold nor fadeOut has run since the last run ended, the set is null:
        // nothing starts and onEnd stays pending.
        animatorSet?.addListener(animListener)

        // 启动动画集合
        animatorSet?.start()
        MethodTracer.o(6032);
    }
}
