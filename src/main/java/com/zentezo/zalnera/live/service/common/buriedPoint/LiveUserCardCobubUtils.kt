/*
 * Builds and sends three user-card tracking events through SpiderBuriedPointManager: a click on an
 * anchor skill, the view of the card together with where it was opened, and an exposure of a
 * skill. Each method fills a SpiderBuriedPointOption builder and takes its JSON object. It then
 * adds the target user id as "toUserId" text and hands the object to the matching click,
 * view-screen or exposure report.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object LiveUserCardCobubUtils {
    /**
     * 用户资料卡通过点击主播技能触发
     * @param liveId 直播ID
     * @param targetUserId 目标用户ID
     * @param skillName 技能名称
     * @param isFree 是否免费（0：免费，1：收费）
     */
    @JvmStatic
    fun trackSkillClick(liveId: Long, targetUserId: Long, skillName: String?, isFree: Boolean) {
        MethodTracer.i(11891)
        // isFree = true is sent as "0" and false as "1", matching the documented 0 for free and 1
        // for paid rather than the usual boolean 0/1.
        val option =SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023102501")
            .setElementName("主播技能服务")
            .setTitle("直播间用户资料卡片")
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(skillName)  // 技能名称
            .setElementBusinessType(if (isFree) "0" else "1")  // 0：免费，1：收费
            .jsonObject
            .apply {
                // toUserId has no builder setter here, so it is put straight into the built JSON
                // object.
                put("toUserId",targetUserId.toString())
            }
        SpiderBuriedPointManager.get().reportClick(option)
        MethodTracer.o(11891)
    }

    /**
     * 直播间 用户资料卡片 来源统计
     * @param liveId 直播ID
     * @param targetUserId 目标用户ID
     * @param source 来源
     * @param pageFrom 页面
     */
    @JvmStatic
    fun trackUserCardSource(liveId: Long, targetUserId: Long, source: Int, pageFrom: String) {
        MethodTracer.i(11892)
        // Unlike the skill events, this one sets no element name or business type. source and
        // pageFrom are sent as text in the source and page status fields.
        val option =SpiderBuriedPointOption.Builder()
            .setExclusiveId("AVS2023102501")
            .setTitle("直播间用户资料卡片")
            .setPageBusinessId(liveId.toString())
            .setSource(source.toString())  // 来源
            .setPageStatus(pageFrom)  // 页面
            .jsonObject
            .apply {
                put("toUserId",targetUserId.toString())
            }
        SpiderBuriedPointManager.get().reportViewScreen(option)
        MethodTracer.o(11892)
    }

    /**
     * 个人资料卡片 技能曝光
     * @param liveId 直播ID
     * @param targetUserId 目标用户ID
     * @param skillName 技能名称
     * @param isFree 是否免费（0：免费，1：收费）
     */
    @JvmStatic
    fun trackSkillShow(liveId: Long, targetUserId: Long, skillName: String?, isFree: Boolean) {
        MethodTracer.i(11894)
        // Carries the same fields as trackSkillClick; only the event id and the exposure report
        // differ.
        val option =SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2023102504")
            .setElementName("主播技能服务")
            .setTitle("直播间用户资料卡片")
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(skillName)  // 技能名称
            .setElementBusinessType(if (isFree) "0" else "1")  // 0：免费，1：收费
            .jsonObject
            .apply {
                put("toUserId",targetUserId.toString())
            }
        SpiderBuriedPointManager.get().reportExposure(option)
        MethodTracer.o(11894)
    }

}
