/*
 * Carries the flags that dispatch receives for one effect; peekBigGift is the only mutable field.
 */
package com.zentezo.zalnera.live.service.roomGift.dispatcher

import com.zentezo.zalnera.live.service.roomGift.mvvm.DispatchParams

data class PeekParams(
    val hasDownloaded: Boolean,
    val localSend: Boolean = false,
    val dispatchParams: DispatchParams,
    // 是否有级别更大的礼物在队列首
    var peekBigGift: Boolean = false
)
