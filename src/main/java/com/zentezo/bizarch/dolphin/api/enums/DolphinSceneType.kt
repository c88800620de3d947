package com.zentezo.bizarch.dolphin.api.enums

/**
 * Kind of scene a room runs; [value] is the number reported as sceneType, [implClassName] the
 * scene instance class the engine creates for it (none for UNKNOWN).
 */
enum class DolphinSceneType(val value: Int, val implClassName: String?) {
    UNKNOWN(0, null),
    ROUND(1, "com.zentezo.bizarch.dolphin.round.DolphinRoundController")
}
