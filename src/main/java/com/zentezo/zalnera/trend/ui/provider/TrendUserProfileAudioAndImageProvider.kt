/*
 * Renders a trend list item whose TrendInfo has type 4 and no share activities, showing a pinned
 * marker, the first attached image sized by its aspect ratio, and the text content. isInstance
 * selects items for this provider, and convert casts the bean and hands it to bindData. bindData
 * wires two click listeners that both call reportTrendClick before navigating: the image opens the
 * trend through TrendPageHelper with page code 2, and the text starts TrendInfoActivity. Each
 * method wraps its body in MethodTracer.i and MethodTracer.o calls that share one id.
 */
package com.zentezo.zalnera.trend.ui.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.manager.TrendPageHelper
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * @className TrendUserProfileAudioAndImageProvider
 * @description 动态语音和图片类型的item
 */
class TrendUserProfileAudioAndImageProvider: LzItemProvider<ItemBean>() {
    
    /**
     * Returns the same layout id as layout(), so that id also serves as this item's view type.
     */
    override fun viewType(): Int {
        return R.layout.trend_user_profile_audio_and_image_item_view
    }

    override fun layout(): Int {
        return R.layout.trend_user_profile_audio_and_image_item_view
    }

    override fun create(view: View): LzViewHolder<ItemBean> {
        MethodTracer.i(38655)
        return TrendUserProfileAudioAndImageHolder(view).apply {
            MethodTracer.o(38655)
        }
    }

    /**
     * A non-TrendInfo item takes the elvis branch and yields false; both branches call
     * MethodTracer.o inside apply, so it runs before the value is returned.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38656)
        return (item as? TrendInfo)?.let {
            (it.type == 4 && it.isShareActivitiesEmpty()).apply {
                MethodTracer.o(38656)
            }
        } ?: kotlin.run {
            false.apply {
                MethodTracer.o(38656)
            }
        }
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38660)
        bindData(context, holder as LzViewHolder<*>, bean as TrendInfo, position)
        MethodTracer.o(38660)
    }

    fun bindData(
        context: Context,
        lzHolder: LzViewHolder<*>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38657)
        lzHolder.apply {
            setGone(R.id.tvSetTop, data.userTop)
            val ivTrendImage = getView<ShapeableImageView>(R.id.ivTrendImage)
            val tvContent = getView<AppCompatTextView>(R.id.tvContent)
            // With a null or empty image list, the aspect falls back to 1f and an empty URL is
            // passed to the loader.
            val imageItem = data.trendImages?.firstOrNull()
            val aspect = imageItem?.aspect ?: 1f
            TrendViewHelper.setImageAspectRatio(ivTrendImage, aspect)
            // computeFeedSize returns a pair whose first and second values are passed as the two
            // size arguments of loadSized.
            val computeFeedSize = TrendViewHelper.computeFeedSize(aspect)
            GlideUtils.loadSized(context, imageItem?.url ?: "", ivTrendImage, computeFeedSize.first, computeFeedSize.second)
            val content = data.content?.toString() ?: ""
            tvContent.text = content

            // 点击事件
            ivTrendImage.click {
                MethodTracer.i(38651)
                // The listener captures position when the row is bound, so the reported position
                // is the one from the last bind.
                reportTrendClick(data,position)
                // Page code 2 matches the pageCode sent in reportTrendClick.
                TrendPageHelper.getInstance().setPageCode(2).openTrend(data, 0L, 0)
                MethodTracer.o(38651)
            }
            tvContent.click {
                MethodTracer.i(38653)
                reportTrendClick(data,position)
                TrendInfoActivity.start(context, data.trendId, 0L, false, null)
                MethodTracer.o(38653)
            }
        }
        MethodTracer.o(38657)
    }

    /**
     * Reports a whole-card click; a missing author sends userId 0L and a missing status sends
     * liveState 0.
     */
    private fun reportTrendClick(data: TrendInfo, position: Int) {
        MethodTracer.i(38658)
        TrendBuriedReportUtil.reportTrendItemClick(
            pageCode = 2,
            trendId = data.trendId,
            userId = data.author?.userId ?: 0L,
            menu = "动态卡片整体",
            liveState = data.ppUserStatus?.statusCode ?: 0,
            trendType = data.type,
            position = position,
            reportJson = data.reportJson,
            hasAtUser = data.hasAtUser
        )
        MethodTracer.o(38658)
    }
}
