/*
 * Binds and handles taps for one card type in a multi-type list: TrendInfo items whose type is 11
 * and whose isShareActivitiesEmpty() is true. The adapter calls isInstance to route items here and
 * then convert, which passes them to bindShareLiveCard. On a tap it calls onClick, which passes
 * them to handleCardClick to report the tap and open the trend detail. layout and viewType return
 * the same layout id.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.utils.TrendContentTextUtil
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.matchHexColor
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

class TrendUserProfileShareLiveProvider : LzItemProvider<ItemBean>() {

     /**
      * Every view is set on each bind, in both branches of each check, so a recycled row never
      * keeps the cover, text or gradient of the item it showed before.
      */
     fun bindShareLiveCard(
        context: Context,
        helper: LzViewHolder<*>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38695)
        // 置顶显示设置
        helper.setGone(R.id.tvSetTop, data.userTop)

        // 封面处理
        val ivCoverImage: ShapeableImageView = helper.getView(R.id.ivCoverImage)

        // A null shareLiveTrendBean and a null or empty cover URL both lead to the solid
        // nb_white_30 placeholder instead of a Glide load.
        val cover = data.shareLiveTrendBean?.cover
        if (cover.isNullOrEmpty()) {
            val color = getColor(R.color.nb_white_30)
            ivCoverImage.setImageDrawable(ColorDrawable(color))
        } else {
            GlideUtils.loadWithDefault(context, cover, ivCoverImage)
        }

        // 直播间公告
        helper.setText(R.id.tvAnnouncement, data.shareLiveTrendBean?.announcement ?: "")

        // 内容展示
        if (!data.isMediasEmpty()) {
            // When isMediasEmpty() is false, the content is copied into a SpannableStringBuilder
            // and the span from buildViewImageSpan is appended after the last character, so it
            // trails the text; otherwise the plain text is set.
            val text = data.content?.toString() ?: ""
            helper.setText(
                R.id.tvContent,
                SpannableStringBuilder(text).apply {
                    this.append(TrendContentTextUtil.buildViewImageSpan(R.color.nb_white))
                }
            )
        } else {
            helper.setText(R.id.tvContent, data.content?.toString() ?: "")
        }

        // root布局和背景色处理
        val rclRoot = helper.getView<RoundConstraintLayout>(R.id.rclRoot)
        // firstOrNull and getOrNull give null when the list is too short, and the elvis turns that
        // into an empty string, so matchHexColor always receives a non-null String.
        val color1 = data.bgGradientColorList.firstOrNull() ?: ""
        val color2 = data.bgGradientColorList.getOrNull(1) ?: ""

        // Both strings must pass matchHexColor before either reaches Color.parseColor, which
        // throws IllegalArgumentException on text it cannot parse. If even one fails, the card
        // uses the two fixed trend colors with the same 270 argument.
        if (color1.matchHexColor() && color2.matchHexColor()) {
            rclRoot.setGradient(
                Color.parseColor(color1),
                Color.parseColor(color2),
                270
            )
        } else {
            rclRoot.setGradient(
                getColor(R.color.trend_color_2187D0),
                getColor(R.color.trend_color_63D0F9),
                270
            )
        }

        MethodTracer.o(38695)
    }

    fun handleCardClick(
        context: Context,
        helper: LzViewHolder<*>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38696)
        // The base class's click handling runs first, then the tap is reported, and only after
        // that is the detail screen started.
        super.onClick(context, helper, data, position)
        // 动态卡片整体点击
        TrendBuriedReportUtil.reportTrendItemClick(
            pageCode = 2,
            trendId = data.trendId,
            userId = data.author?.userId ?: 0L,
            menu = "\u52a8\u6001\u5361\u7247\u6574\u4f53",
            liveState = data.ppUserStatus?.statusCode ?: 0,
            trendType = data.type,
            position = position,
            reportJson = data.reportJson,
            hasAtUser = data.hasAtUser
        )

        // Opens the detail activity by trendId with the same 0L, false and null arguments that the
        // video card's text click uses.
        TrendInfoActivity.start(context, data.trendId, 0L, false, null)

        MethodTracer.o(38696)
    }

    override fun layout(): Int {
        return R.layout.trend_user_profile_share_live_item_view
    }

    override fun viewType(): Int {
        return R.layout.trend_user_profile_share_live_item_view
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38694)
        val isInstance = item is TrendInfo &&
                item.type == 11 &&
                item.isShareActivitiesEmpty()
        MethodTracer.o(38694)
        return isInstance
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {

        MethodTracer.i(38697)
        // The casts assume the adapter only routes TrendInfo items here, which isInstance ensures,
        // and LzViewHolder<*> holders.
        bindShareLiveCard(context, holder as LzViewHolder<*>, bean as TrendInfo, position)
        MethodTracer.o(38697)
    }

    override fun onClick(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38698)
        handleCardClick(context, holder as LzViewHolder<*>, bean as TrendInfo, position)
        MethodTracer.o(38698)
    }

}
