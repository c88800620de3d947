/*
 * Opens one TCP connection to an InAddress and checks it with a validator chosen from the
 * address's type and version. connSocket drives the sequence: createSocket connects within timeOut
 * and, for type 1 addresses, records the timing and reports the connect event. The socket's read
 * and write channels are then opened, and validateConn runs the validator and sets status.
 * isConnected and isValid report the two outcomes separately, and close releases the channels and
 * the socket.
 */
package com.dorvinia.cylavik.itnet.proxycheck

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ChannelRegValidator
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.NoopValidator
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.QueryValidator
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.Validator
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetworkLogic
import io.ktor.network.sockets.Socket
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.close

import java.net.InetSocketAddress

import kotlinx.coroutines.withTimeout

import org.json.JSONObject

class Connection constructor(
        var addr: InAddress,
        var timeOut: Long
    ) {
    /**
     * This is fixed at construction from addr, so assigning a new addr later does not change the
     * validator.
     */
    val validator : Validator = createValidator(addr)
    var socket: Socket? = null
        private set
    var reader: ByteReadChannel? = null
    var writer: ByteWriteChannel? = null
    /**
     * startTime is stamped at the start of each connSocket call.
     */
    var connTime: Long = 0
    var startTime: Long = 0
    // 1: validated, 3: invalid
    var status = 3

    fun isValid() : Boolean{
        return status == 1
    }

    fun isConnected(): Boolean {
        return socket != null
    }

    private fun createValidator(addr: InAddress): Validator {
        // type 2 is a query address
        return when {
            // This case is checked first, so a type 2 address gets a QueryValidator whatever its
            // ver. For example, type 2 with ver 5 gives QueryValidator, type 1 with ver 4 gives
            // ChannelRegValidator, and type 1 with ver 3 gives NoopValidator.
            addr.type == 2 -> {
                QueryValidator()
            }
            addr.ver >= 4 -> {
                ChannelRegValidator
            }
            else -> NoopValidator
        }
    }

    private suspend fun createSocket(addr: InAddress, timeOut: Long): Socket? {
        NetUtil.info(NetUtil.logger, "createSocket   start: addr=$addr,timeout=$timeOut, addr.type=${addr.type}, addr.ver=${addr.ver}")
        addr.rdsTcpRcode = 1
        var start = 0L
        // connection timing and stats are only recorded for type 1 addresses
        if (addr.type == 1) {
            start = NetUtil.now()
        }
        // If connecting takes longer than timeOut, withTimeout throws
        // TimeoutCancellationException, so the timing and event code below is skipped and the
        // exception reaches connSocket's caller.
        var socket: Socket? = withTimeout(timeOut) {
            NetContext.connectTcpSocket(InetSocketAddress(addr.addr,addr.port))
        }
        if (addr.type == 1) {
            val end = NetUtil.now()
            // This is the difference of two NetUtil.now readings, e.g. 1000 and 1250 give 250.
            addr.connSocketTime = end - start
            WeakNetworkLogic.onConnectEvent(socket != null, addr.connSocketTime.toInt(), addr.index)
            if (addr.index != 0) {
                NetUtil.info(NetUtil.logger, "EVENT_NET  long socket enter weakwork,index is " + addr.index)
            }
            RDStatUtils.postSocketConnEvent(
                    JSONObject(), addr.connSocketTime, addr.port, addr.address?.getHostAddress(),
                    addr.index, addr.from.ordinal, if (socket != null) 0 else 1
            )
        }

        NetUtil.info(NetUtil.logger, "createSocket connected addr=$addr")
        return socket
    }

    private suspend fun validateConn(reader: ByteReadChannel, writer: ByteWriteChannel, addr: InAddress): Int {
        // Only an explicit true counts as success; a null result or a null boolean is treated as a
        // failure.
        if (validator.validate(reader, writer, addr, timeOut)?.boolean == true) {
            status = 1
            NetUtil.info(NetUtil.logger, "EVENT_NET  validateConn success")
        } else {
            NetUtil.info(NetUtil.logger, "EVENT_NET itnet:validate failed, close $addr")
            // A failed validation closes the channels; connSocket then closes the socket, still
            // stores it and returns 0.
            close()
            status = 3
        }
        return status
    }

    public fun close() {
        try {
            // The null-safe calls let close run before connSocket or after a partial setup. An
            // exception in one step skips the remaining steps and is only logged.
            reader?.cancel()
            writer?.close()
            socket?.close()
        } catch (e: Exception) {
            NetUtil.warn(NetUtil.logger, "close message is ${e.message}")
        }
    }

    suspend fun connSocket(): Int? {
        startTime = NetUtil.now()
        val socket = createSocket(addr, timeOut)
        socket?.let {
            reader = with(NetContext) { it.openReadChannel() }
            writer = with(NetContext) { it.openWriteChannel(false) }
            // The !! assertions hold because both channels were assigned on the two lines above.
            if (validateConn(reader!!, writer!!, addr) != 1) {
                it.close()
            }
        }
        // Because the socket is stored even after a failed validation, isConnected reports true in
        // that case. isValid is the check that tells the two cases apart.
        this.socket = socket
        // -1: not connected, 0: connected
        return if (this.socket == null) -1 else 0
    }
}
