package com.zentezo.zalnera.live.service.roomGift.bean

/**
 * The text the user filled in for a fill-text gift; sent as the gift request's data.
 */
data class LiveGiftFillTextData(val text: String)
