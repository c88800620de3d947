/*
 * Provides a suspending wrapper that runs syncClientState on Dispatchers.IO.
 */
package com.zentezo.component.itnet.push.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The caller suspends until syncClientState returns, off the caller's thread.
 */
internal suspend fun WSConnection.syncClientStateBlock() {
    withContext(Dispatchers.IO) {
        syncClientState()
    }
}
