/*
 * Shows a live room card with a game panel: the room name, cover and category tag, plus the game
 * cover, game tag, status and a view button. The card style is applied once at construction.
 * bindData fills the fields from a LiveMediaCard and hides the parts whose text is empty. The
 * playing wave animation runs only while the view is attached to a window.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.livehome.bean.LiveMediaCard
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.ext.loadLivePlayingBlueWaveEffect
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewHomeGameCardBinding

/**
 * 直播游戏卡片
 */
class LiveHomeGameCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflates the layout with this view as parent, so its children become the card's content.
     */
    private val binding = LiveViewHomeGameCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyCardStyle()
    }

    /**
     * 开启播放特效
     */
    private fun startPlayingEffect() {
        binding.cewLivePlay.loadLivePlayingBlueWaveEffect()
    }

    /**
     * 关闭播放特效
     */
    private fun stopPlayingEffect() {
        // Interrupts only a running animation, so detaching a card whose effect is not running
        // does nothing here.
        if (binding.cewLivePlay.isRunning()) {
            binding.cewLivePlay.interruptAnim()
        }
    }

    fun applyCardStyle() {
        setPadding(8f.dp, 8f.dp, 12f.dp, 8f.dp)
        setBackgroundResource(R.drawable.bg_white_radius_12)
        // Gives the category tag a pill-shaped, semi-transparent black background. bindData later
        // changes its text and colour but not this shape.
        ShapeUtils.of(0)
            .cornerRadius(70f)
            .solidColor(R.color.nb_black_50)
            .into(binding.tvTag)
    }

    fun bindData(itemData: LiveMediaCard) {
        binding.tvName.text = itemData.live.name ?: ""
        GlideUtils.loadWithDefault(context, itemData.live.image, binding.ivCover)
        itemData.live.footNote?.let { footNote ->
            binding.tvTag.text = footNote.categoryName ?: ""
            // An unparsable colour string is caught, and the tag keeps its previous text colour.
            runCatching { binding.tvTag.setTextColor(Color.parseColor(footNote.color)) }
        }
        // Visibility depends only on the category name, so a footnote without one hides the tag
        // even when a colour was set.
        binding.tvTag.quickVisible(!itemData.live.footNote?.categoryName.isNullOrEmpty())
        val gameInfo = itemData.live.liveSmallGameInfo
        // 游戏封面
        GlideUtils.loadWithDefault(context, gameInfo?.gameImg ?: "", binding.ivGameCover)
        // 游戏标签
        binding.tvGameTag.text = gameInfo?.gameName?.desc ?: ""
        binding.tvGameTag.quickVisible(!gameInfo?.gameName?.desc.isNullOrEmpty())
        // 游戏状态
        binding.tvGameStatus.text = gameInfo?.statusDes ?: ""
        // 查看按钮
        binding.tvToSee.text = gameInfo?.buttonDesc ?: ""
        // The whole enter-room container hides when there is no button text.
        binding.clEnterRoomContainer.quickVisible(!gameInfo?.buttonDesc.isNullOrEmpty())
        // 游戏标签颜色
        gameInfo?.gameName?.textColors?.let { textColors ->
            if (textColors.isNotEmpty()) {
                // Only the first colour in the list is used; a bad string is caught and the
                // previous colour stays.
                runCatching { binding.tvGameTag.setTextColor(Color.parseColor(textColors[0])) }
            }
        }
        gameInfo?.gameName?.bgColor?.let { bgColor ->
            if (bgColor.isNotEmpty()) {
                // Only the first background colour is used, as a rounded fill. With an empty or
                // missing list, the tag keeps whatever background it already had.
                ShapeUtils.of(0).cornerRadius(4f).solidColor(bgColor[0]).into(binding.tvGameTag)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The wave effect starts on every attach and stops on detach, so it does not run while the
        // card is off the window.
        startPlayingEffect()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPlayingEffect()
    }
}
