/*
 * Checks a newly opened socket with a two-step handshake before it is used. validate sends
 * certificate data under op 32512. It reads a connection id and key id from the reply, derives a
 * token from them and sends that token under op 32514. Both round trips go through sendAndRecv,
 * which accepts a reply only if it echoes the request. Progress and failure causes are written
 * onto the caller's InAddress (rdsTcpRcode, errMsg, connId, key), so the caller can see where
 * validation stopped.
 */
package com.dorvinia.cylavik.itnet.services.coreservices.connpool

import android.util.SparseArray
import com.dorvinia.cylavik.itnet.util.Unsigned
import com.dorvinia.cylavik.itnet.util.print.MemoryDump
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.TAGUtils
import fm.lz.c.l.TokenKeyUtil
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.readInt
import io.ktor.utils.io.core.readShort
import java.util.Locale
import kotlinx.coroutines.withTimeoutOrNull

object ChannelRegValidator : Validator {

    private val TAG = TAGUtils.TAG_BASE + ".ChannelRegValidator"
    // op -> (status byte from server -> rds tcp rcode)
    var sparseArray: SparseArray<SparseArray<Int>> = SparseArray()

    /**
     * Op 32512 covers the first reply and op 32514 the token reply; for example, a token reply
     * with status 1 gives rdsTcpRcode 5, and statuses 4 to 8 give 4.
     */
    init {
        val errorSparseArray = SparseArray<Int>().also {
            it.put(0, 0)
            it.put(1, 5)
            it.put(2, 1)
            it.put(3, 5)
            it.put(4, 4)
            it.put(5, 4)
            it.put(6, 4)
            it.put(7, 4)
            it.put(8, 4)
        }
        val successSparseArray = SparseArray<Int>().also {
            it.put(0, 7)
            it.put(1, 8)
            it.put(2, 9)
            it.put(3, 10)
            it.put(4, 11)
            it.put(5, 11)
            it.put(6, 11)
        }
        sparseArray.put(32512, successSparseArray)
        sparseArray.put(32514, errorSparseArray)
    }

    private fun mapRCode(op: Int, ret: Int): Int {
        // Unknown status bytes fall back to 1000; it is only called with the two ops registered in
        // init.
        return sparseArray[op].get(ret, 1000)
    }


    /**
     * Does one request/response exchange, setting rdsTcpRcode to 2 before writing and to 3 before
     * reading so a stall shows which half it happened in. The write and the read each get the full
     * timeout; a timed-out write is not checked, and the read still runs.
     */
    suspend fun sendAndRecv(
            input: ByteReadChannel,
            output: ByteWriteChannel,
            inAddr: InAddress,
            timeout: Long,
            seq: Int,
            op: Int,
            body: ByteArray
    ): ITNetRecord? {
        NetUtil.info(NetUtil.getLogger(), "$TAG sendAndRecv() validate-sendAndRecv, addr=${inAddr}, op=$op")
        //Step 1.
        inAddr.rdsTcpRcode = 2
        val sendMsg = ITNetRecord(seq, op, body, inAddr.ver.toByte())
        withTimeoutOrNull(timeout) {
            ITNetRecord.writeRecord(output, sendMsg)//写
        }
        //Step 2.
        inAddr.rdsTcpRcode = 3
        val recvMsg = withTimeoutOrNull(timeout) {
            ITNetRecord.readRecord(input)
        }
        when {
            recvMsg == null -> {
                //Step 3.
                NetUtil.info(NetUtil.getLogger(), "$TAG sendAndRecv() validate-sendAndRecv, connection validation failed. recvMsg is null")
                return null
            }
            // A reply counts only if it carries the same sequence and op as the request; anything
            // else is treated as a mismatched stream and gets rdsTcpRcode 4.
            recvMsg.taskId == seq && recvMsg.cmdId == op -> {
                inAddr.rdsTcpRcode = 5//succeed!
                return recvMsg
            }
            else -> {
                NetUtil.info(NetUtil.getLogger(), "$TAG sendAndRecv() connection validation failed, maybe hc corruption")
                inAddr.errMsg = String.format(Locale.ENGLISH, "NOOP DNSValid Error! %s", recvMsg.toString())
                inAddr.errMsg = String.format(Locale.ENGLISH, "NOOP DNSValid Error! %s", recvMsg.toString())
                inAddr.rdsTcpRcode = 4
                return null
            }
        }
    }

    override suspend fun validate(
            input: ByteReadChannel,
            output: ByteWriteChannel,
            inAddr: InAddress,
            timeout: Long
    ): ValidateRecvData {
        // 获取证书信息
        val cpint = TokenKeyUtil.getCertInfo(ApplicationUtils.context, "", 1)
        //保存时间
        val saveTs = NetUtil.now()
        // Sequence 0x7FFF and op 32512 mark the certificate step; costms covers only this first
        // round trip and is the cost reported on success.
        val retVal = sendAndRecv(input, output, inAddr, timeout, 0x7FFF, 32512, cpint)
        val costms = NetUtil.now() - saveTs
        val recvBuf = retVal?.body
        // A missing reply or empty body fails without setting a code here, so rdsTcpRcode keeps
        // the value sendAndRecv left.
        if (retVal == null || recvBuf == null || recvBuf.isEmpty()) {
            return ValidateRecvData(false, 0L)
        }
        //prepare for read
        ByteReadPacket(recvBuf, 0, recvBuf.size).let {
            //Step 4.
            // get op-status
            val opstat = it.readByte()
            if (opstat.toInt() != 0) {
                inAddr.rdsTcpRcode = mapRCode(32512, opstat.toInt())
                inAddr.errMsg = "Error:" + opstat + "/" + MemoryDump.dumpHex(recvBuf, 0, 170)
                return ValidateRecvData(false, 0L)
            }
            //Step 5.
            // success follows.
            val conid = Unsigned.toUInt(it.readInt())
            val keyid = Unsigned.toUShort(it.readShort().toInt())
            //Step 6.
            inAddr.connId = conid
            // For conid 42 the token input is "connId=42".
            val tokenNeedMd5 = String.format(Locale.ENGLISH, "connId=%d", conid)
            val token = TokenKeyUtil.tokenGen(ApplicationUtils.context, tokenNeedMd5, keyid)
            if (token == null) {
                inAddr.rdsTcpRcode = 6
                inAddr.errMsg = "tokenGen error, keyId=$keyid$tokenNeedMd5"
                NetUtil.info(NetUtil.getLogger(),
                        "$TAG validate fail: token is null !!!. conId=$conid, keyId=$keyid")
                return ValidateRecvData(false, 0L)
            }
            // e)发送token
            val recvMsg = sendAndRecv(input, output, inAddr, timeout, 0x7FFE, 32514, token)
            val recvBodyBuf = recvMsg?.body
            if (recvMsg == null || recvBodyBuf == null || recvBodyBuf.isEmpty()) {
                return ValidateRecvData(false, 0L)
            }
            //g)获取鉴权结果
            val status = ByteReadPacket(recvBodyBuf, 0, recvBodyBuf.size).let { it2 ->
                it2.readByte()
            }
            if (status.toInt() != 0) {
                inAddr.rdsTcpRcode = mapRCode(32514, status.toInt())
                inAddr.errMsg = "Error:" + status + "/" + MemoryDump.dumpHex(recvBodyBuf, 0, 170)
                NetUtil.info(NetUtil.getLogger(), "$TAG validate fail: status=$status, conId=$conid, keyId=$keyid")
                return ValidateRecvData(false, 0L)
            }
            // The MD5 of the token is kept as the key only for version 5; other versions set it to
            // null.
            inAddr.key = if (inAddr.ver == 5) NetUtil.getMd5(token) else null
            NetUtil.info(NetUtil.getLogger(), "$TAG validate success. conId=$conid, key=${inAddr.key}")
            // The connected flag and rdsTcpRcode 0 are set only after both steps succeed.
            ValidStatus.setConnected(true)
            inAddr.rdsTcpRcode = 0
            return ValidateRecvData(true, costms)
        }
    }

}
