/*
 * Handles a tap on a trend's body text. For any type other than 10, it first reports a user-home
 * moment click through the view. Next, it reports an item click labelled "动态卡片整体". Finally, it
 * hands the trend to the view's listener. Type 10 returns at once and does none of these.
 */
package com.zentezo.zalnera.trend.ui.view

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil

/**
 * 正文点击
 */
class SetDataContentClick(
    private val trendInfo: TrendInfo,
    private val view: BaseTrendItemView,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        MethodTracer.i(38870)
        if (trendInfo.type == 10) {
            // The tracer exit is called before this early return, so each i call is still matched
            // by an o call.
            MethodTracer.o(38870)
            return
        }
        view.reportUserHomeMomentClick(trendInfo)
        TrendBuriedReportUtil.reportTrendItemClick(
            view.pageCode,
            trendInfo.trendId,
            trendInfo.author?.userId ?: 0L,
            "动态卡片整体",
            trendInfo.ppUserStatus?.statusCode ?: 0,
            trendInfo.type,
            position,
            trendInfo.reportJson,
            trendInfo.hasAtUser
        )

        // If no listener is set, nothing is forwarded, but both reports above have still been
        // sent.
        view.onMoreItemClickListener?.onContentClick(trendInfo)
        MethodTracer.o(38870)
    }
}
