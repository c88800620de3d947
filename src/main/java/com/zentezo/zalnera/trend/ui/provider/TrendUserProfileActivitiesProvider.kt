/*
 * Renders trend items that carry shared-activity content in a user profile list and opens the
 * trend's detail screen on tap. isInstance claims a TrendInfo only when its share activities are
 * not empty, which leaves other TrendInfo items to other providers. bindActivities fills the
 * image, title, body text and top tag from the bean. It paints the card background from the bean's
 * gradient colours or a fallback pair. reportClick logs the click and then starts
 * TrendInfoActivity.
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

class TrendUserProfileActivitiesProvider : LzItemProvider<ItemBean>() {

    override fun layout(): Int {
        return R.layout.trend_user_profile_activities_item_view
    }

    override fun viewType(): Int {
        return R.layout.trend_user_profile_activities_item_view
    }

    override fun isInstance(
        item: Any,
        position: Int
    ): Boolean {
        MethodTracer.i(38636)
        // The smart cast after the type check lets isShareActivitiesEmpty be called on item
        // directly.
        val isActivities = item is TrendInfo && !item.isShareActivitiesEmpty()
        MethodTracer.o(38636)
        return isActivities
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38639)
        bindActivities(
            context,
            holder as LzViewHolder<*>,
            bean as TrendInfo,
            position
        )
        MethodTracer.o(38639)
    }

    fun bindActivities(
        context: Context,
        helper: LzViewHolder<*>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38637)
        // The top tag's visibility flag comes straight from data.userTop.
        helper.setGone(R.id.tvSetTop,data.userTop)
        // A missing activities bean or field falls back to an empty string, so the view is still
        // set and a reused row drops its old image and title.
        helper.setImageUrl(R.id.ivActivitiesImage,data.shareActivitiesBean?.imageUrl ?: "")
        helper.setText(R.id.tvActivitiesContent,data.shareActivitiesBean?.title ?: "")
        helper.setText(R.id.tvContent,data.content?.toString() ?: "")
        val rclRoot = helper.getView(R.id.rclRoot) as RoundConstraintLayout
        // Only the first two list entries are read. A one-entry list such as ["#112233"] leaves
        // endColor as an empty string, which goes through the same hex check.
        val startColor = data.bgGradientColorList.firstOrNull() ?: ""
        val endColor = data.bgGradientColorList.getOrNull(1) ?: ""
        // Both colours must pass matchHexColor before Color.parseColor runs; otherwise the fixed
        // resource pair is drawn.
        if (startColor.matchHexColor() && endColor.matchHexColor()){
            rclRoot.setGradient(Color.parseColor(startColor), Color.parseColor(endColor),270)
        }else{
            rclRoot.setGradient(getColor(R.color.trend_color_2187D0), getColor(R.color.trend_color_63D0F9),270)
        }
        MethodTracer.o(38637)
    }


    override fun onClick(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38640)
        reportClick(
            context,
            holder as LzViewHolder<*>,
            bean as TrendInfo,
            position
        )
        MethodTracer.o(38640)
    }


    fun reportClick(
        context: Context,
        helper: LzViewHolder<*>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38638)
        // Base click handling runs first. The report then substitutes 0 for a missing author id or
        // user status, and the detail page opens last.
        super.onClick(context, helper, data, position)
        TrendBuriedReportUtil.reportTrendItemClick(
            2,
            data.trendId,
            data.author?.userId ?: 0,
            "动态卡片整体",
            data.ppUserStatus?.statusCode ?: 0,
            data.type,
            position,
            data.reportJson,
            data.hasAtUser
        )
        TrendInfoActivity.start(context, data.trendId, 0,  false, null)
        MethodTracer.o(38638)
    }

}
