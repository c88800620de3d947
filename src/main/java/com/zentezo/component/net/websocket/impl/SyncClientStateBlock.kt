package com.zentezo.component.net.websocket.impl

import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread until syncClientState finishes, so it must not run on a thread that
 * the sync needs.
 */
internal fun SocketContext.syncClientStateBlock() {
    runBlocking<Unit> {
        syncClientState()
    }
}
