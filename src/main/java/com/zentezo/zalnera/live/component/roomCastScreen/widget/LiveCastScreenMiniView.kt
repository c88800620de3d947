/*
 * Shows a small card for one screen-cast page: a page-number label over an image that changes by
 * cross-fading between two stacked ImageViews. renderData waits for the root to be laid out, then
 * loads the URL into the hidden ImageView through GlideUtils, sets that view's height from the
 * image's aspect ratio and starts a 300 ms fade. When the fade ends, the two ImageView references
 * trade roles, so the next load always goes to the hidden one. Any running fade is ended on each
 * render and on detach, and the float position and edge limits are handed to
 * LiveFloatAttachHelper.
 */
package com.zentezo.zalnera.live.component.roomCastScreen.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zentezo.zalnera.live.service.common.utils.LiveFloatAttachHelper
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.views.ClipConstraintLayout
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCastScreenMiniBinding

class LiveCastScreenMiniView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClipConstraintLayout(context, attrs) {
    private val binding = LiveViewCastScreenMiniBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The update listener reads currentImageView on every frame instead of holding one view, so
     * after each swap the same animator fades out whichever view is current; both animators are
     * reused by every AnimatorSet.
     */
    private val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener { animator ->
            currentImageView?.alpha = animator.animatedValue as Float
        }
    }
    private val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { animator ->
            nextImageView?.alpha = animator.animatedValue as Float
        }
    }
    /**
     * currentImageView is the view on screen and nextImageView is the hidden one that receives the
     * next image; they change places at the end of every cross-fade.
     */
    private var currentImageView: ImageView? = null
    private var nextImageView: ImageView? = null
    private var animatorSet: AnimatorSet? = null

    init {
        initViews()
    }

    private fun initViews() {
        ShapeUtils.of(0).solidColor(R.color.nb_black_50).cornerRadius(10f).into(this)
        ShapeUtils.of(0).solidColor(R.color.black_30).cornerRadius(20f).into(binding.tvIndex)
        val radius = 10.dp.toFloat()
        // Clipping uses the same radius on all four corners, so the image inside the card is
        // rounded too, not just the background.
        setCornerRadii(radius, radius, radius, radius)
        // Users cannot scroll this view; it only moves through scrollImageTo and the reset after a
        // fade.
        binding.svCastScreen.setCanScroll(false)
        currentImageView = binding.ivCurrCastScreen
        nextImageView = binding.ivNextCastScreen
    }

    /**
     * A running set is ended before it is cancelled, so its end listener still swaps the views;
     * removing its listeners afterwards stops an old set from calling back later.
     */
    private fun cancelAnimation() {
        if (animatorSet?.isRunning == true) {
            animatorSet?.end()
        }
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
    }

    /**
     * Without both views there is nothing to cross-fade, so no animation starts.
     */
    private fun playCrossFadeAnimation() {
        currentImageView ?: return
        nextImageView ?: return
        cancelAnimation()
        val set = AnimatorSet()
        set.playTogether(fadeOutAnimator, fadeInAnimator)
        set.duration = 300L
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {
                nextImageView?.quickVisible(true)
                currentImageView?.quickVisible(true)
            }

            override fun onAnimationEnd(animator: Animator?) {
                // Swap the two image views so the faded-in one becomes the current one
                val temp = currentImageView
                currentImageView = nextImageView
                nextImageView = temp
                // Brings the new page back to its top-left position after it becomes current.
                binding.svCastScreen.smoothScrollTo(0, 0, 1000)
                // Clears the now-hidden view so it stops holding the old image until the next load
                // fills it.
                nextImageView?.setImageResource(0)
                nextImageView?.quickVisible(false)
            }

            override fun onAnimationCancel(animator: Animator?) {
                // Do nothing
            }
            override fun onAnimationRepeat(animator: Animator?) {
                // Do nothing
            }

        })
        set.start()
        animatorSet = set
    }

    fun getContainerView(): ConstraintLayout {
        return binding.clContainer
    }

    fun getImageContainerHeight(): Int {
        return binding.flImageContainer.height
    }

    fun renderData(index: Int, totalCount: Int, imageUrl: String) {
        binding.root.isLaidOut { parentWidth, parentHeight ->
            cancelAnimation()
            // The image loads into the hidden view, so the visible one keeps showing the old page
            // until the fade.
            nextImageView?.let {
                GlideUtils.loadSized(context, imageUrl, it, parentWidth,
                    Target.SIZE_ORIGINAL, object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Drawable>, isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves failure handling to Glide; no fade runs, so
                            // the old image stays visible.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable, model: Any,
                            target: Target<Drawable>?, dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            it.setImageDrawable(resource)
                            val params = it.layoutParams
                            if (params is FrameLayout.LayoutParams) {
                                val intrinsicHeight = resource.intrinsicHeight
                                val intrinsicWidth = resource.intrinsicWidth
                                var targetHeight: Int
                                // Example with a 300x400 root (ratio 0.75): a 1000x500 image
                                // (ratio 2) is wider, so it gets height 400; a 500x1000 image
                                // (ratio 0.5) gets WRAP_CONTENT. Any unknown or zero size also
                                // falls back to WRAP_CONTENT.
                                if (parentWidth > 0) {
                                    if (parentHeight > 0 && intrinsicWidth > 0 && intrinsicHeight > 0) {
                                        val ratioDrawable = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()
                                        val ratioLayer = parentWidth.toFloat() / parentHeight.toFloat()
                                        if (ratioDrawable > ratioLayer) {
                                            targetHeight = parentHeight
                                        } else {
                                            targetHeight = FrameLayout.LayoutParams.WRAP_CONTENT
                                        }
                                    } else {
                                        targetHeight = FrameLayout.LayoutParams.WRAP_CONTENT
                                    }
                                } else {
                                    targetHeight = FrameLayout.LayoutParams.WRAP_CONTENT
                                }
                                params.height = targetHeight
                                it.layoutParams = params
                            }
                            playCrossFadeAnimation()
                            // Returning false lets Glide also hand the drawable to the target as
                            // usual.
                            return false
                        }
                    })
            }
        }
        // The label is set right away, outside the layout callback, so it can show the new index
        // before the new image arrives.
        binding.tvIndex.text = context?.getString(
            R.string.live_cast_screen_page_index, index, totalCount
        ).orEmpty()
    }

    fun scrollImageTo(x: Int, y: Int) {
        binding.svCastScreen.scrollTo(x, y)
    }

    /**
     * Stops a pending fade so its listener cannot touch the views after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    /**
     * A saved float position takes priority, so the base top is only applied when none exists.
     */
    fun setBaseTop(baseTop: Int) {
        val attachHelper = LiveFloatAttachHelper.attach(this)
        if (attachHelper.isPositionSaved()) {
            return
        }
        attachHelper.setBaseTop(baseTop.toFloat())
    }

    fun setEdgeRange(ofEdge: FloatArray) {
        val attachHelper = LiveFloatAttachHelper.attach(this)
        // The same range is used for both entries of the edge map.
        attachHelper.setEdgeMap(arrayOf(ofEdge, ofEdge))
    }

    companion object

}
