/*
 * Opens a TCP socket to an InAddress by passing its addr and port to NetContext.
 */
package com.dorvinia.itnet.check.command.net.tcp

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.util.NetContext
import io.ktor.network.sockets.Socket
import kotlinx.coroutines.coroutineScope
import java.net.InetSocketAddress

/**
 * Connects a TCP socket to the given address
 */
private suspend fun openTcpSocket(addr: InAddress): Socket = coroutineScope {
    // The connected socket is returned as the result of the coroutineScope block.
    NetContext.connectTcpSocket(InetSocketAddress(addr.addr, addr.port))
}
