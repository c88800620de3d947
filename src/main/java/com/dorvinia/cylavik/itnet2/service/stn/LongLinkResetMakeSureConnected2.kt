package com.dorvinia.cylavik.itnet2.service.stn

internal fun LongLink.resetMakeSureConnected2(e: Throwable?) {
    // Same reset as resetState without clearing failCount; the Throwable is not used.
    updateState(
        3,
        "Disconnected",
        true
    )
    updateState(
        0,
        "Idle",
        false
    )
}
