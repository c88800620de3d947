/*
 * Reports analytics events for the search screens through the shared SpiderBuriedPointManager: an
 * exposure event for the search page and a view-screen event for a results page. Each method
 * builds its payload with SpiderBuriedPointOption.Builder, and the methods share no state.
 */
package com.zentezo.zalnera.search.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class SearchBuriedPointImpl {
    fun reportSearchPage() {
        MethodTracer.i(35079)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        spiderBuriedPointManager.reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025121901")
                .setElementName("全明星计划")
                .setTitle("搜索页")
                .getJsonObject()
        )
        MethodTracer.o(35079)
    }

    /**
     * tabName becomes the page business id and keyword the page status, so events from different
     * tabs and queries can be told apart.
     */
    fun reportSearchResultPage(tabName: String, keyword: String) {
        MethodTracer.i(35078)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        spiderBuriedPointManager.reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2025121901")
                .setTitle("搜索结果页")
                .setPageBusinessId(tabName)
                .setPageStatus(keyword)
                .getJsonObject()
        )
        MethodTracer.o(35078)
    }
}
