/*
 * Keeps a TCP long link to the server. makeSureConnected or resetMakeSureConnected launch exec in
 * a coroutine scope; exec collects every connection a ProxyManager yields and starts one
 * read/write job per connection. Callers queue tasks with send while the status is 2, each job's
 * writer takes them from one shared task channel, and each job's reader hands records to Callback.
 * The status is an AtomicInteger moving through 0 Idle, 1 Connecting, 2 connected, 3 Disconnected
 * and 4 Failed, and changes made with announce set go out on linkStatus. disconnect cancels the
 * scope and replaces both it and the channel, which fires the completion handler that reports
 * Disconnected and then Idle.
 */
package com.dorvinia.tcp

import com.dorvinia.cylavik.itnet.proxycheck.Connection
import com.dorvinia.cylavik.itnet.proxycheck.IConnection
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ITNetRecord
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ValidStatus
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.cylavik.itnet.util.ITHttpUtils
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.socket.network.task.ConnectProfile
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.trafficstats.ITNetTrafficStats
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.socket.network.util.TAGUtils
import com.dorvinia.tcp.proxy.ProxyManager
import com.dorvinia.tcp.smartheart.SmartHeartbeat
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import org.json.JSONObject
import transaction.TransactionIdGenerator

/**
 * TCP 长连接
 */
class LongLink internal constructor(
    private val netSource: NetSource,
    private val netHook: INetHook,
    private val callback: Callback,
    private val context: CoroutineContext

) {
    // 定义回调接口，用于接收各种数据收发的状态
    interface Callback {
        /**
         * Called once per record read, before any decryption; both size arguments get the record
         * length, and doRead ignores the returned Int.
         */
        fun onRecv(
            taskId: Int,
            cmdId: Int,
            cachedSize: Int,
            totalSize: Int,
            startReadTime: Long
        ): Int

        /**
         * Called in its own coroutine on mScope for every non-heartbeat record, with both size
         * arguments 0 and the body already decrypted when the connection has a key.
         */
        fun onResponse(
            taskId: Int,
            cmdId: Int,
            responseCacheSize: Int,
            decodeBodySize: Int,
            originResponseBody: ByteArray
        )

        /**
         * onSend and onSendEnd bracket one record write in doWrite, so a task only counts as sent
         * once writeRecord has returned.
         */
        fun onSend(taskId: Int)

        fun onSendEnd(taskId: Int)
    }

    private val TAG = "${TAGUtils.TAG_TCP}.LongLink"

    /**
     * Holds the last reason given to disconnect and is cleared to 0 when exec gets at least one
     * connection.
     */
    private var mDisconnectInternalCode = 0
    /**
     * Regenerated for every connect attempt in createSocketEngine and put into each report built
     * by buildTransactionReportData.
     */
    var mTransactionId: Long = 0L

    // 设置准备状态
    internal var ready = false
        set(value) {
            // Runs on every assignment, true or false; makeSureConnected starts nothing while
            // ready is false.
            ValidStatus.setConnPoolSize(1) // 设置连接池大小
            field = value
        }
    /**
     * Remote address of the last connection exec set up; every connection's traffic reports use it
     * as the host.
     */
    private var host: String? = null

    /**
     * Counts exec runs; together with the connection index it forms job ids, such as "3-1" for the
     * second connection of the third run.
     */
    private var mConnCount = 0
    /**
     * disconnect cancels this scope and replaces it, so tasks, connection jobs and response
     * callbacks launched on it end together; the SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    private var mScope: CoroutineScope = CoroutineScope(context + SupervisorJob()) // 协程作用域
    private var mScopeCompletionHandle: DisposableHandle? = null // 作用域完成回调句柄
    /**
     * Rendezvous channel: each pair waits in a launched coroutine until some writer receives it,
     * and because a channel delivers each element to one receiver, every task is written over
     * exactly one connection.
     */
    private var mTaskChannel = Channel<Pair<Task, ByteBuffer>>() // 用于传输任务的通道

    /**
     * compareAndSet(0, 1) in makeSureConnected lets only one caller start connecting from Idle.
     */
    private val mConnectStatus = AtomicInteger(0) // 连接状态

    /**
     * Watchdog delay in ms; a link still in status 1 after this long is forced to Failed and
     * retried.
     */
    private val CONNECTING_TO_FAIL_TIME: Long = 30 * 1000 // 连接超时时间
    /**
     * Shared across attempts: exec records the start time and the reason for connecting,
     * runConnect stamps dnsTime, and disconnect sets startTime to -1.
     */
    internal val profile = ConnectProfile()
    /**
     * Emits (status, description) for announced changes and for the Connecting events of the two
     * connect methods.
     */
    internal val linkStatus = PublishSubject.create<Pair<Int, String>>() // 用于观察连接状态的 Subject

    /**
     * True while a watchdog from delayFailConnectOnConnecting is pending; it is read and written
     * under synchronized(this).
     */
    internal var checkingConnecting: Boolean = false

    /**
     * Set back to 0 whenever any record is read, heartbeat or not, and by readTimeoutReset.
     */
    var mTaskTimeoutCount = AtomicInteger(0)

    /** The task manager saw too many task timeouts and reconnects: the count starts again. */
    fun readTimeoutReset() {
        mTaskTimeoutCount.set(0)
    }

    //重置连接状态
    fun resetConnect() {
        // Neither change is announced, so observers see nothing; the status ends at 0, which lets
        // the next makeSureConnected pass its compareAndSet.
        setConnectStatus(4, "Failed", false)
        setConnectStatus(0, "Idle", false)
    }

    // 发送任务
    fun send(task: Task, data: ByteBuffer): Boolean {
        return send(Pair(task, data)) // 调用发送方法
    }

    // 停止任务
    fun stop(taskId: Int): Boolean {

        // Returns false for every id, and queued tasks stay where they are.
        return false
    }

    // 清理资源
    fun clear() {
        // 目前没有需要清理的资源
    }

    /**
     * 检查连接状态，一旦连接失败，尝试重新连接
     */
    fun delayFailConnectOnConnecting() {
        // This flag keeps at most one watchdog pending; it is checked and set under a lock.
        synchronized(this) {
            if (checkingConnecting) {
                return
            }
            checkingConnecting = true
        }

        // Runs on NetContext rather than mScope, so a disconnect does not cancel a pending
        // watchdog.
        NetContext.launch {
            delay(CONNECTING_TO_FAIL_TIME)
            synchronized(this@LongLink) {
                // Cleared before the status check so the retry below, which can land back in this
                // method, can schedule a new watchdog.
                checkingConnecting = false
            }
            // Example: a call made while the status is 1 schedules this check; if the status is
            // still 1 thirty seconds later, Failed is announced, the status drops silently to Idle
            // and a new attempt starts when ready is true. Any other status leaves the watchdog
            // with nothing to do.
            if (mConnectStatus.get() == 1) {
                NetUtil.info(NetUtil.logger,"$TAG reset connect status to Idle.")
                setConnectStatus(
                    4,
                    "Failed",
                    true
                )
                setConnectStatus(
                    0,
                    "Idle",
                    false
                )
                makeSureConnected() // 尝试重新连接
            }
        }
    }

    //启动通道，尝试发起一次连接
    fun resetMakeSureConnected(): Boolean {
        // Unlike makeSureConnectedInner, this method is not gated by ready or by the compareAndSet
        // and does not set status 1, so the status stays as it was until exec sets 2, or 4 and
        // then 0.
        NetUtil.info(
            NetUtil.logger,
            "EVENT_NET LongLink.makeSureConnected: Connecting"
        )
        linkStatus.onNext(
            Pair(
                1,
                "Connecting"
            )
        )

        // 启动协程，执行连接操作
        mScope.launch {
            // exec runs in mScope, so a disconnect while connecting cancels it.
            this@LongLink.exec()
        }
        (mScope.coroutineContext[Job])?.also {
            // This handler is on the scope's Job, which only completes when disconnect() cancels
            // the scope; the handler from an earlier connect is removed first.
            mScopeCompletionHandle?.dispose()
            mScopeCompletionHandle = it.invokeOnCompletion {
                setConnectStatus(
                    3,
                    "Disconnected",
                    true
                )
                setConnectStatus(
                    0,
                    "Idle",
                    false
                )
            }
        }
        // Returns true at once; the outcome of the connection only shows later on linkStatus.
        return true
    }

    /**
     * 确保连接状态
     */
    fun makeSureConnected(): Boolean {
        NetUtil.info(
            NetUtil.logger,
            "$TAG makeSureConnected() ready = $ready, mConnectStatus = ${mConnectStatus.get()}"
        )
        // Both conditions must hold. When ready is false or the status is not 0, a watchdog is
        // scheduled instead, and it only acts if the status is still 1 after 30 s.
        if (ready && mConnectStatus.compareAndSet(0, 1)) {
            makeSureConnectedInner() // 发起连接
            return true
        }
        delayFailConnectOnConnecting() // 检查连接状态
        return false
    }

    //真实创建连接
    fun makeSureConnectedInner() {
        NetUtil.info(
            NetUtil.logger,
            "$TAG makeSureConnectedInner(): Connecting"
        )
        linkStatus.onNext(
            Pair(
                1,
                "Connecting"
            )
        ) // 更新连接状态

        // 启动协程，执行连接操作
        mScope.launch {
            exec()//开始整个链接流程
        }

        // 监听连接完成
        (mScope.coroutineContext[Job])?.also {
            // Dropping the earlier handler on this same scope means cancelling the scope reports
            // Disconnected and Idle once, not once per connect call.
            mScopeCompletionHandle?.dispose()
            mScopeCompletionHandle = it.invokeOnCompletion {
                setConnectStatus(
                    3,
                    "Disconnected",
                    true
                )
                setConnectStatus(
                    0,
                    "Idle",
                    false
                )
            }
        }
    }

    /**
     * 发送数据任务的实际逻辑
     */
    private fun send(p: Pair<Task, ByteBuffer>): Boolean {
        // Tasks are refused unless the status is 2. A true result only means the pair went to a
        // coroutine, which waits until a writer takes it and is cancelled if disconnect cancels
        // the scope first.
        if (2 != mConnectStatus.get()) {
            return false
        }
        mScope.launch {
            mTaskChannel.send(p)
        }
        return true
    }

    /**
     * Called with passive false from the finally block of each connection job. The status ends at
     * 0 without an announcement, and disconnect runs only when ValidStatus reports an empty pool;
     * its status check then passes because the status is already 0.
     */
    private fun close(
        passive: Boolean,
        reportData: JSONObject,
        connection: Connection
    ) {
        connection.close() // 关闭连接

        // 更新连接状态
        setConnectStatus(
            3,
            "Disconnected",
            false
        )
        setConnectStatus(0, "Idle", false)
        ValidStatus.setConnected(false) // 标记为未连接

        val addr = connection.addr
        NetUtil.info(
            NetUtil.logger,
            "Close engine, address = $addr"
        )
        // Uses the connection's own start time, so useTime is that connection's lifetime in ms.
        val useTime: Long = NetUtil.now() - connection.startTime // 计算连接使用时间
        RDStatUtils.postEventProxyDisconn(
            reportData,
            addr.hostType, addr.addr.hostAddress,
            addr.port, addr.ver, useTime, if (passive) "主动断开" else "出错断开"
        )

        if (ValidStatus.isPoolEmpty()) {
            NetUtil.info(
                NetUtil.logger,
                "$TAG close(): ValidStatus.isPoolEmpty，the status is ${mConnectStatus.get()},the size is ${ValidStatus.getConnPoolSize()}"
            )
            // Cancelling mScope here also ends the jobs of any other connections from the same
            // exec run.
            disconnect(10000) // 断开所有连接
        } else {
            NetUtil.info(
                NetUtil.logger,
                "$TAG close(): ValidStatus.isPoolEmpty is not,the status is ${mConnectStatus.get()}"
            )
        }
    }

    // 设置连接状态
    private fun setConnectStatus(status: Int, desc: String, announce: Boolean) {
        // The status is stored even when announce is false; callers pair an announced 3 or 4 with
        // a silent 0, so observers see the outcome while the state returns to Idle.
        mConnectStatus.set(status) // 更新连接状态
        if (announce) {
            linkStatus.onNext(
                Pair(
                    status,
                    desc
                )
            ) // 通知状态
        }
    }

    // 获取当前连接状态
    fun getConnectStatus(): Int {
        return mConnectStatus.get()
    }

    // 构造RD统计参数
    fun buildTransactionReportData(): JSONObject {
        val transactionJsonData = JSONObject()
        try {
            transactionJsonData.put("transactionId", mTransactionId) // 添加事务ID到报告数据
        } catch (e: Exception) {
            NetUtil.warn(
                NetUtil.logger, "buildTransactionReportData", e
            )
        }
        return transactionJsonData
    }

    // 执行连接操作
    private suspend fun exec() {
        mConnCount++
        profile.startTime = NetUtil.now()//记录连接开始时间戳
        profile.connReason = profile.disconnErrCode//上次失败原因赋值给新连接
        // A 40 s wake lock covers the connect step; the 1 s lock after collection covers the
        // bookkeeping below.
        netHook.wakeLock(40000L) // 唤醒设备
        // Suspends until the engine's connection flow completes, so no job starts before every
        // attempt has finished.
        val conns = runConnect(profile)

        netHook.wakeLock(1000L) // 在做简单的处理以防设备休眠

        // Failed is announced and the silent Idle that follows lets the next makeSureConnected
        // start over.
        if (conns.isEmpty()) {
            setConnectStatus(
                4,
                "Failed",
                true
            ) // 如果没有连接成功，标记为失败
            setConnectStatus(
                0,
                "Idle",
                false
            ) // 标记为空闲
            return
        }
        mDisconnectInternalCode = 0
        // Example: with two connections, status 2 is announced once, for idx 0; host ends as idx
        // 1's address; jobs "n-0" and "n-1" both serve the shared task channel.
        for ((idx, conn) in conns.withIndex()) {
            val addr = conn.socket?.remoteAddress?.toString()
            host = addr
            if (idx == 0) {
                setConnectStatus(
                    2,
                    "ConnectOK: $addr",
                    true
                )
            }
            NetUtil.info(
                NetUtil.logger, "$TAG exec(): LongLink connect success! " +
                        "addr=$addr" +
                        ", idx=$idx" +
                        ", cost=${NetUtil.now() - profile.startTime}"
            )

            create1ConnJob("$mConnCount-$idx", conn)//开始整个链接流程

        }
    }

    private fun createTask(
        cmdId: Int,
        data: ByteBuffer,
        sendOnly: Boolean = false
    ): Pair<Task, ByteBuffer> {
        // sendOnly is true only for heartbeats made by createHeart.
        val task = Task(2, cmdId, "", null)
        task.cmdId = cmdId
        task.sendOnly = sendOnly
        return Pair(task, data)
    }

    private fun resetTransactionId() {
        mTransactionId = TransactionIdGenerator.generate()
    }

    // 重置 RDS 报告标志
    private fun resetRDSReport() {
        ITHttpUtils.mReportHttp = false
        ITHttpUtils.mReportBackHttp = false
        ITHttpUtils.mReportTCP = false
        ITHttpUtils.reportDNSError = false
        ITHttpUtils.tcpAppnds = false
        // dnsResolveFailure starts true here, while every other flag starts false.
        ITHttpUtils.dnsResolveFailure = true
        ITHttpUtils.httpAppdnsFailure = false
        ITHttpUtils.backHttpAppdnsFailure = false
        ITHttpUtils.tcpAppdnsFailure = false
    }

    /**
     * 连接到服务端，收集所有建立成功的连接
     */
    private suspend fun runConnect(connProfile: ConnectProfile): List<Connection> {
        connProfile.dnsTime = NetUtil.now()

        val engine = createSocketEngine()//返回一个完成初始化的 Engine 实例

        val r = mutableListOf<Connection>()
        // toCollection suspends until the flow returns and gathers each emitted Connection in
        // order.
        engine.startConnect().toCollection(r)
        // Stamped again after collection, so dnsTime ends up holding the time the flow finished.
        connProfile.dnsTime = NetUtil.now()
        return r
    }

    private fun createSocketEngine(): IConnection {
        NetUtil.debug(
            NetUtil.logger, "$TAG createSocketEngine()" +
                    ": TcpFirst = " + netSource.isTcpRouterFirst()
        )
        // Each engine gets a fresh transaction id and fresh report flags, so data from one attempt
        // is not mixed with the previous one.
        resetTransactionId()//重置事务id
        resetRDSReport() // 重置 RDS 报告
        // The report object is built after the new id is set, so the engine's reports carry this
        // attempt's id.
        return ProxyManager(context, buildTransactionReportData())
    }

    /**
     * 将任务编码后写入对向管道，返回写入的长度
     */
    private suspend fun doWrite(
        id: String,
        key: ByteArray?,
        channel: ByteWriteChannel,
        item: Pair<Task, ByteBuffer>
    ): Int {

        val task = item.first
        val data = item.second

        // Encrypts data.remaining() bytes of the backing array starting at index 0, not at the
        // buffer's position; without a key the whole backing array is sent.
        val body = if (key != null) {
            NetUtil.crypt(
                Cipher.ENCRYPT_MODE,
                key,
                data.array(),
                0,
                data.remaining()
            )//密钥不为空时，加密
        } else {
            data.array()//其余情况直接打包
        }

        val record = ITNetRecord(task.taskId, task.cmdId, body)

        callback.onSend(task.taskId)//开始发送

        NetUtil.info(
            NetUtil.logger, "$TAG doWrite() taskid is ${task.taskId},map is ${ITHttpUtils.taskMap}"
        )
        // The send time is keyed by the task id as a string; disconnect clears the whole map.
        ITHttpUtils.taskMap.put(task.taskId.toString(), NetUtil.now())
        // Suspends until the record is written; if writing throws, onSendEnd is skipped and the
        // exception ends the writer loop.
        ITNetRecord.writeRecord(channel, record)//编码并写入对向管道
        callback.onSendEnd(task.taskId)//发送完成

        ITNetTrafficStats.postNetworkFlow(
            "ITNet-LongLink-TCP",
            host,
            null,
            record.length.toLong(),//记录发送的字节数
            0
        )

        NetUtil.info(
            NetUtil.logger,
            "$TAG doWrite() " +
                    "doWrite[$id]: taskId=${task.taskId}" +
                    ";cmdId=${task.cmdId}" +
                    ", data size=${record.length}"
        )

        NetUtil.debug(
            NetUtil.logger,
            "LongLink.doWrite[$id]: taskId=${task.taskId}" +
                    ";cmdId=${task.cmdId}" +
                    ", data size=${record.length}"
        )
        return record.length//返回当前写入长度
    }

    /**
     * 接收服务端数据，返回表示是否是心跳包
     */
    private suspend fun doRead(
        id: String,
        key: ByteArray?,
        channel: ByteReadChannel//对向管道
    ): Boolean {
        val startReadTime = NetUtil.now()
        // Suspends until a full record arrives; a failed read throws into the reader loop, and
        // that ends the connection.
        val record = ITNetRecord.readDataRecord(channel)//读取一条记录
        callback.onRecv(
            record.taskId,
            record.cmdId,
            record.length,
            record.length,
            startReadTime
        )

        ITNetTrafficStats.postNetworkFlow(
            "ITNet-LongLink-TCP",
            host,
            null,
            0,
            record.length.toLong()
        )

        NetUtil.info(
            NetUtil.logger,
            "$TAG doRead[$id]: taskId=${record.taskId}" +
                    ";cmdId=${record.cmdId}" +
                    ", length=${record.length}" +
                    ", decode ok"
        )


        NetUtil.info(
            NetUtil.logger, "$TAG  doRead[$id]: " +
                    "taskId=${record.taskId}" +
                    ";cmdId=${record.cmdId}" +
                    ",length=${record.length}" +
                    ", decode ok"
        )

        // Any inbound record shows the link is alive, so the task timeout count restarts at 0.
        mTaskTimeoutCount.set(0)
        // Heartbeat replies never reach onResponse; returning true lets the reader update the
        // heartbeat schedule.
        if (record.cmdId == netHook.heartCmdId()) {
            NetUtil.info(
                NetUtil.logger,
                "$TAG doRead() the onRecv is smartHeart"
            )
            return true
        }//非心跳包，将结果回调出去
        // Launched on mScope, so a slow callback or the decryption does not hold up the next read,
        // and the callback is not cancelled when only this connection ends.
        mScope.launch {
            callback.onResponse(
                record.taskId,
                record.cmdId,
                0,
                0,
                if (key != null) {
                    NetUtil.crypt(Cipher.DECRYPT_MODE, key, record.body)//密钥不为空，对接收到的内容进行解密处理
                } else {
                    record.body//其余情况下没有额外处理
                }
            )
        }
        return false
    }


    private fun createHeart(): Pair<Task, ByteBuffer> {
        // Built from the hook's heartbeat command id and request body, and marked sendOnly.
        return createTask(netHook.heartCmdId(), netHook.heartReqBody(), true)
    }

    /**
     * 创建一个长连接
     */
    private fun create1ConnJob(
        id: String,
        conn: Connection
    ): Job {
        return mScope.launch {
            val reader = conn.reader!!
            val writer = conn.writer!!
            try {
                // Returns once the reader, writer and heartbeat coroutines have all ended;
                // catching Throwable also absorbs the cancellation from disconnect, and close runs
                // in every one of these cases.
                doReadWrite(id, conn.addr.key, reader, writer)
            } catch (e: Throwable) {
                NetUtil.info(
                    NetUtil.logger, "EVENT_NET end " +
                            "of doReadWrite[$id],message is ${e.message}"
                )
            } finally {
                close(false, buildTransactionReportData(), conn)//关闭连接
            }
        }
    }

    // 用于读写操作
    private suspend fun doReadWrite(
        id: String,
        key: ByteArray?,
        input: ByteReadChannel,//读对象
        output: ByteWriteChannel//写对象
    ): DisposableHandle? {

        return coroutineScope {
            // One SmartHeartbeat per connection: it is told of the link here and of its end in the
            // completion handler below.
            val heartbeat = SmartHeartbeat(netHook)
            heartbeat.onLongLinkEstablished()//将链接的新状态告知给实现

            // Rendezvous channel from the heartbeat ticker to the writer; once it is closed, the
            // writer's select throws and the writer exits.
            val heart = Channel<Pair<Task, ByteBuffer>>()//创建一个通道对象

            // Re-read after each heartbeat reply, so the interval can change while the link is up.
            var HEART_BEAT_GAP = heartbeat.getNextHeartbeatInterval()
            NetUtil.info(
                NetUtil.logger,
                "$TAG doReadWrite(): HEART_BEAT_GAP is $HEART_BEAT_GAP"
            )
            var nextHeartTime = NetUtil.now() + HEART_BEAT_GAP

            // Shared stop flag: whichever of the three coroutines ends first sets it, and the
            // others leave their loops at their next check.
            var hasError = false

            // 启动读取协程
            launch {
                try {
                    while (isActive && !hasError) {
                        val h = doRead(id, key, input)
                        if (h) {
                            heartbeat.onHeartResult(true, false)
                            HEART_BEAT_GAP = heartbeat.getNextHeartbeatInterval()
                        }
                    }
                } catch (e: Exception) {
                    NetUtil.info(NetUtil.logger, "reader error: [$id] $e")
                } finally {
                    NetUtil.info(
                        NetUtil.logger,
                        "$TAG doReadWrite() coro: exit reader[$id]=$this"
                    )
                    hasError = true
                    // Closing heart wakes the writer, which may be waiting in select with no task
                    // queued.
                    heart.close()
                }
            }

            // 启动写入协程
            launch {
                try {
                    while (isActive && !hasError) {
                        select<Unit> {
                            // Each task written pushes the next heartbeat one gap later, since
                            // outgoing traffic already keeps the link busy.
                            mTaskChannel.onReceive {
                                nextHeartTime = NetUtil.now() + HEART_BEAT_GAP
                                doWrite(id, key, output, it)
                            }
                            heart.onReceive {
                                heartbeat.onHeartbeatStart()
                                doWrite(id, key, output, it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    NetUtil.warn(NetUtil.logger, "writer error: [$id] $e")
                } finally {
                    NetUtil.info(NetUtil.logger, "coro: exit writer[$id]=$this")
                    hasError = true
                }
            }

            // 启动心跳协程
            launch {
                try {
                    while (isActive && !hasError) {
                        // Checks every 3 s, so a heartbeat can go out up to 3 s after
                        // nextHeartTime.
                        delay(3 * 1000)//睡眠 3 秒
                        val now = NetUtil.now()
                        if (heartbeat.isHeartTimeout(now)) {//超时
                            heartbeat.onHeartResult(false, true)
                        }
                        when {
                            // Example with a gap of 60000 ms and nextHeartTime T: a check at
                            // T+2000 sends a heartbeat and sets nextHeartTime to T+62000; if the
                            // first check after T comes at T+61000, a whole gap was missed, so the
                            // link is dropped with an IOException.
                            now >= nextHeartTime + HEART_BEAT_GAP -> {
                                throw IOException("TargetSdk26 hangup heartbeat!")
                            }
                            now >= nextHeartTime -> {
                                nextHeartTime = now + HEART_BEAT_GAP
                                NetUtil.info(
                                    NetUtil.logger,
                                    "coro: It's time to send heartbeat!"
                                )
                                // Suspends until the writer takes the heartbeat, and throws if the
                                // reader has already closed heart.
                                heart.send(createHeart())//创建并发送一个心跳任务
                            }
                        }

                        if (!isActive || hasError) {
                            break
                        }
                    }
                } catch (e: Exception) {
                    NetUtil.warn(NetUtil.logger, "heart error: [$id] $e")
                } finally {
                    NetUtil.info(NetUtil.logger, "coro: exit heart[$id]=$this")
                    hasError = true
                    heart.close()
                }
            }

            // 处理完成时的清理工作
            coroutineContext[Job]?.invokeOnCompletion {
                NetUtil.info(
                    NetUtil.logger,
                    "$TAG doReadWrite(): invokeOnCompletion doReadWrite[$id]"
                )
                heartbeat.onLongLinkDisconnect()
            }
        }
    }

    fun disconnect(mDisconnectInternalCode: Int) {
        // Does nothing while connecting or connected; close sets the status to 0 first, so its
        // call goes through.
        if (mConnectStatus.get() == 1 || mConnectStatus.get() == 2) {
            NetUtil.info(
                NetUtil.logger,
                "$TAG the current status is ${mConnectStatus.get()}"
            )
            return
        }
        NetUtil.info(NetUtil.logger, "$TAG disconnect, reason=$mDisconnectInternalCode")
        profile.startTime = -1L
        this.mDisconnectInternalCode = mDisconnectInternalCode
        // Cancels the connect, connection and response coroutines and fires the completion handler
        // set by the connect methods.
        mScope.cancel()
        mTaskChannel.close()
        // A fresh scope and channel let the next connect start; tasks still waiting for the old
        // channel are cancelled along with the old scope.
        mScope = CoroutineScope(context + SupervisorJob())
        mTaskChannel = Channel()
        ITHttpUtils.taskMap.clear()
    }
}
