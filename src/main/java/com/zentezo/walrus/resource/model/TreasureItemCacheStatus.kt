/*
 * Cache state of one gift's effect file and image: URLs, checksum, local paths and cached flags.
 * All properties are private, so they show only through equality and toString.
 */
package com.zentezo.walrus.resource.model

data class TreasureItemCacheStatus(
    private val giftId: String,
    private val effectId: String?,
    private val effectType: String?,
    private val effectCached: Boolean = false,
    private val effectUrl: String?,
    private val effectFileMD5: String?,
    private val effectLocalPath: String?,
    private val imageCached: Boolean = false,
    private val imageUrl: String?,
    private val imageLocalPath: String?
)
