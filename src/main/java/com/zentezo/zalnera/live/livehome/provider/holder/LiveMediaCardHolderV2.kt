/*
 * Binds one live-room media card: it chooses the singer or online-avatar layout, fades in a
 * blurred cover that then reveals the sing-film view, and plays a muted dynamic-cover video into
 * either the card background or the sing film's avatar area. The holder's mutable state is shared
 * by these paths: liveMediaCard, the dynamicCoverLoading and dynamicCoverHiding flags,
 * coverAnimator and the single videoPlayer. bindItem must run first, because loadCoverImage and
 * showDynamicCoverView read liveMediaCard, and loadCoverImage's loading flag changes where a later
 * video is placed. The visibility callbacks (visible, enter, invisible, detach, recycled) start or
 * tear down the effects, cover and video.
 */
package com.zentezo.zalnera.live.livehome.provider.holder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.live.livehome.provider.LiveMediaCardProviderV2
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeRoundPkRibbonView
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeSingFilmView
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isHasEnoughMemory
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.ext.loadSvgaByResKeyCache
import com.zalnera.common.glide.BlurTransformation
import com.zalnera.common.glide.CornerRoundedTransform
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.MediaListenterAdapter
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout
import com.zalnera.common.widget.effect.CommonAnimEffectView
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.models.ValueChangeListener
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController
import com.dorvinia.cylavik.livebusiness.R

/**
 * A list item holder whose video, animations and flags persist across rebinds, so onViewRecycled
 * and the reset methods must return every cover view to its initial alpha and visibility.
 */
class LiveMediaCardHolderV2(
    view: View, private val provider: LiveMediaCardProviderV2
) : LzViewHolder<ItemBean>(view) {

    /**
     * The playing-wave effect is loaded in refreshEffects only while this view is VISIBLE. It is
     * interrupted when the item becomes invisible or detaches.
     */
    private val playingWaveView: CommonEffectWalrusView =
        view.findViewById(R.id.indicator)
    /**
     * Whether this view is animating or visible decides, through isSingFilmShowing, whether the
     * dynamic video plays inside it or in dynamicCoverBg.
     */
    private val singFilmView: LiveHomeSingFilmView = view.findViewById(R.id.singBlurView)
    private val blurBgView: ImageView = view.findViewById(R.id.iv_blur_bg)
    private val singShadowView: ImageView = view.findViewById(R.id.ivSingShadowLayer)
    private val avatarLayout: LiveHomeAvatarLayout = view.findViewById(R.id.avatarContainer)
    private val singContainer: ConstraintLayout = view.findViewById(R.id.clSingContainer)

    private val singAvatarView: ImageView = view.findViewById(R.id.ivSingAvator)
    private val singNameView: TextView = view.findViewById(R.id.tvSingName)

    private val topShadowView: View = view.findViewById(R.id.viewTopShadow)
    private val bottomShadowView: View = view.findViewById(R.id.viewBottomShadow)

    /**
     * An SVGA effect that is shown only for sing-mode cards in refreshEffects and hidden by
     * hideSvgaEffect.
     */
    private val singEffectView: CommonEffectWalrusView =
        view.findViewById(R.id.cewSing)

    /**
     * The default video container when the sing film is not showing. An alpha of 0 marks it as
     * hidden, which hideView and hideVideoBgAnim check.
     */
    private val dynamicCoverBg: ClipFrameLayout = view.findViewById(R.id.cflDynamicCoverBg)
    private val bgView: ImageView = view.findViewById(R.id.iv_bg)

    private val effectBorderView: CommonAnimEffectView = view.findViewById(R.id.effectBorderView)
    private val singersAvatarLayout: LiveHomeAvatarLayout =
        view.findViewById(R.id.singersAvatarContainer)
    private val singerDescView: TextView = view.findViewById(R.id.tvSingerDesc)
    private val pkRibbonView: LiveHomeRoundPkRibbonView =
        view.findViewById(R.id.roundPkRibbon)

    /**
     * Set only through bindLiveCard, separately from liveMediaCard.live. It feeds bindEffectInfo
     * and has its listener cleaned on recycle.
     */
    private var liveCard: LiveCard? = null
    private var liveMediaCard: LiveMediaCard? = null
    private var position = 0


    /**
     * Holds the fadeInCover set so resetCoverViews can cancel it mid-run. playRevealAnimation's
     * set is not stored here.
     */
    private var coverAnimator: AnimatorSet? = null


    /**
     * True from loadCoverImage until the Glide load fails or resetCoverViews runs. While it is
     * true, showDynamicCoverView targets the sing film's avatar instead of dynamicCoverBg, even
     * before the film becomes visible.
     */
    private var dynamicCoverLoading = false

    /**
     * Set by hideView when it animates the sing film away. The next showDynamicCoverView consumes
     * it: it clears the flag, runs onComplete and plays nothing. resetCoverViews also clears it.
     */
    private var dynamicCoverHiding: Boolean = false

    private val countListener: ValueChangeListener<Int> = ValueChangeListener {
        setText(R.id.tv_count, it.toString())
    }


    /**
     * One player per holder, reused for every start. startVideo stops the previous playback before
     * pointing the player at a new container.
     */
    private var videoPlayer: VideoPlayer? = VideoPlayer(view.context)

    /**
     * @param onComplete 播放动画完成后的回调
     */
    fun showDynamicCoverView(
        repeatable: Boolean, onComplete: (() -> Unit)? = {}
    ) {
        // A pending hide cancels this show request: the caller's onComplete still fires, so a
        // sequence driven by onComplete keeps going without a video.
        if (dynamicCoverHiding) {
            dynamicCoverHiding = false
            onComplete?.invoke()
            return
        }
        val url = liveMediaCard?.live?.dynamicCoverUrl
        // A null or empty URL stops any running video and zeroes both possible video targets
        // instead of playing.
        if (url.isNullOrEmpty()) {
            resetDynamicCover()
            return
        }

        // Example: right after loadCoverImage sets dynamicCoverLoading to true, the film is still
        // GONE, yet the video goes to singFilmView's avatar because the load flag alone forces the
        // else branch.
        val dynamicCover = if (!isSingFilmShowing() && !dynamicCoverLoading) {
            dynamicCoverBg
        } else {
            singFilmView.getDynamicAvatar()
        }

        // Both completion and reset fade the target out. That fade ends in resetDynamicCover and
        // then onComplete, while onStart fades the target in from alpha 0.
        startVideo(url, repeatable, dynamicCover, object : MediaListenterAdapter() {
            override fun onAutoCompletion() {
                super.onAutoCompletion()
                hideVideoBgAnim(dynamicCover, onComplete)
            }

            override fun onReset() {
                super.onReset()
                hideVideoBgAnim(dynamicCover, onComplete)
            }

            override fun onStart() {
                super.onStart()
                fadeInView(dynamicCover)
            }
        })
    }

    /**
     * 是否展示唱片模式
     */
    fun isSingFilmShowing(): Boolean {
        // A film that is still animating counts as showing even when it is not VISIBLE.
        return singFilmView.isAnimating() || singFilmView.isVisible()
    }

    /**
     * 停止播放动效
     */
    fun stopWaveEffect() {
        if (playingWaveView.isRunning()) {
            playingWaveView.interruptAnim()
        }
    }

    /**
     * Zeroes the alpha of both video targets, so a later hideVideoBgAnim on either returns at once
     * without running its callback.
     */
    fun resetDynamicCover() {
        stopVideoPlayback()
        singFilmView.setDynamicAvatarAlpha(0f)
        dynamicCoverBg.alpha = 0f
    }


    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, bean: ItemBean, position: Int) {
        // The cast throws ClassCastException if an ItemBean other than LiveMediaCard is bound
        // here.
        bindItem(context, provider, bean as LiveMediaCard, position)
    }

    fun stopVideoPlayback() {
        // Calls stop2 only if a media interface exists. VideoPlayer.stop2 also removes the texture
        // view from its container.
        if (videoPlayer?.hasMediaInterface() == true) {
            videoPlayer?.stop2()
        }
    }

    // 可用内存足够（15MB）时才播放动态封面
    private fun startVideo(
        url: String, repeatable: Boolean, viewGroup: ViewGroup, listener: MediaListener
    ) {
        // When the memory check fails, nothing is started and the listener never fires, so
        // showDynamicCoverView's onComplete is not called on this path.
        if (isHasEnoughMemory(15728640)) {
            videoPlayer?.apply {
                if (hasMediaInterface()) {
                    // Stopping first empties and forgets the old container before setContainer
                    // points the player at the new target.
                    stop2()
                }
                setUrl(url)
                setLooping(repeatable)
                setMediaListener(listener)
                // The container set here is where onMediaInterfaceCreated adds the new texture
                // view.
                setContainer(viewGroup)
                play3()
            }
        }
    }

    /**
     * Registers a fresh total-value listener that writes into tv_count. onViewRecycled removes it
     * through cleanListener.
     */
    fun bindLiveCard(data: LiveCard?) {
        liveCard = data
        data?.setTotalValueChangeListener {
            setText(R.id.tv_count, it.toString())
        }
    }

    fun bindItem(
        context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: LiveMediaCard, position: Int
    ) {
        // The base binding runs first, then the card and position are stored for the cover, video
        // and effect methods.
        super.convert(context, provider, data, position)
        liveMediaCard = data
        this.position = position
        // Different thresholds apply. Example: an item 80% on screen fails the 1f check and loses
        // a showing sing film, but passes the 0.6f check and keeps its video.
        if (!ViewUtils.isViewVisibleHeightRatio(itemView, 1f) && isSingFilmShowing()) {
            resetSingFilm()
        }
        if (!ViewUtils.isViewVisibleHeightRatio(itemView, 0.6f) && isVideoActive()) {
            resetDynamicCover()
        }
        bindSingers(data.live)
    }

    private fun bindSingers(liveCard: LiveCard?) {
        // Computed before the null checks, so a null card yields false and no ribbon in the
        // empty-singer branch.
        val isPk = liveCard?.isRoundSingPk == true
        // Three layouts are used: several singers show the group avatars, one singer shows the
        // name and a circular avatar, and no singers or a null card fall back to the online-user
        // avatars.
        if (liveCard?.singers != null && liveCard.singers.isNotEmpty()) {
            avatarLayout.setGone()
            // With several singers, the PK ribbon and the singer description are shown
            // alternately: a PK round hides the description.
            if (liveCard.singers.size > 1) {
                singContainer.setInVisible()
                singersAvatarLayout.setVisible()
                pkRibbonView.setRibbonShown(isPk)
                if (isPk) {
                    singerDescView.setGone()
                } else {
                    singerDescView.setVisible()
                }
                // Every singer's avatar is rendered at 18dp square with a 12dp left margin, in the
                // order of the singers list.
                singersAvatarLayout.renderView(
                    onSeat = false,
                    avators = liveCard.singers.map { it.avator },
                    width = 18.getDp(),
                    height = 18.getDp(),
                    leftMargin = 12.getDp()
                )
            } else {
                singContainer.setVisible()
                singersAvatarLayout.setGone()
                singerDescView.setGone()
                pkRibbonView.setRibbonShown(false)
                // toString() on a null name gives the text "null", so a first singer without a
                // name shows that literal string.
                singNameView.text = liveCard.singers.getOrNull(0)?.name.toString()
                // A missing avatar URL is passed as an empty string to the Glide helper with
                // circle-border options.
                GlideUtils.loadUrlWithOptions(
                    singAvatarView.context,
                    (liveCard.singers.getOrNull(0)?.avator) ?: "",
                    singAvatarView,
                    GlideUtils.buildCircleBorderOptionsById(
                        singAvatarView.context,
                        1f,
                        singAvatarView.context.resources.getColor(R.color.white),
                        R.drawable.bg_circle_f2f2f2
                    )
                )
            }
        } else {
            singContainer.setInVisible()
            singersAvatarLayout.setGone()
            singerDescView.setGone()
            // With a null card, avatarLayout is neither rendered nor hidden here, so it keeps its
            // previous state.
            liveCard?.let { bindOnlineAvatars(it) }
            pkRibbonView.setRibbonShown(isPk)
        }
    }

    private fun bindOnlineAvatars(liveCard: LiveCard) {
        liveCard.onlineUserAvatars?.apply {
            // Caps the online avatars at five. Example: 8 avatars pass subList(0, 5), indices 0 to
            // 4. A null list renders with null.
            if (size > 5) {
                avatarLayout.renderView(liveCard.isOnSeat, subList(0, 5))
            } else {
                avatarLayout.renderView(liveCard.isOnSeat, this)
            }
        } ?: run {
            avatarLayout.renderView(liveCard.isOnSeat, null)
        }
    }

    override fun onViewInvisible() {
        super.onViewInvisible()
        // hideView runs before the wave stops, so the cover and video teardown animations start as
        // the item leaves.
        hideView()
        stopWaveEffect()
    }

    /**
     * Either animates the sing film away or just hides a leftover shadow layer. Then,
     * independently, it fades out a still-visible background video once less than 60% of the item
     * shows.
     */
    private fun hideView() {
        if (liveMediaCard != null) {
            if (singFilmView.visibility == View.VISIBLE) {
                // The flag is set before the animations, so a showDynamicCoverView arriving during
                // the hide returns without restarting the video.
                dynamicCoverHiding = true
                playRevealAnimation()
                pauseVideo()
                singFilmView.hideWithAnimation {
                    // The video is only paused here. The stop and the zeroed alpha come when the
                    // film's hide animation completes.
                    resetDynamicCover()
                }
            } else if (singShadowView.visibility == View.VISIBLE) {
                singShadowView.setGone()
            }
            if (!ViewUtils.isViewVisibleHeightRatio(itemView, 0.6f) && dynamicCoverBg.alpha != 0f) {
                hideVideoBgAnim(dynamicCoverBg)
            }
        }
    }

    private fun pauseVideo() {
        if (videoPlayer?.hasMediaInterface() == true) {
            videoPlayer?.pause()
        }
    }

    // 属性动画工具方法
    private fun createAlphaAnimator(
        view: View, propertyName: String, startValue: Float, endValue: Float
    ): ObjectAnimator {
        // Every caller passes "alpha", so this only animates the view's alpha property.
        return ObjectAnimator.ofFloat(view, propertyName, startValue, endValue)
    }

    /**
     * 隐藏封面动画
     */
    private fun playRevealAnimation() {
        // Reverses fadeInCover over 500ms: the blur and sing shadow go from 1 to 0 while both
        // masks go from 0 to 1. When it ends, resetCoverViews clears the images and both flags.
        val blurAnimator = createAlphaAnimator(blurBgView, "alpha", 1f, 0f)
        val shadowAnimator = createAlphaAnimator(singShadowView, "alpha", 1f, 0f)
        val maskTopAnimator = createAlphaAnimator(topShadowView, "alpha", 0f, 1f)
        val maskBottomAnimator = createAlphaAnimator(bottomShadowView, "alpha", 0f, 1f)

        AnimatorSet().apply {
            duration = 500L
            playTogether(
                blurAnimator, shadowAnimator, maskTopAnimator, maskBottomAnimator
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    resetCoverViews()
                }
            })
            start()
        }
    }

    /**
     * 隐藏动态封面时的动画
     * @param view 要隐藏的视图
     * @param onEnd 动画结束后的回调
     */
    private fun hideVideoBgAnim(view: View, onEnd: (() -> Unit)? = {}) {
        // On this early return, onEnd is not invoked, so a caller waiting on it gets no callback
        // when the view is already transparent or not visible.
        if (view.alpha == 0f || !view.isVisible()) return
        // Starts from 1f regardless of the current alpha, so a partly faded view jumps back to
        // opaque before fading.
        createAlphaAnimator(view, "alpha", 1f, 0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Stops the video and zeroes both targets before the caller's callback runs.
                    resetDynamicCover()
                    onEnd?.invoke()
                }
            })
            duration = 500L
            start()
        }
    }

    /**
     * A controller that renders into whatever container the last setContainer gave it. It starts
     * muted and looping, and startVideo overrides the looping for each start.
     */
    inner class VideoPlayer(context: Context) : CommonVideoController(context) {

        private var container: ViewGroup? = null
        private var textureView: CommonTextureView? = null
        private var videoPath: String? = null

        init {
            looping = true
            mute = true //无声
        }

        override fun stop2() {
            super.stop2()
            // Dropping the container means every restart needs a new setContainer call, which
            // startVideo makes before play3.
            container?.removeAllViews()
            container = null
        }

        override fun setUrl(videoPath: String?) {
            super.setUrl(videoPath)
            this.videoPath = videoPath
        }

        override fun getVideoType(): Int {
            return 2
        }

        fun setContainer(parent: ViewGroup) {
            container = parent
        }

        fun setMediaListener(l: MediaListener) {
            mediaListener = l
        }

        /**
         * Returns null until onMediaInterfaceCreated has built a texture view.
         */
        override fun getTextureView(): CommonTextureView? {
            return textureView
        }

        override fun onMediaInterfaceCreated() {
            // When no container is set, no texture view is created or added. Otherwise a new one
            // fills the container, centered, with the media interface as its surface listener.
            container?.run {
                textureView?.apply {
                    removeAllViews()
                }
                textureView = CommonTextureView(this@VideoPlayer.context, this@VideoPlayer).apply {
                    surfaceTextureListener = mediaInterface
                }.also {
                    addView(
                        it,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                        )
                    )
                }
            }
        }
    }

    /**
     * The immediate counterpart of hideView's animated path. It resets the film and cover views
     * without animation and does not set dynamicCoverHiding.
     */
    private fun resetSingFilm() {
        if (liveMediaCard != null) {
            if (singFilmView.visibility == View.VISIBLE) {
                singFilmView.reset()
                resetCoverViews()
            } else if (singShadowView.visibility == View.VISIBLE) {
                singShadowView.setGone()
            }
        }
    }

    private fun hideSvgaEffect() {
        if (liveMediaCard != null) {
            // The animation is interrupted only while it runs, but the view is hidden in either
            // case.
            if (singEffectView.isRunning()) {
                singEffectView.interruptAnim()
            }
            singEffectView.setGone()
        }
    }


    override fun onViewRecycled() {
        // The views are reset before the card references are dropped, so the reset methods still
        // see a non-null liveMediaCard. The LiveCard listener is removed so that it stops writing
        // into this view.
        super.onViewRecycled()
        resetSingFilm()
        resetDynamicCover()
        hideSvgaEffect()
        liveCard?.cleanListener()
        liveCard = null
        liveMediaCard = null
    }

    override fun onViewVisible() {
        super.onViewVisible()
        refreshEffects()
    }

    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        // Entering reloads the effects, and leaving hides only the SVGA effect. The wave and video
        // are handled by the invisible and detach callbacks.
        if (enter) {
            refreshEffects()
        } else {
            hideSvgaEffect()
        }
    }


    override fun onViewDetachFromWindow() {
        // Detaching stops only the wave effect. The video and cover are left to onViewInvisible
        // and onViewRecycled.
        super.onViewDetachFromWindow()
        stopWaveEffect()
    }

    /**
     * 加载模糊背景图
     */
    private fun loadBlurredCover(
        context: Context,
        url: String,
        imageView: ImageView,
        radius: Int,
        sampling: Int,
        roundRadius: Float
    ) {
        // Applied in order: center crop, then blur with the given radius and sampling, then equal
        // rounding on all four corners.
        val transformation = MultiTransformation(
            CenterCrop(),
            BlurTransformation(context, radius, sampling),
            CornerRoundedTransform(roundRadius, roundRadius, roundRadius, roundRadius)
        )

        // The target stays transparent and gone until fadeInCover makes it visible and animates it
        // in.
        imageView.alpha = 0f
        imageView.setGone()

        bottomShadowView.alpha = 1f
        // Both shadows start opaque, matching the start values of the animators in fadeInCover.
        topShadowView.alpha = 1f
        // The sing shadow starts transparent and hidden, matching the 0 start value of its
        // fade-in.
        singShadowView.alpha = 0f
        singShadowView.setGone()

        // Both callbacks return false, so Glide still puts the result into imageView. A failure
        // only clears the loading flag, and a success starts fadeInCover.
        Glide.with(context).load(url).apply(RequestOptions().transform(transformation))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    dynamicCoverLoading = false
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    fadeInCover()
                    return false
                }
            }).into(imageView)
    }

    /**
     * 加载封面图片
     */
    fun loadCoverImage() {
        liveMediaCard?.live?.apply {
            // The blurred cover is loaded only when the sing film is gone and no video is active;
            // dynamicCoverLoading stays true until resetCoverViews clears it or the load fails.
            if (singFilmView.visibility == View.GONE && !isVideoActive()) {
                // Uses the card's image with blur radius 25, sampling 1 and a 12dp corner radius.
                dynamicCoverLoading = true
                loadBlurredCover(
                    context,
                    image,
                    blurBgView,
                    25,
                    1,
                    ViewUtils.dpToPx(12f).toFloat()
                )
            }
        }
    }

    /**
     * 淡入封面
     */
    private fun fadeInCover() {
        // The start and end values mirror playRevealAnimation: blur and shadow 0 to 1, masks 1 to
        // 0.
        val blurAnimator = createAlphaAnimator(blurBgView, "alpha", 0f, 1f)
        val shadowAnimator = createAlphaAnimator(singShadowView, "alpha", 0f, 1f)
        val maskTopAnimator = createAlphaAnimator(topShadowView, "alpha", 1f, 0f)
        val maskBottomAnimator = createAlphaAnimator(bottomShadowView, "alpha", 1f, 0f)

        coverAnimator = AnimatorSet().apply {
            duration = 500L
            playTogether(blurAnimator, shadowAnimator, maskTopAnimator, maskBottomAnimator)
        }

        // The views become visible before the set starts, so they appear at the animators' start
        // values rather than at their earlier alpha.
        singShadowView.setVisible()
        blurBgView.setVisible()
        topShadowView.setVisible()
        bottomShadowView.setVisible()
        singShadowView.setImageDrawable(
            PPResUtil.getDrawable(
                R.drawable.live_home_sing_black_layer
            )
        )
        // Once the film is visible, isSingFilmShowing is true, so later dynamic covers play inside
        // the film.
        liveMediaCard?.let {
            singFilmView.setVisible()
            singFilmView.bindData(it)
        }
        coverAnimator?.start()
    }

    private fun fadeInView(view: View) {
        // Always starts at alpha 0, so a target that is already visible flickers before fading
        // back in.
        val animator = createAlphaAnimator(view, "alpha", 0f, 1f)
        animator.duration = 500L
        animator.start()
    }

    fun isVideoActive(): Boolean {
        // Counts as active while a media interface exists, even if the player is paused, as
        // hideView leaves it.
        return videoPlayer?.hasMediaInterface() == true || videoPlayer?.isPlaying() == true
    }

    fun isDynamicCoverHiding(): Boolean {
        return dynamicCoverHiding
    }

    /**
     * Returns the cover to its unloaded state: the images are cleared, the blur and shadow are
     * gone, and the masks are opaque and visible. Both flags are cleared, so after
     * playRevealAnimation ends a new showDynamicCoverView plays again.
     */
    fun resetCoverViews() {

        blurBgView.alpha = 0f
        blurBgView.setImageDrawable(null)
        blurBgView.setGone()

        singShadowView.alpha = 0f
        singShadowView.setImageDrawable(null)
        singShadowView.setGone()

        // Cancels only a running fade. A finished set is left in place and replaced on the next
        // fadeInCover.
        coverAnimator?.takeIf { it.isRunning }?.cancel()

        topShadowView.alpha = 1f
        bottomShadowView.alpha = 1f

        topShadowView.setVisible()
        bottomShadowView.setVisible()

        dynamicCoverLoading = false
        dynamicCoverHiding = false
    }


    fun refreshEffects() {
        // The wave is reloaded only while its view is visible.
        if (playingWaveView.visibility == View.VISIBLE) {
            playingWaveView.loadLivePlayingWaveEffect()
        }
        liveMediaCard?.live?.apply {
            // The sing effect appears only for sing-mode cards whose effectType is not 1 and whose
            // singers list is non-null. It starts only if not already running, so a repeated
            // refresh does not restart it.
            if (liveMediaCard?.isSingMode() == true && effectType != 1 && singers != null) {
                singEffectView.setVisible()
                if (!singEffectView.isRunning()) {
                    singEffectView.loadSvgaByResKeyCache(
                        "key_home_sing_card_play", SvgaLocalManager.getCacheKey()

                    )
                }
            } else {
                singEffectView.setGone()
            }
        }
    }

    fun bindEffectInfo() {
        // Reads the effect info from the LiveCard set by bindLiveCard, not from liveMediaCard, and
        // does nothing if either value is null.
        liveCard?.let {
            it.effectInfo?.let { effectInfo ->
                effectBorderView.loadEffectInfo(effectInfo)
            }
        }
    }

    companion object

}
