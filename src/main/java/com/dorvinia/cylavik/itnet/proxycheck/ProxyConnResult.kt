package com.dorvinia.cylavik.itnet.proxycheck

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Intent

import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ChannelRegValidator
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.Validator
import com.dorvinia.cylavik.itnet.util.NetContext
import io.ktor.network.sockets.Socket
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.NetUtil

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.close

import java.io.IOException
import java.net.InetSocketAddress
import java.util.HashMap
import java.util.concurrent.CancellationException

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 对代理地址进行连接检测并统计结果，结果中有连接时间
 * 和连接发送 token 到连接成功接收到服务器返回值的时间消耗
 */
class ProxyConnResult internal constructor() {
    // 验证返回的接收时间
    var recvTime: Long = 0
    // token 发送到返回的时间
    var tokenRecvtime: Long = 0
    // 连接上建立时间
    var connTime: Long = 0
    // token 的状态
    var tokenStatus = false
    private var mConnCount = 0

    /**
     * 数据类，包含连接的 Socket 和数据的输入输出流
     */
    data class ConnIO(var socket: Socket?, var reader: ByteReadChannel?, var writer: ByteWriteChannel?)

    /**
     * 开始连接 addr 检测
     * @param validator 验证
     * @param addr 输入地址
     * @param timeOut 连接的超时时间
     * @return 返回的对象 ConnIO 是内部类
     * @throws IOException Socket IO 异常
     */
    private suspend fun connSocket(validator: Validator, addr: InAddress, timeOut: Long): ConnIO {
        MethodTracer.i(27175)
        var socket: Socket? = null
        var reader: ByteReadChannel? = null
        var writer: ByteWriteChannel? = null
        /**
         * On timeout createSocket returns null, so the ConnIO holds only nulls and tokenStatus
         * keeps the false that startConnection set.
         */
        createSocket(addr, timeOut)?.apply{
            try {
                reader = with(NetContext) { openReadChannel() }
                writer = with(NetContext) { openWriteChannel(false) }
                // tokenStatus is true only when validateConn returns 1; a return of 3 sets it to
                // false.
                tokenStatus = validateConn(validator, reader!!, writer!!, addr) == 1
            } catch (e: Throwable) {
                this@ProxyConnResult.close(ConnIO(this, reader, writer))
                throw e
            }
            socket = this
        }
        val conn = ConnIO(socket, reader, writer)
        MethodTracer.o(27175)
        return conn
    }

    /**
     * 创建 Socket
     * @param addr 地址
     * @param timeOut 超时时间
     * @return 返回一个 Socket
     * @throws IOException Socket IO 异常
     */
    private suspend fun createSocket(addr: InAddress, timeOut: Long): Socket? {
        MethodTracer.i(27173)
        // Counts every connect attempt made by this instance across all addresses; it is only used
        // in the log line.
        mConnCount++
        NetUtil.info(NetUtil.getLogger(), "\n\ncreateSocket connected addr=$addr,connCount is  $mConnCount")

        // 在超时时间内建立连接，连接异常交给调用方处理
        val withTimeout = withTimeoutOrNull(timeOut) {
            NetContext.connectTcpSocket(InetSocketAddress(addr.addr, addr.port))
        }

        MethodTracer.o(27173)
        return withTimeout
    }

    /**
     * 开始连接，连接函数
     * @param addr 地址
     * @return 返回的对象是一个  ProxyConnectResult
     */
    private suspend fun startConnection(addr: InAddress): ProxyConnectResult {
        MethodTracer.i(27174)
        val validator = ChannelRegValidator
        val now = NetUtil.now()
        val timeOut = 5000L
        tokenStatus = false
        tokenRecvtime = 0
        recvTime = 0
        Connection(addr, timeOut)
        try {
            // The returned ConnIO is closed here; only the fields set during validation feed the
            // result.
            close(connSocket(validator, addr, timeOut))
        } catch (e: CancellationException) {
            // 取消连接
            NetUtil.info(NetUtil.getLogger(), "EVENT_NET connect cancel, addr=$addr,the message is ${e.message}")
            // close(null) does nothing but trace and return.
            close(null)
            currentCoroutineContext().ensureActive()
        } catch (e: IOException) {
            NetUtil.info(NetUtil.getLogger(), "EVENT_NET connect error, addr=$addr!,message is ${e.message}")
            addr.errMsg = e.toString()
            close(null)
        }
        // Measured on success, cancel and IO error alike, and it includes validation time. For
        // example, a 300 ms connect plus a 200 ms token exchange gives about 500 ms.
        connTime = NetUtil.now() - now
        NetUtil.info(NetUtil.getLogger(), "EVENT_NET,conn_Time is $connTime")

        // These fields are reset per address, so if an address fails before validation, its
        // result carries no timings or status from the previous address.
        val result = ProxyConnectResult(tokenRecvtime, recvTime, connTime, tokenStatus)
        MethodTracer.o(27174)
        return result
    }

    /**
     * 先验证 token
     * @param validator 验证类@see Validator
     * @param reader 读取
     * @param writer 写入
     * @param addr 地址
     * @return 返回 1 表示验证成功，3 表示验证失败
     * @throws IOException IO 异常
     */
    private suspend fun validateConn(validator: Validator, reader: ByteReadChannel, writer: ByteWriteChannel, addr: InAddress): Int {
        MethodTracer.i(27176)
        val now = NetUtil.now()
        var status = 1
        val recvData = validator.validate(reader, writer, addr, 5000L)
        if (recvData?.boolean != true) {
            NetUtil.info(NetUtil.getLogger(), "EVENT_NET validate failed, close $addr")
            status = 3
        } else {
            NetUtil.info(NetUtil.getLogger(), "EVENT_NET validate success,addr is $addr")
        }
        // Covers the whole validate call, which may take up to its 5000 ms limit, whereas recvTime
        // is the value reported by the validator.
        tokenRecvtime = NetUtil.now() - now
        recvTime = recvData?.recvTime ?: 0L
        NetUtil.info(NetUtil.getLogger(), "EVENT_NET,token_recvTime is $tokenRecvtime,recvTime is  $recvTime")
        MethodTracer.o(27176)
        return status
    }

    /**
     * 关闭函数
     * @param io @see ConnIO
     */
    fun close(io: ConnIO?) {
        MethodTracer.i(27182)
        try {
            // Steps run in order socket, writer, reader. The first exception is logged and the
            // remaining steps are skipped.
            io?.apply {
                socket?.close()
                writer?.close()
                reader?.cancel()
            }
        } catch (e: Exception) {
            NetUtil.info(NetUtil.getLogger(), "EVENT_NET close,the message is ${e.message}")
        }
        MethodTracer.o(27182)
    }

    /**
     * 开始连接代理函数
     * @param proxySet 输入是地址的队列
     * @return 返回的是 int ，表示连接结果 map 的大小
     */
    suspend fun startConnect(proxySet: Array<InAddress>?): Int {
        MethodTracer.i(27181)
        val  connResults = HashMap<ProxyConnectKey, ProxyConnectResult>()
        // A null set leaves the map empty, but the broadcast is still sent.
        proxySet?.apply {
            for (listIndex in this.indices) {
                val proxy = this[listIndex]
                NetUtil.info(NetUtil.getLogger(), "the ProxyList,start Conn ,it is $proxy")
                val connResult = startConnection(proxy)
                // Two addresses with equal host, port, type, host name and ver share one key, so
                // the later result overwrites the earlier one and the returned size counts
                // distinct keys.
                val connKey = ProxyConnectKey(proxy.addr.hostAddress, proxy
                        .port, proxy.type, proxy.addr.hostName, proxy.ver)
                connResults[connKey] = connResult
            }
        }
        NetUtil.info(NetUtil.getLogger(), "the ProxyList,the connResult is  $connResults")
        val intent = Intent("ITNET_HCADDRESS")
        intent.setPackage(ApplicationUtils.context.packageName)
        // HashMap is Serializable, which lets it travel as an Intent extra to receivers of
        // "ITNET_HCADDRESS".
        intent.putExtra("hc_key", connResults)
        ApplicationUtils.context.sendBroadcast(intent)
        NetUtil.info(NetUtil.getLogger(), "the ProxyList , send broadcast is success,the ConcurrentHashMap<InAddress, ProxyConnectResult> size is ${connResults.size}")
        val result = connResults.size
        MethodTracer.o(27181)
        return result
    }
}
