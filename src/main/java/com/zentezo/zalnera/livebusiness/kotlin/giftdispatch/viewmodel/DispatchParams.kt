/*
 * Holds the mutable room, user and mode flags that gift dispatching reads.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel

data class DispatchParams(
    var liveId: Long = 0L,
    var userId: Long = 0L,
    var isReject: Boolean = false,
    var isFunMode: Boolean = false,
    var invisibleInterrupt: Boolean = false,
)
