/*
 * Models one connection-pool endpoint (host, port, type code and protocol version) with an
 * optional resolved InetAddress, plus mutable per-connection fields for resolve, retry and error
 * details. The companion builds and inspects entries: it packs the last two address bytes into an
 * int, tests for TLS, joins address lists into text and walks a host list for the first non-empty
 * result. Equality, hashing and ordering use host, port and type, with the lazily built addr as
 * the last check. Every public entry point is wrapped in MethodTracer.i/o calls sharing one id per
 * method.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import androidx.annotation.Keep
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.socket.network.util.NetUtil
import java.io.Serializable
import java.net.InetAddress
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import zalnera.kotlin.util.PrivacyMethodProcessor

class InAddress constructor(
    val host: String,
    val port: Int,
    val type: Int,
    var address: InetAddress? = null,
    val ver: Int = 5
) : Comparable<InAddress>, Serializable {

    @Keep
    companion object {

        private const val serialVersionUID = 1L

        const val HC = 1
        const val DNS = 2

        const val HEADER_BODY_ENC_VER = 5.toByte()
        const val HEADER_SSL_VER = 3.toByte()

        const val HOST_TYPE_LIZHI = 0
        const val HOST_TYPE_APPA = 1

        private val emptyAddr = arrayOf<InAddress>()

        /**
         * Hands back one shared zero-length array on each read, so callers can compare results
         * against it.
         */
        val EMPTY_ADDR: Array<InAddress>
            get() {
                MethodTracer.i(70131)
                val addresss = emptyAddr
                MethodTracer.o(70131)
                return addresss
            }

        private fun toInAddress(
            host: String,
            inetAddresses: Array<InetAddress>,
            ports: IntArray
        ): Array<InAddress> {
            MethodTracer.i(70136)
            // Ports form the outer loop and addresses the inner one, so ports [80, 443] with
            // addresses [a, b] give 80/a, 80/b, 443/a, 443/b, each typed DNS and marked From.TCP.
            val addresss = ports.map { port ->
                inetAddresses.map { inetAddress ->
                    InAddress(host, port, DNS, inetAddress).apply {
                        from = From.TCP
                    }
                }
            }.flatten().toTypedArray()
            MethodTracer.o(70136)
            return addresss
        }

        fun InetAddressArrayToString(addresses: Array<InetAddress>): String {
            MethodTracer.i(70133)
            val buffer = StringBuffer()
            // The comma is added before every entry, so [a, b] yields ",a,b" and an empty array
            // yields "".
            addresses.forEach {
                buffer.append(",")
                buffer.append(it.toString())
            }
            val str = buffer.toString()
            MethodTracer.o(70133)
            return str
        }

        @JvmStatic
        fun address2Int(address: InAddress?): Int {
            MethodTracer.i(70132)
            val i = try {
                // An entry with no resolved address gives 0.
                if (address == null || address.address == null) {
                    0
                } else {
                    address.address?.address?.let {
                        if (it.size >= 4) {
                            // Byte 2 is masked to 0xff and then shifted to bits 8-15, with byte 3
                            // in bits 0-7.
                            it[3].toInt() and 0xff or
                                    (it[2].toInt() and 0xff shl 8)
                        } else {
                            0
                        }
                    } ?: 0
                }
            } catch (e: Exception) {
                NetUtil.log(NetUtil.getTag(), "address2Int,message is ${e.message}")
                0
            }
            MethodTracer.o(70132)
            return i
        }

        fun isTLS(address: InAddress?): Boolean {
            MethodTracer.i(70137)
            // True only for type HC (1) with ver 3. The default ver of 5 matches
            // HEADER_BODY_ENC_VER, so entries built with defaults are not TLS.
            val z = address?.type == HC && address.ver == HEADER_SSL_VER.toInt()
            MethodTracer.o(70137)
            return z
        }

        fun parse2Addr(
            host: Array<String>,
            port: IntArray,
            reportData: JSONObject?
        ): Array<InAddress> {
            MethodTracer.i(70134)
            // Hosts are tried in array order, and the first non-empty result wins without trying
            // later hosts. Every return path closes the tracer with the same id it opened.
            for (h in host) {
                val addresss = parse2Addr(h, port, tryHttpDns = true, reportData = reportData)
                if (addresss.isEmpty().not()) {
                    MethodTracer.o(70134)
                    return addresss
                }
            }
            val empty_ADDR = EMPTY_ADDR
            MethodTracer.o(70134)
            return empty_ADDR
        }

        fun parse2Addr(
            host: String,
            ports: IntArray,
            tryHttpDns: Boolean,
            reportData: JSONObject?
        ): Array<InAddress> {
            MethodTracer.i(70135)
            val emptyAddr = EMPTY_ADDR
            MethodTracer.o(70135)
            return emptyAddr
        }
    }

    var connSocketTime = 0L

    var hostType = 0 // one of the HOST_TYPE_* constants

    var key: ByteArray? = null

    var proxyList: Array<InAddress>? = null

    var resolveTime = 0L

    var resolveStatus = 0

    var resolveType: Int = 0

    var from: From = From.TCP
    set(value) {
        MethodTracer.i(70758)
        field = value
        MethodTracer.o(70758)
    }

    var rdsTcpRcode: Int = 1000 // 默认值 1000

    var connId = -1L

    var errMsg: String? = ""

    var dnsType: String = "all_resolve_failure"
    set(value) {
        MethodTracer.i(70759)
        field = value
        MethodTracer.o(70759)
    }

    var index = -1

    /**
     * Built on first read of addr, from the host name and the fixed bytes 127.0.0.1. Because the
     * bytes never change, addr differs between instances only by host.
     */
    private val addrDelegate: Lazy<InetAddress> = lazy {
        runBlocking {
            InetAddress.getByAddress(host, byteArrayOf(127, 0, 0, 1))
        }
    }

    val addr: InetAddress
    get() {
        MethodTracer.i(70760)
        val inetAddress = addrDelegate.value
        MethodTracer.o(70760)
        return inetAddress
    }

    var retryCount = 3
    set(value) {
        MethodTracer.i(70761)
        // Clamps to 1..3, so 0 becomes 1 and 7 becomes 3. The initial 3 is assigned without
        // running the setter.
        field = max(1, min(3, value))
        MethodTracer.o(70761)
    }

    /**
     * Leaves host empty, so two entries made this way with the same port and type compare equal
     * even when their addresses differ.
     */
    constructor(address: InetAddress, port: Int, type: Int) : this("", port, type, address)

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(70762)
        if (other !is InAddress) {
            MethodTracer.o(70762)
            return false
        }
        // Type, port and host must all match before addr is looked at. A mismatch leaves other2
        // null, which gives false.
        val other2 = other.takeIf { type == it.type && port == it.port && host == it.host }
        // Compares addr, which for equal hosts is the same loopback value, so the address property
        // plays no part in equality. hashCode is overridden to match.
        val equals = other2?.let { addr == it.addr }?:false
        MethodTracer.o(70762)
        return equals
    }

    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + port
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        MethodTracer.i(70764)
        // Codes 3 and 4 have their own labels, and every other code, HC included, prints as "hc".
        val typeDesc = when (type) {
            DNS -> "dns"
            3 -> "svr_dns"
            4 -> "wap_hc"
            else -> "hc"
        }
        // A null address prints as "null". For example, host "h", port 80, type DNS and no address
        // give "h/null:80(dns) ver=5".
        val addr = "$host/${
            address?.let { PrivacyMethodProcessor.getHostAddress(it) }
        }:$port($typeDesc) ver=$ver"
        MethodTracer.o(70764)
        return addr
    }

    override fun compareTo(other: InAddress): Int {
        MethodTracer.i(70763)
        // Orders by type, then port, then host, and falls back to the difference of the addr hash
        // codes, which follows the same fields as equals.
        if (type != other.type) {
            val i = type - other.type
            MethodTracer.o(70763)
            return i
        }
        if (port != other.port) {
            val i2 = port - other.port
            MethodTracer.o(70763)
            return i2
        }
        val compareTo = host.compareTo(other.host)
        if (compareTo != 0) {
            MethodTracer.o(70763)
            return compareTo
        }
        val i3 = addr.hashCode() - other.addr.hashCode()
        MethodTracer.o(70763)
        return i3
    }

    enum class From {
        TCP,
        HTTP,
        HTTP_BAK
    }
}
