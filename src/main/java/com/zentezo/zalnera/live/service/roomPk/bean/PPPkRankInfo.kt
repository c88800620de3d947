/*
 * Immutable PK rank entry; each field defaults to empty or zero.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

data class PPPkRankInfo(
    val rank: String = "",
    val starLevel: Int = 0,
    val rankIcon: String = "",
)
