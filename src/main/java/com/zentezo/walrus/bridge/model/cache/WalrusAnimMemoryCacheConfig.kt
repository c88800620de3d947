/*
 * Holds two mutable settings: a cache flag that defaults to false, and an optional pool key that
 * defaults to null.
 */
package com.zentezo.walrus.bridge.model.cache

class WalrusAnimMemoryCacheConfig(
    var needCache: Boolean = false,
    var poolKey: String? = null,
)
