/*
 * Holds the settings for a background expiry check: whether it runs and how often. The interval
 * getter clamps the stored value, while equality, hashing and toString use the raw values.
 */
package com.zentezo.walrus.cache

/**
 * 缓存配置类
 */
class WalrusMemoryCacheConfig (
    private var enableExpireCheck: Boolean = true,
    private var expireCheckIntervalMs: Long = 10000L,
) {
    /**
     * 是否启用后台过期检测
     */
    fun isEnableExpireCheck(): Boolean = enableExpireCheck

    /**
     * 后台过期检测的检查间隔(毫秒)
     *
     * 范围: 1秒 - 5分钟
     */
    fun getExpireCheckIntervalMs(): Long {
        // Values outside 1 s to 5 min are clamped: 500 gives 1000 and 600000 gives 300000, while
        // the default 10000 is returned unchanged.
        return expireCheckIntervalMs.coerceIn(1_000L, 300_000L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalrusMemoryCacheConfig) return false

        if (enableExpireCheck != other.enableExpireCheck) return false
        // This compares the raw values, so intervals of 500 and 800 are unequal even though both
        // read back as 1000.
        if (expireCheckIntervalMs != other.expireCheckIntervalMs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (enableExpireCheck) 1 else 0
        result = 31 * result + expireCheckIntervalMs.hashCode()
        return result
    }

    override fun toString(): String {
        return "WalrusMemoryCacheConfig(" +
                "enableExpireCheck=$enableExpireCheck, " +
                "expireCheckIntervalMs=$expireCheckIntervalMs)"
    }

    companion object {

    }
}
