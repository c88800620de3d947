/*
 * Opens Ktor sockets on one shared selector: bind gives a UDP socket on an unspecified local
 * address, and connect gives a TCP socket with Nagle's delay turned off. Both take a permit from
 * one semaphore, so at most maxConnections of these calls run at once.
 */
package com.dorvinia.cylavik.itnet.util

import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.BoundDatagramSocket
import io.ktor.network.sockets.Socket
import io.ktor.network.sockets.aSocket
import io.ktor.network.sockets.tcpNoDelay
import java.net.InetSocketAddress
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * 提供套接字建造的工厂类，同时建立的套接字数量受信号量限制。
 */
class ASocketFactory(private val selector: SelectorManager, maxConnections: Int) {

    private val semaphore: Semaphore = Semaphore(maxConnections)

    suspend fun bind(): BoundDatagramSocket {
        // The permit is returned as soon as the call returns, so open sockets do not keep holding
        // it.
        semaphore.withPermit {
            return aSocket(selector).udp().bind()
        }
    }

    suspend fun connect(address: InetSocketAddress): Socket {
        semaphore.withPermit {
            return aSocket(selector).tcpNoDelay().tcp().connect(address)
        }
    }

}
