/*
 * Builds analytics events for the limited-time love call and hands each one to
 * SpiderBuriedPointManager.get(). Each method fills a SpiderBuriedPointOption.Builder inside apply
 * and turns it into JSON with getJsonObject. In all but trackLoveAnswer, it then puts toUserId
 * onto that JSON before the report call. Button events come in click and exposure pairs that share
 * elementName, title and pageBusinessId, and only the click side adds pageType "activity". The two
 * result events set resultType instead of an element name. The object holds no state, so its
 * methods can be called in any order.
 */
package com.zalnera.voicecall.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Tracking events for the limited-time love call. Each method sends one event with a fixed
 * exclusiveId. The prefix of the id matches the call used: AC ids go through reportClick, EE ids
 * through reportExposure, and RB ids through reportResult. Changing an id or a fixed string
 * splits the event's data from earlier reports.
 */
object LimitedLoveCallBuryPointUtil {
    /**
     * 打点解释：【限时恋爱通话-回答】事件
     * 打点参数：
     * resultType:"LimitedTimeLoveAnswer"
     * exclusiveId:"RB2023103107"
     * elementBusinessContent:source
     */
    fun trackLoveAnswer(source: Int) {
        // source reaches the event only as its decimal string in elementBusinessContent, so 3
        // becomes "3"; this is the one event that adds no toUserId.
        MethodTracer.i(31057)
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("RB2023103107")
                    setResultType("LimitedTimeLoveAnswer")
                    setElementBusinessContent(source.toString())
                }
                .getJsonObject()
        )
        MethodTracer.o(31057)
    }

    /**
     * 打点解释：【限时恋爱通话-恋爱时间到，点击【去找Ta】】事件
     * 打点参数：
     * exclusiveId:"AC2023103103"
     * elementName:"去找TA"
     * title:"限时恋爱通话结束页"
     * toUserId:"用户ID"
     */
    fun trackEndPageFindTaActivity(userType: String, targetId: Long) {
        MethodTracer.i(31054)
        // toUserId is put on the JSON the builder returns rather than set on the builder, with
        // targetId as a decimal string, so 42L gives "42".
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2023103103")
                    setElementName("去找TA")
                    setTitle("限时恋爱通话结束页")
                    // pageType "activity" is set only in the click variants; the exposure twin
                    // trackEndPageFindTa sends the same fields without it.
                    setPageType("activity")
                    // userType goes out as pageBusinessId, a field the parameter list above does
                    // not name.
                    setPageBusinessId(userType)
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31054)
    }

    /**
     * 打点解释：【限时恋爱通话-恋爱时间到，点击【去找Ta】】事件
     * 打点参数：
     * exclusiveId:"EE2023103103"
     * elementName:"去找TA"
     * title:"限时恋爱通话结束页"
     * toUserId:"用户ID"
     */
    fun trackEndPageFindTa(userType: String, targetId: Long) {
        MethodTracer.i(31050)
        // Sent through reportExposure with the same elementName, title and pageBusinessId as
        // trackEndPageFindTaActivity.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("EE2023103103")
                    setElementName("去找TA")
                    setTitle("限时恋爱通话结束页")
                    setPageBusinessId(userType)
                }.getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31050)
    }

    /**
     * 打点解释：【限时恋爱通话-点击【挂断】】事件
     * 打点参数：
     * exclusiveId:"AC2023103101"
     * elementName:"挂断"
     * title:"限时恋爱通话页"
     * toUserId:"用户ID"
     */
    fun trackHangUpActivity(userType: String, targetId: Long) {
        MethodTracer.i(31052)
        // Its title is the call page's, not the end page's title that the FindTa and Again events
        // use.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2023103101")
                    setElementName("挂断")
                    setTitle("限时恋爱通话页")
                    setPageType("activity")
                    setPageBusinessId(userType)
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31052)
    }

    /**
     * 打点解释：【限时恋爱通话-点击【挂断】】事件
     * 打点参数：
     * exclusiveId:"EE2023103101"
     * elementName:"挂断"
     * title:"限时恋爱通话页"
     * toUserId:"用户ID"
     */
    fun trackHangUp(userType: String, targetId: Long) {
        MethodTracer.i(31048)
        // Differs from trackHangUpActivity only in the exclusiveId, the report call and the absent
        // pageType.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("EE2023103101")
                    setElementName("挂断")
                    setTitle("限时恋爱通话页")
                    setPageBusinessId(userType)
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31048)
    }

    /**
     * 打点解释：【限时恋爱通话-恋爱时间到】事件
     * 打点参数：
     * resultType:"LimitedTimeLoveEnd"
     * exclusiveId:"RB2023103102"
     * toUserId:"用户ID"
     */
    fun trackLoveEnd(targetId: Long) {
        MethodTracer.i(31056)
        // Unlike trackLoveAnswer, this result event takes no source or userType; it sets
        // resultType and exclusiveId on the builder, then adds toUserId to the JSON.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("RB2023103102")
                    setResultType("LimitedTimeLoveEnd")
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31056)
    }

    /**
     * 打点解释：【限时恋爱通话-恋爱时间到，点击【再来一单】】事件
     * 打点参数：
     * exclusiveId:"AC2023103104"
     * elementName:"再来一单"
     * title:"限时恋爱通话结束页"
     * toUserId:"用户ID"
     */
    fun trackEndPageAgainActivity(userType: String, targetId: Long) {
        MethodTracer.i(31055)
        // Shares the end-page title with the FindTa events, so elementName and exclusiveId are
        // what tell these events apart.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2023103104")
                    setElementName("再来一单")
                    setTitle("限时恋爱通话结束页")
                    setPageType("activity")
                    setPageBusinessId(userType)
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31055)
    }

    /**
     * 打点解释：【限时恋爱通话-恋爱时间到，点击【再来一单】】事件
     * 打点参数：
     * exclusiveId:"EE2023103104"
     * elementName:"再来一单"
     * title:"限时恋爱通话结束页"
     * toUserId:"用户ID"
     */
    fun trackEndPageAgain(userType: String, targetId: Long) {
        MethodTracer.i(31051)
        // Exposure twin of trackEndPageAgainActivity, built from the same fields minus pageType.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("EE2023103104")
                    setElementName("再来一单")
                    setTitle("限时恋爱通话结束页")
                    setPageBusinessId(userType)
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31051)
    }

    /**
     * 打点解释：【限时恋爱通话-点击【换人】】事件
     * 打点参数：
     * exclusiveId:"AC2023103102"
     * elementName:"换人"
     * title:"限时恋爱通话页"
     * pageBusinessId:PageBusinessId
     * toUserId:"用户ID"
     */
    fun trackChangePersonActivity(userType: String, targetId: Long) {
        MethodTracer.i(31053)
        // As in every click variant, userType becomes pageBusinessId and pageType is fixed to
        // "activity".
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("AC2023103102")
                    setElementName("换人")
                    setTitle("限时恋爱通话页")
                    setPageType("activity")
                    setPageBusinessId(userType)
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31053)
    }

    /**
     * 打点解释：【限时恋爱通话-点击【换人】】事件
     * 打点参数：
     * exclusiveId:"EE2023103102"
     * elementName:"换人"
     * title:"限时恋爱通话页"
     * pageBusinessId:PageBusinessId
     * toUserId:"用户ID"
     */
    fun trackChangePerson(userType: String, targetId: Long) {
        MethodTracer.i(31049)
        // Like the other exposure twins, it sends userType as pageBusinessId and targetId as
        // toUserId, with no pageType.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .apply {
                    setExclusiveId("EE2023103102")
                    setElementName("换人")
                    setTitle("限时恋爱通话页")
                    setPageBusinessId(userType)
                }
                .getJsonObject().put("toUserId", targetId.toString())
        )
        MethodTracer.o(31049)
    }
}
