package com.zalnera.music.translate

import com.dordalio.protocol.account.bean.Playlist
import com.dordalio.protocol.content.model.MusicRankInfo
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.music.bean.MusicTreasureRankBean
import com.zalnera.music.bean.SingSheetBean

/**
 * Turns the server's music structs into the music module's beans: the treasure rank rows and the
 * sing sheets (written from its callers).
 */
object MusicTranslate {

    /** One rank row a server entry, its music parsed when the entry has one; null gives none. */
    fun translateMusicTreasureMusicList(list: List<MusicRankInfo>?): MutableList<MusicTreasureRankBean> =
        list.orEmpty().mapTo(mutableListOf()) { info ->
            MusicTreasureRankBean().apply {
                musicInfo = info.musicInfo?.let { MusicBean.parseFrom(it) }
                rank = info.rank ?: 0
                hotScore = info.hotScore
                singerBrand = info.singerBrand
                singerLiveId = info.singerLiveId ?: 0L
                njLiveId = info.njLiveId ?: 0L
                njUserId = info.njId ?: 0L
            }
        }

    /** One sheet a playlist, in the server's order; a missing aspect ratio is square. */
    fun translateSingSheet(list: List<Playlist>): MutableList<SingSheetBean> =
        list.mapTo(mutableListOf()) { playlist ->
            SingSheetBean().apply {
                playlistId = playlist.playlistId
                imgUrl = playlist.imgUrl
                aspectRatio = playlist.aspectRatio ?: 1.0
                orderNum = playlist.orderNum
            }
        }
}
