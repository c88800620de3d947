/*
 * Renders one official-activities card as a ConstraintLayout whose content container is as tall as
 * the shared card width, with child sizes scaled once by the shared viewScale. bind() takes a
 * LiveOfficialActivitiesCard and, by its template, shows either the first overlay (count, title,
 * avatars, indicator), the second container with its own copies of those views, or only the
 * background image. The chosen template is kept in a field so updateIndicators(), called from
 * bind() and again from onAttachedToWindow(), can restart the matching SVGA indicator and stop and
 * hide the other.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.floatDpToPx
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.updateMargin
import com.zalnera.base.ext.visible
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.NumberUtil
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout
import com.zalnera.common.widget.SVGAEnableImageView
import com.zalnera.component.ui.widget.PPFontType
import com.dorvinia.cylavik.common.base.models.bean.live.LiveOfficialActivitiesCard
import com.dorvinia.cylavik.common.base.utils.SVGAUtil
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveOfficialActivitiesDetailItemViewBinding

class LiveOfficialActivitiesDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Built once per view and reused for every bind, giving the background 12dp rounded corners
     * and a center crop.
     */
    private val imageOptions =
        ImageLoaderOptions.Builder().roundCorners(dpToPx(12)).loadAnimation(R.anim.anim_load_img)
            .cornerRadius(floatDpToPx(12f)).centerCrop()
            .build()

    /**
     * Last bound template, 0 until bind() runs; updateIndicators() reads it to pick which
     * indicator animates.
     */
    private var template = 0

    private lateinit var vb: LiveOfficialActivitiesDetailItemViewBinding

    init {
        vb =
            LiveOfficialActivitiesDetailItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The container's height is set to the shared card width.
        vb.officialActivitiesContainer.layoutParams.height = LiveHomeLayoutConst.instance.cardWidth
        // Runs only at construction, so a viewScale that changes later does not resize an existing
        // view.
        applyScale()
    }

    /**
     * Width and height are both size × viewScale, truncated by toInt; for example, a size of 54 px
     * at viewScale 1.5 becomes 81 px. The third value is 12dp scaled the same way.
     */
    private fun setAvatarList(
        avatarLayout: LiveHomeAvatarLayout,
        avators: List<String>?,
        size: Int
    ) {
        avatarLayout.setAvatars(
            false, avators, LiveHomeLayoutConst.instance.let {
                (size * it.viewScale).toInt()
            }, LiveHomeLayoutConst.instance.let {
                (size * it.viewScale).toInt()
            }, LiveHomeLayoutConst.instance.let {
                (dpToPx(12) * it.viewScale).toInt()
            }
        )
    }

    /**
     * A null URL skips the load entirely.
     */
    private fun loadImage(imageStr: String?) {
        if (imageStr != null) {
            LZImageLoader.getInstance().displayImage(imageStr, vb.ivOfficialActivitiesBg, imageOptions)
        }
    }

    private fun setCountText(tvCount: TextView, count: Int?) {
        // A null count counts as 0, which hides the view; the formatted text is still set either
        // way.
        val num = count ?: 0
        tvCount.visibility = if (num != 0) View.VISIBLE else View.GONE
        tvCount.text = NumberUtil.formatCount(
            num,
            1,
            1000,
            1000
        )
        PPFontType.instance.setFontType(tvCount, 5)
    }

    private fun setRoomName(tvRoomName: TextView, roomName: String?, roomColor: String?) {
        // A null or empty title hides the view. Color.parseColor throws on a null or malformed
        // color, which the catch below handles.
        tvRoomName.visibility =
            if (TextUtils.isEmpty(roomName)) View.GONE else View.VISIBLE
        tvRoomName.text = roomName
        try {
            tvRoomName.setTextColor(Color.parseColor(roomColor))
        } catch (e: Throwable) {
            // fall back to white when the color can't be parsed
            tvRoomName.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * The cast needs the avatar layout to be a direct ConstraintLayout child; otherwise it throws
     * ClassCastException. The margin is scaled by viewScale before being applied.
     */
    private fun setAvatarMargin(avatarLayout: LiveHomeAvatarLayout, margin: Int) {
        (avatarLayout.layoutParams as LayoutParams).updateMargin(
            LiveHomeLayoutConst.instance.let {
                (it.viewScale * margin).toInt()
            }
        )
    }

    private fun applyScale() {
        val constants = LiveHomeLayoutConst.instance
        // At scale 1 the sizes from the XML layout already apply, so nothing is changed.
        if (constants.viewScale == 1f) {
            return
        }
        vb.indicator.layoutParams.apply {
            width = (dpToPx(12) * constants.viewScale).toInt()
            height = (dpToPx(12) * constants.viewScale).toInt()
        }
        vb.indicator02.layoutParams.apply {
            width = (dpToPx(12) * constants.viewScale).toInt()
            height = (dpToPx(12) * constants.viewScale).toInt()
        }
        (vb.tvOfficialActivitiesName.layoutParams as LayoutParams).apply {
            bottomMargin = (dpToPx(4) * constants.viewScale).toInt()
        }
        // setTextSize(float) takes sp, so a scale of 1.2 turns 10sp into 12sp.
        vb.tvOfficialActivitiesName.setTextSize((10 * constants.viewScale))
        vb.tvOfficialActivitiesName02.setTextSize((12 * constants.viewScale))
        setAvatarMargin(vb.avatarContainer, dpToPx(53))
        setAvatarMargin(vb.avatarContainer02, dpToPx(4))
        setTotalListenerViewSize(vb.tvCount)
        setTotalListenerViewSize(vb.tvCount02)
    }

    private fun setTotalListenerViewSize(tvCount: IconFontTextView) {
        tvCount.setTextSize((10 * LiveHomeLayoutConst.instance.viewScale))
    }

    fun bind(
        officialBean: LiveOfficialActivitiesCard?
    ) {
        // A null card changes nothing, so the view keeps whatever it last showed.
        officialBean?.apply {
            // Inside apply, template resolves to the card's nullable field; the field is stored
            // first so that updateIndicators() agrees with the branch taken. A null template falls
            // to else.
            this@LiveOfficialActivitiesDetailView.template = template ?: 0
            when (template) {
                1 -> {
                    gone(vb.officialActivitiesSecondContainer)
                    visible(vb.tvCount)
                    visible(vb.avatarContainer)
                    visible(vb.tvOfficialActivitiesName)
                    visible(vb.indicator)
                    setCountText(vb.tvCount, heat)
                    setRoomName(vb.tvOfficialActivitiesName, liveTitle, liveTitleColor)
                    setAvatarList(vb.avatarContainer, portraits, dpToPx(18))
                    // Called after the visibility changes because it also shows or hides both
                    // indicators.
                    updateIndicators()
                    loadImage(image)
                }
                2 -> {
                    // tvCount02, tvOfficialActivitiesName02 and avatarContainer02 are assumed to
                    // sit inside the second container, since only that container is made visible
                    // here.
                    visible(vb.officialActivitiesSecondContainer)
                    gone(vb.tvCount)
                    gone(vb.tvOfficialActivitiesName)
                    gone(vb.avatarContainer)
                    updateIndicators()
                    setCountText(vb.tvCount02, heat)
                    setRoomName(vb.tvOfficialActivitiesName02, liveTitle, liveTitleColor)
                    setAvatarList(vb.avatarContainer02, portraits, dpToPx(20))
                    loadImage(image)
                }
                else -> {
                    // No overlay is shown, only the background image, and updateIndicators() stops
                    // both animations.
                    gone(vb.indicator)
                    gone(vb.officialActivitiesSecondContainer)
                    gone(vb.tvCount)
                    gone(vb.tvOfficialActivitiesName)
                    gone(vb.avatarContainer)
                    loadImage(image)
                    updateIndicators()
                }
            }
        }
    }


    /**
     * Restarts the indicator that matches the stored template each time the view is attached
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateIndicators()
    }

    private fun updateIndicators() {
        when (template) {
            2 -> {
                playSvga(vb.indicator02)
                stopSvga(vb.indicator)
            }
            1 -> {
                playSvga(vb.indicator)
                stopSvga(vb.indicator02)
            }
            else -> {
                stopSvga(vb.indicator)
                stopSvga(vb.indicator02)
            }
        }
    }

    private fun playSvga(svga: SVGAEnableImageView) {
        visible(svga)
        // The isAnimating check stops repeated binds or reattachments from restarting an animation
        // that is already running. The cached entity from SvgaLocalManager is used when present;
        // otherwise the bundled asset is loaded.
        if (!svga.isAnimating) {
            SvgaLocalManager.getLivePlayingEntity()?.let {
                svga.setVideoItem(it)
                svga.startAnimation()
            } ?: svga.let {
                SVGAUtil.playAssetSvga(it, "svga/anim_live_playing.svga", true)
            }
        }
    }

    /**
     * Stopping also hides the view, so an idle indicator takes no space.
     */
    private fun stopSvga(svga: SVGAEnableImageView) {
        svga.stopAnimation()
        gone(svga)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
