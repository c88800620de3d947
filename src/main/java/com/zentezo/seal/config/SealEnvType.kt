package com.zentezo.seal.config

/**
 * Declaration order fixes each ordinal, so reordering changes any stored ordinal.
 */
enum class SealEnvType {
    /**  生产 */
    PRODUCT,

    /** 预发 */
    PRETEST,

    /** 塔子环境 */
    TOWER
}
