/*
 * Shows a pair of left and right result icons for a vote and reveals them with a 400 ms linear
 * fade, driven by a single ValueAnimator that runs from 0 to 1. showResult picks the drawables,
 * can push the icons outward, and then starts the animator. applyAnimationFrame handles each
 * frame: it fades the whole view and, only when setAnchorView was called first, slides the icons
 * in as mirror images.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveVoteViewSoloResultBinding

class LiveVoteSoloResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var vb: LiveVoteViewSoloResultBinding
    private var animator: ValueAnimator? = null
    private var anchorView: View? = null
    /**
     * This is the distance the icons start from when they slide in. It keeps the value from the
     * last showResult call that enabled the slide.
     */
    private var translationOffset = 0f

    init {
        vb = LiveVoteViewSoloResultBinding.inflate(LayoutInflater.from(context), this)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400L
            interpolator = LinearInterpolator()
            addUpdateListener { applyAnimationFrame(it) }
        }
    }

    /**
     * Returns this so the anchor can be set in a chain before showResult. Without an anchor, the
     * animation only fades.
     */
    fun setAnchorView(view: View): LiveVoteSoloResultView {
        MethodTracer.i(9429)
        this.anchorView = view
        MethodTracer.o(9429)
        return this
    }

    /**
     * 展示投票结果，并显示对应的结果图标
     * @param result 投票结果
     * @param enableOffScreenAnim 是否启用左/右半屏的结果图滑入动画
     */
    fun showResult(
        result: Int,
        enableOffScreenAnim: Boolean = false
    ) {
        MethodTracer.i(9430)
        // Codes 1, 2 and 3 choose lose/win, win/win and lose/lose for left/right. Any other value
        // shows a left win and a right lose.
        when (result) {
            1 -> {
                vb.ivLeftResult.setImageResource(R.drawable.live_vote_result_left_lose_icon)
                vb.ivRightResult.setImageResource(R.drawable.live_vote_result_right_win_icon)
            }
            2 -> {
                vb.ivLeftResult.setImageResource(R.drawable.live_vote_result_left_win_icon)
                vb.ivRightResult.setImageResource(R.drawable.live_vote_result_right_win_icon)
            }
            3 -> {
                vb.ivLeftResult.setImageResource(R.drawable.live_vote_result_left_lose_icon)
                vb.ivRightResult.setImageResource(R.drawable.live_vote_result_right_lose_icon)
            }
            else -> {
                vb.ivRightResult.setImageResource(R.drawable.live_vote_result_right_lose_icon)
                vb.ivLeftResult.setImageResource(R.drawable.live_vote_result_left_win_icon)
            }
        }
        if (enableOffScreenAnim) {
            // 先把结果图移到屏幕外，再由动画滑入
            translationOffset = (vb.ivLeftResult.drawable?.intrinsicWidth ?: 0).toFloat()
            vb.ivLeftResult.translationX = -translationOffset
            // The right icon mirrors the left one, so it starts the same distance out on the
            // opposite side.
            vb.ivRightResult.translationX = -vb.ivLeftResult.translationX
        }
        // A call made while the fade is running only swaps the icons and does not restart the
        // fade.
        if (animator?.isRunning != true) {
            animator?.start()
        }
        MethodTracer.o(9430)
    }

    private fun applyAnimationFrame(animator: ValueAnimator) {
        MethodTracer.i(9432)
        val animatedValue = animator.animatedValue as Float
        this.alpha = animatedValue

        val anchorView = anchorView
        if (anchorView != null) {
            // The value moves from -translationOffset at 0 to anchorView.left at 1. For example,
            // an offset of 120 and an anchor left of 30 give 0.5 * 150 - 120 = -45 halfway
            // through.
            vb.ivLeftResult.translationX =
                animatedValue * (translationOffset + anchorView.left) - translationOffset
            vb.ivRightResult.translationX = -vb.ivLeftResult.translationX
        }
        MethodTracer.o(9432)
    }

    companion object
}
