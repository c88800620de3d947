/*
 * Reports analytics events for the private-chat match-degree card through
 * SpiderBuriedPointManager. Each method builds a SpiderBuriedPointOption with a fixed exclusive
 * id, element name and title. It then reports that option's jsonObject as an exposure or a click,
 * attaching toUserId where one is passed.
 */
package com.zalnera.social.biz.chat.buried

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object SocialChatBuriedUtil {

    /**
     * Sent as an exposure event rather than a click, with matchDegree, which may be null, as the
     * element business content.
     */
    fun trackMatchDegreeClick(matchDegree:String?,toUserId:String){
        MethodTracer.i(22782)
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2024011103")
            setElementName("匹配度卡片")
            setTitle("私聊页")
            setElementBusinessContent(matchDegree)
        }.jsonObject.put("toUserId",toUserId))
        MethodTracer.o(22782)
    }

    fun trackUnlockPopupGoComplete(){
        MethodTracer.i(22781)
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024011104")
            setElementName("去完善")
            setTitle("解锁匹配度弹窗")
        }.jsonObject,true)
        MethodTracer.o(22781)
    }

    fun trackUnlockMatchDegreeClick(toUserId:String?){
        MethodTracer.i(22780)
        // toUserId is nullable here, whereas trackMatchDegreeClick requires a non-null value.
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024011103")
            setElementName("解锁匹配度")
            setTitle("私聊页")
        }.jsonObject.put("toUserId",toUserId))
        MethodTracer.o(22780)
    }
}
