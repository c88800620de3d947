/*
 * Reports a click on a play-way entry: the builder sets a fixed exclusive id, element name and
 * title, stores the live id as page business id and the play-way name as element content.
 */
package com.zentezo.zalnera.live.service.roomGame.buriedPoint

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * 玩法上报
 */
class LiveRoomGamePlayWayBuriedPointImpl {

    //玩法入口点击埋点
    fun trackPlayWayEntryClick(liveId: Long, playWayName: String) {
        val manager = SpiderBuriedPointManager.get()
        val spiderBuriedPointOption = SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2024102301")
            .setElementName("玩法入口")
            .setTitle("互动玩法设置弹窗")
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(playWayName)
        manager.reportClick(spiderBuriedPointOption.jsonObject)
    }
}
