/*
 * Holds a date string with the live ids tied to it. The factory builds an entry holding exactly
 * one id.
 */
package com.zentezo.zalnera.live.service.roomChat.bean

data class LiveChatGameGuideInfo(
        var date: String,
        var liveIds: List<Long> = emptyList()
) {
    companion object {
        @JvmStatic
        fun constructGameGuideInfo(date: String, liveId: Long): LiveChatGameGuideInfo {
            val availableListOf = listOf(liveId)
            return LiveChatGameGuideInfo(date, availableListOf)

        }
    }
}
