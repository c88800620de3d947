/*
 * Shows a floating tip bubble. show makes the view visible, starts an endlessly repeating
 * one-second bob that lifts the whole view and brings it back, and schedules hide after
 * displayDuration. hide makes it gone, stops the animation and drops the pending timer. The timer
 * runs through a weakly held runnable, so a pending hide does not keep the view reachable. shown
 * and timeRunnable together keep one pending hide per display.
 */
package com.zentezo.zalnera.livebusiness.kotlin.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.tooltip.annotation.PPTipAnchorPosition
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/*
 * 带上下浮动动画的提示视图，显示一段时间后自动隐藏
 */
class NoTargetUserTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tipView: PPTipView
    private var shown = false
    private var timeRunnable: NoTargetUserTipTimeRunnable? = null
    private val displayDuration = 3000L
    /**
     * Converted to pixels with the application context on each animateTranslation call; with 12 dp
     * the peak translationY is minus the pixel value of 12 dp, so the view moves up.
     */
    private var translationDistanceDp = 12f
    private var animator: ObjectAnimator? = null

    /**
     * onReferentReady calls hide on the target, and hide in turn clears timeRunnable and shown so
     * the next show can schedule again.
     */
    class NoTargetUserTipTimeRunnable(target: NoTargetUserTipView?) : WeakRunnable<NoTargetUserTipView?>(target) {
        override fun onReferentReady(target: NoTargetUserTipView?) {
            MethodTracer.i(107803)
            hideTarget(target as NoTargetUserTipView)
            MethodTracer.o(107803)
        }

        fun hideTarget(target: NoTargetUserTipView) {
            MethodTracer.i(107802)
            target.hide()
            MethodTracer.o(107802)
        }
    }

    init {
        tipView = PPTipView(context).apply {
            setTipAnchorPosition(33)
        }
        addView(tipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    private fun animateTranslation(targetView: View) {
        MethodTracer.i(107808)
        // The previous animator is cancelled before it is replaced, so two animators never drive
        // translationY at once. The values 0, -lift, 0 make each cycle rise and return.
        animator?.cancel()
        animator =
            ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), translationDistanceDp).toFloat(),
                0f
            )

        MethodTracer.o(107808)
    }

    private fun scheduleHide() {
        MethodTracer.i(107804)
        // Posts only when no hide is pending; show cancels the old runnable first when already
        // shown, so a repeated show restarts the three-second countdown.
        if (timeRunnable == null) {
            timeRunnable = NoTargetUserTipTimeRunnable(this)
            postDelayed(timeRunnable, displayDuration)
        }
        MethodTracer.o(107804)
    }

    private fun cancelHide() {
        MethodTracer.i(107810)
        timeRunnable?.let {
            removeCallbacks(it)
        }
        timeRunnable = null
        MethodTracer.o(107810)
    }

    private fun cancelAnimator() {
        MethodTracer.i(107811)
        animator?.run {
            // Listeners are removed before cancel so none of them is notified by this cancel; an
            // animator that is not running is left untouched.
            if (isRunning) {
                removeAllListeners()
                cancel()
            }
        }
        MethodTracer.o(107811)
    }

    fun show() {
        MethodTracer.i(107807)
        visibility = View.VISIBLE
        if (shown) {
            cancelHide()
        }
        shown = true
        animateTranslation(this)
        animator?.run {
            duration = 1000L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        scheduleHide()
        MethodTracer.o(107807)
    }

    fun hide() {
        MethodTracer.i(107809)
        visibility = View.GONE
        cancelAnimator()
        cancelHide()
        shown = false
        MethodTracer.o(107809)
    }

    fun setContent(content: String) {
        MethodTracer.i(107805)
        tipView?.setContent(content)
        MethodTracer.o(107805)
    }

    fun setTipAnchorPosition(@PPTipAnchorPosition tipAnchorPosition: Int) {
        MethodTracer.i(107806)
        tipView?.setTipAnchorPosition(tipAnchorPosition)
        MethodTracer.o(107806)
    }
}
