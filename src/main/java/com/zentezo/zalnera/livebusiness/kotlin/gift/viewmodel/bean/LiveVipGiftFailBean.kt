/*
 * Holds three nullable strings (text, button text and button action), compared by value as a data
 * class.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

data class LiveVipGiftFailBean(
    val text: String?,
    val buttonText: String?,
    val buttonAction: String?
)
