/*
 * Reports match-page and limited-time love analytics over two channels. Result events built with
 * SpiderBuriedPointOption go to SpiderBuriedPointManager. Clicks, exposures, page views and the
 * free-call result go through Cobuber as positional text slots. The methods share no state, and
 * each one sits between MethodTracer.i and MethodTracer.o calls that use the same number. Nullable
 * arguments are turned into text by string templates, so a null value is sent as "null".
 */
package com.zalnera.match.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object MatchCobubEventUtil {
    /**
     * 限时恋爱匹配结果
     */
    fun trackLimitedMatchResult(bizId: Long, targetUid: Long, isSuccess: String, businessNum: Int, source: String) {
        MethodTracer.i(40744)
        SpiderBuriedPointManager.get().reportResult(SpiderBuriedPointOption.Builder().run {
            setExclusiveId("RB2024051506")
            setResultType("LimitedTimeLoveMatch")
            setPageBusinessType("$bizId")
            setIsSuccess(isSuccess)
            setSource(source)
            // apply returns jsonObject itself, so reportResult receives the builder's jsonObject
            // with these two keys added. business_num keeps its Int type, while toUserId is sent
            // as text.
            jsonObject.apply { put("toUserId", "$targetUid")
                put("business_num", businessNum) }
        })
        MethodTracer.o(40744)
    }
    /**
     * 取消匹配点击
     */
    fun trackMatchEvent(title: String, pageType: String, matchId: Long, bizId: Long, targetId: Long? = 0L) {
        MethodTracer.i(40745)
        // The button name is always 取消匹配, whatever the title. With the default targetId the slot
        // holds "0", and an explicit null gives "null".
        Cobuber.trackAppClick(
            "取消匹配",
            title, pageType, "$bizId", "$matchId", "",
            "", "", "", "$targetId", "",
            "", "", "", "", 1
        )

        MethodTracer.o(40745)
    }

    /**
     * 限时恋爱重新匹配结果
     */
    fun trackLimitedRematch(beforeUid: Long, afterUid: Long, source: Int) {
        MethodTracer.i(40758)
        SpiderBuriedPointManager.get().reportResult(SpiderBuriedPointOption.Builder().run {
            setExclusiveId("RB2023103101")
            setResultType("LimitedTimeLoveReMatch")
            // The previous partner's uid goes in the page business id and the new partner's uid
            // under toUserId. A rematch from uid 5 to uid 9 reports "5" and toUserId "9".
            setPageBusinessId("$beforeUid")
            setElementBusinessContent("$source")
            jsonObject.apply { put("toUserId", "$afterUid") }
        })
        MethodTracer.o(40758)
    }

    /**
     * 匹配页面曝光
     */
    fun trackPageShow() {
        MethodTracer.i(40752)
        Cobuber.trackAppViewScreen("", "心动空间站", "", "", "", "",
            "", "", 1)
        MethodTracer.o(40752)
    }

    /**
     * 个人信息模块曝光
     */
    fun trackPersonalInfoClick(userConsName: String?) {
        MethodTracer.i(40753)
        // Only the user's own constellation name is filled in, in the seventh slot.
        Cobuber.reportElementExposure(
            "个人信息模块", "心动空间站", "", "",
            "", "", "$userConsName", "", "",
            "", "", "", "", "", 1
        )
        MethodTracer.o(40753)
    }

    /**
     * 星座用户卡片曝光埋点
     */
    fun trackStarCardExpose(userConsName: String?, consName: String?, targetUid: Long?, position: Int?) {
        MethodTracer.i(40754)
        Cobuber.reportElementExposure(
            "星座用户卡片", "心动空间站", "",
            "", "", "$consName", "$userConsName",
            "", "$targetUid", "", "$position", "",
            "", "", 1
        )
        MethodTracer.o(40754)
    }

    /**
     * 快速匹配点击
     */
    fun trackQuickMatch(userConsName: String?) {
        MethodTracer.i(40755)
        Cobuber.trackAppClick("快速匹配", "心动空间站", "", "", "",
            "", "$userConsName", "", "", "",
            "", "", "", "", "", 1)
        MethodTracer.o(40755)
    }

    /**
     * 星座用户卡片点击埋点
     */
    fun trackStarCardClick(userConsName: String?, consName: String?, clickType: Int?, targetUid: Long?, position: Int?) {
        MethodTracer.i(40756)
        // The slot layout matches trackStarCardExpose, except that clickType fills the eighth slot
        // and position moves from the eleventh slot to the twelfth.
        Cobuber.trackAppClick("星座用户卡片", "心动空间站", "",
            "", "", "$consName", "$userConsName", "$clickType",
            "$targetUid", "", "", "$position", "",
            "", "", 1)
        MethodTracer.o(40756)
    }

    /**
     * 免费通话
     */
    fun trackFreeCallResult(role: Int, isSuccess: String, matchTimeLength: Long, targetUid: Long) {
        MethodTracer.i(40757)
        // Uses the exclusive-id variant, which has its own argument order. Role, target uid,
        // isSuccess and matchTimeLength are all sent as text.
        Cobuber.reportResultBackExclusive("RB2023081401", "start_free_call",
            "", "", "$role", "", "", "$targetUid",
            isSuccess, "", "$matchTimeLength", "", "", "")
        MethodTracer.o(40757)
    }

    /**
     * 重新匹配
     */
    fun trackRematch() {
        MethodTracer.i(40747)
        Cobuber.trackAppClick("重新匹配", "限时恋爱匹配页", "activity", "", "",
            "", "", "", "", "", "",
            "", "", "", "", 1)
        MethodTracer.o(40747)
    }
}
