/*
 * Maps protocol models into the app's live beans: play-way lists, play-way pushes and song lists.
 * A null input list yields an empty list. Nullable protocol fields are given defaults so the beans
 * never receive those nulls.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.service

import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.interact.model.InteractPlayWay
import com.dordalio.protocol.interact.model.InteractSong
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong

object LiveInteractiveTranslateService {
    /**
     * 后台下发的玩法列表InteractPlayWay转化成LiveInteractivePlayWay
     */
    fun translatePlayWays(playList: List<InteractPlayWay>?): List<LiveInteractivePlayWay> {
        val list = mutableListOf<LiveInteractivePlayWay>()
        playList?.forEach {
            // isFree becomes true only when the value is exactly 1. Null or any other value gives
            // false, just as a null sudGame gives false, a null maxJoinCount gives 0 and a null
            // channel gives "".
            val isFree = it.isFree
            val sudGame = it.sudGame
            val maxJoinCount = it.maxJoinCount
            val channel = it.channel ?: ""
            val bean = LiveInteractivePlayWay(
                it.playWayId,
                it.icon,
                it.name,
                it.describe,
                it.actionType,
                it.minUserCount,
                LiveGiftProduct.from(it.gift),
                it.isSong,
                it.playWayType,
                isFree != null && isFree == 1,
                it.joinUserDesc,
                sudGame ?: false,
                it.gameConfig,
                maxJoinCount ?: 0,
                LiveIconText.copyFrom(it.tag),
                channel
            )
            list.add(bean)
        }
        return list
    }

    fun translatePush(pushData: ZalneRaBusiness.structPPInteractPlayWayPush): LiveInteractPlayWayPush {
        val push = LiveInteractPlayWayPush(pushData.operation, pushData.extra)
        // Parsed here so the caller receives a push ready to show.
        push.parseData()
        return push
    }

    fun translateSongs(
        userId: Long,
        songlist: List<InteractSong>?
    ): List<LiveInteractiveSong> {
        val list = mutableListOf<LiveInteractiveSong>()
        songlist?.forEach {
            // Every song starts unselected and carries the given userId.
            val bean = LiveInteractiveSong(it.songId, it.songName, false, userId)
            list.add(bean)
        }
        return list
    }
}
