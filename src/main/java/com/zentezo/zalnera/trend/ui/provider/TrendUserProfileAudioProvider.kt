/*
 * Renders a trend list item whose TrendInfo has type 3 and no share activities, using
 * TrendUserProfileAudioHolder for its rows. convert casts the bean and hands it to
 * bindContentAndGradient, which sets the pinned marker, the text and a background gradient. The
 * gradient comes from the item's colors or from resource defaults. A click on the item first
 * reports it and then opens TrendInfoActivity for the trend id.
 */
package com.zentezo.zalnera.trend.ui.provider

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import android.content.Context
import android.graphics.Color
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.matchHexColor
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

/**
 * @className TrendUserProfileAudioProvider
 * @description 动态语音类型的item
 */
class TrendUserProfileAudioProvider: LzItemProvider<TrendInfo>() {
    override fun viewType(): Int {
        return R.layout.trend_user_profile_audio_item_view
    }

    override fun layout(): Int {
        return R.layout.trend_user_profile_audio_item_view
    }

    override fun create(view: View): LzViewHolder<TrendInfo> {
        MethodTracer.i(38672)
        return TrendUserProfileAudioHolder(view = view).apply {
            MethodTracer.o(38672)
        }
    }

    /**
     * Uses the same selection rule as the audio-and-image provider but with type 3; non-TrendInfo
     * items yield false.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38673)
        return (item as? TrendInfo)?.let {
            (it.type == 3 && it.isShareActivitiesEmpty()).apply {
                MethodTracer.o(38673)
            }
        } ?: kotlin.run {
            false.apply {
                MethodTracer.o(38673)
            }
        }
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38677)
        bindContentAndGradient(context, holder as LzViewHolder<*>, bean as TrendInfo, position)
        MethodTracer.o(38677)
    }

    fun bindContentAndGradient(
        context: Context,
        lzHolder: LzViewHolder<*>,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38674)
        lzHolder.apply {
            setGone(R.id.tvSetTop, data.userTop)
            val content = data.content?.toString() ?: ""
            setText(R.id.tvContent, content)

            val rootView = getView<RoundConstraintLayout>(R.id.rclRoot)
            // Only the first two entries of bgGradientColorList are used; for a list of three
            // colors the third is ignored, and a missing entry becomes an empty string.
            val gradientColorStart = data.bgGradientColorList.firstOrNull() ?: ""
            val gradientColorEnd = data.bgGradientColorList.getOrNull(1) ?: ""
            // Both colors must pass matchHexColor before Color.parseColor runs, because parseColor
            // throws IllegalArgumentException on strings it cannot parse; if either check fails,
            // both colors fall back to the resource colors.
            if (gradientColorStart.matchHexColor() && gradientColorEnd.matchHexColor()) {
                // The second color is passed as the end color, and angle 270 is used on both
                // branches so the direction stays the same with or without server colors.
                rootView.setGradient(Color.parseColor(gradientColorStart), Color.parseColor(gradientColorEnd), 270)
            } else {
                // Resource colors are resolved through the getColor extension each time the row is
                // bound.
                rootView.setGradient(R.color.trend_color_2187D0.getColor(), R.color.trend_color_63D0F9.getColor(), 270)
            }
        }
        MethodTracer.o(38674)
    }

    /**
     * super.onClick runs before the report and the navigation. The report uses pageCode 2 and the
     * same fields as the click report in the audio-and-image provider. TrendInfoActivity then
     * starts with the same fixed trailing arguments as that provider's text click.
     */
    override fun onClick(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(38675)
        super.onClick(context, holder, bean, position)
        val data = bean as TrendInfo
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
        TrendInfoActivity.start(context, data.trendId, 0L, false, null)
        MethodTracer.o(38675)
    }
}
