/*
 * Reports a content click on a trend as a tracking event. Only the trend id is used; the selected
 * index and the image passed in are ignored.
 */
package com.zentezo.zalnera.trend.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import org.json.JSONObject

class ContentClickAction(private val data: TrendInfo) : (Int, DetailImage) -> Unit {
    override fun invoke(selectedIndex: Int, detailImage: DetailImage) {
        MethodTracer.i(96816)
        // momentId is the trendId converted to text, and momentType is always the same fixed
        // string.
        val params = mapOf(
            "momentId" to data.trendId.toString(),
            "momentType" to "3"
        )
        // Failures while reporting the event are ignored
        runCatching {
            val manager = SpiderBuriedPointManager.get()
            manager.reportEvent("EVENT_MOMENT_MOMENTSQUARE_CONTENT_CLICK", JSONObject(params), false)
        }
        MethodTracer.o(96816)
    }
}
