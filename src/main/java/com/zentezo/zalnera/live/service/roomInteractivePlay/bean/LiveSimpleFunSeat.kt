/*
 * Links a seat number to a user ID and avatar.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class LiveSimpleFunSeat(
    val seat: Int,
    val userId: Long,
    var userAvatar: String?
) : ItemBean {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
}
