package com.zentezo.bizarch.dolphin.vocalcore.enums

import com.dorvinia.cylavik.audio.BaseRoleType

/**
 * RTC client role: a broadcaster publishes audio, an audience member only listens.
 */
enum class DolphinClientRoleType {
    BROADCASTER,
    AUDIENCE;

    companion object {
        fun fromDoreRole(role: BaseRoleType): DolphinClientRoleType = when (role) {
            BaseRoleType.broadcaster -> BROADCASTER
            BaseRoleType.audience -> AUDIENCE
        }
    }
}
