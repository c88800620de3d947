/*
 * Groups two ranking lists, brand strings and two action strings into one Struct.
 */
package com.dordalio.protocol.home.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.home.model.MusicRank
import com.dordalio.protocol.home.model.SingerRank

/**
 * All five fields are nullable and mutable, and the generated equals and hashCode use every one of
 * them.
 */
data class ResponseMusicRankInfo(
        @JvmField
        var singerRankList: List<SingerRank>?,
        @JvmField
        var musicRankList: List<MusicRank>?,
        @JvmField
        var musicBrandList: List<String>?,
        @JvmField
        var singerAction: String?,
        @JvmField
        var musicBrandAction: String?
) : Struct
