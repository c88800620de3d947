package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Live room events of the room as a whole (written from its caller, the mini-game start sheet).
 */
class LiveRoomBuriedPointImpl {

    /**
     * 进入小游戏: a mini game was started in the room; reported as a result of the room page,
     * with the game as the element content and the room's category as its business type.
     */
    fun handleEntryMiniGame(liveId: Long, gameName: String, category: String) {
        val json = SpiderBuriedPointOption.Builder()
            .setTitle("直播间")
            .setElementName("小游戏")
            .setPageBusinessType(category)
            .setPageBusinessId(liveId.toString())
            .setElementBusinessContent(gameName)
            .setIsSuccess("成功")
            .jsonObject
        SpiderBuriedPointManager.get().reportResult(json)
    }
}
