/*
 * Holds whether a match entry shows, its price and business id, defaulting to off or zero.
 */
package com.zalnera.social.biz.chat.models.bean

data class ChatUserMatchInfo(
        var showMatchEnter: Boolean = false,
        var matchPrice: Int = 0,
        var matchBizId: Long = 0L
)
