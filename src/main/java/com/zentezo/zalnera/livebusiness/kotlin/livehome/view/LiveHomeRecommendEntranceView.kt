/*
 * A slide-in banner that shows a recommended user's avatar, name and content, then loops a
 * greeting animation. updateEntrance fills the views and, only when the banner was hidden, shows
 * it and slides it in; when the slide ends the wave and one-shot hi animations start. Each time hi
 * finishes it hides itself and a runnable posted through MyTaskExecutor replays it 3 seconds
 * later. That runnable is kept in hideRunnable so that resetAnimations, called on every new
 * entrance, on hide and on detach, can cancel it. currentUserId makes sure each distinct positive
 * user id is reported for exposure once until resetUserId clears it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.livebusiness.kotlin.bean.LiveHomeRecommendEntrance
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.visible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.CommonSvgaCallBack
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveHomeRecommendEntranceBinding

class LiveHomeRecommendEntranceView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var animator: ObjectAnimator? = null
    private var hideRunnable: Runnable? = null
    private lateinit var binding: ViewLiveHomeRecommendEntranceBinding
    /**
     * Id last seen by updateEntrance; 0 means none, so the next positive id always differs and is
     * reported.
     */
    private var currentUserId: Long = 0

    init {
        binding = ViewLiveHomeRecommendEntranceBinding.inflate(LayoutInflater.from(context), this)
        PPResxManager.loadSvgaByKey(binding.svgaHi, "key_home_recommend_entrance_hi", false)
    }

    /**
     * Clearing the hi callback matters because that callback is what schedules the next replay;
     * without it a finishing animation could restart the loop after reset.
     */
    private fun resetAnimations() {
        animator?.cancel()
        binding.svgaWave.stopAnimation()
        binding.svgaHi.stopAnimation()
        binding.svgaWave.gone()
        binding.svgaHi.gone()
        cancelPendingRunnable()
        binding.svgaHi.setCallback(null)
    }

    private fun playHiSvga() {
        binding.svgaHi.stopAnimation()
        // One loop per play, so onFinished fires after each pass and drives the 3 second replay
        // cycle.
        binding.svgaHi.setLoops(1)
        binding.svgaHi.setCallback(null)
        // playHiDelayed restarts the same view without replacing this callback, so hi, pause and
        // hi keep alternating until resetAnimations runs.
        binding.svgaHi.setCallback(object : CommonSvgaCallBack {
            override fun onFinished() {
                binding.svgaHi.gone()
                scheduleDelayedHi()
            }
        })
        binding.svgaHi.visible()
        binding.svgaHi.startAnimation()
    }

    private fun playWaveSvga() {
        binding.svgaWave.stopAnimation()
        binding.svgaWave.visible()
        if (!binding.svgaWave.isAnimating) {
            // Use the entity already held by SvgaLocalManager; only when it returns null is the
            // asset file loaded instead.
            val decompressEntity = SvgaLocalManager.getLivePlayingSvga()
            if (decompressEntity != null) {
                binding.svgaWave.setVideoItem(decompressEntity)
                binding.svgaWave.startAnimation()
            } else {
                SVGAUtil.loadAssetSvga(binding.svgaWave, "svga/anim_live_playing.svga", true)
            }
        }
    }

    private fun cancelPendingRunnable() {
        hideRunnable?.also { MyTaskExecutor.removeCallbacks(it) }
        hideRunnable = null
    }

    private fun playEntranceAnimation() {
        resetAnimations()
        // The banner starts offset 180.dp to the right and slides to its laid-out position.
        animator = ObjectAnimator.ofFloat(this, "translationX", 180.dp.toFloat(), 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 300 // 入场动画时长
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // The SVGAs start only after the slide completes, so they never play while the
                // banner is still moving.
                override fun onAnimationEnd(animator: android.animation.Animator) {
                    super.onAnimationEnd(animator)
                    playWaveSvga()
                    playHiSvga()
                }
            })
            start()
        }
    }

    private fun scheduleDelayedHi() {
        // Cancelling first keeps at most one delayed replay pending.
        cancelPendingRunnable()
        val runnable = Runnable { playHiDelayed(this) }
        hideRunnable = runnable
        MyTaskExecutor.postDelayed(runnable, 3000) // 3秒后播放hi动画
    }
    private fun playHiDelayed(view: LiveHomeRecommendEntranceView) {
         view.binding.svgaHi.visible()
         view.binding.svgaHi.startAnimation()
    }

    fun hide() {
        gone()
        resetAnimations()
    }

    fun updateEntrance(data: LiveHomeRecommendEntrance) {
        val user = data.user;
        val avator = user?.avator ?: ""
        GlideUtils.loadAvatar(context, avator, binding.civEntranceAvatar)
        val name = user?.name ?: ""
        binding.tvEntranceName.setText(name)
        val content = data.content
        binding.tvEntranceContent.setText(content?: "")
        val userId = user?.userId ?: 0L
        // The entrance runs only on a hidden-to-visible change; updates while shown just swap
        // avatar and text.
        if (!isVisible()) {
            visible()
            playEntranceAnimation()
        }
        // A missing user gives id 0, which is stored but not reported; the same id arriving again
        // is not reported twice.
        if (currentUserId != userId) {
            currentUserId = userId
            if (userId > 0){
                LiveHomeCobuber.reportRecommendEntranceExposure(userId);
            }
        }
    }

    /**
     * After this the current user is reported again on the next update.
     */
    fun resetUserId() {
        currentUserId = 0
    }
    
    override fun onDetachedFromWindow() {
        // Runs before super so no posted replay fires on a detached view.
        resetAnimations()
        super.onDetachedFromWindow()
    }

    companion object
}
