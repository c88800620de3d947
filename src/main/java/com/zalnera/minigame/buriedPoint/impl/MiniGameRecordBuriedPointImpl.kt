/*
 * Builds and sends analytics events for the game record tab on the profile page and for the recent
 * record page. Each method fills a SpiderBuriedPointOption.Builder with a fixed event id and
 * title, then sends its jsonObject through the shared SpiderBuriedPointManager. The two clicks use
 * reportClick and the page view uses reportViewScreen.
 */
package com.zalnera.minigame.buriedPoint.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

class MiniGameRecordBuriedPointImpl {

    /**
     * 战绩tab设置隐私点击
     */
    fun trackPrivacySettingClick(open: Boolean,tabName: String) {
        MethodTracer.i(43296)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026050801")
            setElementName("设置隐私")
            setTitle("个人资料页-战绩tab")
            // The privacy flag becomes text: true sends "公开" and false sends "关闭". tabName goes
            // unchanged into the element business type.
            setElementBusinessContent(if(open) "公开" else "关闭")
            setElementBusinessType(tabName)
        }
        spiderBuriedPointManager.reportClick(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43296)
    }

    /**
     * 战绩tab成就橱窗点击
     */
    fun trackAchievementFloatClick() {
        MethodTracer.i(43297)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        // This method takes no input, so every call sends the same fields.
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2026061001")
            setElementName("成就橱窗")
            setTitle("个人资料页-战绩tab")
        }
        spiderBuriedPointManager.reportClick(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43297)
    }


    /**
     * 最近记录页曝光
     */
    fun trackRecentRecordPageShow(pageBusinessType: Int) {
        MethodTracer.i(43295)
        val spiderBuriedPointManager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026050704")
            setTitle("小游戏对局战绩_最近记录页")
            // The Int is sent as decimal text, so 3 becomes "3".
            setPageBusinessType(pageBusinessType.toString())
        }
        // Page exposure goes through reportViewScreen(), matching trackInviteDialogShown.
        spiderBuriedPointManager.reportViewScreen(spiderBuriedPointOption.jsonObject)
        MethodTracer.o(43295)
    }
}
