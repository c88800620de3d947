/*
 * Int codes 1 to 10, one per kind of match, each exposed through a getter that returns a fixed
 * value so callers cannot reassign it.
 */
package com.zalnera.match.constants

object MatchType {
    val USER_START_MATCH: Int
        get() = 1

    val USER_SET_FRIENDS_MATCH: Int
        get() = 2

    val MATCH_CP_CARD: Int
        get() = 3

    val MATCH_FALL_IN_LOVE: Int
        get() = 4

    val MATCH_EVERYONE_MIC_TIME: Int
        get() = 5

    val TO_FRIEND_MATCH: Int
        get() = 6

    val YOUTH_MATCH: Int
        get() = 7

    val MATCH_MIC_MAKEFRIEND: Int //语音房 交友匹配 点击麦位
        get() = 8

    val TV_MATCH: Int //直播电视匹配
        get() = 9

    val VIDEO_TUNNEL_MATCH: Int //小视频 隧道匹配
        get() = 10
}
