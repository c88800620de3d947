/*
 * Per-gift cache statuses for the base and target gifts, plus a parse error.
 */
package com.zentezo.walrus.resource.model

data class WalrusTreasureCacheCheckResult(
    val baseGiftStatus: TreasureItemCacheStatus?,
    val targetGiftsStatus: List<TreasureItemCacheStatus>,
    val parseError: String?,
)
