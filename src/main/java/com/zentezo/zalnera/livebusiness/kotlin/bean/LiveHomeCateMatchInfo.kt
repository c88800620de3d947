/*
 * Match cards grouped under one card type; datas may be null, and exId stays mutable.
 */
package com.zentezo.zalnera.livebusiness.kotlin.bean

data class LiveHomeCateMatchInfo(
    val cardType: Int, // 卡片类型
    val datas: List<LiveHomeCateMatchCard>?, // 赛事
    var exId: String,
)
