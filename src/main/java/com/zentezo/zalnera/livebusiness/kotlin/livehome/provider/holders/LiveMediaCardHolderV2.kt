/*
 * Binds one live-room media card and drives its overlapping visuals: a looping "playing"
 * indicator, a singer badge with its own animation, a blurred cover with a sing film view, and a
 * muted dynamic video cover. bindData stores the card and position, and each later step reads that
 * mediaCard. onAttach and onVisibilityChanged start visuals only when the item is fully on screen,
 * while onDetach, onRecycle and the visibility checks in bindData tear them down. showSingCard
 * loads a blurred cover and fades it in once Glide delivers it. showDynamicCoverView then plays
 * video into the film's dynamic avatar or the plain cover layout, steered by coverShowing and
 * coverSkipPending.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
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
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.LiveMediaCardProviderV2
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveHomeSingFilmView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.hasAvailableMemory
import com.zalnera.base.ext.isVisible
import com.zalnera.base.ext.visible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.glide.BlurTransformation
import com.zalnera.common.glide.CornerRoundedTransform
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.MediaListenterAdapter
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout
import com.zalnera.common.widget.effect.CommonAnimEffectView
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.models.ValueChangeListener
import com.dorvinia.cylavik.common.base.models.bean.live.LiveCard
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController
import com.dorvinia.cylavik.livebusiness.R

/**
 * View holder for a live media card; the provider is kept in a field, and the views and the single
 * reusable VideoPlayer are set up in init.
 */
class LiveMediaCardHolderV2(view: View, provider: LiveMediaCardProviderV2) :
    LzViewHolder<LiveMediaCard>(view) {

    /**
     * View references, all looked up once in init and never reassigned.
     */
    private val indicatorView: SVGAImageView
    private val singFilmView: LiveHomeSingFilmView
    private val blurBgView: ImageView
    private val singShadowView: ImageView
    private val avatarLayout: LiveHomeAvatarLayout

    private val singContainer: ConstraintLayout

    private val singAvatarView: ImageView

    private val singNameView: TextView

    private val topShadowView: View
    private val bottomShadowView: View
    private val svgaSingView: SVGAImageView
    private val dynamicCoverLayout: ClipFrameLayout
    private val bgView: ImageView

    /**
     * Card from the latest bindData; cleared in onRecycle, so every method that reads it does
     * nothing once the holder is recycled.
     */
    private var mediaCard: LiveMediaCard? = null
    /**
     * Set only through setLiveCard, separate from mediaCard.live; it feeds the total count text
     * and bindEffectInfo.
     */
    private var liveCard: LiveCard? = null
    private var provider: LiveMediaCardProviderV2? = null
    private var videoPlayer: VideoPlayer? = null
    /**
     * Adapter position from bindData; onAttach and onVisibilityChanged start visuals only when it
     * is zero or more.
     */
    private var position = 0
    /**
     * Holds only the fade-in set from fadeInCovers so resetCardState can cancel it; the hide set
     * in playHideAnimation is never stored here.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Runs through totalValueListener each time the bound live card reports a new total.
     */
    private fun updateTotalCount(integer: Int?) {
        MethodTracer.i(106734)
        setText(R.id.tv_count, integer.toString())
        MethodTracer.o(106734)
    }

    /**
     * Mirror of fadeInCovers: the blur background and black layer go from 1 to 0 while the top and
     * bottom shadows return from 0 to 1, all together over 500 ms. When it ends, resetCardState
     * clears the images and both cover flags, so a skip set by hideCardContent lasts only until
     * this finishes.
     */
    private fun playHideAnimation() {
        MethodTracer.i(106719)
        val fadeBlurBg = createFloatAnimator(blurBgView, "alpha", 1f, 0f)
        val fadeSingShadow = createFloatAnimator(singShadowView, "alpha", 1f, 0f)
        val fadeTopShadow = createFloatAnimator(topShadowView, "alpha", 0f, 1f)
        val fadeBottomShadow = createFloatAnimator(bottomShadowView, "alpha", 0f, 1f)
        AnimatorSet().apply {
            duration = 500
            playTogether(fadeBlurBg, fadeSingShadow, fadeTopShadow, fadeBottomShadow)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(106690)
                    resetCardState()
                    MethodTracer.o(106690)
                }
            })
            start()
        }
        MethodTracer.o(106719)
    }

    /**
     * Fades a view from 1 to 0 over 500 ms, then runs resetCoverAlpha and the callback. If the
     * view is already transparent or not visible it returns at once, and the callback is not run
     * at all.
     */
    private fun fadeOutView(view: View, function: (() -> Unit)? = {}) {
        MethodTracer.i(106726)
        if (view.alpha == 0f || !view.isVisible()) {
            MethodTracer.o(106726)
            return
        }

        createFloatAnimator(view, "alpha", 1f, 0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    MethodTracer.i(106692)
                    super.onAnimationEnd(animation)
                    resetCoverAlpha()
                    function?.invoke()
                    MethodTracer.o(106692)
                }
            })
            duration = 500
            start()
        }
        MethodTracer.o(106726)
    }

    /**
     * Animated teardown used on detach. While the film is visible it sets coverSkipPending, so a
     * pending showDynamicCoverView call completes without playing. It then reverses the covers,
     * stops the video and hides the film. The video cover fades only when less than 60% of the
     * item shows.
     */
    private fun hideCardContent() {
        MethodTracer.i(106713)
        if (mediaCard != null) {
            if (singFilmView.visibility == View.VISIBLE) {
                coverSkipPending = true
                playHideAnimation()
                stopVideoIfPlaying()
                singFilmView.hideAnimated {
                    resetCoverAlpha()
                }

            } else if (singShadowView.visibility == View.VISIBLE) {
                singShadowView.gone()
            }

            if (ViewUtils.isViewVisibleRatio(itemView, 0.6f).not()) {
                if (dynamicCoverLayout.alpha != 0f)
                    fadeOutView(dynamicCoverLayout)
            }
        }
        MethodTracer.o(106713)
    }

    /**
     * Loads a blurred copy of the image with center crop, then blur, then equal rounded corners,
     * in that order. Reveal happens only in fadeInCovers once the image arrives.
     */
    private fun loadBlurredCover(
        context: Context,
        url: String,
        imageView: ImageView,
        blurRadius: Int,
        sampling: Int,
        cornerRadius: Float
    ) {
        MethodTracer.i(106718)
        val multiTransform = MultiTransformation<Bitmap>(
            CenterCrop(),
            BlurTransformation(context, blurRadius, sampling),
            CornerRoundedTransform(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
        )

        // Puts every view at the start value fadeInCovers animates from, so the reveal has no
        // jump.
        imageView.alpha = 0f
        singShadowView.alpha = 0f
        topShadowView.alpha = 1f
        bottomShadowView.alpha = 1f

        imageView.gone()
        singShadowView.gone()
        Glide.with(context)
            .load(url)
            .apply(RequestOptions().transform(multiTransform))
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide handle the failure itself; the blur and shadow views
                // stay gone and transparent.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    MethodTracer.i(106695)
                    MethodTracer.o(106695)
                    return false
                }

                // Returning false lets Glide still set the drawable into the target after the
                // fade-in starts.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    MethodTracer.i(106696)
                    fadeInCovers()
                    MethodTracer.o(106696)
                    return false
                }
            })
            .into(imageView)
        MethodTracer.o(106718)
    }

    /**
     * Stops without release, so the texture view stays in its container, unlike stopPlayer.
     */
    private fun stopVideoIfPlaying() {
        MethodTracer.i(106729)
        if (videoPlayer?.isPlaying() == true) {
            videoPlayer?.stop()
        }
        MethodTracer.o(106729)
    }

    /**
     * Plays only when the memory check passes; otherwise nothing starts and the listener never
     * fires, so a completion passed to showDynamicCoverView is not called.
     */
    private fun playVideo(
        url: String,
        loop: Boolean,
        container: ViewGroup,
        mediaListener: MediaListener
    ) {
        MethodTracer.i(106722)
        if (hasAvailableMemory(15728640)) {
            // Release comes before setContainerView because release clears the container; the new
            // container is attached after it and used when the texture view is built.
            videoPlayer?.apply {
                if (isPlaying()) {
                    release()
                }
                setVideoPath(url)
                setLooping(loop)
                setMediaListener(mediaListener)
                setContainerView(container)
                play()
            }
        }
        MethodTracer.o(106722)
    }

    /**
     * Caps the avatar list at AVATAR_LIMIT; for example, 8 avatars pass only the first 5, while
     * exactly 5 pass unchanged. Callers must pass a non-null card, since the fallback branch
     * dereferences it with !!; a card with no avatar list passes null to the layout.
     */
    private fun bindOnlineAvatars(liveCard: LiveCard?) {
        MethodTracer.i(106712)
        val avatars = liveCard?.onlineUserAvatars
        if (liveCard != null && avatars != null) {
            if (avatars.size > 5) {
                avatarLayout.setAvatars(
                    liveCard.isOnSeat,
                    avatars.subList(0, AVATAR_LIMIT)
                )
            } else {
                avatarLayout.setAvatars(liveCard.isOnSeat, avatars)
            }
        } else {
            avatarLayout.setAvatars(liveCard!!.isOnSeat, null)
        }
        MethodTracer.o(106712)
    }

    /**
     * Final state after a hide: both cover images are cleared and gone, a running fade-in is
     * cancelled, the singer badge gives way to the avatar list, and both shadows are opaque and
     * visible again. Both cover flags are cleared.
     */
    private fun resetCardState() {
        MethodTracer.i(106715)
        blurBgView.apply {
            alpha = 0f
            setImageDrawable(null)
            gone()
        }

        singShadowView.apply {
            alpha = 0f
            setImageDrawable(null)
            gone()
        }
        animatorSet?.let { set ->
            if (set.isRunning) {
                set.cancel()
            }
        }
        singContainer.gone()
        mediaCard?.live?.let { liveCard ->
            bindOnlineAvatars(liveCard)
        }
        topShadowView.alpha = 1f
        bottomShadowView.alpha = 1f
        topShadowView.visible()
        bottomShadowView.visible()
        // Reset flags
        coverShowing = false
        coverSkipPending = false
        MethodTracer.o(106715)
    }

    /**
     * Releases only while playing; release also empties the container and forgets it.
     */
    private fun stopPlayer() {
        MethodTracer.i(106730)
        videoPlayer?.apply {
            if (isPlaying()) {
                release()
            }
        }
        MethodTracer.o(106730)
    }

    /**
     * Immediate version of the film branch of hideCardContent: no animation and no skip flag.
     */
    private fun stopSingFilm() {
        MethodTracer.i(106714)
        if (mediaCard != null) {
            if (singFilmView.visibility == View.VISIBLE) {
                singFilmView.stopPlay()
                resetCardState()
            } else if (singShadowView.visibility == View.VISIBLE) {
                singShadowView.gone()
            }
        }
        MethodTracer.o(106714)
    }

    /**
     * Runs the animated hide, then stops the indicator animation.
     */
    override fun onDetach() {
        MethodTracer.i(106704)
        super.onDetach()
        hideCardContent()
        stopIndicatorAnim()
        MethodTracer.o(106704)
    }

    /**
     * Order matters: refreshSingState needs mediaCard, so it runs before the card is dropped. The
     * count listener is removed from liveCard before that reference is cleared.
     */
    override fun onRecycle() {
        MethodTracer.i(106707)
        super.onRecycle()
        stopSingFilm()
        resetCoverAlpha()
        refreshSingState()
        liveCard?.cleanListener()
        liveCard = null
        mediaCard = null
        MethodTracer.o(106707)
    }

    /**
     * Restarts the indicator and singer visuals only when the whole item is on screen.
     */
    override fun onAttach() {
        MethodTracer.i(106705)
        super.onAttach()
        if (ViewUtils.isViewVisibleRatio(itemView, 1f) && position >= 0) {
            updateSingView()
        }
        MethodTracer.o(106705)
    }

    /**
     * Kept as one instance so the same listener is registered and later removed through
     * cleanListener.
     */
    private var totalValueListener: ValueChangeListener<Int> =
        ValueChangeListener {
            updateTotalCount(it)
        }

    /**
     * Stores the card and registers the listener so the count text follows its total.
     */
    fun setLiveCard(data: LiveCard?) {
        MethodTracer.i(106702)
        liveCard = data
        liveCard?.setTotalValueChangeListener(totalValueListener)
        MethodTracer.o(106702)
    }

    /**
     * After storing the card, it stops the sing film unless the item is fully visible. It drops a
     * playing or preparing video under 60% visibility, matching the thresholds in onAttach and
     * hideCardContent.
     */
    override fun bindData(
        context: Context,
        provider: ItemProvider<LiveMediaCard, DevViewHolder<ItemBean>>,
        data: LiveMediaCard,
        pos: Int
    ) {
        MethodTracer.i(106703)
        super.bindData(context, provider, data, pos)
        mediaCard = data
        position = pos

        if (!ViewUtils.isViewVisibleRatio(itemView, 1f)) {
            if (isSingFilmActive()) stopSingFilm()
        }

        if (!ViewUtils.isViewVisibleRatio(itemView, .6f)) {
            if (isVideoPlaying()) resetCoverAlpha()
        }
        MethodTracer.o(106703)
    }

    /**
     * Counts a film that is merely visible as active, even when it is not playing.
     */
    fun isSingFilmActive(): Boolean {
        MethodTracer.i(106716)
        val z = singFilmView.isPlaying() || singFilmView.isVisible()
        MethodTracer.o(106716)
        return z
    }

    /**
     * A preparing player counts as playing, so a video that is still starting blocks showSingCard.
     */
    fun isVideoPlaying(): Boolean {
        MethodTracer.i(106717)
        val z =
            videoPlayer?.isPlaying() == true || videoPlayer?.isPreparing() == true
        MethodTracer.o(106717)
        return z
    }

    /**
     * Set by showSingCard before the blurred cover loads, and cleared in resetCardState. It sends
     * the video into the film's dynamic avatar even before fadeInCovers makes the film visible.
     */
    private var coverShowing: Boolean = false
    /**
     * Set only by hideCardContent; the next showDynamicCoverView clears it and completes at once,
     * and resetCardState clears it too.
     */
    var coverSkipPending: Boolean = false
        private set

    /**
     * The indicator starts only if it is visible and not already animating; a cached animation
     * entity is used when present, otherwise the looping asset is loaded. The singer badge needs
     * sing mode, effectType other than 1 and a singer. Sing mode without a singer falls back to
     * the avatar list.
     */
    fun updateSingView() {
        MethodTracer.i(106708)
        if (!indicatorView.isAnimating && indicatorView.visibility == View.VISIBLE) {
            val cachedAnimator: SVGAVideoEntity? = SvgaLocalManager.getLivePlayingEntity()
            if (cachedAnimator != null) {
                indicatorView.setVideoItem(cachedAnimator)
                indicatorView.startAnimation()
            } else {
                SVGAUtil.playSvga(indicatorView, "svga/anim_live_playing.svga", true)
            }
        }

        mediaCard?.live?.let { liveCard ->
            if (mediaCard!!.isSingMode && liveCard.effectType != 1 && liveCard.singUser != null) {
                svgaSingView.visible()
                if (svgaSingView.isAnimating.not()) {
                    PPResxManager.playSvgaByKey(svgaSingView,"key_home_sing_card_play",true)
                }
                bindSingerInfo(liveCard)
            } else {
                svgaSingView.gone()

                if (mediaCard?.isSingMode == true && liveCard.effectType != 1) {
                    singContainer.gone()
                    bindOnlineAvatars(liveCard)
                }
            }
        }
        MethodTracer.o(106708)
    }

    /**
     * With a singer, the badge replaces the avatar list and the singer name and circular
     * white-bordered avatar are loaded. Without one, it falls back to the avatar list.
     */
    private fun bindSingerInfo(liveCard: LiveCard) {
        MethodTracer.i(106711)
        if (liveCard.singUser != null) {
            singContainer.visible()
            avatarLayout.gone()
            singNameView.text = liveCard.singUser?.name.toString()

            val avatarUrl = liveCard.singUser?.avator ?: ""
            GlideUtils.loadImage(
                singAvatarView.context,
                avatarUrl,
                singAvatarView,
                GlideUtils.circleBorderOptions(
                    singAvatarView.context,
                    1.0f,
                    singAvatarView.context.resources.getColor(R.color.white),
                    R.drawable.bg_circle_white_70
                )
            )
        } else {
            singContainer.gone()
            bindOnlineAvatars(liveCard)
        }
        MethodTracer.o(106711)
    }

    /**
     * completion runs immediately when a skip is pending, is never run when the card has no
     * dynamic cover URL, and otherwise runs after the video ends or resets and its container fades
     * out. The container is the film's dynamic avatar while the film is active or a cover is
     * showing, else the plain cover layout.
     */
    fun showDynamicCoverView(loop: Boolean, completion: (() -> Unit)? = {}) {
        MethodTracer.i(106723)
        if (coverSkipPending) {
            coverSkipPending = false
            completion?.invoke()
            MethodTracer.o(106723)
            return
        }
        val url = mediaCard?.live?.dynamicCoverUrl
        if (url.isNullOrEmpty()) {
            resetCoverAlpha()
            MethodTracer.o(106723)
            return
        }
        val container =
            if (isSingFilmActive() || coverShowing) singFilmView.dynamicAvatar else dynamicCoverLayout
        playVideo(
            url,
            loop,
            container,
            object : MediaListenterAdapter() {
                override fun onStart() {
                    MethodTracer.i(106699)
                    super.onStart()
                    fadeInView(container)
                    MethodTracer.o(106699)
                }

                override fun onAutoCompletion() {
                    MethodTracer.i(106700)
                    super.onAutoCompletion()
                    fadeOutView(container, completion)
                    MethodTracer.o(106700)
                }

                override fun onReset() {
                    MethodTracer.i(106701)
                    super.onReset()
                    fadeOutView(container, completion)
                    MethodTracer.o(106701)
                }
            })
        MethodTracer.o(106723)
    }

    /**
     * Starts only when the film is gone and no video is playing or preparing. coverShowing is set
     * first so a video started during the image load targets the film.
     */
    fun showSingCard() {
        MethodTracer.i(106710)
        mediaCard?.let { card ->
            val liveCard = card.live
            if (liveCard != null && singFilmView.visibility == View.GONE && !isVideoPlaying()) {
                coverShowing = true
                // Blur radius 25, sampling 1, and 12 dp corners converted to pixels.
                loadBlurredCover(
                    context,
                    liveCard.image,
                    blurBgView,
                    BLUR_RADIUS,
                    SAMPLING,
                    ViewUtils.dp2px(12f)
                )
                bindSingerInfo(liveCard)
            }
        }
        MethodTracer.o(106710)
    }

    fun stopIndicatorAnim() {
        MethodTracer.i(106709)
        if (indicatorView.isAnimating) {
            indicatorView.stopAnimation()
        }
        MethodTracer.o(106709)
    }

    /**
     * Stops the player and zeroes both possible video containers, so the cover is hidden whichever
     * one was used.
     */
    fun resetCoverAlpha() {
        MethodTracer.i(106728)
        stopPlayer()
        singFilmView.setDynamicAvatarAlpha(0f)
        dynamicCoverLayout.alpha = 0f
        MethodTracer.o(106728)
    }

    /**
     * Called from the Glide success callback. Views are made visible before the set starts so they
     * appear from alpha 0; the film is bound to the current card and shown in the same step.
     */
    private fun fadeInCovers() {
        MethodTracer.i(106720)
        val fadeBlurBg = createFloatAnimator(blurBgView, "alpha", 0f, 1f)
        val fadeSingShadow = createFloatAnimator(singShadowView, "alpha", 0f, 1f)
        val hideTopShadow = createFloatAnimator(topShadowView, "alpha", 1f, 0f)
        val hideBottomShadow = createFloatAnimator(bottomShadowView, "alpha", 1f, 0f)

        animatorSet = AnimatorSet().apply {
            duration = 500
            playTogether(fadeBlurBg, fadeSingShadow, hideTopShadow, hideBottomShadow)
        }

        singShadowView.visible()
        blurBgView.visible()
        topShadowView.visible()
        bottomShadowView.visible()
        singShadowView.setImageDrawable(PPResUtil.getDrawable(R.drawable.live_home_sing_black_layer))
        mediaCard?.let { card ->
            singFilmView.visible()
            singFilmView.bind(card)
        }
        animatorSet?.start()
        MethodTracer.o(106720)
    }

    /**
     * Coming into full view restarts the indicator and singer visuals; going out of view hides the
     * singer animation and badge.
     */
    override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        MethodTracer.i(106706)
        super.onVisibilityChanged(isVisibleToUser)
        if (isVisibleToUser) {
            if (ViewUtils.isViewVisibleRatio(itemView, 1f) && position >= 0) {
                updateSingView()
            }
        } else {
            refreshSingState()
        }
        MethodTracer.o(106706)
    }

    /**
     * Stops and hides the singer animation. In sing mode with effectType other than 1, it hides
     * the badge and rebinds the avatar list only if bindSingerInfo had hidden it.
     */
    private fun refreshSingState() {
        MethodTracer.i(106721)
        mediaCard?.let { card ->
            svgaSingView.apply {
                if (isAnimating) stopAnimation()
                gone()
            }

            if (card.isSingMode) {
                card.live?.let { liveCard ->
                    if (liveCard.effectType != 1) {
                        if (singContainer.isVisible()) {
                            singContainer.gone()
                        }

                        if (avatarLayout.visibility == View.GONE) {
                            bindOnlineAvatars(liveCard)
                        }
                    }
                }
            }
        }
        MethodTracer.o(106721)
    }

    /**
     * Fades a view from 0 to 1 over 500 ms with no end callback; used when a video starts.
     */
    private fun fadeInView(view: View) {
        MethodTracer.i(106725)
        createFloatAnimator(view, "alpha", 0f, 1f).apply {
            duration = 500
            start()
        }
        MethodTracer.o(106725)
    }

    /**
     * Reads effect info from the card given to setLiveCard, not from mediaCard.
     */
    fun bindEffectInfo() {
        MethodTracer.i(106732)
        liveCard?.effectInfo?.let {
            effectBorderView.showEffect(it)
        }
        MethodTracer.o(106732)
    }

    /**
     * ObjectAnimator resolves the property name to the view's setter by name; every call here
     * passes "alpha".
     */
    private fun createFloatAnimator(
        target: View,
        property: String,
        startValue: Float,
        endValue: Float
    ): ObjectAnimator {
        MethodTracer.i(106731)
        val valueAnimator = ObjectAnimator.ofFloat(target, property, startValue, endValue)
        MethodTracer.o(106731)
        return valueAnimator
    }

    /**
     * Per-instance constants: the first two go to BlurTransformation, and AVATAR_LIMIT is the end
     * index for the avatar sublist.
     */
    private val BLUR_RADIUS = 25
    private val SAMPLING = 1
    private val AVATAR_LIMIT = 5
    private var effectBorderView: CommonAnimEffectView

    companion object

    /**
     * Muted, auto-playing controller that draws into whichever container was last set, with one
     * instance per holder reused across cards.
     */
    inner class VideoPlayer(context: Context) : CommonVideoController(context) {
        private var textureView: CommonTextureView? = null
        private var containerView: ViewGroup? = null
        private var videoPath: String? = null

        init {
            mMute = true
            mAutoPlay = true
        }

        override fun getTryTime(): Int {
            return 2
        }

        /**
         * Builds a new texture view that fills the container, centered. Once any texture view has
         * been made, the target container is emptied first. With no container set it creates
         * nothing.
         */
        public override fun initTextureView() {
            MethodTracer.i(106688)
            containerView?.let { container ->
                if (textureView != null) {
                    container.removeAllViews()
                }
                with(CommonTextureView(mContext, this)) {
                    setSurfaceTextureListener(mSurfaceTextureListener)
                    container.addView(
                        this, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
                        )
                    )
                    textureView = this
                }
            }
            MethodTracer.o(106688)
        }

        override fun getTextureView(): CommonTextureView? {
            return textureView
        }

        /**
         * After the base release it removes the views from the container and forgets it, so each
         * play must set a container again.
         */
        public override fun release() {
            MethodTracer.i(106687)
            super.release()
            containerView?.removeAllViews()
            containerView = null
            MethodTracer.o(106687)
        }

        override fun setVideoPath(videoPath: String?) {
            MethodTracer.i(106686)
            super.setVideoPath(videoPath)
            this.videoPath = videoPath
            MethodTracer.o(106686)
        }

        fun setContainerView(container: ViewGroup) {
            MethodTracer.i(106685)
            this.containerView = container
            MethodTracer.o(106685)
        }

        /**
         * Replaces the base listener, so each playVideo call routes events only to its own
         * callbacks.
         */
        fun setMediaListener(mediaListener: MediaListener) {
            MethodTracer.i(106689)
            mMediaListener = mediaListener
            MethodTracer.o(106689)
        }
    }

    /**
     * Every view lookup is forced non-null, so a layout missing any of these ids throws while the
     * holder is being built.
     */
    init {
        indicatorView = (itemView.findViewById<View>(R.id.indicator) as SVGAImageView?)!!
        singFilmView = (itemView.findViewById<View>(R.id.singBlurView) as LiveHomeSingFilmView?)!!
        blurBgView = (itemView.findViewById<View>(R.id.iv_blur_bg) as ImageView?)!!
        singShadowView = (itemView.findViewById<View>(R.id.ivSingShadowLayer) as ImageView?)!!
        avatarLayout =
            (itemView.findViewById<View>(R.id.avatarContainer) as LiveHomeAvatarLayout?)!!
        singContainer =
            (itemView.findViewById<View>(R.id.clSingContainer) as ConstraintLayout?)!!
        singAvatarView = (itemView.findViewById<View>(R.id.ivSingAvator) as ImageView?)!!
        singNameView = (itemView.findViewById<View>(R.id.tvSingName) as TextView?)!!
        topShadowView = (itemView.findViewById<View>(R.id.viewTopShadow))!!
        bottomShadowView = (itemView.findViewById<View>(R.id.viewBottomShadow))!!
        svgaSingView = (itemView.findViewById<View>(R.id.svgaIvSing) as SVGAImageView)!!
        dynamicCoverLayout =
            (itemView.findViewById<View>(R.id.cflDynamicCoverBg) as ClipFrameLayout?)!!
        bgView = (itemView.findViewById<View>(R.id.iv_bg) as ImageView?)!!

        this.provider = provider
        videoPlayer = VideoPlayer(itemView.context)

        effectBorderView = (itemView.findViewById<View?>(R.id.effectBorderView) as CommonAnimEffectView?)!!
    }
}
