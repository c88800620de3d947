/*
 * Shows a card on the live home screen: a large disc, a small disc carrying the loaded avatar, a
 * dynamic cover layer and a pointer, with enter, swing and exit animations. The view starts
 * hidden. bind() shows it and loads the avatar, and a successful load runs the 800 ms
 * fade/scale-in. When that set ends, an endless swing of the three disc layers starts.
 * hideAnimated() fades and shrinks everything in 500 ms and then calls resetViews(), which cancels
 * both sets, clears images and hides the view. avatarLoadId ties image callbacks to the latest
 * bind so stale results are dropped.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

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
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zalnera.base.ext.hide
import com.zalnera.base.ext.show
import com.zalnera.base.ext.toPx
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeSingBlurViewBinding

/**
 * 直播首页-卡拉OK唱片视图
 */
class LiveHomeSingFilmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    // 播放动画集合
    private var mainAnimatorSet: AnimatorSet? = null
    //旋转动画
    private var rotateAnimatorSet:AnimatorSet?  = null
    /**
     * Generation counter for avatar requests; bumped by each load and by resetViews, so only the
     * newest request's callback may touch the views.
     */
    private var avatarLoadId = 0
    /**
     * Every access goes through a safe call, and each animation builder returns early when a
     * needed view is missing.
     */
    private var binding: LiveHomeSingBlurViewBinding? = null

    /**
     *  头像加载器配置
     */
    private val singAvatorOption by lazy {
        // The avatar is cropped to a circle, then center-cropped, in the order given to the
        // builder.
        ImageLoaderOptions.Builder()
            .circleCrop()
            .centerCrop()
            .build()
    }

    init {
        // Passing this as parent with attach=true puts the inflated layout directly inside this
        // ConstraintLayout.
        binding = LiveHomeSingBlurViewBinding.inflate(
            LayoutInflater.from(getContext()),
            this,
            true
        )
        // Sizes are scaled once at construction, and the view then stays hidden until bind() shows
        // it.
        applyLayoutScale()
        hideView()
    }

    private fun createFloatAnimator(
        view: View,
        property: String,
        from: Float,
        to: Float
    ): ObjectAnimator =
        ObjectAnimator.ofFloat(view, property, from, to)

    /**
     * Keyframes 0 → 30 → 0 → -30 degrees are spread over one animator duration. With REVERSE
     * repeat the next pass runs -30 → 0 → 30 → 0, so the swing joins without a jump.
     */
    private fun createRotateAnimator(view: View): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "rotation", 0f, 30f, 0f, -30f)


    /**
     * 执行隐藏动画
     * @param onEnd 动画完成回调
     */
    private fun startHideAnimation(onEnd: () -> Unit) {
        // If any of these views is missing the method returns before animating, and onEnd is never
        // invoked.
        val bigFilm = binding?.ivBigFilm ?: return
        val smallFilm = binding?.ivSmallFilm ?: return
        val dynamic = binding?.cflDynamicCover ?: return
        val pointer = binding?.ivPointer ?: return

        // 创建动画
        val animators = mutableListOf<Animator>().apply {
            //第一唱片
            add(createFloatAnimator(bigFilm, "alpha", 1f, 0f))
            // Scale falls to 0.8 here and resetViews does not restore it, which matches the 0.8
            // start of the show animation.
            add(createFloatAnimator(bigFilm, "scaleX", 1f, 0.8f))
            add(createFloatAnimator(bigFilm, "scaleY", 1f, 0.8f))
            //第二唱片
            add(createFloatAnimator(smallFilm, "alpha", 1f, 0f))
            add(createFloatAnimator(smallFilm, "scaleX", 1f, 0.8f))
            add(createFloatAnimator(smallFilm, "scaleY", 1f, 0.8f))
            //动态背景
            add(createFloatAnimator(dynamic, "alpha", 1f, 0f))
            add(createFloatAnimator(dynamic, "scaleX", 1f, 0.8f))
            add(createFloatAnimator(dynamic, "scaleY", 1f, 0.8f))
            //指针
            add(createFloatAnimator(pointer, "alpha", 1f, 0f))
        }

        // AnimatorSet duration overrides each child's, so all ten animators run for 500 ms. On end
        // the views are reset first, and only then is the caller's callback run.
        val set = AnimatorSet().apply {
            duration = 500L
            playTogether(animators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetViews()
                    onEnd()
                }
            })
        }
        // Kept so resetViews and isAnimating can reach the hide set while it runs. A show set still
        // running is cancelled first, so it cannot end later and start the swing.
        mainAnimatorSet?.removeAllListeners()
        mainAnimatorSet?.cancel()
        mainAnimatorSet = set
        set.start()
    }

    /**
     *  加载头像
     */
    private fun loadAvatarImage(data: LiveMediaCard) {
        // Captured before the request so the callback can compare it with the counter when it
        // fires.
        val loadId = ++avatarLoadId
        binding?.ivSmallFilm?.context?.let { context ->
            LZImageLoader.getInstance().loadImage(
                context,
                data.live.image,
                singAvatorOption,
                object : ImageLoadingListener {
                    // Load failures are ignored: no show animation starts, and the discs keep the
                    // zero alpha set in bind().
                    override fun onException(url: String?, view: View?, e: Exception?) {}

                    override fun onResourceReady(
                        url: String?,
                        view: View?,
                        loadedImage: Bitmap?
                    ) {
                        // This callback can land after resetViews or a newer bind; such late
                        // results are ignored by comparing loadId.
                        if (loadId != avatarLoadId) return
                        // A null bitmap is treated like a failure and nothing is animated.
                        loadedImage?.let {
                            binding?.ivSmallFilm?.setImageDrawable(BitmapDrawable(resources, it))
                            // The entrance waits for the avatar, so the discs never fade in with
                            // an empty small disc.
                            startShowAnimation()
                        }
                    }
                })
        }
    }

    /**
     *  隐藏view
     */
    private fun hideView() {
        hide(this)
    }

    /**
     * 应用布局缩放
     */
    private fun applyLayoutScale() {
        val scale = LiveHomeLayoutConst.instance.viewScale
        // Scale 1 keeps the layout XML sizes untouched.
        if (scale == 1f) return

        binding?.ivBigFilm?.layoutParams?.let {
            if (it is ConstraintLayout.LayoutParams) {
                // Each size is dp converted to px, then scaled and truncated. For example, if
                // toPx(131) gives 393 px and the scale is 0.9, the result is 353.7, stored as 353.
                it.width = toPx(131).times(scale).toInt()
                it.height = toPx(131).times(scale).toInt()
                it.topMargin = toPx(24).times(scale).toInt()
            }
        }
        // Only width and height are set, which exist on any LayoutParams, so no ConstraintLayout
        // type check is needed here.
        binding?.ivSmallFilm?.layoutParams?.let {
            it.width = toPx(91).times(scale).toInt()
            it.height = toPx(91).times(scale).toInt()
        }
        binding?.ivPointer?.layoutParams?.let {
            if (it is ConstraintLayout.LayoutParams) {
                it.width = toPx(60).times(scale).toInt()
                it.height = toPx(105).times(scale).toInt()
                it.marginStart = toPx(22).times(scale).toInt()
            }
        }
        binding?.cflDynamicCover?.layoutParams?.let {
            it.width = toPx(91).times(scale).toInt()
            it.height = toPx(91).times(scale).toInt()
        }
    }

    /**
     * 执行显示动画
     */
    private fun startShowAnimation() {
        val bigFilm = binding?.ivBigFilm ?: return
        val smallFilm = binding?.ivSmallFilm ?: return
        val dynamic = binding?.cflDynamicCover ?: return
        val pointer = binding?.ivPointer ?: return

        // 创建动画
        val animators = mutableListOf<Animator>().apply {
            add(createFloatAnimator(bigFilm, "alpha", 0f, 1f))
            add(createFloatAnimator(bigFilm, "scaleX", 0.8f, 1f))
            add(createFloatAnimator(bigFilm, "scaleY", 0.8f, 1f))
            add(createFloatAnimator(smallFilm, "alpha", 0f, 1f))
            add(createFloatAnimator(smallFilm, "scaleX", 0.8f, 1f))
            add(createFloatAnimator(smallFilm, "scaleY", 0.8f, 1f))
            // The dynamic cover is only scaled; its alpha comes from setDynamicAvatarAlpha and
            // resetViews.
            add(createFloatAnimator(dynamic, "scaleX", 0.8f, 1f))
            add(createFloatAnimator(dynamic, "scaleY", 0.8f, 1f))
            add(createFloatAnimator(pointer, "alpha", 0f, 1f))
        }

        // 播放动画
        mainAnimatorSet = AnimatorSet().apply {
            duration = 800L
            playTogether(animators)
        }
        // Android calls onAnimationEnd after cancel as well, which is why resetViews and the hide
        // path strip listeners before cancelling; otherwise a cancel would start the swing.
        mainAnimatorSet?.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                startRotateAnimation()
            }
        })
        mainAnimatorSet?.start()
    }

    // 循环往复的摆动动画
    private fun startRotateAnimation(){
        // The pointer only fades and is not part of the swing.
        val bigFilm = binding?.ivBigFilm ?: return
        val smallFilm = binding?.ivSmallFilm ?: return
        val dynamic = binding?.cflDynamicCover ?: return
        val rotateAnimators = mutableListOf<Animator>().apply {
            add(createRotateAnimator(bigFilm).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            })
            add(createRotateAnimator(smallFilm).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            })
            add(createRotateAnimator(dynamic).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            })
        }

        // The 9000 ms duration is pushed to each child rotator, giving one full 0 → 30 → 0 → -30
        // pass per 9 s.
        val set = AnimatorSet().apply {
            duration = 9000L
            playTogether(rotateAnimators)
        }
        // Kept so isAnimating can report the swing and resetViews can stop it.
        rotateAnimatorSet = set
        set.start()

    }

    /**
     * 执行隐藏动画
     * @param onEnd 动画完成回调
     */
    fun hideAnimated(onEnd: () -> Unit) {
        // Public entry; onEnd runs only after the 500 ms set finishes normally.
        startHideAnimation(onEnd)
    }

    /**
     * 获取动态头像视图
     */
    fun getDynamicAvatar(): ClipFrameLayout = findViewById(R.id.cflDynamicCoverAvatar)

    /**
     *  是否有动画在运行
     */
    fun isAnimating(): Boolean {
        // The hide set also lives in mainAnimatorSet, so this stays true during the exit
        // animation.
        return mainAnimatorSet?.isRunning == true
                || rotateAnimatorSet?.isRunning == true
    }
    // 重置视图状态
    fun resetViews() {
        // Listeners are removed before cancel so the cancel-driven onAnimationEnd neither starts
        // the swing nor runs a hide callback again.
        mainAnimatorSet?.removeAllListeners()
        mainAnimatorSet?.cancel()
        rotateAnimatorSet?.removeAllListeners()
        rotateAnimatorSet?.cancel()
        // Invalidates any avatar request still in flight.
        avatarLoadId++
        binding?.ivBigFilm?.rotation = 0f
        binding?.ivSmallFilm?.rotation = 0f
        // Alphas and rotations return to 0 but scales are left as they are.
        binding?.ivBigFilm?.alpha = 0f
        binding?.ivSmallFilm?.alpha = 0f
        binding?.ivPointer?.alpha = 0f
        binding?.cflDynamicCover?. rotation = 0f
        binding?.cflDynamicCover?.alpha = 0f
        // bind() sets the pointer and big-disc drawables again on each call, because they are
        // cleared here.
        binding?.ivBigFilm?.setImageDrawable(null)
        binding?.ivSmallFilm?.setImageDrawable(null)
        binding?.ivPointer?.setImageDrawable(null)
        hideView()

    }

    /**
     * 绑定点唱唱片
     *
     * @param data 点歌唱片数据
     */
    fun bind(data: LiveMediaCard) {
        // The discs are made transparent here so the later entrance can fade them in from 0.
        show(this)
        binding?.ivBigFilm?.alpha = 0f
        binding?.ivSmallFilm?.alpha = 0f
        // Images are restored on every bind because resetViews nulls them.
        binding?.ivPointer?.setImageDrawable(PPResUtil.getDrawable(R.drawable.live_home_icon_pointer))
        binding?.ivBigFilm?.setImageDrawable(PPResUtil.getDrawable(R.drawable.live_home_bg_jiao_pian))
        // Nothing is animated until the avatar callback succeeds.
        loadAvatarImage(data)
    }

    /**
     * Sets the dynamic cover alpha directly; no animator in this class changes it.
     */
    fun setDynamicAvatarAlpha(alpha:Float){
        binding?.cflDynamicCover?.alpha  = alpha
    }
}
