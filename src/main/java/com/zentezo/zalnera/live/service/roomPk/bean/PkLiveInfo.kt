package com.zentezo.zalnera.live.service.roomPk.bean

/**
 * The room of a PK side: its room and live ids, name and cover.
 */
data class PkLiveInfo(
    val roomId: Long,
    val liveId: Long,
    val name: String,
    val cover: String,
)
