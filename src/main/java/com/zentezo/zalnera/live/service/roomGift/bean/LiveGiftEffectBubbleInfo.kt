/*
 * Carries position, item width, product and visibility for a gift effect bubble; spanCount
 * defaults to 4.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

data class LiveGiftEffectBubbleInfo(
    val x: Int = 0,
    val y: Int = 0,
    val location: Int = 0,
    val itemWidth: Int = 0,
    val productId: Long = 0,
    var name: String = "",
    val show: Boolean,
    var spanCount: Int = 4
)
