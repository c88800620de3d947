/*
 * Ties a CircleWaveView's visibility to an animator: the view is shown on start and hidden on end
 * or cancel. The view must be assigned before the animator fires any callback.
 */
package zalnera.kotlin.common.views

import android.animation.Animator
import android.view.View

class CircleWaveViewAnimatorListener: Animator.AnimatorListener {

    /**
     * Must be set before the animator starts, or the first callback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: CircleWaveView

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
