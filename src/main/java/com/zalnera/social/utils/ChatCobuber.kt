/*
 * Reports private-chat analytics events. Three methods send clicks or exposures through Cobuber
 * with the title 私聊页 and policy mode 1. The other two send Spider buried-point events built with
 * SpiderBuriedPointOption.Builder under fixed exclusive ids.
 */
package com.zalnera.social.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object ChatCobuber {
    // 发起限时恋爱连线
    @JvmStatic
    fun reportLimitedLoveStart(targetId: String) {
        MethodTracer.i(26303)
        Cobuber.trackAppClick(elementName = "发起限时恋爱连线", title = "私聊页", toUserId = targetId, policyMode = 1)
        MethodTracer.o(26303)
    }

    // 结成关系邀请
    @JvmStatic
    fun reportRelationInvite(targetId: String) {
        MethodTracer.i(26302)
        Cobuber.reportElementExposure(elementName = "结成关系邀请", title = "私聊页", pageBusinessId = targetId, policyMode = 1)
        MethodTracer.o(26302)
    }
    // im端 元素点击
    fun reportImElement(elementName: String, userId: Long, occasionType: Int) {
        MethodTracer.i(26301)
        // userId and occasionType are sent as strings through templates, together with page type
        // im.
        Cobuber.trackAppClick(elementName = elementName, title = "私聊页", pageType = "im", pageBusinessId = "$userId", occasion_type = "$occasionType", policyMode = 1)
        MethodTracer.o(26301)
    }

    //Spider IM聊天背景修改入口
    fun reportChatBackgroundEntry() {
        MethodTracer.i(26304)
        // The builder is configured inside apply, and its jsonObject is what goes to the exposure
        // report.
        val options = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2023121304")
            setElementName("IM修改背景入口")
            setTitle("消息_更多页")
        }
        SpiderBuriedPointManager.get().reportExposure(options.jsonObject)
        MethodTracer.o(26304)
    }

    //Spider IM聊天背景设置页展示
    fun reportChatBackgroundSettings() {
        MethodTracer.i(26305)
        // Reports a screen view rather than an exposure, here for the background settings page.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AVS2023121302")
                setTitle("IM背景设置页")
            }.jsonObject)
        MethodTracer.o(26305)
    }
}
