/*
 * Binds a profile feed card for image-and-text posts: the first image, sized to its aspect ratio,
 * above the post's text. The adapter selects this provider through isInstance, fills the card
 * through convert and bindImageAndTextItem, and routes taps through onClick to openTrendDetail,
 * which reports the click and opens the post's detail page. convert and onClick cast the item and
 * holder without checking, relying on isInstance having accepted the item.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context

import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 个人主页图文卡片Provider
 */
class TrendUserProfileImageAndTextProvider : LzItemProvider<ItemBean>() {

    /**
     * 判断是否为个人主页图文卡片
     */

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38684)
        // Matches only type 1 posts that have no share activities.
        val newItem = item is TrendInfo && item.type == 1 && item.isShareActivitiesEmpty()
        MethodTracer.o(38684)
        return newItem
    }

    override fun layout(): Int = R.layout.trend_user_profile_image_and_text_item_view

    /**
     * The layout id also serves as the view type.
     */
    override fun viewType(): Int = layout()

    override fun convert(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        MethodTracer.i(38687)
        val trendInfo = item as TrendInfo
        val viewHolder = holder as LzViewHolder<*>
        bindImageAndTextItem(context, viewHolder,trendInfo,position)
        MethodTracer.o(38687)
    }

    override fun onClick(context: Context, holder: DevViewHolder<*>, item: ItemBean, position: Int) {
        MethodTracer.i(38688)
        val trendInfo = item as TrendInfo
        val viewHolder = holder as LzViewHolder<*>
        openTrendDetail(context,viewHolder,trendInfo,position)
        MethodTracer.o(38688)
    }

    fun bindImageAndTextItem(context: Context, viewHolder: LzViewHolder<*>, info: TrendInfo ,position: Int) {
        MethodTracer.i(38685)
        viewHolder.setGone(R.id.tvSetTop, info.userTop)
        val appCompatImageView = viewHolder.getView(R.id.ivTrendImage) as ShapeableImageView

        //获取卡片的第一张图片
        val firstImage = info.trendImages?.firstOrNull()

       // A post with no images, or a first image with no aspect, falls back to 1.0f, a square
       // slot.
       val aspectRatio = firstImage?.aspect ?: 1.0f
       TrendViewHelper.setImageAspectRatio(appCompatImageView, aspectRatio)

       // 根据宽高比计算图片尺寸
       val (imageWidth, imageHeight) = TrendViewHelper.computeFeedSize(aspectRatio)
       // computeFeedSize uses the same ratio as the view, so the requested load size matches the
       // slot; with no first image the url passed is an empty string.
       GlideUtils.loadSized(context, firstImage?.url ?: "", appCompatImageView, imageWidth, imageHeight)

        // A null content becomes an empty string, so a reused view never keeps the previous card's
        // text.
        viewHolder.setText(R.id.tvContent, info.content?.toString()?:"")

        MethodTracer.o(38685)
    }

    fun openTrendDetail(context: Context, viewHolder: LzViewHolder<*>, info: TrendInfo ,position: Int) {
        MethodTracer.i(38686)
        super.onClick(context, viewHolder, info, position)
        //上报点击并跳转动态详情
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
        MethodTracer.o(38686)
    }
}
