package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.content.model.MusicWorkTopBanner

/**
 * 获取歌手上榜作品列表
 */
data class ResponseSingerMusicTopList(
        //banner列表
        @JvmField
        var musicWorkTopBanners: List<MusicWorkTopBanner>?): Struct
