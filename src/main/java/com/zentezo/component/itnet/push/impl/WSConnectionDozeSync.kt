/*
 * Forwards to the connection's syncClientState, suspending until that call returns.
 */
package com.zentezo.component.itnet.push.impl

internal suspend fun syncClientStateOnDoze(connection: WSConnection) {
    connection.syncClientState()
}
