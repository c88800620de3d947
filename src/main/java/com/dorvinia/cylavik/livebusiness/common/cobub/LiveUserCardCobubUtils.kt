/*
 * Builds analytics payloads with SpiderBuriedPointOption.Builder and sends them through
 * SpiderBuriedPointManager as a click, a screen view or an exposure. Each method sets a fixed code
 * string and the same title, and turns the numeric ids into strings. It then builds the JSON
 * object and puts toUserId into that object directly. The click and exposure methods carry the
 * same fields and differ only in their code and report call.
 */
package com.dorvinia.cylavik.livebusiness.common.cobub

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 用户卡片相关cobub
 */
object LiveUserCardCobubUtils {

    /**
     * 点击skill卡片
     */
    @JvmStatic
    fun trackSkillClick(liveId: Long, targetUserId: Long, skillName: String?, isFree: Boolean) {
        val builder = SpiderBuriedPointOption.Builder()
        // isFree picks the element business type: a free skill sends "0" and a paid one sends "1".
        // skillName may be null and is passed to the builder as given.
        builder.eventId("AC2023102501")
            .setElementName("主播技能服务")
            .title("直播间用户资料卡片")
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(skillName)
            .setElementBusinessType(if (isFree) "0" else "1")
        val jsonObject = builder.build()
        // toUserId goes into the built JSONObject, so this put has to come after build().
        jsonObject.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportClick(jsonObject)
    }

    /**
     * 曝光 用户卡片
     */
    @JvmStatic
    fun trackUserCardView(liveId: Long, targetUserId: Long, source: Int, pageFrom: String) {
        val builder = SpiderBuriedPointOption.Builder()
        // The view event takes source and page status in place of the element name, content and
        // type fields.
        builder.eventId("AVS2023102501")
        builder.title("直播间用户资料卡片")
        builder.setPageBusinessId(liveId.toString())
        // source arrives as an Int and is sent as its decimal string; for example, 3 becomes "3".
        builder.source(source.toString())
        builder.setPageStatus(pageFrom)
        val jsonObject = builder.build()
        jsonObject.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportViewScreen(jsonObject)
    }

    /**
     * 曝光 主播skill卡片
     */
    @JvmStatic
    fun trackSkillExpose(liveId: Long, targetUserId: Long, skillName: String?, isFree: Boolean) {
        val builder = SpiderBuriedPointOption.Builder()
        // Same payload as the click method, but with a different code, and it is sent through
        // reportExposure.
        builder.eventId("EE2023102504")
            .setElementName("主播技能服务")
            .title("直播间用户资料卡片")
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(skillName)
            .setElementBusinessType(if (isFree) "0" else "1")
        val jsonObject = builder.build()
        jsonObject.put("toUserId", targetUserId.toString())
        SpiderBuriedPointManager.get().reportExposure(jsonObject)
    }

}
