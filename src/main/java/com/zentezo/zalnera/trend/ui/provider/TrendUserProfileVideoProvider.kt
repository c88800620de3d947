/*
 * Binds the card for TrendInfo items whose type is 5 and whose isShareActivitiesEmpty() is true.
 * convert casts the holder and item and calls bindVideoCard, which loads a cover, sets the text
 * and attaches two click handlers. Both handlers first send the same report through reportClick.
 * After that the cover opens the trend through TrendPageHelper, and the text opens it through
 * TrendInfoActivity.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.manager.TrendPageHelper
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class TrendUserProfileVideoProvider : LzItemProvider<ItemBean>() {

    /**
     * Shared by both click handlers, so a tap on either view sends one identical report; a missing
     * author or user status is reported as 0.
     */
    private fun reportClick(data: TrendInfo, position: Int) {
        MethodTracer.i(38705)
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

        MethodTracer.o(38705)
    }

     fun bindVideoCard(
         context: Context,
         helper: LzViewHolder<*>,
         data: TrendInfo,
         position: Int
     ) {
        MethodTracer.i(38704)
        // 置顶显示设置
        helper.setGone(R.id.tvSetTop, data.userTop)

        // 视频封面处理
        val coverView: ShapeableImageView = helper.getView(R.id.ivTrendImage)
        val contentView: TextView = helper.getView(R.id.tvContent)

        // 无缩略图时用视频地址加载封面
        if (data.trendVideo?.thumbnail.isNullOrEmpty()) {
            val videoUrl = data.trendVideo?.url ?: ""
            GlideUtils.loadWithDefault(context, videoUrl, coverView)
        } else {
            val thumbnailUrl = data.trendVideo?.thumbnail ?: ""
            GlideUtils.loadWithDefault(context, thumbnailUrl, coverView)
        }

        // 内容绑定
        contentView.text = data.content?.toString() ?: ""

        // 封面点击事件
        coverView.click {
            reportClick(data, position)
            // setPageCode returns the helper, so page code 2 is set on the same instance just
            // before openTrend runs.
            TrendPageHelper.getInstance().setPageCode(2)
                .openTrend(data, 0L, 0)
        }

        // 文本内容点击事件
        contentView.click {
            reportClick(data, position)
            TrendInfoActivity.start(context, data.trendId, 0L, false, null)
        }
        MethodTracer.o(38704)
    }

    override fun layout(): Int {
        return R.layout.trend_user_profile_video_item_view
    }

    override fun viewType(): Int {
        return R.layout.trend_user_profile_video_item_view
    }

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38703)
        val isInstance = item is TrendInfo &&
                item.type == 5 &&
                item.isShareActivitiesEmpty()
        MethodTracer.o(38703)
        return isInstance
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38706)
        // The casts need the adapter to deliver LzViewHolder holders and only items that passed
        // isInstance; otherwise a ClassCastException is thrown.
        bindVideoCard(context, holder as LzViewHolder<*>, bean as TrendInfo, position)
        MethodTracer.o(38706)
    }

}
