/*
 * Carries text, button label and action, subtext and type for a gift failure.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean

data class LiveGiftFailBean(val text: String?, val buttonText: String?, val buttonAction: String?, val subText: String?, val type: Int)
