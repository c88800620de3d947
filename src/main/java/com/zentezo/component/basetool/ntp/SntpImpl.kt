/*
 * requestTime sends one 48-byte client packet, reads the reply into the same buffer, checks the
 * reply and returns the five-value answer array. Delay, offset and true time are computed from
 * that array alone. Private helpers convert between NTP's 1900-based seconds-plus-fraction
 * timestamps and Unix milliseconds.
 */
package com.zentezo.component.basetool.ntp

import android.os.SystemClock
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.math.abs

/**
 * SNTP (RFC 4330) client over UDP port 123. The answer array holds, in ms: the device's send time,
 * the server's receive and transmit times, the device's receive time, and the uptime at receipt.
 */
internal class SntpImpl : Sntp {

    private companion object {
        const val NTP_PORT = 123
        const val NTP_PACKET_SIZE = 48
        const val NTP_MODE_CLIENT = 3
        const val NTP_MODE_SERVER = 4
        const val NTP_VERSION = 3
        const val NTP_LEAP_NOSYNC = 3
        const val INDEX_ROOT_DELAY = 4
        const val INDEX_ROOT_DISPERSION = 8
        const val INDEX_ORIGINATE_TIME = 24
        const val INDEX_RECEIVE_TIME = 32
        const val INDEX_TRANSMIT_TIME = 40

        /** Seconds from 1900 (NTP epoch) to 1970 (Unix epoch). */
        const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

        /**
         * Slots of the LongArray that requestTime fills and that the other public methods index.
         */
        const val RESPONSE_SEND = 0
        const val RESPONSE_SERVER_RECEIVE = 1
        const val RESPONSE_SERVER_TRANSMIT = 2
        const val RESPONSE_RECEIVE = 3
        const val RESPONSE_UPTIME = 4
    }

    override fun requestTime(
        ip: String,
        rootDelayMax: Float,
        rootDispersionMax: Float,
        timeoutMillis: Int,
        serverResponseDelayMax: Int
    ): LongArray {
        // use closes the socket on every path, including a receive timeout and the IOExceptions
        // thrown by the checks below.
        DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMillis
            val buffer = ByteArray(NTP_PACKET_SIZE)
            // The first byte puts mode 3 in the low three bits and version 3 in the next three,
            // with leap 0: 3 or (3 shl 3) = 27.
            buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()
            val requestTime = System.currentTimeMillis()
            val requestUptime = SystemClock.elapsedRealtime()
            // The server echoes this value back as the originate time, which is how the reply is
            // matched to this request.
            writeTimeStamp(buffer, INDEX_TRANSMIT_TIME, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(ip), NTP_PORT))

            val answer = DatagramPacket(buffer, buffer.size)
            socket.receive(answer)
            val responseUptime = SystemClock.elapsedRealtime()
            // The receive time is derived from elapsed uptime, so a wall-clock change during the
            // exchange does not skew it; a send at 1000 with 90 ms elapsed gives 1090.
            val responseTime = requestTime + (responseUptime - requestUptime)

            // Leap is the top two bits and mode the low three; leap 3 marks an unsynchronized
            // server, and a stratum outside 1..15 is rejected.
            val leap = (buffer[0].toInt() shr 6) and 0x3
            val mode = buffer[0].toInt() and 0x7
            val stratum = buffer[1].toInt() and 0xff
            if (leap == NTP_LEAP_NOSYNC) throw IOException("unsynchronized server")
            if (mode != NTP_MODE_SERVER) throw IOException("untrusted mode: $mode")
            if (stratum < 1 || stratum > 15) throw IOException("untrusted stratum: $stratum")
            // For example, a raw root delay of 0x00010000 (one second) gives 65536 / 65.536 = 1000
            // ms.
            val rootDelay = fixedPointToMillis(read32(buffer, INDEX_ROOT_DELAY))
            if (rootDelay > rootDelayMax) throw IOException("root delay $rootDelay ms over $rootDelayMax")
            val rootDispersion = fixedPointToMillis(read32(buffer, INDEX_ROOT_DISPERSION))
            if (rootDispersion > rootDispersionMax) {
                throw IOException("root dispersion $rootDispersion ms over $rootDispersionMax")
            }
            val originateTime = readTimeStamp(buffer, INDEX_ORIGINATE_TIME)
            // The timestamp went out in 1/2^32 s units, so it may read back one ms short.
            if (abs(originateTime - requestTime) > 1) throw IOException("answer is not for this request")
            val receiveTime = readTimeStamp(buffer, INDEX_RECEIVE_TIME)
            val transmitTime = readTimeStamp(buffer, INDEX_TRANSMIT_TIME)
            // readTimeStamp returns 0 only for an all-zero field, so this check rejects an empty
            // transmit timestamp.
            if (transmitTime == 0L) throw IOException("zero transmit time")
            if (transmitTime - receiveTime > serverResponseDelayMax) {
                throw IOException("server took ${transmitTime - receiveTime} ms to answer")
            }
            val response = LongArray(5)
            response[RESPONSE_SEND] = requestTime
            response[RESPONSE_SERVER_RECEIVE] = receiveTime
            response[RESPONSE_SERVER_TRANSMIT] = transmitTime
            response[RESPONSE_RECEIVE] = responseTime
            response[RESPONSE_UPTIME] = responseUptime
            return response
        }
    }

    /**
     * Total elapsed time minus the time the server held the packet. For example, send 1000,
     * receive 1100, server receive 5040 and server transmit 5050 give 100 - 10 = 90 ms.
     */
    override fun roundTripDelay(response: LongArray): Long =
        (response[RESPONSE_RECEIVE] - response[RESPONSE_SEND]) -
            (response[RESPONSE_SERVER_TRANSMIT] - response[RESPONSE_SERVER_RECEIVE])

    /**
     * Mean of the two one-way differences. With the same numbers, ((5040-1000) + (5050-1100)) / 2
     * = 3995 ms, and trueTime then gives 1100 + 3995 = 5095.
     */
    override fun clockOffset(response: LongArray): Long =
        ((response[RESPONSE_SERVER_RECEIVE] - response[RESPONSE_SEND]) +
            (response[RESPONSE_SERVER_TRANSMIT] - response[RESPONSE_RECEIVE])) / 2

    override fun trueTime(response: LongArray): Long = response[RESPONSE_RECEIVE] + clockOffset(response)

    override fun timeSinceBoot(response: LongArray): Long = response[RESPONSE_UPTIME]

    private fun read32(buffer: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 4) {
            // Reads big-endian; masking with 0xff stops negative bytes from sign-extending.
            value = (value shl 8) or (buffer[offset + i].toLong() and 0xff)
        }
        return value
    }

    /** NTP short format: 16 bits of seconds, 16 bits of fraction. */
    private fun fixedPointToMillis(value: Long): Double = value / 65.536

    private fun readTimeStamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        if (seconds == 0L && fraction == 0L) return 0L
        // The fraction is in units of 1/2^32 s, so 0x80000000 becomes 500 ms; integer division
        // rounds down.
        return (seconds - OFFSET_1900_TO_1970) * 1000L + (fraction * 1000L) / 0x100000000L
    }

    private fun writeTimeStamp(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000L + OFFSET_1900_TO_1970
        // For example, time 1234567 gives 1234 s plus the 1970 offset, and fraction 567 * 2^32 /
        // 1000. The shifts 24, 16, 8 and 0 write each value big-endian, keeping only its low 32
        // bits.
        val fraction = (time % 1000L) * 0x100000000L / 1000L
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
