package com.zentezo.zalnera.live.livehome.bean

/**
 * 新赛事
 */
data class LiveHomeCateMatchInfo(
    val cardType: Int,
    val datas: MutableList<LiveHomeCateMatchCard>?,
    var exId: String
)
