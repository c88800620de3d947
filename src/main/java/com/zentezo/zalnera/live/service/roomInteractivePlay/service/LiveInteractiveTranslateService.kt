/*
 * Converts interact-protocol models into this module's beans. A null input list gives a new empty
 * mutable list, and each element is mapped one-to-one in order. translatePush wraps a push's
 * operation and extra, then parses it, so callers receive a ready-to-show object.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractivePlayWay
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractiveSong
import com.dordalio.protocol.interact.model.InteractPlayWay
import com.dordalio.protocol.interact.model.InteractSong
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.bean.live.LiveIconText

object LiveInteractiveTranslateService {

    /**
     * 转换结构数据
     */
    fun translatePlayWays(playList: List<InteractPlayWay>?): MutableList<LiveInteractivePlayWay> {
        MethodTracer.i(14894)
        val datas = mutableListOf<LiveInteractivePlayWay>()
        playList?.forEach {
            datas.add(
                LiveInteractivePlayWay(
                    it.playWayId, it.icon, it.name, it.describe,
                    it.actionType, it.minUserCount, LiveGiftProduct.from(
                        it.gift
                    ), it.isSong, it.playWayType, it.isFree==1,
                    it.joinUserDesc, it.sudGame?:false,
                    it.gameConfig, it.maxJoinCount?:0,LiveIconText.copyFrom(it.tag),
                    it.channel?:""
                )
            )
        }
        MethodTracer.o(14894)
        return datas
    }

    /**
     * 转义推送
     */
    fun translatePush(pushData: ZalneRaBusiness.structPPInteractPlayWayPush): LiveInteractPlayWayPush {
        MethodTracer.i(14893)
        // parseData runs here so the returned object is already parsed when GlobalTipsManager
        // shows it.
        val obj = LiveInteractPlayWayPush(pushData.operation, pushData.extra)
        obj.parseData()
        MethodTracer.o(14893)
        return obj
    }

    /**
     * 转换歌曲
     */
    fun translateSongs(uid: Long, songlist: List<InteractSong>?): MutableList<LiveInteractiveSong> {
        MethodTracer.i(14895)
        val songs = mutableListOf<LiveInteractiveSong>()
        songlist?.forEach {
            // Every song gets false as its third argument and the same uid passed in.
            songs.add(LiveInteractiveSong(it.songId, it.songName, false, uid))
        }
        MethodTracer.o(14895)
        return songs
    }
}
