/*
 * Carries one page of treasure rank items with refresh and last-page flags.
 */
package com.zalnera.music.bean

data class MusicTreasureRankResultBean(
    var isRefresh: Boolean = false,
    var musicTreasureRanks: List<MusicTreasureRankBean>? = null,
    var isLastPage: Boolean = false,
    val performanceId: String? = null
)
