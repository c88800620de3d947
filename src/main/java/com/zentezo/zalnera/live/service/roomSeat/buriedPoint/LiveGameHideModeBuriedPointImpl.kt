/*
 * Builds a SpiderBuriedPointOption with a fixed title and element name plus the game's name, id
 * and hide or show action, then hands its jsonObject to SpiderBuriedPointManager. One method
 * reports it as a click and the other as an exposure. Each method brackets its work with
 * MethodTracer.i and MethodTracer.o, using its own number.
 */
package com.zentezo.zalnera.live.service.roomSeat.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 收起/展开游戏埋点
 */
class LiveGameHideModeBuriedPointImpl {

    /**
     * Reports a click, sending gameId as its decimal string, so 42L becomes "42".
     */
    fun trackGameHideMode(gameName: String, hideMode: Boolean, gameId: Long) {
        MethodTracer.i(15469)
        SpiderBuriedPointManager.get().reportClick(            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2026011401")
                setTitle("直播间")
                setElementName("收起/展开游戏")
                setElementBusinessContent(gameName) //游戏名称
                setElementBusinessId(gameId.toString()) //游戏ID
                // A true hideMode labels the event as collapsing the game, and false labels it as
                // expanding it.
                setElementBusinessType(if (hideMode) "收起" else "展开") //当前点击是收起游戏玩法还是展开游戏玩法
            }.jsonObject)
        MethodTracer.o(15469)
    }

    /**
     * Same fields as trackGameHideMode, sent through SpiderBuriedPointManager.reportExposure under a different
     * exclusiveId.
     */
    fun trackGameHideModeEvent(gameName: String, hideMode: Boolean, gameId: Long) {
        MethodTracer.i(15468)
        SpiderBuriedPointManager.get().reportExposure(            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2026011401")
                setTitle("直播间")
                setElementName("收起/展开游戏")
                setElementBusinessContent(gameName) //游戏名称
                setElementBusinessId(gameId.toString()) //游戏ID
                setElementBusinessType(if (hideMode) "收起" else "展开") //当前点击是收起游戏玩法还是展开游戏玩法
            }.jsonObject)
        MethodTracer.o(15468)
    }

}
