/*
 * Groups nullable text, button and sub-text fields with an integer type.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

data class LiveGiftFailBean(
    val text: String?,
    val buttonText: String?,
    val buttonAction: String?,
    val subText: String?,
    val type: Int,
)
