/*
 * Lays out and fills game match cards whose gameRecType is 0 in the recommend feed; this provider
 * has no click handling of its own. bindMatchCard sets the root height from the screen width and a
 * 165:72 effect ratio. It fixes the title and subtitle widths to the measured width of sample
 * text, colours the title and shows the tag only when it has text. Finally it calls bindEffect for
 * the background and icon slots. bindEffect picks either a static image or an animated effect from
 * each CommonEffectInfo and clears the slot it does not use, so every bind overwrites whatever a
 * reused holder showed before.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveGameMatchCardInfo
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.views.ClipConstraintLayout
import com.zalnera.common.widget.effect.CommonAnimEffectView
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.roundToInt

/**
 * 推荐流：游戏普通匹配卡（gameRecType == 0）。
 */
class LiveHomeGameNormalMatchCardProvider : LzItemProvider<LiveGameMatchCardInfo>() {

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(10219)
        // Accepts only LiveGameMatchCardInfo with gameRecType 0; match cards with other rec types
        // are left for other providers.
        val instance = (item is LiveGameMatchCardInfo) && item.gameRecType == 0
        MethodTracer.o(10219)
        return instance
    }

    override fun layout(): Int {
        return R.layout.live_home_game_normal_match_card_item
    }

    override fun viewType(): Int {
        return R.layout.live_home_game_normal_match_card_item
    }

    override fun convert(
        context: Context,
        helper: DevViewHolder<*>,
        item: ItemBean,
        position: Int
    ) {
        MethodTracer.i(10222)
        bindMatchCard(context, helper as LzViewHolder<*>, item as LiveGameMatchCardInfo, position)
        MethodTracer.o(10222)
    }

    private fun bindMatchCard(
        context: Context,
        holder: LzViewHolder<*>,
        data: LiveGameMatchCardInfo,
        position: Int
    ) {
        MethodTracer.i(10220)
        // The 165 by 72 pair is the effect's original aspect ratio. The horizontal margin is
        // subtracted from the screen width, and bottomSpace is added below the scaled height.
        val cardHorizontalMargin = 44.getDp()
        val effectOriginalWidth = 165f
        val effectOriginalHeight = 72f
        val bottomSpace = 8.getDp()

        val cardWidth = ViewUtils.getScreenWidth(context) - cardHorizontalMargin
        val itemWidth = cardWidth / 2f
        // Half the card width is scaled by 72/165, rounded, and bottomSpace is added. Example:
        // screen 1080, margin 132 and bottomSpace 24 give cardWidth 948, itemWidth 474, 474*72/165
        // ≈ 206.84, which rounds to 207, and a height of 231.
        val cardHeight = (itemWidth * effectOriginalHeight / effectOriginalWidth).roundToInt() + bottomSpace

        val rootView = holder.getView<ClipConstraintLayout>(R.id.rclRoot)
        val rootLp = rootView.layoutParams
        // Width is always match-parent and only the height is derived. The params are assigned
        // back so the view takes the new height.
        rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        rootLp.height = cardHeight
        rootView.layoutParams = rootLp

        val tvTitle = holder.getView<PPIconFontTextView>(R.id.tvTitle)
        val tvSubtitle = holder.getView<AppCompatTextView>(R.id.tvSubtitle)
        val evBg = holder.getView<CommonAnimEffectView>(R.id.evBg)
        val ivBg = holder.getView<AppCompatImageView>(R.id.ivBg)
        val evIcon = holder.getView<CommonAnimEffectView>(R.id.evIcon)
        val ivIcon = holder.getView<AppCompatImageView>(R.id.ivIcon)
        val tvTag = holder.getView<PPIconFontTextView>(R.id.tvTag)
        val ivTagBg = holder.getView<AppCompatImageView>(R.id.ivTagBg)

        // Both text views get a fixed width equal to the paint's width of a fixed six- and
        // seven-character sample. The box size therefore does not depend on the actual title or
        // subtitle length.
        val titleWidth = tvTitle.paint.measureText("测量六字长度").roundToInt()
        val subtitleWidth = tvSubtitle.paint.measureText("测量七个字长度").roundToInt()

        val titleLp = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        titleLp.width = titleWidth
        tvTitle.layoutParams = titleLp

        val subtitleLp = tvSubtitle.layoutParams as ConstraintLayout.LayoutParams
        subtitleLp.width = subtitleWidth
        tvSubtitle.layoutParams = subtitleLp

        // Only the first entry of gameNameColor is considered, and Color.parseColor runs only when
        // matchHexColor accepts it. A missing, empty or rejected value falls back to nb_black.
        val titleColor = data.gameNameColor?.firstOrNull()?.let { colorStr ->
            colorStr.takeIf { it.matchHexColor() }?.let { Color.parseColor(colorStr) }
        } ?: getColor(R.color.nb_black)
        tvTitle.text = data.gameName.orEmpty()
        tvTitle.setTextColor(titleColor)
        tvSubtitle.text = data.subtitle.orEmpty()

        val tagDesc = data.tag?.desc
        // The tag and its background are shown together only when the description has a non-blank
        // character; otherwise both are hidden.
        val showTag = tagDesc.isNullOrBlank().not()
        ivTagBg.quickVisible(showTag)
        tvTag.quickVisible(showTag)
        tvTag.text = tagDesc ?: ""

        // The same helper fills the background pair and the icon pair, so both slots follow the
        // same type rules.
        bindEffect(
            effectInfo = data.backgroundUrl,
            effectView = evBg,
            imageView = ivBg
        )
        bindEffect(
            effectInfo = data.gameIcon,
            effectView = evIcon,
            imageView = ivIcon
        )
        MethodTracer.o(10220)
    }

    private fun bindEffect(
        effectInfo: CommonEffectInfo?,
        effectView: CommonAnimEffectView,
        imageView: AppCompatImageView
    ) {
        MethodTracer.i(10221)
        if (effectInfo != null) {
            // Type 1 means a static image loaded by LZImageLoader; any other type goes to the
            // animated effect view.
            if (effectInfo.type != 1) {
                effectView.setVisible()
                imageView.setInVisible()
                effectView.loadEffectInfo(effectInfo)
                // The unused image view's drawable is dropped, so a reused holder does not keep an
                // earlier card's picture.
                imageView.setImageDrawable(null)
            } else {
                effectView.setInVisible()
                imageView.setVisible()
                effectView.clearEffect()
                // The effect is cleared before the image loads, so no earlier animation plays
                // under it. A null url is passed as an empty string.
                LZImageLoader.getInstance().displayImage(effectInfo.url ?: "", imageView)
            }
        } else {
            // With no effect info, both views are made invisible and emptied, so nothing from an
            // earlier bind stays visible.
            effectView.setInVisible()
            imageView.setInVisible()
            effectView.clearEffect()
            imageView.setImageDrawable(null)
        }
        MethodTracer.o(10221)
    }
}
