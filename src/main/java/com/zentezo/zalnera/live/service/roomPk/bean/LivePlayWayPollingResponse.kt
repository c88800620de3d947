/*
 * Carries the fields of a play-way polling reply, each nullable with a null default, so a partial
 * reply can still be built.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

data class LivePlayWayPollingResponse(
    //Performance Id：多次请求中的唯一标识
    val performanceId: String? = null,
    val requestInterval:Int? = null,
    val timestamp:Long? = null,
    //玩法类型：1=普通（当前仅回补PK与非PK）2=PK
    val playWayType: Int? = null,
    //跨房PK信息，playWayType为2的时候也可能没有值
    val pkInfos: LiveCrossRoomPKInfo? = null,
)
