package com.dorvinia.cylavik.itnet2.service.stn

/**
 * Runs the connect pass directly in the caller's coroutine, without the scope launch or completion
 * handler.
 */
internal suspend fun LongLink.resetMakeSureConnected1() {
    exec()
}
