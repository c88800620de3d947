/*
 * Binds a recommended game match card inside a multi-type list adapter, and only claims items
 * whose gameRecType is 1. convert casts the holder and item, then hands off to bindMatchCard.
 * bindMatchCard sizes the card from the screen width and scales the icon from that card height. It
 * then fixes the title width, applies one shared name colour, and shows or hides the tag. Last, it
 * passes the background and icon through updateEffectViews, which shows either an animated effect
 * view or a static image view for each.
 */
package com.zentezo.zalnera.live.livehome.provider

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.zalnera.live.livehome.bean.LiveGameMatchCardInfo
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setTextWithMaxChars
import com.zalnera.base.ext.setVisible
import com.zalnera.common.views.ClipConstraintLayout
import com.zalnera.common.widget.effect.CommonAnimEffectView
import com.zalnera.component.ui.widget.PPIconFontTextView
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.roundToInt

class LiveHomeGameRecommendMatchCardProvider : LzItemProvider<LiveGameMatchCardInfo>() {

    /**
     * Returns the same layout id as layout(), so that resource alone keys this card type in the
     * adapter.
     */
    override fun viewType(): Int {
        return R.layout.live_home_game_recommend_match_card_item
    }

    override fun layout(): Int {
        return R.layout.live_home_game_recommend_match_card_item
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        return item is LiveGameMatchCardInfo && item.gameRecType == 1
    }

    /**
     * The casts assume the adapter routes only items accepted by isInstance here; any other holder
     * or item type throws ClassCastException.
     */
    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        holder as LzViewHolder<*>
        bindMatchCard(context, holder, item as LiveGameMatchCardInfo, position)

    }

    fun bindMatchCard(
        context: Context,
        holder: LzViewHolder<*>,
        item: LiveGameMatchCardInfo,
        position: Int
    ) {
        //卡片高度：屏幕宽度减去边距后取一半，按 165:72 的比例算出单行高度，两行再加上间距
        val rclHeight =
            ((ViewUtils.getScreenWidth(context) - 44.dp).toFloat() / 2 * 72 / 165).roundToInt() * 2 + 16.dp
        //卡片视图
        val rclRoot = holder.getView<ClipConstraintLayout>(R.id.rclRoot)


        //设置卡片的宽度跟高度
        val params = rclRoot.layoutParams as ViewGroup.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = rclHeight
        // Reassigning layoutParams makes the new size take effect, and it is redone on every bind
        // because holders are recycled across items.
        rclRoot.layoutParams = params

        val tvTitle = holder.getView<PPIconFontTextView>(R.id.tvTitle)
        val tvSubTitle = holder.getView<AppCompatTextView>(R.id.tvSubtitle)

        val evBg = holder.getView<CommonAnimEffectView>(R.id.evBg)
        val ivBg = holder.getView<AppCompatImageView>(R.id.ivBg)

        val evIcon = holder.getView<CommonAnimEffectView>(R.id.evIcon)
        val ivIcon = holder.getView<AppCompatImageView>(R.id.ivIcon)
        val paramsIv = ivIcon.layoutParams as ViewGroup.LayoutParams
        // Icon side is 98dp scaled by the card height over a 152dp reference, so it grows and
        // shrinks with the card; rclHeight is always positive here since it includes 16dp.
        paramsIv.width = (98.dp.toFloat() * rclHeight.toFloat() / 152.dp.toFloat()).roundToInt()
        // Example: at 1080px wide and density 3, the card is ((1080-132)/2*72/165) rounded to 207,
        // doubled to 414, plus 48, giving 462px. Each icon side is then 294*462/456 ≈ 297.9,
        // rounded to 298px.
        paramsIv.height = (98.dp.toFloat() * rclHeight.toFloat() / 152.dp.toFloat()).roundToInt()
        ivIcon.layoutParams = paramsIv

        val tvJoin = holder.getView<PPIconFontTextView>(R.id.tvPlay)
        val arrow = holder.getView<AppCompatImageView>(R.id.ivPlayArrow)
        val tvTagBg = holder.getView<PPIconFontTextView>(R.id.tvTag)
        val ivTagBg = holder.getView<AppCompatImageView>(R.id.ivTagBg)


        //标题宽度固定为七个字的宽度
        val tipTitleWidth = tvTitle.paint.measureText("测量七个字长度").roundToInt()
        // Measuring with the title's own paint makes the width follow its current text size, and
        // the width stays the same whatever the game name's length.
        val paramsTitle = tvTitle.layoutParams as ConstraintLayout.LayoutParams
        paramsTitle.width = tipTitleWidth
        tvTitle.layoutParams = paramsTitle

        // Only the first entry of gameNameColor is used, and only if it passes matchHexColor; a
        // null or empty list or a bad string falls back to nb_black. Title, play text and arrow
        // all share this colour.
        val gameNameColor = item.gameNameColor?.firstOrNull()?.takeIf { it.matchHexColor() }
            ?.let { Color.parseColor(it) }
            ?: getColor(R.color.nb_black)

        //标题
        tvTitle.text = item.gameName
        tvTitle.setTextColor(gameNameColor)

        //副标题
        tvSubTitle.setTextWithMaxChars(item.subtitle, 12, 2)
        tvJoin.setTextColor(gameNameColor)
        arrow.setColorFilter(gameNameColor)

        //tag
        ivTagBg.quickVisible(!item.tag?.desc.isNullOrBlank())
        tvTagBg.quickVisible(!item.tag?.desc.isNullOrBlank())
        // The text is reset to empty when there is no tag, so a recycled holder never keeps a
        // previous item's tag.
        tvTagBg.text = item.tag?.desc ?: ""

        //设置背景
        updateEffectViews(item.backgroundUrl, evBg, ivBg)

        //Icon
        updateEffectViews(item.gameIcon, evIcon, ivIcon)

    }

    /**
     * Type 1 loads bean.url as a static image, and every other type plays through the effect view.
     * A null bean hides both views. Each branch also clears whichever view it hides, so content
     * from an earlier bind can't linger in a reused holder.
     */
    private fun updateEffectViews(bean: CommonEffectInfo?, evBg: CommonAnimEffectView, ivBg: AppCompatImageView) {
        if (bean != null) {
            if (bean.type != 1) {
                evBg.setVisible()
                ivBg.setInVisible()
                evBg.loadEffectInfo(bean)
                ivBg.setImageDrawable(null)
            } else {
                evBg.setInVisible()
                ivBg.setVisible()
                evBg.clearEffect()
                LZImageLoader.getInstance().displayImage(bean.url ?: "", ivBg)
            }
        } else {
            evBg.setInVisible()
            ivBg.setInVisible()
            evBg.clearEffect()
            ivBg.setImageDrawable(null)
        }
    }


}
