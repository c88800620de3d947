/*
 * Shows a guide bubble that starts hidden and, once shown, bobs up and down until it is clicked,
 * stopped, detached, or its repeats run out. A single ObjectAnimator on translationY is created
 * lazily and reused. stopAnim cancels it and drops the reference, so the next show builds a fresh
 * one. The end listener hides the view.
 */
package com.zentezo.zalnera.player.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zentezo.zalnera.player.R
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class PPFriendOrderGuideView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private var mObjectAnimator: ObjectAnimator? = null

    private fun init(context: Context) {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.social_friend_player_order_bubble, this, true)
        this.setOnClickListener {
            visibility = View.GONE
            stopAnim()
        }
    }

    private fun stopAnim() {
        if (mObjectAnimator != null) {
            mObjectAnimator?.cancel()
            mObjectAnimator = null
        }
    }

    fun startShowAnimation() {
        visibility = View.VISIBLE
        if (mObjectAnimator == null) {
            // Each cycle moves the view up 8 dp and back to 0 over 1000 ms, and the cycle repeats
            // 10000 times after the first run.
            mObjectAnimator = ObjectAnimator.ofFloat(
                this, "translationY", 0f, -DensityUtils.dpToPx(
                    ApplicationContext.getAppContext(), 8f
                ).toFloat(), 0f
            )
        }
        mObjectAnimator?.duration = 1000L
        mObjectAnimator?.repeatCount = 10000
        // Clearing the listeners first keeps repeated calls from stacking several end listeners on
        // the reused animator.
        mObjectAnimator?.removeAllListeners()
        mObjectAnimator?.addListener(object : AnimatorListenerAdapter() {
            // Runs on cancel as well as on natural end, because Android's cancel also notifies
            // onAnimationEnd. As a result, stopAnim hides the view too.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.GONE
            }
        })
        mObjectAnimator?.interpolator = LinearInterpolator()
        mObjectAnimator?.start()
    }

    fun stopAnimAndGone() {
        stopAnim()
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the animator so it does not keep driving translationY after the view leaves the
        // window.
        stopAnim()
    }

    fun reset() {
    }
}
