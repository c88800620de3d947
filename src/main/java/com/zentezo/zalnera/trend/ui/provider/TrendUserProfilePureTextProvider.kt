/*
 * Binds a profile feed card for text-only posts: the post's text on a two-color gradient
 * background. The colors come from the post's bgGradientColorList, or a default pair when those
 * colors are unusable. The adapter picks this provider with isInstance and fills the card through
 * convert and bindPureTextItem. Taps go through onClick to openTrendDetail, which reports the
 * click and opens the detail page. The casts in convert and onClick are unchecked and depend on
 * isInstance having matched first.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.graphics.Color

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.matchHexColor
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

/**
 * 个人主页纯文本卡片
 */
class TrendUserProfilePureTextProvider : LzItemProvider<ItemBean>() {

    /**
     * 判断是否为个人主页纯文本卡片
     */

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38689)
        // Matches only type 8 posts that have no share activities.
        val newItem = item is TrendInfo && item.type == 8 && item.isShareActivitiesEmpty()
        MethodTracer.o(38689)
        return newItem
    }

    override fun layout(): Int = R.layout.trend_user_profile_pure_text_item_view

    /**
     * The layout id also serves as the view type.
     */
    override fun viewType(): Int = layout()

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        MethodTracer.i(38692)
        var trendInfo = item as TrendInfo
        var viewHolder = holder as LzViewHolder<*>
        bindPureTextItem(context, viewHolder,trendInfo,position)
        MethodTracer.o(38692)
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        MethodTracer.i(38693)
        val trendInfo = item as TrendInfo
        val viewHolder = holder as LzViewHolder<*>
        openTrendDetail(context,viewHolder,trendInfo,position)
        MethodTracer.o(38693)
    }

    fun bindPureTextItem(context: Context, viewHolder: LzViewHolder<*>, info: TrendInfo ,position: Int) {
        MethodTracer.i(38690)
        viewHolder.setGone(R.id.tvSetTop, info.userTop)
        // A null content becomes an empty string, so a reused view never keeps the previous card's
        // text.
        viewHolder.setText(R.id.tvContent, info.content?.toString()?:"")

        //加渐变背景色
        val rclRoot =  (viewHolder.getView(R.id.rclRoot) as RoundConstraintLayout)
        // The start and end colors are list entries 0 and 1; a missing entry becomes an empty
        // string and fails matchHexColor.
        val startColor = info?.bgGradientColorList?.firstOrNull()?:""
        val endColor = info?.bgGradientColorList?.getOrNull(1)?:""
        // Color.parseColor throws on strings it cannot parse, so both values must pass
        // matchHexColor first; one bad value sends the whole card to the default pair.
        if(startColor.matchHexColor() && endColor.matchHexColor()){
            rclRoot.setGradient(
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                270
            )

        }else{
            // Default gradient, the same pair the forward card uses.
            rclRoot.setGradient(
                getColor(R.color.trend_color_2187D0),
                getColor(R.color.trend_color_63D0F9),
                270
            )
        }
        MethodTracer.o(38690)
    }

    fun openTrendDetail(context: Context, viewHolder: LzViewHolder<*>, info: TrendInfo ,position: Int) {
        MethodTracer.i(38691)
        super.onClick(context, viewHolder, info, position)

        // Reports the click with the list position; a missing author id or user status is sent as
        // 0.
        TrendBuriedReportUtil.reportTrendItemClick(
            2,
            info.trendId,
            info.author?.userId ?: 0L,
            "\u52a8\u6001\u5361\u7247\u6574\u4f53",
            info.ppUserStatus?.statusCode ?: 0,
            info.type,
            position,
            info.reportJson,
            info.hasAtUser
        )
        // Opens the detail page for this post's trendId.
        TrendInfoActivity.start(context, info.trendId, 0L, false, null)
        MethodTracer.o(38691)
    }
}
