/*
 * Renders one official-activity card in the live home feed as a self-inflating ConstraintLayout.
 * It sizes and rescales itself from LiveHomeLayoutConst once, at construction. bindData picks a
 * layout from the card's template value (1, 2 or anything else), toggles which group of views is
 * shown, fills the heat count, title, avatars and cover, and stores the template in templateType.
 * updateIndicators reads that stored value to start the wave animation on the matching indicator
 * and stop the other one. It runs again on attach, so a reattached card resumes its animation
 * without a new bind.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zentezo.zalnera.live.livehome.manager.LiveHomeLayoutConst
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setMarginBottom
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadLivePlayingWaveEffect
import com.zalnera.common.utils.NumberUtil
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout
import com.zalnera.component.ui.widget.PPFontType
import com.dorvinia.cylavik.common.base.models.bean.live.LiveOfficialActivitiesCard
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveOfficialActivitiesDetailItemViewBinding

/**
 * 官方活动详情卡片封装
 * 将 live_official_activities_detail_item_view 的 UI 与逻辑统一封装
 */
class LiveOfficialActivitiesDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Shared by every cover load: 12dp rounded corners, an animated placeholder while loading, and
     * a gray rounded drawable as the fallback.
     */
    private val imageOptions = ImageLoaderOptions.Builder()
        .setRadius(12.dp)
        .setPlaceholderRes(R.anim.anim_load_img)
        .setFallbackDrawable(placeHolderGrayDrawable(12f))
        .setRounded()
        .build()

    /**
     * With attachToRoot set to true, the inflated views become direct children of this view. It is
     * declared before the init block that reads it, because Kotlin runs property initializers and
     * init blocks in source order.
     */
    private val binding = LiveOfficialActivitiesDetailItemViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Holds the template from the last bindData call and starts at 0, so both indicators stay
     * stopped until data arrives.
     */
    private var templateType: Int = 0

    init {
        // The root height is taken from the shared card width constant.
        binding.rootContainer.layoutParams.height = LiveHomeLayoutConst.cardWidth
        adjustLayoutForScale()
    }

    /**
     * 头像容器布局
     * @param avatarContainer 头像容器
     * @param portraits 头像列表
     * @param maxWidth 容器最大宽度
     */
    private fun layoutAvatars(
        avatarContainer: LiveHomeAvatarLayout,
        portraits: List<String?>?,
        maxWidth: Int
    ) {
        // Avatar size and maximum width use the same scaled value, and each avatar starts 12dp
        // (scaled) after the one before, so at scale 1.0 with maxWidth 18dp the avatars overlap by
        // 6dp.
        avatarContainer.renderView(
            onSeat = false,
            avators = portraits?.filterNotNull(),
            width = (maxWidth * LiveHomeLayoutConst.viewScale).toInt(),
            height = (maxWidth * LiveHomeLayoutConst.viewScale).toInt(),
            leftMargin = (12.dp * LiveHomeLayoutConst.viewScale).toInt()
        )
    }

    /**
     * A null image skips the load, so the cover view keeps whatever it was already showing.
     */
    private fun loadImage(imageStr: String?) {
        imageStr?.let {
            LZImageLoader.getInstance().displayImage(it, binding.officialActivitiesCover, imageOptions)
        }
    }

    /**
     * A null or zero heat hides the count, but the formatted text is still set.
     */
    private fun bindHeatCount(tvCount: TextView, heat: Int?) {
        tvCount.isVisible = (heat ?: 0) != 0
        tvCount.text = NumberUtil.formatCount(heat ?: 0, 1, 1000, 1000)
        PPFontType.setFontType(tvCount, 5)
    }

    /**
     * Null or empty titles hide the view. Color.parseColor throws on null or malformed strings,
     * and the catch falls back to white; for example, "#ff0000" gives red, while null gives white.
     */
    private fun bindRoomName(tvRoomName: TextView, roomName: String?, roomColor: String?) {
        tvRoomName.isVisible = !TextUtils.isEmpty(roomName)
        tvRoomName.text = roomName
        try {
            tvRoomName.setTextColor(Color.parseColor(roomColor))
        } catch (e: Throwable) {
            tvRoomName.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * The cast to ConstraintLayout.LayoutParams only holds while the container's parent is a
     * ConstraintLayout. The margin is scaled and truncated: for example, 159px at scale 0.9 gives
     * 143.1, which becomes 143.
     */
    private fun setAvatarMarginBottom(
        avatarContainer: LiveHomeAvatarLayout,
        defaultValue: Int
    ) {
        avatarContainer.layoutParams.run {
            this as LayoutParams
        }.setMarginBottom((defaultValue * LiveHomeLayoutConst.viewScale).toInt())
    }

    private fun adjustLayoutForScale() {
        // At scale 1.0 the inflated sizes are kept. This runs only from init, so a later change to
        // viewScale does not resize an existing card.
        if (LiveHomeLayoutConst.viewScale == 1.0f) return
        // At scale 0.8, the 12dp indicators become 9.6dp, truncated to whole pixels by toInt.
        binding.indicator.layoutParams.width = (12.dp * LiveHomeLayoutConst.viewScale).toInt()
        binding.indicator.layoutParams.height = (12.dp * LiveHomeLayoutConst.viewScale).toInt()
        binding.indicator02.layoutParams.width = (12.dp * LiveHomeLayoutConst.viewScale).toInt()
        binding.indicator02.layoutParams.height = (12.dp * LiveHomeLayoutConst.viewScale).toInt()
        (binding.tvOfficialActivitiesName.layoutParams as LayoutParams).
            bottomMargin = (4.dp * LiveHomeLayoutConst.viewScale).toInt()
        // The textSize setter takes sp, so the title shrinks or grows with the scale, from 10sp on
        // the first template and 12sp on the second.
        binding.tvOfficialActivitiesName.textSize = 10f * LiveHomeLayoutConst.viewScale
        binding.tvOfficialActivitiesName02.textSize = 12f * LiveHomeLayoutConst.viewScale

        setAvatarMarginBottom(binding.avatarContainer, 53.dp)
        setAvatarMarginBottom(binding.avatarContainer02, 4.dp)

        setTotalListenerViewSize(binding.tvCount)
        setTotalListenerViewSize(binding.tvCount02)
    }

    /**
     * The view is shown first, and the effect is loaded only when not already running. Repeated
     * calls from bindData and onAttachedToWindow therefore do not restart the animation.
     */
    private fun playWaveEffect(svga: CommonEffectWalrusView) {
        svga.setVisible()
        if (!svga.isRunning()) {
            svga.loadLivePlayingWaveEffect()
        }
    }

    private fun updateIndicators() {
        // Template 1 animates indicator and template 2 animates indicator02. Any other value,
        // including the default 0, interrupts and hides both.
        when (templateType) {
            1 -> {
                playWaveEffect(binding.indicator)
                stopIndicatorEffect(binding.indicator02)
            }
            2 -> {
                playWaveEffect(binding.indicator02)
                stopIndicatorEffect(binding.indicator)
            }
            else -> {
                stopIndicatorEffect(binding.indicator)
                stopIndicatorEffect(binding.indicator02)
            }
        }
    }

    private fun stopIndicatorEffect(svga: CommonEffectWalrusView) {
        svga.interruptAnim()
        svga.setGone()
    }

    private fun setTotalListenerViewSize(iconFontTextView: IconFontTextView) {
        iconFontTextView.textSize = 10f * LiveHomeLayoutConst.viewScale
    }

    /**
     * A null card leaves the previous content and templateType in place.
     */
    fun bindData(officialBean: LiveOfficialActivitiesCard?) {
        officialBean?.let { official ->
            templateType = official.template ?: 0
            // This switches on the raw template, so null falls into the else branch just as
            // templateType becomes 0.
            when (official.template) {
                1 -> {
                    binding.officialActivitiesSecondContainer.setGone()
                    binding.tvCount.setVisible()
                    binding.avatarContainer.setVisible()
                    binding.tvOfficialActivitiesName.setVisible()
                    binding.indicator.setVisible()
                    bindHeatCount(binding.tvCount, official.heat)
                    bindRoomName(
                        binding.tvOfficialActivitiesName,
                        official.liveTitle,
                        official.liveTitleColor
                    )
                    layoutAvatars(
                        avatarContainer = binding.avatarContainer,
                        portraits = official.portraits,
                        maxWidth = 18.dp
                    )
                    updateIndicators()
                    loadImage(official.image)
                }
                2 -> {
                    // Hiding the first template's count, avatars and title stops them from showing
                    // through when a view bound as template 1 is rebound as template 2.
                    binding.officialActivitiesSecondContainer.setVisible()
                    binding.tvCount.setGone()
                    binding.avatarContainer.setGone()
                    binding.tvOfficialActivitiesName.setGone()
                    // Calling this before the text is filled is fine, because it only reads
                    // templateType, which is already set above.
                    updateIndicators()
                    bindHeatCount(binding.tvCount02, official.heat)
                    bindRoomName(
                        binding.tvOfficialActivitiesName02,
                        official.liveTitle,
                        official.liveTitleColor
                    )
                    layoutAvatars(
                        avatarContainer = binding.avatarContainer02,
                        portraits = official.portraits,
                        maxWidth = 20.dp
                    )
                    loadImage(official.image)
                }
                else -> {
                    // Only indicator is hidden here; updateIndicators below hides indicator02 and
                    // interrupts both.
                    binding.indicator.setGone()
                    binding.officialActivitiesSecondContainer.setGone()
                    binding.tvCount.setGone()
                    binding.tvOfficialActivitiesName.setGone()
                    binding.avatarContainer.setGone()
                    loadImage(official.image)
                    updateIndicators()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts or stops the indicators from the stored template when the view is attached
        // again.
        updateIndicators()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
