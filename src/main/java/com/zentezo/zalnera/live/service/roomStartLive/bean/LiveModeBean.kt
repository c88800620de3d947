package com.zentezo.zalnera.live.service.roomStartLive.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType

/**
 * A live mode of the mode list (start live, the room's mode switch): its id, texts, icon and colours,
 * whether it can be chosen now and whether it is the one selected.
 */
data class LiveModeBean(
    val liveModeId: Int,
    val name: String?,
    val desc: String?,
    val icon: String?,
    val tips: String?,
    val bgColor: String?,
    val bgColorGradient: String?,
    val open: Boolean,
    var isSelected: Boolean = false,
) : ItemBean {
    fun isOpen() = open

    fun isSingMode() = liveModeId == LiveModeType.Sing.value
}
