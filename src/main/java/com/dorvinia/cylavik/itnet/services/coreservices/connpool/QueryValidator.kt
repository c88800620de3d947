/*
 * Checks a pooled connection by sending a fixed query record and reading the reply. validate
 * writes sendMsg and then reads one record, each step bounded by the timeout. A reply carrying the
 * same task and command ids as the query has its body decoded into addresses, which are stored in
 * addr and in the InAddress's proxyList. Each stage sets rdsTcpRcode on the InAddress, so a
 * failure leaves the code of the stage last reached. Replies with other ids store the raw body in
 * errMsg. Every result carries a zero receive time.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import com.dorvinia.cylavik.itnet.util.ITInAddressUtils
import com.dorvinia.cylavik.itnet.util.print.MemoryDump
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.TAGUtils
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.nio.ByteBuffer
import java.util.LinkedList
import kotlinx.coroutines.withTimeoutOrNull

class QueryValidator : Validator {
    /**
     * Holds the addresses from the last reply that decoded to a non-empty list; failed validations
     * leave it unchanged.
     */
    var addr: Array<InAddress>? = null
        private set

    private val TAG = TAGUtils.TAG_BASE + ".QueryValidator"

    // Health-check query record whose body carries the app id header
    val sendMsg: ITNetRecord by lazy {
        // Built once on first use; the header int fills the whole four-byte body.
        val header = ByteArray(4)
        val headerBytes: ByteArray =
            header.writeInt(ITNetRecord.HEADER_APPID)
        ITNetRecord(
            32767,
            32513,
            headerBytes
        )
    }

    override suspend fun validate(
        input: ByteReadChannel,
        output: ByteWriteChannel,
        inAddr: InAddress,
        timeout: Long
    ): ValidateRecvData {
        inAddr.rdsTcpRcode = 2
        NetUtil.info(NetUtil.getLogger(), "$TAG validate(): inAddr.rdsTcpRcode = ITRDStatUtils.RDS_NET_TCP_RCODE_WRITE_ERR")
        withTimeoutOrNull(timeout) {
            ITNetRecord.writeRecord(output, sendMsg)
        }
        inAddr.rdsTcpRcode = 3
        NetUtil.info(NetUtil.getLogger(), "$TAG validate(): inAddr.rdsTcpRcode = ITRDStatUtils.RDS_NET_TCP_RCODE_READ_ERR")
        val msg = withTimeoutOrNull(timeout) {
            ITNetRecord.readRecord(input)
        }
        // A null here means the read timed out, so rdsTcpRcode stays 3.
        if (msg == null) {
            NetUtil.info(NetUtil.getLogger(), "EVENT_NET  msg==null")
            return ValidateRecvData(false, 0L)
        }
        if (msg.taskId == 32767 && msg.cmdId == 32513) { //这里decode body
            val hcAddrList = LinkedList<InAddress>()
            ITInAddressUtils.getHCAddrList(hcAddrList, msg.body)
            NetUtil.info(
                NetUtil.getLogger(),
                "$TAG validate(): msg is $msg,tcp hc address: $hcAddrList,hc size is ${hcAddrList.size},the dns type is ${inAddr.resolveType},the inaddr is $inAddr,the body is ${msg.body.joinToString()}"
            )
            // An empty decoded list fails with rdsTcpRcode still 3.
            if (hcAddrList.size > 0) {
                NetUtil.info(NetUtil.getLogger(), "$TAG validate(): linkedlist.size>0")
                addr = hcAddrList.toTypedArray()
                inAddr.proxyList = addr
                inAddr.rdsTcpRcode = 0
                return ValidateRecvData(true, 0L)
            }
            NetUtil.info(NetUtil.getLogger(), "$TAG validate(): validate is failed,boolean is false,recvTime is 0")
            return ValidateRecvData(false, 0L)
        }
        NetUtil.info(
            NetUtil.getLogger(),
            "$TAG validate(): connection validation failed, maybe dns corruption"
        )
        inAddr.rdsTcpRcode = 4
        inAddr.errMsg = "Error:" + msg + "/" + MemoryDump.dumpHex(msg.body, 0, 170)
        return ValidateRecvData(false, 0L)
    }

    /**
     * Writes value big-endian into the first four bytes in place and returns the same array;
     * throws if the array has fewer than four bytes.
     */
    fun ByteArray.writeInt(value: Int): ByteArray {
        ByteBuffer.wrap(this).putInt(value)
        return this
    }
}
