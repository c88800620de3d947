package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.content.model.MusicRankInfo

/**
 * 获取歌手歌曲榜单
 */
data class ResponseGetSingerMusicRank(
        //歌曲列表
        @JvmField
        var musicList: List<MusicRankInfo>?,
        //翻页ID
        @JvmField
        var performanceId: String?,
        //是否是最后一页（true表示是）
        @JvmField
        var isLastPage: Boolean?,
        //排名规则跳转链接
        @JvmField
        var ruleAction: String?,
): Struct
