/*
 * Score state for one side: score, gap, palace level, members and contribution rank action.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

class LivePalaceIntrigueTeam {
    var score: Int? = 0
    var scoreGap: Int? = 0
    var palaceLevel: Int? = 0
    var userList: List<LivePalaceIntrigueUser>? = null
    var contributeRankAction: String? = null

}
