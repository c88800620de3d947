/*
 * Opens the publish screen to forward a trend, but only when called with true; with false it does
 * nothing. Missing data falls back to defaults rather than failing: a null trend gives trendId 0,
 * an empty user name and empty content. The page group name sent along is derived from the item
 * view's pageCode.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.ui.activity.PublicTrendActivity
import com.zentezo.zalnera.trend.ui.span.ParcelSpannableStringBuilder

class ForwardTrendCallback(private val forwardTrendInfo: TrendInfo?,private val view: BaseTrendItemView):(Boolean ) -> Unit{
    override fun invoke(p1: Boolean) {
        MethodTracer.i(38842)
        if (p1) {
            var trendId = forwardTrendInfo?.trendId ?: 0L
            var userName = forwardTrendInfo?.author?.name ?: ""
            // Types 10 and 11 show a fixed label in place of the trend's own text. Any other type,
            // including a null forwardTrendInfo, uses content, or an empty string when content is
            // null.
            var content = when (forwardTrendInfo?.type) {
                10 -> "[分享音乐]"
                11 -> "[分享房间]"
                else -> forwardTrendInfo?.content ?: ""
            }
            var contentSpan = ParcelSpannableStringBuilder(content)
            // The content label is passed as a spannable builder, and the reporting page group
            // comes from the view's pageCode.
            PublicTrendActivity.start(
                view.context,
                trendId,
                userName,
                contentSpan,
                TrendBuriedReportUtil.getPageGroupName(view.pageCode)
            )
        }
        MethodTracer.o(38842)
    }
}
