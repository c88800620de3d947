/*
 * Sends one DNS query over UDP and parses the reply: resolve draws a random 16-bit id and builds
 * the query, udpCommunicate sends it to port 53 of address and waits at most timeout milliseconds,
 * and the reply is parsed against that same id.
 */
package com.braratix.dns.util.udp

import io.ktor.network.sockets.Datagram
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readBytes
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Random
import kotlinx.coroutines.withTimeout

class UDPCommunicate(val address: InetAddress, val timeout: Int = 10000) :
    IResolver {
    @Throws(IOException::class)
    override suspend fun resolve(domain: Domain, ipv6: Boolean): List<Record> {
        // Masking keeps the low 16 bits a DNS id holds, so -1 becomes 65535.
        val id = random.nextInt() and 0xffff
        val question: ByteArray = DnsMessage.buildQuery(domain.domain, id, ipv6)

        val rawResponse = udpCommunicate(question)
            ?: throw UdpException(domain.domain, "udp exception")

        return DnsMessage.parseResponse(rawResponse, id, domain.domain)
    }

    @Throws(IOException::class)
    suspend fun udpCommunicate(question: ByteArray): ByteArray? {
        NetContext.createUdpSocket().use {
            it.send(
                Datagram(
                    ByteReadPacket(question),
                    InetSocketAddress(address.hostAddress, 53)
                )
            )
            // withTimeout throws when no datagram arrives in time, and use still closes the
            // socket.
            val rsp = withTimeout(timeout.toLong()) { it.receive() }
            return rsp?.packet?.readBytes()
        }
    }

    companion object {
        private val random: Random = SecureRandom()
    }
}
