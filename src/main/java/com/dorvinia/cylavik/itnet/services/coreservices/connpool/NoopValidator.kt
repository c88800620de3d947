/*
 * Validates a connection by writing a ping record (task id Short.MAX_VALUE, command 32512) and
 * accepting only a reply that carries both ids. inAddr.rdsTcpRcode records how far it got: 2
 * before writing, 3 before reading, 0 on success and 4 on a wrong reply.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import com.dorvinia.cylavik.itnet.util.print.MemoryDump
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.TAGUtils
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.util.Locale
import kotlinx.coroutines.withTimeout

/**
 * Validates a connection by sending a ping record and checking the reply.
 */
object NoopValidator : Validator {

    private val TAG = TAGUtils.TAG_BASE + ".NoopValidator"

    override suspend fun validate(
        input: ByteReadChannel,
        output: ByteWriteChannel,
        inAddr: InAddress,
        timeout: Long
    ): ValidateRecvData? {
        // With the pool full nothing is sent: rdsTcpRcode is cleared to 0 and the result is false.
        if (ValidStatus.isPoolFull()) {
            NetUtil.info(NetUtil.logger, "$TAG NoopValidator validation isPoolFull=${ValidStatus.isPoolFull()} ,return")
            inAddr.rdsTcpRcode = 0
            inAddr.errMsg = "other validate"

            return ValidateRecvData(false, 0L)
        }
        inAddr.rdsTcpRcode = 2
        // Each call builds its own ping record, with the same content as sendMsg, carrying this
        // address's ver.
        val pingMsg = ITNetRecord(Short.MAX_VALUE.toInt(), 32512, byteArrayOf())
        pingMsg.version = (inAddr.ver).toByte()
        // The write and the read each get their own timeout, so the exchange may last up to twice
        // timeout; on expiry withTimeout throws instead of returning.
        withTimeout(timeout) { ITNetRecord.writeRecord(output, pingMsg) }
        inAddr.rdsTcpRcode = 3

        val validRecord = withTimeout(timeout) {
            ITNetRecord.readRecord(input)
        }
        // A null read fails while rdsTcpRcode stays at 3.
        if (validRecord == null) {
            return ValidateRecvData(false, 0L)
        } else if ((validRecord.taskId == Short.MAX_VALUE.toInt()) && (validRecord.cmdId == 32512)) {
            inAddr.rdsTcpRcode = 0
            // The shared ValidStatus is marked connected only after a matching reply.
            ValidStatus.setConnected(true)
            return ValidateRecvData(true, 0L)
        } else {
            NetUtil.info(NetUtil.logger, "$TAG connection validation failed, maybe hc corruption")
            inAddr.errMsg =
                String.format(Locale.ENGLISH, "NOOP DNSValid Error! %s", (validRecord).toString())
            // Replaces the formatted message set just above, keeping the record text plus a hex
            // dump of its body.
            inAddr.errMsg = "Error:" + validRecord + "/" + MemoryDump.dumpHex(validRecord.body, 0, 170)
            inAddr.rdsTcpRcode = 4
            return ValidateRecvData(false, 0L)
        }
    }

    /**no opt 器的验证数据**/
    val sendMsg: ITNetRecord by lazy {
        val body = byteArrayOf()
        ITNetRecord(Short.MAX_VALUE.toInt(), 32512, body)
    }
}
