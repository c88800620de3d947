/*
 * Holds one user's avatar entry with mutable selected and disabled flags, disabled being false by
 * default.
 */
package com.zentezo.zalnera.live.component.roomGame.adapter

data class InteractGameStartSettingAvatar(
    val userId: Long,
    val avatar: String,
    var selected: Boolean,
    var disable: Boolean = false,
) {
    /**
     * Builds a new instance with the same four field values, so later flag changes on the new one
     * leave this one alone.
     */
    fun duplicate(): InteractGameStartSettingAvatar {
        return InteractGameStartSettingAvatar(userId, avatar, selected, disable)
    }
}
