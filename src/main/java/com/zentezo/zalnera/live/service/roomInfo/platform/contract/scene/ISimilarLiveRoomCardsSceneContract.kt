/*
 * Contract for a scene that asks for up to count cards of rooms similar to a given room and
 * returns them through a callback.
 */
package com.zentezo.zalnera.live.service.roomInfo.platform.contract.scene

import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard

interface ISimilarLiveRoomCardsSceneContract {

    /**
     * 查询当前直播间的相似直播卡片
     * @param roomId Long 房间Id
     */
    fun querySimilarCards(roomId: Long, count: Int, callback: (cards: List<LiveSimilarLiveCard>) -> Unit)
}
