package com.zentezo.bizarch.dolphin.api.enums

/**
 * Server environment the Dolphin requests go to.
 */
enum class DolphinEnvironmentType {
    PRODUCT,
    PRETEST,
    TOWER
}
