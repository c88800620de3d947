package com.zentezo.bizarch.dolphin.core.enums

/**
 * Where a scene type change came from: a status query or a push.
 */
enum class DolphinSceneTypeSource {
    POLLING,
    PUSH
}
