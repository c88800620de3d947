/*
 * Maps protocol LightIcon entries to a non-null data class, replacing a missing icon with an empty
 * string and a missing light value with 0. isLight counts only 1 as lit, so 0, a null light or 2
 * all read as unlit, and fromLightIconList keeps the input order.
 */
package com.zalnera.minigame.bean

import com.dordalio.protocol.structure.common.LightIcon

data class MiniGameAchievementLightIcon(val iconUrl: String = "", val light: Int = 0) {
    fun isLight(): Boolean {
        return light == 1
    }

    companion object {
        fun fromLightIcon(lightIcon: LightIcon): MiniGameAchievementLightIcon {
            return MiniGameAchievementLightIcon(
                lightIcon.icon ?: "",
                lightIcon.light ?: 0
            )
        }

        fun fromLightIconList(listIcons: List<LightIcon>): List<MiniGameAchievementLightIcon> {
            val result = mutableListOf<MiniGameAchievementLightIcon>()
            for (one in listIcons) {
                result.add(fromLightIcon(one))
            }
            return result
        }
    }
}
