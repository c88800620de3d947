/*
 * A frame layout holding a tooltip that, while shown, bounces itself up and down and hides itself
 * after three seconds. show() makes it visible, builds a fresh translationY animator on this view
 * and loops it, then posts a hide runnable delayed by delayMillis. hide() makes it gone, cancels a
 * running animator and removes the pending runnable. The timeRunnable field doubles as the marker
 * that a hide is pending, so show() and hide() both clear it before another can be posted.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zentezo.zalnera.standard.tooltip.annotation.PPTipAnchorPosition
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.utils.WeakRunnable
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class NoTargetUserTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The anchor position is set before the tooltip is added; setTipAnchorPosition can replace it
     * later.
     */
    private var tipView = PPTipView(context).apply {
        setTipAnchorPosition(33)
    }
    private var timeRunnable: NoTargetUserTipTimeRunnable? = null
    private var animator: ObjectAnimator? = null
    private var showing = false
    private val delayMillis: Long = 3000

    /**
     * Peak upward bounce in dp, converted to pixels each time the animator is built.
     */
    private var tipOffset = 12f

    init {
        addView(tipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any previous animator is cancelled and replaced, and both branches build the same animator:
     * 0 to -offset to 0. With 12 dp at density 3, the view rises 36 px and returns.
     */
    private fun createBounceAnimator(targetView: View) {
        animator = animator?.run {
            cancel()
            ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                0f,
                -ViewUtils.dpToPx(ApplicationContext.getAppContext(), tipOffset).toFloat(),
                0f
            )
        } ?: ObjectAnimator.ofFloat(
            targetView,
            "translationY",
            0f,
            -ViewUtils.dpToPx(ApplicationContext.getAppContext(), tipOffset).toFloat(),
            0f
        )
    }

    private fun scheduleHide() {
        // Only posts when no hide is pending, so repeated calls never stack runnables.
        if (timeRunnable == null) {
            timeRunnable = NoTargetUserTipTimeRunnable(this@NoTargetUserTipView)
            timeRunnable?.run {
                postDelayed(this, delayMillis)
            }
        }
    }

    private fun cancelScheduledHide() {
        timeRunnable?.run {
            removeCallbacks(this)
        }
        // Cleared so that the next scheduleHide posts again.
        timeRunnable = null
    }

    private fun cancelAnimator() {
        // Only a running animator is touched; its listeners are removed before cancel so none of
        // them get the cancel callback.
        if (this@NoTargetUserTipView.animator?.isRunning == true) {
            animator?.removeAllListeners()
            animator?.cancel()
        }
    }

    fun show() {
        visibility = View.VISIBLE
        // When already showing, the pending hide is dropped so the countdown restarts from this
        // call.
        if (showing) {
            cancelScheduledHide()
        }
        showing = true

        createBounceAnimator(this)
        animator?.run {
            duration = 1000
            // One full up-and-down cycle per second, repeating until hide() cancels it.
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }


        scheduleHide()
    }

    fun hide() {
        visibility = View.GONE
        cancelAnimator()
        cancelScheduledHide()
        showing = false
    }

    fun setContent(content: String) {
        tipView.setContent(content)
    }

    fun setTipAnchorPosition(@PPTipAnchorPosition tipAnchorPosition: Int) {
        tipView.setTipAnchorPosition(tipAnchorPosition)
    }

    /**
     * Posted by scheduleHide; when run, it hides the target passed to onReferentReady if that
     * target is non-null.
     */
    class NoTargetUserTipTimeRunnable(references: NoTargetUserTipView?) :
        WeakRunnable<NoTargetUserTipView?>(references) {

        override fun onReferentReady(target: NoTargetUserTipView?) {
            target?.run {
                hideView(target)
            }
        }

        fun hideView(target: NoTargetUserTipView) {
            target.hide()
        }
    }

}
