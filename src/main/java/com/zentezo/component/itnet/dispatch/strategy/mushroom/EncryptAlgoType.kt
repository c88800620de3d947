package com.zentezo.component.itnet.dispatch.strategy.mushroom

/**
 * 请求的加密方式: none, signed only, or signed and encrypted by the mushroom gateway.
 */
enum class EncryptAlgoType {
    NONE,
    SIGN,
    SIGN_AND_ENCRYPT
}
