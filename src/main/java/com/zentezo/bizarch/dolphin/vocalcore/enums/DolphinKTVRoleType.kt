package com.zentezo.bizarch.dolphin.vocalcore.enums

import com.dorvinia.cylavik.audio.BaseKTVRoleType

/**
 * KTV role of a user in the Dore engine.
 */
enum class DolphinKTVRoleType {
    GUEST,
    SOLO_SINGER,
    LEADER_SINGER,
    CHORUS_SINGER;

    fun toDoreKTVRole(): BaseKTVRoleType = when (this) {
        GUEST -> BaseKTVRoleType.guest
        SOLO_SINGER -> BaseKTVRoleType.soloSinger
        LEADER_SINGER -> BaseKTVRoleType.leaderSinger
        CHORUS_SINGER -> BaseKTVRoleType.chorusSinger
    }

    companion object {
        fun fromDoreKTVRole(role: BaseKTVRoleType): DolphinKTVRoleType = when (role) {
            BaseKTVRoleType.guest -> GUEST
            BaseKTVRoleType.soloSinger -> SOLO_SINGER
            BaseKTVRoleType.leaderSinger -> LEADER_SINGER
            BaseKTVRoleType.chorusSinger -> CHORUS_SINGER
        }
    }
}
