/*
 * Reports two view-screen events for the limited-time love feature through
 * SpiderBuriedPointManager. Each call builds a fresh SpiderBuriedPointOption.Builder, runs its
 * setters, and reports the builder's jsonObject.
 */
package com.zalnera.match.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object LimitedLoveCallBuryPointUtil {
    fun trackMatchPageShow(source: Int) {
        MethodTracer.i(40739)
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().run {
            setExclusiveId("AVS2023103101")
            setTitle("限时恋爱匹配页")
            setPageType("activity")
            // The Int source is sent as its decimal text, so a source of 2 becomes "2".
            setPageStatus(source.toString())
            jsonObject
        })
        MethodTracer.o(40739)
    }

    fun trackGrabOrderPopup(orderType: Int, callerUid: Long, clientType: Int) {
        MethodTracer.i(40740)
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().run {
            setExclusiveId("VS2023103101")
            setTitle("限时恋爱抢单弹窗")
            setPageType("activity")
            setSource(orderType.toString())
            setPageBusinessType(clientType.toString())
            // The lambda's last expression, the result of this put, is what reportViewScreen
            // receives. The caller uid is stored as text.
            jsonObject.put("toUserId", callerUid.toString())
        })
        MethodTracer.o(40740)
    }
}
