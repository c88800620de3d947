/*
 * Holds mutable cache pool limits: the expire time and the maximum count both default to 30, and a
 * removeImmediately flag defaults to false.
 */
package com.zentezo.walrus.bridge.model.cache

class WalrusAnimationCachePoolConfig(
    var expireTime: Int = DEFAULT_EXPIRE_TIME, //默认过期时间
    var maxCount: Int = DEFAULT_MAX_COUNT, //最大缓存总个数
    var removeImmediately: Boolean = false //设置缓存超过最大个数后的策略
) {
    companion object {
        /**
         * 缓存过期时间默认值
         */
        const val DEFAULT_EXPIRE_TIME = 30

        /**
         * 最大缓存个数默认值
         */
        const val DEFAULT_MAX_COUNT = 30
    }
}
