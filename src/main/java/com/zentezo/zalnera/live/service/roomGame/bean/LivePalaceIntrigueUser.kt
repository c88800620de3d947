/*
 * One player's palace stats: id, score and gap, levels, assist count and props; most fields are
 * nullable.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

class LivePalaceIntrigueUser {
    var userId: Long = 0
    var palaceScoreIcon: String? = null
    var score: Int? = 0
    var scoreGap: Int? = 0
    var level: Int = 0
    var assistedCount: Int? = 0
    var userPalaceLevel: LivePalaceUserLevel? = null
    var propList: List<LivePalacePropInfo>? = null
}
