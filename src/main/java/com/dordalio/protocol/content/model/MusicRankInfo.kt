/*
 * Holds one ranked music entry, with a nested UserMusicWork next to its rank and related ids.
 */
package com.dordalio.protocol.content.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.account.bean.UserMusicWork

import kotlin.jvm.JvmField

/**
 * The data-class equals and hashCode cover all seven fields, including the nested musicInfo.
 */
data class MusicRankInfo(
    @JvmField
    var rank: Int?, //排名
    @JvmField
    var singerBrand: String?, //歌手品牌信息
    @JvmField
    var hotScore: String?, //热度分
    @JvmField
    var musicInfo: UserMusicWork?, //音乐作品信息
    @JvmField
    var singerLiveId: Long?, // 牌手直播间id
    @JvmField
    var njLiveId: Long?,
    @JvmField
    var njId: Long?,
) : Struct
