/*
 * Shows a two-sided vote bar. setScores writes the formatted scores into both labels and turns
 * them into a split position on a disabled SeekBar. The SeekBar's change listener then moves both
 * progress halves and a guideline to that same fraction. While the view has no measured width, the
 * split is computed in a posted Runnable, kept in pendingUpdate so that a newer call or detaching
 * can cancel it. Visibility changes start or stop the progress and SVGA thumb animations, unless
 * disableAutoPlay has turned automatic starts off.
 */
package com.zentezo.zalnera.live.component.roomVote.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteUtil
import com.zalnera.common.ext.loadSvgaByResKey
import com.dorvinia.cylavik.livebusiness.databinding.LiveVoteViewProgressBinding
import kotlin.math.abs

class LiveVoteProgress : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The deferred split computation queued by setScores while the width is zero; each new call
     * replaces it, and detaching removes it.
     */
    private var pendingUpdate: Runnable? = null
    /**
     * Cleared by disableAutoPlay and never set back in this class; while false, becoming visible
     * no longer starts the animations.
     */
    private var autoPlayEnabled = true

    private lateinit var viewBinding: LiveVoteViewProgressBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = LiveVoteViewProgressBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // The bar is display only: with click, enable and focus off, touches cannot move it, so
        // progress changes come only from code.
        viewBinding.seekBar.isClickable = false
        viewBinding.seekBar.isEnabled = false
        viewBinding.seekBar.isFocusable = false
        viewBinding.svgaThumb.loadSvgaByResKey("key_live_vote_progress_thumb")
        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                MethodTracer.i(9414)
                // Progress is read as a percentage, so a progress of 50 puts the split at 0.5.
                val frac = progress / 100f
                viewBinding.leftProgress.setProgress(frac)
                viewBinding.rightProgress.setProgress(frac)
                viewBinding.progressGuideLine.setGuidelinePercent(frac)
                MethodTracer.o(9414)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * 设置投票数据
     */
    private fun updateProgress(leftScore: Long, rightScore: Long) {
        MethodTracer.i(9419)
        // 计算文本实际占宽比例
        val leftTextMinWidth =
            (viewBinding.tvLeftScore.paint.measureText(viewBinding.tvLeftScore.text.toString())
                    + viewBinding.tvLeftScore.paddingStart + viewBinding.tvLeftScore.paddingEnd) / width
        val rightTextMinWidth =
            (viewBinding.tvRightScore.paint.measureText(viewBinding.tvRightScore.text.toString())
                    + viewBinding.tvRightScore.paddingStart + viewBinding.tvRightScore.paddingEnd) / width
        // The default applies when left is not positive and right is not negative, e.g. 0 vs 5,
        // and puts the split at the left label's minimum.
        var fraction = leftTextMinWidth
        // 计算进度条比例
        if (leftScore > 0 || rightScore < 0) {
            // Left non-negative and right non-positive, e.g. 5 vs -3: the left side takes
            // everything except the right label's room.
            if (rightScore <= 0 && leftScore >= 0) {
                fraction = 1 - rightTextMinWidth
            } else {
                // The left side's share of the total magnitude: 30 vs 10 gives 0.75, so progress
                // becomes 75 unless clamped.
                var ratio = abs(leftScore * 1.0f / (abs(leftScore) + abs(rightScore)))
                // When both scores are negative the share flips: -30 vs -10 gives 0.25, so the
                // more negative side gets less of the bar.
                if (leftScore < 0 && rightScore < 0) {
                    ratio = (1 - ratio)
                }
                // Clamps so neither label is squeezed, e.g. a ratio of 0.95 with a right minimum
                // of 0.1 becomes 0.9.
                fraction = if (ratio < leftTextMinWidth) {
                    leftTextMinWidth
                } else if (ratio > 1 - rightTextMinWidth) {
                    1 - rightTextMinWidth
                } else {
                    ratio
                }
            }
        }
        // Setting progress fires the listener, which moves both halves and the guideline.
        viewBinding.seekBar.progress = (fraction * 100).toInt()
        MethodTracer.o(9419)
    }

    private fun stopAnimations() {
        MethodTracer.i(9417)
        // Returns early when the binding has not been assigned yet.
        if (!::viewBinding.isInitialized) {
            MethodTracer.o(9417)
            return
        }
        viewBinding.svgaThumb.interruptAnim()
        viewBinding.leftProgress.stopAnimation()
        viewBinding.rightProgress.stopAnimation()
        MethodTracer.o(9417)
    }

    fun setScores(leftScore: Long, rightScore: Long) {
        MethodTracer.i(9418)
        // 格式化积分
        val leftText = LiveVoteUtil.formatScore(leftScore)
        val rightText = LiveVoteUtil.formatScore(rightScore)
        viewBinding.tvLeftScore.text = leftText
        viewBinding.tvRightScore.text = rightText

        // Equal scores skip measuring and centre the bar; the queued update is dropped so it
        // cannot overwrite the centre later.
        if (leftScore == rightScore) {
            pendingUpdate?.let { removeCallbacks(it) }
            viewBinding.seekBar.progress = viewBinding.seekBar.max / 2
            MethodTracer.o(9418)
            return
        }
        // Before layout there is no width to divide by, so the computation is posted to run later,
        // replacing any earlier queued one.
        if (measuredWidth == 0) {
            pendingUpdate?.let { removeCallbacks(it) }
            pendingUpdate = Runnable { updateProgress(leftScore, rightScore) }
            post(pendingUpdate)
        } else {
            removeCallbacks(pendingUpdate)
            updateProgress(leftScore, rightScore)
        }
        MethodTracer.o(9418)
    }


    fun startAnimations() {
        MethodTracer.i(9415)
        viewBinding.leftProgress.startAnimation()
        viewBinding.rightProgress.startAnimation()
        // Reloads the same thumb resource the constructor loaded.
        viewBinding.svgaThumb.loadSvgaByResKey("key_live_vote_progress_thumb")
        MethodTracer.o(9415)
    }

    fun disableAutoPlay() {
        MethodTracer.i(9416)
        autoPlayEnabled = false
        stopAnimations()
        MethodTracer.o(9416)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(9421)
        super.onDetachedFromWindow()
        if (viewBinding.svgaThumb.isRunning()) {
            viewBinding.svgaThumb.interruptAnim()
        }
        // Dropping the queued update keeps it from running after the view has left the window.
        pendingUpdate?.let { removeCallbacks(it) }
        MethodTracer.o(9421)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        MethodTracer.i(9420)
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires for ancestor visibility changes, since changedView is not
        // checked.
        if (visibility == View.VISIBLE) {
            if (autoPlayEnabled) {
                startAnimations()
            }
        } else {
            stopAnimations()
        }
        MethodTracer.o(9420)
    }
}
