/*
 * Creates Ktor UDP and TCP sockets on one shared selector, with a semaphore capping how many bind
 * or connect calls run at once.
 */
package com.braratix.dns.util.udp

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import io.ktor.network.selector.SelectorManager
import io.ktor.network.sockets.BoundDatagramSocket
import io.ktor.network.sockets.Socket
import io.ktor.network.sockets.aSocket
import io.ktor.network.sockets.tcpNoDelay
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.net.InetSocketAddress

class ASocketFactory(private val selector: SelectorManager, maxConnections: Int) {

    /**
     * Permits are held only while a socket is being created and are released once it is returned,
     * so open sockets are not counted; maxConnections must be positive.
     */
    private val semaphore = Semaphore(maxConnections)

    suspend fun bind(): BoundDatagramSocket {
        MethodTracer.i(56012)
        semaphore.withPermit {
            return try {
                aSocket(selector).udp().bind()
            } finally {
                MethodTracer.o(56012)
            }
        }
    }

    suspend fun connect(address: InetSocketAddress): Socket {
        MethodTracer.i(56013)
        semaphore.withPermit {
            return try {
                // TCP_NODELAY is set so small writes are sent at once rather than buffered by
                // Nagle's algorithm.
                aSocket(selector).tcpNoDelay().tcp().connect(address)
            }finally {
                MethodTracer.o(56013)
            }

        }
    }
}
