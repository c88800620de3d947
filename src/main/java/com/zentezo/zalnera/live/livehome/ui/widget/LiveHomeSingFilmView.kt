/*
 * A custom ConstraintLayout that shows a record-style film disc with a rounded album avatar and a
 * needle pointer, and animates them in, keeps them swaying, and animates them out. bindData makes
 * the view visible, sets the disc and pointer drawables and starts an async avatar load. A
 * successful load starts the enter animation, whose end starts the endless sway. hideWithAnimation
 * runs the exit animation, then reset, then the caller's callback. reset cancels every animator,
 * invalidates pending loads with a counter and restores the hidden, transparent starting state.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.manager.LiveHomeLayoutConst
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeSingBlurViewBinding

/**
 * 首页TAB-直播中的点歌封面
 * 点歌封面带入场动画和专辑图片带动态封面等效果
 */
class LiveHomeSingFilmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init and never cleared, so the null checks below only guard the view lookups.
     */
    private var binding: LiveHomeSingBlurViewBinding? = null

    /**
     * Holds whichever enter or exit set was started last, so cancelling it stops either one.
     */
    private var filmAnimator: AnimatorSet? = null
    /**
     * Runs with infinite repeats, so it keeps running until reset cancels it.
     */
    private var rotateAnimator: AnimatorSet? = null
    /**
     * Load counter: each load takes the next value and reset bumps it, so only the newest
     * request's callback matches.
     */
    private var avatarLoadId = 0

    /**
     * The rounded, center-cropped options are built once, on the first avatar load, and reused for
     * later loads.
     */
    private val avatarOptionLazy: Lazy<ImageLoaderOptions> = lazy {
        ImageLoaderOptions.Builder()
            .centerCrop()
            .setRounded()
            .build()
    }

    init {
        binding = LiveHomeSingBlurViewBinding.inflate(LayoutInflater.from(context), this, true)
        adjustLayoutParams()
        // The view starts gone and only becomes visible through bindData.
        hide()
    }


    /**
     * 开始入场动画
     */
    private fun playEnterAnimation() {
        val ivSingFilm = binding?.ivSingFilm
        val ivFilmAvator = binding?.ivFilmAvator
        val cflDynamicCoverAvatar = binding?.cflDynamicCoverAvatar
        val ivSingPointer = binding?.ivSingPointer
        // Any missing child view skips the whole animation, so no partial entrance is played.
        if (ivSingFilm == null || ivFilmAvator == null || cflDynamicCoverAvatar == null || ivSingPointer == null) {
            return
        }

        val ivSingFilmAlphaAnim: ObjectAnimator = createFloatAnimator(ivSingFilm, "alpha", 0f, 1f)
        val ivSingFilmScaleXAnim: ObjectAnimator = createFloatAnimator(ivSingFilm, "scaleX", 0.8f, 1f)
        val ivSingFilmScaleYAnim: ObjectAnimator = createFloatAnimator(ivSingFilm, "scaleY", 0.8f, 1f)
        val ivFilmAvatorAlphaAnim: ObjectAnimator = createFloatAnimator(ivFilmAvator, "alpha", 0f, 1f)
        val ivFilmAvatorScaleXAnim: ObjectAnimator = createFloatAnimator(ivFilmAvator, "scaleX", 0.8f, 1f)
        val ivFilmAvatorScaleYAnim: ObjectAnimator = createFloatAnimator(ivFilmAvator, "scaleY", 0.8f, 1f)
        val cflDynamicCoverAvatarScaleXAnim: ObjectAnimator = createFloatAnimator(cflDynamicCoverAvatar, "scaleX", 0.8f, 1f)
        val cflDynamicCoverAvatarScaleYAnim: ObjectAnimator = createFloatAnimator(cflDynamicCoverAvatar, "scaleY", 0.8f, 1f)
        val ivSingPointerAlphaAnim: ObjectAnimator = createFloatAnimator(ivSingPointer, "alpha", 0f, 1f)

        // The set's 800 ms duration replaces each child's own duration, so all nine animators run
        // in step. The dynamic cover only scales here; its alpha is left to setDynamicAvatarAlpha.
        filmAnimator = AnimatorSet().apply {
            this.duration = 800L
            this.playTogether(
                ivSingFilmAlphaAnim,
                ivSingFilmScaleXAnim,
                ivSingFilmScaleYAnim,
                ivFilmAvatorAlphaAnim,
                ivFilmAvatorScaleXAnim,
                ivFilmAvatorScaleYAnim,
                cflDynamicCoverAvatarScaleXAnim,
                cflDynamicCoverAvatarScaleYAnim,
                ivSingPointerAlphaAnim
            )
            // The sway starts only when the entrance finishes. playExitAnimation and reset remove
            // this listener before cancelling, because cancel also fires onAnimationEnd and would
            // otherwise start the sway.
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    playRotateAnimation()
                }
            })
        }
        filmAnimator?.start()
    }

    /**
     * 开始旋转动画
     */
    private fun playRotateAnimation() {
        val ivSingFilm = binding?.ivSingFilm
        val ivFilmAvator = binding?.ivFilmAvator
        val cflDynamicCoverAvatar = binding?.cflDynamicCoverAvatar
        if (ivSingFilm == null || ivFilmAvator == null || cflDynamicCoverAvatar == null) {
            return
        }

        // Each rotator passes through 0, 30, 0 and -30 degrees. REVERSE then plays the next pass
        // backward, so the view rocks between +30 and -30 instead of jumping back to 0.
        val ivSingFilmRotateAnim = createRotateAnimator(ivSingFilm).apply {
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
        }
        val ivFilmAvatorRotateAnim = createRotateAnimator(ivFilmAvator).apply {
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
        }
        val cflDynamicCoverAvatarRotateAnim = createRotateAnimator(cflDynamicCoverAvatar).apply {
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
        }

        // The 9000 ms set duration applies to each child pass. With the four evenly spaced
        // keyframes, each of the three segments takes 3 seconds.
        rotateAnimator = AnimatorSet().apply {
            this.duration = 9000L
            this.playTogether(
                ivSingFilmRotateAnim,
                ivFilmAvatorRotateAnim,
                cflDynamicCoverAvatarRotateAnim
            )
            start()
        }
    }

    /**
     * 播放消失动画
     */
    private fun playExitAnimation(onEnd: () -> Unit) {
        val ivSingFilm = binding?.ivSingFilm
        val ivFilmAvator = binding?.ivFilmAvator
        val cflDynamicCoverAvatar = binding?.cflDynamicCoverAvatar
        val ivSingPointer = binding?.ivSingPointer
        if (ivSingFilm == null || ivFilmAvator == null || cflDynamicCoverAvatar == null || ivSingPointer == null) {
            return
        }

        val ivSingFilmAlphaAnim: ObjectAnimator = createFloatAnimator(ivSingFilm, "alpha", 1f, 0f)
        val ivSingFilmScaleXAnim: ObjectAnimator = createFloatAnimator(ivSingFilm, "scaleX", 1f, 0.8f)
        val ivSingFilmScaleYAnim: ObjectAnimator = createFloatAnimator(ivSingFilm, "scaleY", 1f, 0.8f)
        val ivFilmAvatorAlphaAnim: ObjectAnimator = createFloatAnimator(ivFilmAvator, "alpha", 1f, 0f)
        val ivFilmAvatorScaleXAnim: ObjectAnimator = createFloatAnimator(ivFilmAvator, "scaleX", 1f, 0.8f)
        val ivFilmAvatorScaleYAnim: ObjectAnimator = createFloatAnimator(ivFilmAvator, "scaleY", 1f, 0.8f)
        val cflDynamicCoverAvatarAlphaAnim: ObjectAnimator = createFloatAnimator(cflDynamicCoverAvatar, "alpha", 1f, 0f)
        val cflDynamicCoverAvatarScaleXAnim: ObjectAnimator = createFloatAnimator(cflDynamicCoverAvatar, "scaleX", 1f, 0.8f)
        val cflDynamicCoverAvatarScaleYAnim: ObjectAnimator = createFloatAnimator(cflDynamicCoverAvatar, "scaleY", 1f, 0.8f)
        val ivSingPointerAlphaAnim: ObjectAnimator = createFloatAnimator(ivSingPointer, "alpha", 1f, 0f)

        // Listeners are removed before cancel so that cancelling a running entrance does not start
        // the sway through its end callback.
        filmAnimator?.removeAllListeners()
        filmAnimator?.cancel()
        // Unlike the entrance, this set also fades the dynamic cover, so every piece ends
        // transparent at 0.8 scale over 500 ms.
        filmAnimator = AnimatorSet().apply {
            this.duration = 500L
            this.playTogether(
                ivSingFilmAlphaAnim,
                ivSingFilmScaleXAnim,
                ivSingFilmScaleYAnim,
                ivFilmAvatorAlphaAnim,
                ivFilmAvatorScaleXAnim,
                ivFilmAvatorScaleYAnim,
                cflDynamicCoverAvatarAlphaAnim,
                cflDynamicCoverAvatarScaleXAnim,
                cflDynamicCoverAvatarScaleYAnim,
                ivSingPointerAlphaAnim
            )
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // reset runs before onEnd, so by the time the caller is notified the animators
                    // are stopped, the drawables are cleared and the view is gone.
                    reset()
                    onEnd.invoke()
                }
            })
            start()
        }
    }

    /**
     * 创建属性动画
     * @param view 需要做动画的View
     * @param animName 需要做动画的属性
     * @param from 起始值
     * @param to 结束值
     */
    private fun createFloatAnimator(view: View, animName: String, from: Float, to: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, animName, from, to)
    }

    /**
     * 创建旋转动画
     * @param view 需要做动画的View
     */
    private fun createRotateAnimator(view: View): ObjectAnimator {
        // The rotation is always measured from 0 degrees, so reset puts each view back at rest by
        // setting its rotation to 0.
        return ObjectAnimator.ofFloat(view, "rotation", 0f, 30f, 0f, -30f)
    }

    private fun hide() {
        this.setGone()
    }

    private fun getSingAvatorOption(): ImageLoaderOptions {
        return avatarOptionLazy.value
    }

    private fun loadAvatarImage(data: LiveMediaCard) {
        // Example: bindData for card A takes id 1 and a second bindData for card B takes id 2. A's
        // late callback then compares 1 with 2 and is dropped.
        val loadId = ++avatarLoadId
        // The context comes from the avatar view, so without a bound avatar view no request is
        // made.
        binding?.ivFilmAvator?.context?.let {
            LZImageLoader.getInstance().loadImage(
                it,
                data.live.image,
                getSingAvatorOption(),
                object : ImageLoadingListener {
                    // The loader may call back after reset or after another bindData; such late
                    // results are ignored by comparing loadId.
                    override fun onResourceReady(url: String?, view: View?, bitmap: Bitmap?) {
                        if (loadId != avatarLoadId) return
                        // A null bitmap changes nothing, and the entrance is started only here,
                        // after a real image has arrived.
                        bitmap?.let {
                            binding?.ivFilmAvator?.setImageDrawable(
                                BitmapDrawable(resources, it)
                            )
                            // Until this point bindData has left the disc and avatar transparent,
                            // so the view is visible but shows nothing.
                            playEnterAnimation()
                        }
                    }

                    override fun onException(url: String?, view: View?, e: Exception?) {

                    }
                }
            )
        }
    }

    /**
     * 适配布局参数，在不同缩放比例的情况下
     */
    private fun adjustLayoutParams() {
        // At scale 1 the inflated layout sizes are kept unchanged.
        if (LiveHomeLayoutConst.viewScale == 1f) {
            return
        }
        // The cast to ConstraintLayout params is needed for topMargin. If the cast fails, this
        // view is simply left unscaled.
        val ivSingFilmLayoutParam = binding?.ivSingFilm?.layoutParams as? LayoutParams
        ivSingFilmLayoutParam?.let {
            // Each size is a dp value times viewScale, truncated by toInt. Example: at scale 0.8
            // the disc side becomes 0.8 × 131.getDp(), which is 104.8 when 131.getDp() is 131,
            // stored as 104.
            it.width = (131.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            it.height = (131.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            it.topMargin = (24.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }

        // The avatar and the dynamic cover share the same 91 base size, so they stay aligned over
        // the disc.
        binding?.ivFilmAvator?.layoutParams?.let {
            it.width = (91.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            it.height = (91.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }

        val ivSingPointerLayoutParam = binding?.ivSingPointer?.layoutParams as? LayoutParams
        ivSingPointerLayoutParam?.let {
            it.width = (60.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            it.height = (105.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            // marginStart also needs ConstraintLayout params, so the pointer is cast the same way
            // as the disc.
            it.marginStart = (22.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }

        binding?.cflDynamicCoverAvatar?.layoutParams?.let {
            it.width = (91.getDp() * LiveHomeLayoutConst.viewScale).toInt()
            it.height = (91.getDp() * LiveHomeLayoutConst.viewScale).toInt()
        }
    }

    /**
     * 播放消失动画，动画结束后重置并回调onEnd
     * @param onEnd 动画结束后调用
     */
    fun hideWithAnimation(onEnd: () -> Unit) {
        playExitAnimation(onEnd)
    }

    /**
     * This looks the view up by id instead of through binding and returns the same view that the
     * animations scale.
     */
    fun getDynamicAvatar(): ClipFrameLayout {
        return findViewById(R.id.cflDynamicCoverAvatar)
    }

    /**
     * Because the sway repeats forever, this stays true after the entrance until reset or the exit
     * ends it.
     */
    fun isAnimating() = filmAnimator?.isRunning == true || rotateAnimator?.isRunning == true

    fun reset() {
        // Listeners go first, so cancelling here neither starts the sway nor reruns an exit
        // callback.
        filmAnimator?.removeAllListeners()
        filmAnimator?.cancel()
        rotateAnimator?.removeAllListeners()
        rotateAnimator?.cancel()
        // Bumping the counter makes any avatar load still in flight fail its id check.
        avatarLoadId++

        binding?.ivSingFilm?.rotation = 0f
        binding?.ivFilmAvator?.rotation = 0f
        // Alphas return to 0 to match the entrance's starting value. Scale is not reset here
        // because both animations set it explicitly.
        binding?.ivSingFilm?.alpha = 0f
        binding?.ivFilmAvator?.alpha = 0f
        binding?.ivSingPointer?.alpha = 0f
        binding?.cflDynamicCoverAvatar?.rotation = 0f
        binding?.cflDynamicCoverAvatar?.alpha = 0f
        binding?.ivSingFilm?.setImageDrawable(null)
        binding?.ivFilmAvator?.setImageDrawable(null)
        binding?.ivSingPointer?.setImageDrawable(null)
        hide()
    }

    /**
     * Every call starts a new load. An earlier load's result is dropped by the id check, although
     * animators already running are not cancelled here.
     */
    fun bindData(data: LiveMediaCard) {
        setVisible()
        // The disc and avatar are hidden until the entrance fades them in from 0.
        binding?.ivSingFilm?.alpha = 0f
        binding?.ivFilmAvator?.alpha = 0f
        binding?.ivSingPointer?.setImageDrawable(PPResUtil.getDrawable(R.drawable.live_home_icon_pointer))
        binding?.ivSingFilm?.setImageDrawable(PPResUtil.getDrawable(R.drawable.live_home_bg_jiao_pian))
        loadAvatarImage(data)
    }

    /**
     * This only changes the dynamic cover's alpha; neither animation nor reset is affected, except
     * that the exit fade and reset later overwrite this value.
     */
    fun setDynamicAvatarAlpha(alpha: Float) {
        binding?.cflDynamicCoverAvatar?.alpha = alpha
    }
}
