/*
 * Shows a recommended user's avatar, name and message in an entrance view that slides in from the
 * right. bind fills the content, and if the view is not visible it makes it visible and animates
 * translationX from 180dp to 0 over 300ms. When the slide ends, a wave effect and a one-shot "hi"
 * SVGA start. Each completion of "hi" hides it and posts a reload after 3 seconds on the main
 * thread. reset cancels the slide, both effects, the pending reload and the end callback; it runs
 * on hide, before each slide and on detach. currentUserId makes exposure reporting happen only
 * when the bound user changes.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.livehome.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveHomeRecommendEntranceBinding

class LiveHomeRecommendEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private lateinit var vb: ViewLiveHomeRecommendEntranceBinding

    /**
     * Kept so reset can cancel a slide that is still in progress.
     */
    private var slideAnimator: ObjectAnimator? = null

    /**
     * Holds the delayed "hi" reload so it can be cancelled before a new one is posted or when the
     * view resets.
     */
    private var hideRunnable: Runnable? = null

    /**
     * A value of 0 means no user has been reported yet; bind compares against it.
     */
    private var currentUserId: Long = 0

    init {
        vb = ViewLiveHomeRecommendEntranceBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun reset() {
        slideAnimator?.cancel()
        vb.waveEffect.interruptAnim()
        vb.hiEffect.interruptAnim()
        vb.waveEffect.setGone()
        vb.hiEffect.setGone()
        cancelPendingHi()
        // mEndBlock is cleared last, so a later completion of the "hi" effect no longer calls
        // scheduleHi.
        vb.hiEffect.mEndBlock = null
    }

    private fun playHiAnim() {
        vb.hiEffect.interruptAnim()
        vb.hiEffect.mLoop = 1
        vb.hiEffect.mEndBlock = {
            vb.hiEffect.setGone()
            scheduleHi()
        }
        vb.hiEffect.loadSvgaByResKey("key_home_recommend_entrance_hi")
    }

    private fun playWaveAnim() {
        vb.waveEffect.interruptAnim()
        vb.waveEffect.setVisible()
        // The wave effect is loaded only when it is not already running.
        if (!vb.waveEffect.isRunning()) {
            vb.waveEffect.loadLivePlayingWaveEffect()
        }
    }

    private fun cancelPendingHi() {
        hideRunnable?.let { MyTaskExecutor.cancel(it) }
        hideRunnable = null
    }

    private fun slideIn() {
        // reset runs first so that a leftover animator, effect or pending reload from an earlier
        // appearance does not overlap the new slide.
        reset()
        slideAnimator = ObjectAnimator.ofFloat(this, "translationX", 180.dp.toFloat(), 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    playWaveAnim()
                    playHiAnim()
                }
            })
            start()
        }
    }

    private fun scheduleHi() {
        // Any earlier pending reload is cancelled first, so at most one is queued at a time.
        cancelPendingHi()
        hideRunnable = Runnable {
            vb.hiEffect.loadSvgaByResKey("key_home_recommend_entrance_hi")
        }
        hideRunnable?.let {
            MyTaskExecutor.postToMainDelayed(
                it,
                3000L
            )
        }
    }

    fun hide() {
        // The view is hidden before reset, so the next bind sees it as not visible and slides it
        // in again.
        setGone()
        reset()
    }

    fun bind(liveHomeRecommendEntrance: LiveHomeRecommendEntrance) {
        val user = liveHomeRecommendEntrance.user
        val avatar = user
            ?.avator
            .orEmpty()
        GlideUtils.loadUserCover(context, avatar, vb.avatar)
        vb.username.text = user?.name.orEmpty()
        vb.content.text = liveHomeRecommendEntrance.content.orEmpty()

        val targetUserId = user?.userId ?: 0L

        // If the view is already visible, only the texts and avatar are refreshed, with no new
        // slide.
        val isNewAppearance = !isVisible()
        if (isNewAppearance) {
            setVisible()
            slideIn()
        }

        // Exposure is reported only when the user changes and has a positive id. A null user maps
        // to 0 and is never reported; for example, binding user 42 twice reports it once.
        if (currentUserId != targetUserId) {
            currentUserId = targetUserId
            if (targetUserId > 0) {
                LiveHomeCobuber.reportRecommendEntryExposure(targetUserId)
            }
        }
    }

    fun resetUserId() {
        // Clearing the id makes the next bind report the same user again.
        currentUserId = 0
    }

    override fun onDetachedFromWindow() {
        // reset runs before super, so the animator, the effects and the pending reload are stopped
        // while the view is being detached.
        reset()
        super.onDetachedFromWindow()
    }

    companion object
}
