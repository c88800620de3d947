/*
 * Manages push-socket connections keyed by appId. connect stores each ConnConfige and opens one
 * connection per appId at a time under a Mutex, obtaining a SocketContext from SocketConnector,
 * putting it in SocketPool and binding the device. After a successful bind it replays the alias
 * and topics from the registered providers, and push, error and status events are passed to the
 * per-appId observers held in the maps below. Network loss closes the pooled sockets, while
 * network return, validated capability changes, foreground and device-idle broadcasts rerun
 * connect for the stored configs. A socket error drops that connection, downgrades topics and
 * alias, and schedules a backoff retry unless the code is 3000.
 */
package com.zentezo.component.net.websocket

import android.net.NetworkCapabilities
import com.zentezo.component.net.websocket.impl.PushError
import com.zentezo.component.net.websocket.impl.SocketConnector
import com.zentezo.component.net.websocket.impl.SocketContext
import com.zentezo.component.net.websocket.impl.SocketPool
import com.zentezo.component.net.websocket.impl.TopicStatus
import com.zentezo.component.net.websocket.model.AliasResult
import com.zentezo.component.net.websocket.model.ConnConfige
import com.zentezo.component.net.websocket.model.AliasStatus
import com.zentezo.component.net.websocket.model.PushData
import com.zentezo.component.itnet.push.model.ConnInfo
import com.zentezo.component.itnet.push.rds.PushRds
import com.zentezo.component.net.websocket.impl.ApiResponse
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver
import com.dorvinia.cylavik.base.websocket.observer.IAliasProvider
import com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver
import com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import com.dorvinia.socket.network.common.addWatcher
import com.dorvinia.socket.network.common.getOrCreate
import com.dorvinia.socket.network.http.OkHttpManager
import com.dorvinia.socket.network.receiver.NetStatusListener
import com.dorvinia.socket.network.receiver.NetStatusManager
import com.dorvinia.socket.network.receiver.NetType
import com.dorvinia.socket.network.util.CommErrorCode
import com.dorvinia.socket.network.util.CommErrorMsg
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import support.ScopeProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient

/**
 * Websocket的管理类：负责链接、注册、订阅、推送转发
 * 有连接池管理、多链接支持，负责上层的调用管理
 */
object WSPushManager {

    /**
     * Used as the log tag by every log call here, including those made from the nested listener
     * classes.
     */
    private var TAG = TAGUtils.TAG_WEBSOCKET + ":WSPushManager"

    /**
     * Each of these maps holds one observer per appId, so registering again for the same appId
     * replaces the earlier observer rather than adding a second one.
     */
    private val connectListenerMap: ConcurrentHashMap<String, ConnStatusObserverHandle> by lazy { ConcurrentHashMap<String, ConnStatusObserverHandle>() }
    private val pushObserverListMap: ConcurrentHashMap<String, PushObserverHandle> by lazy { ConcurrentHashMap<String, PushObserverHandle>() }

    /**
     * Created on first use; every connection attempt goes through this single instance's
     * parallelConnect.
     */
    private val socketConnector: SocketConnector by lazy { SocketConnector() }

    //别名
    private val aliasObservers: ConcurrentHashMap<String, IAliasObserver> by lazy { ConcurrentHashMap<String, IAliasObserver>() }
    /**
     * Read only after a successful device bind, to replay the alias that the provider currently
     * returns.
     */
    private val aliasProviderMap: ConcurrentHashMap<String, IAliasProvider> by lazy { ConcurrentHashMap<String, IAliasProvider>() }

    //订阅
    private val topicsMap: ConcurrentHashMap<String, CopyOnWriteArraySet<String>> by lazy { ConcurrentHashMap<String, CopyOnWriteArraySet<String>>() }
    /**
     * Consulted at bind time to resubscribe every provided topic, and after each server reply to
     * subscribe or unsubscribe, to confirm the business side still wants or still drops that
     * topic. The map above holds only topics the server confirmed, and PushMsgListener filters
     * pushes against it.
     */
    private val topicsProviderMap: ConcurrentHashMap<String, ITopicsProvider> by lazy { ConcurrentHashMap<String, ITopicsProvider>() }
    /**
     * One Mutex per appId, created on first request and never removed, so connect calls for the
     * same appId run one at a time while different appIds proceed in parallel.
     */
    private val mutexMap = ConcurrentHashMap<String, Mutex>()
    private fun getMutex(appId: String): Mutex = mutexMap.getOrCreate(appId) { Mutex() }

    //监听主题处理回调
    private val topicObservers: ConcurrentHashMap<String, ITopicsObserver> by lazy { ConcurrentHashMap<String, ITopicsObserver>() }
    //业务传入配置
    private val configMap: ConcurrentHashMap<String, ConnConfige> by lazy { ConcurrentHashMap<String, ConnConfige>() }

    /**
     * Holds only the most recently launched retryConnect job. retryAllConnect cancels it if it is
     * still running, so a pending backoff delay does not fire after a fresh reconnect round;
     * earlier jobs that were overwritten are not tracked.
     */
    private var retryConnJob: Job? = null

    //网络状态记录
    private var netState = -1 //-1初始状态，0网络断开，1网络恢复

    /**
     * A single instance shared by all three broadcast watchers registered in init.
     */
    private val retryAction = RetryAction()
    private class RetryAction : () -> Unit {
        override fun invoke() {
            retryAllConnect()
        }
    }

    /**
     * Runs once, on first access to this object, so the network listener and watchers exist only
     * after something has touched WSPushManager.
     */
    init {
        //网络断开和恢复时的处理
        NetStatusManager.addListener(object : NetStatusListener {
            override fun onAvailable(type: NetType) {
                LogUtils.error(TAG, "onAvailable(网络恢复) type:$type")
                // netState starts at -1, so the first onAvailable also triggers a reconnect.
                // Repeated onAvailable calls while it is 1 are ignored until onLost sets it back
                // to 0.
                if (netState == 0 || netState == -1) {
                    netState = 1
                    retryAllConnect()
                }
            }

            override fun onCapabilitiesChanged(networkCapabilities: NetworkCapabilities) {
                // Unlike onAvailable this is not gated by netState: each capability callback
                // reporting both internet and validated triggers a full reconnect round.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    LogUtils.info(TAG, "onCapabilitiesChanged(网络能力变化) networkCapabilities:$networkCapabilities")
                    retryAllConnect()
                }
            }

            override fun onLost() {
                LogUtils.error(TAG, "net work onLost(网络断开)")
                // Closing all pooled sockets means that later connect calls find no connection and
                // open fresh ones once the network comes back.
                if (netState == 1 || netState == -1) {
                    //断开socket链接，清空链接池
                    SocketPool.closeAll()
                    netState = 0
                }
            }
        })

        //前后台切换重试
        addWatcher("ITNet.action.appStatusWatcher.onForeground", retryAction)

        //低电无网耗时,低电时的快速恢复
        addWatcher("android.os.action.DEVICE_IDLE_MODE_CHANGED", retryAction)

        // All three watchers share retryAction, so the foreground broadcast and both idle-mode
        // broadcasts each lead to retryAllConnect.
        addWatcher("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED", retryAction)
    }

    /**
     * Relaunches connect with isReConnect set for each stored config, resetting its retry count
     * first. connect itself only reports connected for appIds whose pool already holds a
     * connection.
     */
    private fun retryAllConnect() {
        retryConnJob?.let { job ->
            if (job.isActive) {
                LogUtils.info(TAG, "retryConnJob cancel")
                job.cancel()
            }
        }
        ScopeProvider.scope().launch(Dispatchers.IO) {
            //对所有配置重新发起连接
            configMap.forEach { (_, config) ->
                // 检查网络状态
                if (NetStatusManager.isNetAvailable().not()) {
                    // This returns from the whole coroutine, so if the network drops midway the
                    // remaining configs are not tried in this round.
                    return@launch
                }
                try {
                    // Resetting here means that a failure during this round restarts the backoff
                    // with no delay.
                    config.retryTime = 0
                    connect(config, true)
                } catch (e: Throwable) {
                    //捕获异常，避免影响其他链接操作
                    LogUtils.error(TAG, e)
                }
            }
        }
    }

    /**
     * Schedules one reconnect for appId with linear backoff. For example, retryTime 0 gives no
     * delay and becomes 1; the next failure waits 5000 ms and makes it 2. From retryTime 12 on,
     * every retry waits 60000 ms. A successful bind or retryAllConnect resets the count to 0. If
     * disConnect has already removed the config, the job ends without connecting.
     */
    private fun retryConnect(appId: String) {
        retryConnJob = ScopeProvider.scope().launch(Dispatchers.IO) {
            val config = configMap[appId] ?: return@launch
            try {
                val delayTime = config.retryTime * 5 * 1000L
                if (delayTime > 0) {
                    LogUtils.info(TAG, "retryConnect() retry after $delayTime ms")
                    delay(delayTime)
                }
                // 检查网络状态
                if (NetStatusManager.isNetAvailable().not()) {
                    LogUtils.warn(TAG, "retryConnect() net work unavailable. config=$config")
                    return@launch
                }
                //重连计数递增，连接成功后清零
                config.retryTime++
                if (config.retryTime > 12) {
                    // The cap keeps the delay at no more than 12 * 5 * 1000 = 60000 ms.
                    config.retryTime = 12
                }
                connect(config, true)
            } catch (e: Throwable) {
                //捕获异常，避免影响其他链接操作
                LogUtils.error(TAG, e)
            }
        }
    }

    /**
     * Both listeners capture appId. The error listener also captures this socket, so it removes
     * exactly this connection from the pool.
     */
    private fun setMsgListener(appId: String, webSocket: SocketContext) {
        //设置socket信息监听回调
        webSocket.setPushListener(PushMsgListener(appId))
        webSocket.setErrorListener(ConnErrorListener(appId, webSocket))
    }

    /**
     * Forwards successful push results to the push observer for appId; failed results are dropped
     * without notice.
     */
    private class PushMsgListener(private val appId: String) : (Result<ApiResponse>) -> Unit {
        override fun invoke(result: Result<ApiResponse>) {
            if (result.isSuccess) {
                val apiResponse = result.getOrNull() as ApiResponse
                val data = apiResponse.data as? PushData
                data?.apply {
                    this.data?.topic?.apply {
                        // A push that carries a non-empty topic is dropped unless that topic is in
                        // the confirmed set for appId. Pushes with no topic, an empty topic or no
                        // PushData pass through, and data may then be null when it reaches the
                        // observer.
                        if (this.isNotEmpty() && topicsMap[appId]?.contains(this) != true) {
                            LogUtils.warn(TAG, "pushMsg(): the topic Unsubscribed！$this")
                            return
                        }
                    }
                }
                val handle = pushObserverListMap[appId]
                handle?.apply {
                    notifyPush(this, appId, data)
                }
            }
        }
    }

    /**
     * On a failed connection, removes it from the pool, reports the disconnect, downgrades every
     * confirmed topic and the alias, and clears the topic cache. Unless errCode is 3000, it then
     * schedules retryConnect.
     */
    private class ConnErrorListener(private val appId: String, private val conn: SocketContext) : (Result<ApiResponse>) -> Unit {
        override fun invoke(result: Result<ApiResponse>) {
            result.exceptionOrNull()?.apply cause@{
                // Removed first so the pool no longer hands out the failed connection, otherwise
                // connect would find it via getBestConnection and skip reconnecting.
                SocketPool.removeConnection(appId, conn)
                // errCode decides both the statuses reported below and whether a retry follows.
                val errCode = PushError.toErrorCode(this)
                connectListenerMap[appId]?.apply {
                    notifyConnStatus(this, appId, ConnInfo.makeDisConnectConnInfo(errCode, this@cause.message))
                }

                // 3000: the connection was closed from outside, so no retry follows
                topicsMap[appId]?.forEach { topic: String ->
                    topicObservers[appId]?.apply {
                        // Each topic is reported INVALID for code 3000 and PROCESSING otherwise,
                        // since the retry will resubscribe it from the provider after the next
                        // bind.
                        notifySubscribe(
                            this,
                            appId,
                            topic,
                            when (errCode) {
                                3000 -> TopicStatus.INVALID
                                else -> TopicStatus.PROCESSING
                            },
                            PushError.Disconnected(CommErrorMsg.PUSH_MSG_DISCONNECT)
                        )
                    }
                }

                // Clearing the cache makes PushMsgListener drop topic pushes until the resubscribe
                // after the next successful bind refills it.
                topicsMap[appId]?.clear()

                aliasObservers[appId]?.apply {
                    notifyAliasStatus(
                        this, appId,
                        when (errCode) {
                            3000 -> AliasResult.invalid(errCode, this@cause.message)
                            else -> AliasResult.processing(errCode, this@cause.message)
                        }
                    )
                }

                if (errCode == 3000) {
                    LogUtils.warn(TAG, "disconnect by outside")
                } else {
                    // Reconnect runs asynchronously, so this callback returns without waiting.
                    LogUtils.error(TAG, "连接断开，开始重试 appId=$appId")
                    retryConnect(appId)
                }
            }
        }
    }

    /**
     * Receives every alias status: it reports non-PROCESSING results to PushRds, forwards every
     * result to the alias observer, and maps AVAILABLE and INVALID results onto the optional
     * callback.
     */
    private class SetAliasCallBackAliasStatus(private val appId: String, private val alias: List<String>, private val callback: CallbackHandle?) :
        (AliasResult) -> Unit {
        override fun invoke(result: AliasResult) {
            // PROCESSING is an interim state, so only the results that follow it are reported.
            if (result.status != AliasStatus.PROCESSING) {
                PushRds.postSetAlias(
                    appId,
                    hostAppOf(appId),
                    alias.toString(),
                    result.code,
                    result.code,
                    result.msg
                )
            }
            val observer: IAliasObserver? = aliasObservers[appId]
            observer?.apply {
                notifyAliasStatus(this, appId, result)
            }
            // The callback only sees AVAILABLE or INVALID; a PROCESSING result triggers neither
            // method, and any exception the callback throws is caught here.
            try {
                callback?.apply {
                    if (result.status == AliasStatus.AVAILABLE) {
                        onSuccess(appId)
                    } else if (result.status == AliasStatus.INVALID) {
                        onFail(appId, result.code, result.msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports the alias as INVALID with code 0 after a clear attempt, whether that clear succeeded
     * or failed.
     */
    private class ClearAliasStatusCallback(private val appId: String) : () -> Unit {
        override fun invoke() {
            aliasObservers[appId]?.let { observer ->
                notifyAliasStatus(
                    observer,
                    appId,
                    AliasResult.invalid(0, "alias is clear")
                )
            }
        }
    }

    /**
     * Binds appId and topic so that each status update reaches whichever topics observer is
     * registered for appId when the update happens.
     */
    private class SubscribeTopicCallBack(private val appId: String, private val topic: String) : (TopicStatus, Throwable?) -> Unit {
        override fun invoke(status: TopicStatus, throwable: Throwable?) {
            topicObservers[appId]?.apply {
                notifySubscribe(this, appId, topic, status, throwable)
            }
        }
    }

    /**
     * 绑定别名，结果通过 [callBackAliasStatus] 回调
     */
    private suspend fun setAliasAction(
        conn: SocketContext,
        alias: List<String>,
        appId: String,
        callBackAliasStatus: (AliasResult) -> Unit
    ) {
        // bindAlias returns a Result: success maps to AVAILABLE, and failure maps to INVALID with
        // the code from PushError.toErrorCode.
        conn.bindAlias(alias).apply {
            onSuccess {
                LogUtils.info(TAG, "setAlias($appId) success:alias=$alias")
                callBackAliasStatus(AliasResult.available())
            }
            onFailure {
                LogUtils.info(TAG, "setAlias($appId) fail:alias=$alias")
                callBackAliasStatus(
                    AliasResult.invalid(
                        PushError.toErrorCode(it),
                        it.message
                    )
                )
            }
        }
    }

    /**
     * The caller's handle learns the real outcome, while callbackAliasStatus runs in both
     * branches.
     */
    private suspend fun clearAliasAction(
        conn: SocketContext,
        handle: CallbackHandle?,
        appId: String,
        callbackAliasStatus: () -> Unit
    ) {
        conn.cleanAlias().apply {
            onSuccess {
                LogUtils.info(TAG, "clearAlias() success")
                handle?.apply {
                    notifySuccess(handle, appId)
                }
                callbackAliasStatus()
            }
            onFailure {
                LogUtils.info(TAG, "clearAlias() fail")
                handle?.apply {
                    notifyFail(handle, appId, it)
                }
                callbackAliasStatus()
            }
        }
    }

    /** The host app of the appId's connection config, for the push reports. */
    internal fun hostAppOf(appId: String?): String = appId?.let { configMap[it]?.hostApp } ?: ""

    /**
     * Called only from connect while the appId mutex is held. It notifies connecting, opens a
     * socket via parallelConnect, pools it and attaches listeners, then calls bindDevice; only a
     * successful bind reports connected and replays alias and topics.
     */
    private suspend fun startConnAndBindDevice(config: ConnConfige, isReConnect: Boolean) {
        val appId = config.appId
        if (appId.isNullOrEmpty()) return

        connectListenerMap[appId]?.let {
            //链接中，通知Ui
            val status = ConnInfo.makeConnectingConnInfo()
            notifyConnStatus(it, appId, status)
        }
        //开始链接
        val httpClient = buildHttpClient(config)
        val context = socketConnector.parallelConnect(config, httpClient, isReConnect)
        // A null context means no connection could be opened, so nothing is pooled and a backoff
        // retry is scheduled.
        if (context == null) {
            connectListenerMap[appId]?.let {
                //链接失败，通知Ui
                val status = ConnInfo.makeDisConnectConnInfo(-1, "all connect fail")
                notifyConnStatus(it, appId,status)
            }
            LogUtils.error(TAG, "connect() connect error:connect fail. config=$config")
            retryConnect(appId)
            return
        }
        // Pooling before bindDevice means setAlias and subscribeTopic can already find this socket
        // while the bind is still in flight.
        SocketPool.addConnection(appId, context)
        setMsgListener(appId, context)
        //开始绑定，并处理绑定结果
        context.bindDevice().onSuccess {
            LogUtils.info(TAG, "connect() bindDevice success. config=$config")
            connectListenerMap[appId]?.let {
                //链接成功，通知Ui
                val status = ConnInfo.makeConnectedConnInfo()
                notifyConnStatus(it, appId, status)
            }
            //连接成功，重连计数清零
            config.retryTime = 0
            //触发设置alias
            try {
                // Alias and topics come from the providers rather than from a cache, so a
                // reconnect restores whatever they return now. setAlias runs asynchronously, while
                // each subscribeTopic suspends until the server replies, so topics are subscribed
                // one after another.
                aliasProviderMap[appId]?.ailas?.let { alias ->
                    if (alias.isNotEmpty()) {
                        setAlias(appId, alias)
                    }
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }
            //触发订阅主题 ： 主动调用订阅,通过的通知的结果再写入缓存，否则可能出现不通知不加入缓存的主题
            try {
                topicsProviderMap[appId]?.topics?.forEach { topic ->
                    subscribeTopic(appId, topic)
                }
            } catch (e: Exception) {
                LogUtils.error(TAG, e)
            }
            //同步连接状态到远端
            ScopeProvider.scope().launch(Dispatchers.IO) {
                // Launched separately so the sync does not hold up connect or the appId mutex.
                context.syncClientState()
            }
        }.onFailure { cause ->
            LogUtils.error(TAG, "connect() bindDevice fail. config=$config")
            connectListenerMap[appId]?.let {
                //链接回调
                val status = ConnInfo.makeDisConnectConnInfo(PushError.toErrorCode(cause), cause.message)
                notifyConnStatus(it, appId,status)
            }
            // 3001 differs from 3000, the code that ConnErrorListener treats as an outside close
            // with no retry.
            context.disConnect(3001)
        }
    }

    /**
     * newBuilder derives from the shared OkHttp client, keeping its connection pool and
     * dispatcher. It overrides only the connect timeout, reading socketTimeOut as seconds.
     */
    private fun buildHttpClient(config: ConnConfige): OkHttpClient {
        val okHttpClient = OkHttpManager.okHttpClient.newBuilder()
                .connectTimeout(config.socketTimeOut, TimeUnit.SECONDS)
                .build()

        return okHttpClient
    }

    /**
     * Reports INVALID at once when the network is down or the pool has no connection. Otherwise it
     * reports PROCESSING first and then binds on the IO dispatcher; every status goes through
     * SetAliasCallBackAliasStatus.
     */
    fun setAlias(appId: String, alias: List<String>, handle: CallbackHandle? = null) {
        val callBackAliasStatus: (AliasResult) -> Unit = SetAliasCallBackAliasStatus(appId, alias, handle)

        if (!NetStatusManager.isNetAvailable()) {
            callBackAliasStatus(AliasResult.invalid(CommErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE, "connect error:net work is error"))
            return
        }
        LogUtils.debug(TAG, "setAlias : appId=$appId,alias=$alias")
        val socketContext = SocketPool.getBestConnection(appId) ?: kotlin.run {
            callBackAliasStatus(AliasResult.invalid(CommErrorCode.PUSH_CODE_DISCONNECT, "set alias error: connection is null,please connect before"))
            return
        }

        callBackAliasStatus(AliasResult.processing(0, null))

        ScopeProvider.scope().launch(Dispatchers.IO) {
            setAliasAction(socketContext, alias, appId, callBackAliasStatus)
        }
    }

    /**
     * These registration methods each store one handler per appId, replacing any earlier one; none
     * of them starts a connect or a resubscribe by itself.
     */
    fun setAliasObserver(appId: String, alias: IAliasObserver) {
        LogUtils.info(TAG, "setAliasObserver() appId=$appId")
        aliasObservers[appId] = alias
    }

    fun setAliasProvider(appId: String, aliasProvider: IAliasProvider) {
        aliasProviderMap[appId] = aliasProvider
    }

    fun setConnStatusObserver(appId: String, observer: ConnStatusObserverHandle) {
        LogUtils.debug(TAG, "setConnStatusObserver appId=$appId")
        connectListenerMap[appId] = observer
    }

    fun addPushObserver(appId: String, observer: PushObserverHandle) {
        LogUtils.debug(TAG, "addPushObserver appId=$appId,observer=$observer")
        pushObserverListMap[appId] = observer
    }

    fun addTopicsObserver(appId: String, observer: ITopicsObserver) {
        topicObservers[appId] = observer
        LogUtils.debug(TAG, "addTopicsObserver(): appId=$appId")
    }

    fun setTopicsProvider(appId: String, provider: ITopicsProvider) {
        topicsProviderMap[appId] = provider
    }

    /**
     * Sends PROCESSING before the server request, then AVAILABLE or INVALID. Only a success whose
     * topic the provider still lists is cached in topicsMap. For example, if the provider drops
     * topic a while the request is in flight, the reply leads to unsubscribeTopic instead of
     * AVAILABLE.
     */
    suspend fun subscribeTopic(appId: String, topic: String) {
        LogUtils.info(TAG, "subscribeTopic(): appId=$appId, topic=$topic")

        val callBackSubscribe: (TopicStatus, Throwable?) -> Unit = SubscribeTopicCallBack(appId, topic)

        if (!NetStatusManager.isNetAvailable()) {
            callBackSubscribe(TopicStatus.INVALID, PushError.NetworkUnavailable(CommErrorMsg.ERROR_MSG_NETWORK_UNAVAILABLE))
            return
        }

        val socketContext = SocketPool.getBestConnection(appId) ?: kotlin.run {
            callBackSubscribe(TopicStatus.INVALID, PushError.Disconnected(CommErrorMsg.PUSH_MSG_CONN_UNAVAILABLE))
            return
        }

        callBackSubscribe(TopicStatus.PROCESSING,null)

        //准备订阅,直接传递阻塞等待
        socketContext.subscribeTopic(mutableListOf(topic)).onSuccess {
            LogUtils.info(TAG,"subscribeTopic($appId) success:topic=$topic")
            //再次确认业务方当前是否仍需要该主题
            val logicTopics = topicsProviderMap[appId]?.let { queryTopics(it) }
            // A missing provider or an empty topic list counts as not wanted, so the topic is
            // unsubscribed again.
            if (logicTopics?.isEmpty() == false && logicTopics.contains(topic)) {
                callBackSubscribe(TopicStatus.AVAILABLE,null)
                //写入到订阅成功topic缓存
                topicsMap.getOrCreate(appId) { CopyOnWriteArraySet() }.add(topic)
            } else {
                LogUtils.warn(TAG,"subscribeTopic($appId) success:topic=$topic,but topics is remove after")
                unsubscribeTopic(appId, topic)
            }
        }.onFailure {
            LogUtils.info(TAG,"subscribeTopic($appId) fail:topic=$topic")
            callBackSubscribe(TopicStatus.INVALID, it)
        }
    }

    /**
     * Removes the topic from the cache first, so pushes for it are dropped at once even if the
     * server call fails. With no pooled connection it returns without notifying anyone.
     */
    suspend fun unsubscribeTopic(appId: String, topic: String) {
        LogUtils.info(TAG, "unsubscribeTopic(): appId=$appId, topic=$topic")

        topicsMap[appId]?.remove(topic)

        val socketContext = SocketPool.getBestConnection(appId) ?: return

        socketContext.unsubscribeTopic(mutableListOf(topic)).onSuccess {
            //再次确认业务方当前是否仍不需要该主题
            val logicTopics = topicsProviderMap[appId]?.let { queryTopics(it) }
            // If the provider lists the topic again by now, subscribeTopic is called, and that
            // call rechecks the provider in turn after its own server reply.
            if (logicTopics?.isEmpty() == false && logicTopics.contains(topic)) {
                LogUtils.warn(TAG,"unsubscribeTopic($appId) success:topic=$topic,but topics is add after")
                subscribeTopic(appId, topic)
            } else {
                LogUtils.info(TAG,"unsubscribeTopic($appId) success:topic=$topic")
                //设置不可用主题
                topicObservers[appId]?.let {
                    notifyUnsubscribe(it, appId, topic, TopicStatus.INVALID, PushError.Canceled(0, "unsubscribeTopic success"))
                }
            }
        }.onFailure { cause ->
            LogUtils.info(TAG,"unsubscribeTopic($appId) fail:topic=$topic")
            topicObservers[appId]?.let {
                notifyUnsubscribe(it, appId, topic, TopicStatus.INVALID, cause)
            }
        }
    }

    /**
     * Fails the handle at once when the network is down or no connection is pooled. Otherwise
     * clearAliasAction runs on the IO dispatcher and reports through the handle and
     * ClearAliasStatusCallback.
     */
    fun clearAlias(appId: String, handle: CallbackHandle?) {
        LogUtils.debug(TAG, "clearAlias : appId=$appId")

        if (!NetStatusManager.isNetAvailable()) {
            handle?.let { notifyFail(it, appId, PushError.NetworkUnavailable("connect error:net work is error")) }
            return
        }

        val socketContext = SocketPool.getBestConnection(appId) ?: kotlin.run {
            handle?.let { notifyFail(it, appId, PushError.Disconnected("clear alias error: is disconnect")) }
            return
        }

        ScopeProvider.scope().launch(Dispatchers.IO) {
            clearAliasAction(socketContext, handle, appId, ClearAliasStatusCallback(appId))
        }
    }

    /**
     * 发起链接，多次调用会覆盖参数
     */
    suspend fun connect(config: ConnConfige, isReConnect: Boolean = false) {
        // Repeated calls for the same appId overwrite its stored config. The mutex makes
        // concurrent calls run in turn, and a later call that finds the pooled socket only reports
        // connected.
        LogUtils.info(TAG, "connect() start connect, config=$config, isReConnect=$isReConnect")

        //校验链接必要参数（业务设置）
        val appId = config.appId
        if (appId.isNullOrEmpty()) {
            LogUtils.error(TAG, "connect() connect error:appId is null or empty. config=$config")
            return
        }

        //存入
        configMap[appId] = config
        //校验网络(业务设置)
        if (!NetStatusManager.isNetAvailable()) {
            // The config is stored before the network check, so a call made while offline is still
            // picked up by retryAllConnect when the network returns.
            connectListenerMap[appId]?.let {
                //链接不可用，通知Ui
                val status = ConnInfo.makeDisConnectConnInfo(CommErrorCode.ERROR_CODE_NETWORK_UNAVAILABLE, CommErrorMsg.ERROR_MSG_NETWORK_UNAVAILABLE)
                notifyConnStatus(it, appId, status)
            }
            LogUtils.error(TAG, "connect() connect error:net work unavailable. config=$config")
            return
        }

        //同一appId的链接加锁，避免重复链接
        val lock = getMutex(appId)
        // The pool is checked inside the lock, so two concurrent calls for one appId cannot both
        // open a socket.
        lock.withLock {
            //保证一个appId只有一个链接，但不保证链接活性
            if (SocketPool.getBestConnection(appId) == null) {
                //所有链接都断开，重新链接
                startConnAndBindDevice(config, isReConnect)
            } else {
                //已有链接，通知Ui
                connectListenerMap[appId]?.let {
                    val status = ConnInfo.makeConnectedConnInfo()
                    notifyConnStatus(it, appId, status)
                }
            }
        }
    }

    /**
     * Removing the config first means later retry rounds skip this appId, and a retryConnect
     * launched afterwards ends at its config lookup. Only the pool's best connection is closed.
     */
    fun disConnect(appId: String) {
        LogUtils.debug(TAG, "disConnect appId=$appId")
        //退出不重试
        configMap.remove(appId)
        //主动断开链接
        SocketPool.getBestConnection(appId)?.let {
            // 3000 is the code that ConnErrorListener treats as an outside close, reporting topics
            // and alias as INVALID instead of retrying.
            it.disConnect(3000)
        }
    }
}
