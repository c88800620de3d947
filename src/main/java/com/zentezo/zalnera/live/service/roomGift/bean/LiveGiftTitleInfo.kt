package com.zentezo.zalnera.live.service.roomGift.bean

/**
 * A gift group's tab in the gift panel: the group, its title, whether it shows the red point and
 * whether it is the selected tab.
 */
data class LiveGiftTitleInfo(
    val groupId: Long,
    val title: String?,
    var isRed: Boolean,
    var isSelect: Boolean
)
