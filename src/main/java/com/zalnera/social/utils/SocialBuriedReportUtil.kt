/*
 * Sends Spider buried-point events for the message tab and the wave card. Each method fills a
 * SpiderBuriedPointOption.Builder with a fixed exclusive id and title, takes its jsonObject and
 * passes it to SpiderBuriedPointManager. The event is sent as a view screen, an exposure or a
 * click, depending on the method.
 */
package com.zalnera.social.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

object SocialBuriedReportUtil {
    /**
     * 消息页消息tab埋点
     */
    fun reportMessageTab() {
        MethodTracer.i(26306)
        val options = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2023122003")
            setTitle("消息页_消息tab")
        }.jsonObject
        SpiderBuriedPointManager.get().reportViewScreen(options)
        MethodTracer.o(26306)
    }

    /**
     * 靓号接收卡片曝光
     * @param prettyWaveBand 靓号
     * @param state 卡片状态
     */
    fun reportWaveCard(prettyWaveBand: String, state: Int) {
        MethodTracer.i(26307)
        val options = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2024013002")
            setElementName("靓号接收卡片")
            setTitle("私信页")
            // The card state is sent as a string page business type, so state 2 becomes "2".
            setPageBusinessType("$state")
            setElementBusinessContent(prettyWaveBand)
        }.jsonObject
        SpiderBuriedPointManager.get().reportExposure(options)
        MethodTracer.o(26307)
    }

    /**
     * 确认接收靓号点击
     * @param prettyWaveBand 靓号
     */
    fun reportReceiveWave(prettyWaveBand: String) {
        MethodTracer.i(26308)
        val options = SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AC2024013005")
            setElementName("确认接收靓号")
            setTitle("私信页")
            // Unlike reportWaveCard, this sends no state; only the number goes in as element
            // business content.
            setElementBusinessContent(prettyWaveBand)
        }.jsonObject
        SpiderBuriedPointManager.get().reportClick(options)
        MethodTracer.o(26308)
    }
}
