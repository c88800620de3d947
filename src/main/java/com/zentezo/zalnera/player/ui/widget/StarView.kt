/*
 * A RelativeLayout that inflates view_start and shows one matched user as an avatar with an
 * optional online badge, a voice-wave SVGA animation and a pop-in label. The avatar and wave are
 * sized from a base width times a scale, which can come from XML attributes or the two setters.
 * The user passed to setData is kept so that hideTag can restore the badge. showTag and hideTag
 * work as a pair: the first starts the label animation and the wave, and the second stops both and
 * resets what the first changed.
 */
package com.zentezo.zalnera.player.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.opensource.svgaplayer.SVGAImageView
import com.zentezo.walrus.svga.util.SVGAUtil
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.HomeMatchUser
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.common.base.utils.DensityUtils

class StarView : RelativeLayout {

    private var data: HomeMatchUser? = null
    private var labelAnim: AnimatorSet? = null
    /**
     * The default is 80dp in pixels. The sv_avatarWidth attribute or setStarSize replaces it, and
     * scale multiplies it.
     */
    private var avatarWidth: Int = DensityUtils.dpToPx(80f)
    private var scale = 1f

    // The views of view_start, looked up once it is inflated.
    private val svgaWave by lazy { findViewById<SVGAImageView>(R.id.svgaWave) }
    private val ivUserAvatar by lazy { findViewById<RoundedImageView>(R.id.ivUserAvatar) }
    private val ivOnlineSymbol by lazy { findViewById<RoundedImageView>(R.id.ivOnlineSymbol) }
    private val btnUserState by lazy { findViewById<ConstraintLayout>(R.id.btnUserState) }
    private val tvLabel by lazy { findViewById<IconFontTextView>(R.id.tvLabel) }
    private val viewPlaceholder by lazy { findViewById<View>(R.id.viewPlaceholder) }

    constructor(context: Context) : super(context) { initView(context) }
    /**
     * initAttrs runs before initView, so the first setAvatarSize call already uses the XML values.
     * The one-argument constructor keeps the defaults.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttrs(context, attrs)
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
        initView(context)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.StarView).apply {
            // The current value is the fallback when the attribute is missing, and the dimension
            // is truncated to whole pixels.
            avatarWidth = getDimensionPixelOffset(R.styleable.StarView_sv_avatarWidth, avatarWidth)
            scale = getFloat(R.styleable.StarView_sv_avatarScale, scale)
        }.recycle()
    }


    /**
     * The wave is avatarWidth*scale square and the avatar is 14dp smaller before scaling. For
     * example, with avatarWidth 240px, 14dp = 42px and scale 1.5, the wave is 360px and the avatar
     * is (240-42)*1.5 = 297px.
     */
    private fun setAvatarSize() {
        svgaWave.layoutParams = (svgaWave.layoutParams as ViewGroup.LayoutParams).apply {
            width = (avatarWidth * scale).toInt()
            height = (avatarWidth * scale).toInt()
        }
        ivUserAvatar.layoutParams = (ivUserAvatar.layoutParams as ViewGroup.LayoutParams).apply {
            width = ((avatarWidth - DensityUtils.dpToPx(14f)) * scale).toInt()
            height = ((avatarWidth - DensityUtils.dpToPx(14f)) * scale).toInt()
        }
        // The state button is scaled through scaleX/scaleY, not its layout params, so its layout
        // bounds keep their unscaled size.
        btnUserState.apply {
            scaleX = scale
            scaleY = scale
        }

    }

    fun setData(homeMatchUser: HomeMatchUser?) {
        this.data = homeMatchUser
        // With no user, the avatar shows a plain colour with no border and the badge is hidden.
        if (homeMatchUser == null) {
            ivUserAvatar.setImageResource(R.color.color_3dbeff_10)
            ivUserAvatar.borderWidth = 0f
            ivOnlineSymbol.gone()
        } else {
            // The dimension resource is passed by id.
            ivUserAvatar.setBorderWidth(R.dimen.dp_4)
            GlideUtils.loadWithPlaceholders(
                context,
                homeMatchUser.avatar,
                ivUserAvatar,
                R.color.color_3dbeff_10,
                R.drawable.default_user_cover
            )
            if (homeMatchUser.online) {
                ivOnlineSymbol.visible()
            } else {
                ivOnlineSymbol.gone()
            }
        }
    }

    /**
     * This resizes right away, because the child views already exist after construction.
     */
    fun setStarSize(width: Int) {
        this.avatarWidth = width
        setAvatarSize()
    }

    fun setSvAvatarScale(scale: Float) {
        this.scale = scale
        setAvatarSize()
    }


    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_start, this)
        setAvatarSize()
        // The wave asset is loaded once here but only plays from showTag.
        SVGAUtil.loadSvgaAnimation(svgaWave, "svga/social_home_match_user_voice_wave.svga", false)
    }


    // Hides the online badge once the tag animation has finished
    private val animListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?, isReverse: Boolean) {
            super.onAnimationEnd(animation, isReverse)
            ivOnlineSymbol.gone()
        }
    }

    fun showTag(tagName: String) {
        viewPlaceholder.visible()
        tvLabel.visible()
        // The label grows vertically from a point 55dp down its height.
        tvLabel.pivotY = DensityUtils.dpToPx(55f).toFloat()
        // Cancelling the earlier set stops two sets from driving the same properties at once.
        labelAnim?.cancel()
        labelAnim = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(btnUserState, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(btnUserState, "scaleY", 0f, 1f),
                ObjectAnimator.ofFloat(btnUserState, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(tvLabel, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(tvLabel, "scaleY", 0f, 1f)
            )
            duration = 300
        }
        labelAnim?.start()

        // The listener is added after start, but it still receives the end callback because the
        // set runs on later animation frames.
        labelAnim?.addListener(animListener)

        btnUserState.visible()
        // An empty tag name falls back to a fixed default text.
        tvLabel.text = tagName.takeIf { it.isNotEmpty() } ?: "一起来聊天"
        svgaWave.startAnimation()
    }

    fun hideTag() {
        // The badge is restored from the last setData value, and a null user counts as offline.
        if (data?.online == true) {
            ivOnlineSymbol.visible()
        } else {
            ivOnlineSymbol.gone()
        }
        viewPlaceholder.gone()
        tvLabel.gone()
        btnUserState.gone()
        svgaWave.stopAnimation()
        // Listeners are removed before cancel, because cancelling also ends the set. Otherwise
        // animListener would hide the badge that was just restored above.
        labelAnim?.removeAllListeners()
        labelAnim?.cancel()
        tvLabel.clearAnimation()
        btnUserState.clearAnimation()
    }
}
