/*
 * Carries per-call dispatch inputs; only peekBigGift is a var, so it can be changed after
 * construction.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel.DispatchParams

data class PeekParams(
    val hasDownloaded: Boolean,
    val localSend: Boolean = false,
    val dispatchParams: DispatchParams,
    // 是否优先派发大图
    var peekBigGift: Boolean = false
)
