/*
 * Match status codes: 0 while matching, -1 once the match is cancelled.
 */
package com.zalnera.match.constants

object MatchStatus {
    //匹配中
    val MATCHING: Int
        get() = 0

    //取消匹配
    val CANCEL_MATCH: Int
        get() = -1
}
