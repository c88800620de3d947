package com.zentezo.bizarch.dolphin.core.enums

/**
 * Status of a room's scene as the server reports it.
 */
enum class DolphinSceneStatus {
    UNKNOWN,
    PREPARE,
    ACTIVE,
    SETTLED,
    ENDED
}
