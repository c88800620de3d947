/*
 * Declares a callback-based query for similar live-room cards for one room, taking a count.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.contract

import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard

interface ISimilarLiveRoomCardsContract {
    fun querySimilarCards(liveId: Long, count: Int, callBack: Function1<List<LiveSimilarLiveCard>, Unit>)
}
