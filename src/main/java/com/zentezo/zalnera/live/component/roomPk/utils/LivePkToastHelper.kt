/*
 * Shows a LivePkToastView that fills a FrameLayout, scales it in, and after two seconds scales it
 * out and removes it. show adds the view and schedules dismissRunnable on the main thread through
 * MyTaskExecutor. If show is called while a toast is showing, it cancels the pending dismissal,
 * removes the old view at once and starts again with a new view. The showing flag and the
 * toastView reference are shared between show and the exit animation's end callback, which clears
 * them only when the removed view is still the current one.
 */
package com.zentezo.zalnera.live.component.roomPk.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.widget.FrameLayout
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkToastView
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

class LivePkToastHelper {

    private var toastView: LivePkToastView? = null
    private var container: FrameLayout? = null
    private var showing = false
    private val durationMillis = 2000L

    private val dismissRunnable = Runnable {
        dismissView()
    }

    fun show(container: FrameLayout, name: String, pkValue: Int) {
        // Replacing the current toast cancels its pending dismissal first, so the old timer cannot
        // shrink the new view early.
        if (showing) {
            MyTaskExecutor.cancel(dismissRunnable)
            this.container?.removeView(toastView)
            this.toastView = null
        }

        showing = true

        if (toastView == null) {
            toastView = LivePkToastView(container.context)
        }
        toastView?.showGiftToast(name, pkValue)

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
        toastView?.layoutParams = layoutParams

        // Only the first container is kept, so later calls that pass a different container still
        // add the toast to the first one.
        if (this.container == null) {
            this.container = container
        }

        this.container?.addView(toastView)

        // Posting delays the scale-in until the view has been attached to the container.
        toastView?.post {
            playEnterAnimation()
        }

        MyTaskExecutor.postToMainDelayed(dismissRunnable, durationMillis)
    }

    private fun dismissView() {
        toastView?.let { view ->
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0f)
            val animatorSet = AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = 250
                start()
            }

            animatorSet.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationEnd(p0: android.animation.Animator) {
                    container?.removeView(view)
                    // An exit that finishes after a newer show has replaced the view only removes
                    // its own view and leaves the newer toast's state untouched.
                    if (toastView === view) {
                        toastView = null
                        showing = false
                    }
                }
                override fun onAnimationCancel(p0: android.animation.Animator) {}
                override fun onAnimationRepeat(p0: android.animation.Animator) {}
                override fun onAnimationStart(p0: android.animation.Animator) {}
            })
        }
    }

    private fun playEnterAnimation() {
        toastView?.let { view ->
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.0f)
            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.0f)
            val animatorSet = AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = 250
                start()
            }
        }
    }
}
