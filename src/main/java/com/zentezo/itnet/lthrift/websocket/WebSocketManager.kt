/*
 * Hands out one cached WebSocket2 per appId and tracks a ConnectStatus per appId that observers
 * can subscribe to. When the cache has no connection, a connection is built under a per-appId
 * Mutex. URLs come from the caller or from ConnectionCache, the status is set to CONNECTING, and
 * then serialConnect or WebSocketConnector.parallelConnect runs, depending on config. The manager
 * passes itself as the listener to every connector, so socket callbacks come back here. onOpen
 * adds the socket to ConnectionCache, messages refresh its entry, and close or failure removes it
 * and steps the status down once no connections remain. Every callback is then forwarded to all
 * registered ConnectionListeners.
 */
package com.zentezo.itnet.lthrift.websocket

import com.zentezo.itnet.configure.ConfigCenter
import com.zentezo.itnet.lthrift.utils.Constants
import com.zentezo.itnet.lthrift.utils.CoroutineUtils
import com.dorvinia.socket.network.util.LogUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.ByteString

/** WebSocket 管理器 */
object WebSocketManager : ConnectionListener, CoroutineScope {
    private val TAG = Constants.TAG + ".WebSocketManager"

    /**
     * Filled by getWSConnection. Because this is a set, adding the same listener twice keeps one
     * entry, and each entry gets every socket callback after the cache and status have been
     * updated.
     */
    private val listeners = mutableSetOf<ConnectionListener>()

    /** 记录 app 连接状态的 map */
    private val statusMap = mutableMapOf<String, ConnectStatus>()

    /** 记录订阅连接状态变更的 map */
    private val observerMap = mutableMapOf<String, MutableSet<ConnectionObserver>>()

    /** 创建连接时的互斥锁 map, key 为 appId */
    private val mutexMap = mutableMapOf<String, Mutex>()

    suspend fun getWSConnection(
        appId: String,
        urls: List<String>? = null,
        client: OkHttpClient,
        connectionListener: ConnectionListener?,
    ): WebSocket2? {
        // The listener is registered before the cache lookup, so it stays registered even when
        // this call returns null.
        connectionListener?.let { listeners.add(it) }

        // This fast path takes no lock, so concurrent callers with a cached connection never wait
        // on the Mutex.
        val cached = ConnectionCache.getConnection(appId)
        return (cached ?: let {
            // Only callers with the same appId wait on each other here; different appIds connect
            // in parallel.
            getMutex(appId).withLock {
                // double check 缓存的连接
                val cached2 = ConnectionCache.getConnection(appId)
                cached2 ?: createConnection(appId, urls, client)
            }
        }).apply {
            // A null result means either that no URL was found or that every connection attempt
            // returned null.
            LogUtils.info(TAG, "getWSConnection() ${if (this == null) "fail" else "success"}, appId=$appId, conn.url=${this?.url}")
        }
    }

    private fun getMutex(appId: String): Mutex {
        // The check-then-put runs under a lock on mutexMap, so callers racing on a new appId share
        // one Mutex.
        return synchronized(mutexMap) {
            mutexMap[appId] ?: let {
                val mutex = Mutex()
                mutexMap[appId] = mutex
                mutex
            }
        }
    }

    fun addObserver(appId: String, observer: ConnectionObserver) {
        // Appends to the existing set, or creates a new set holding this observer when the appId
        // has none yet.
        observerMap[appId]?.add(observer) ?: let {
            observerMap[appId] = mutableSetOf(observer)
        }
    }

    fun removeObserver(appId: String, connectionObserver: ConnectionObserver? = null) {
        // Passing no observer drops every observer for the appId at once.
        if (connectionObserver == null) {
            observerMap.remove(appId)
        } else {
            observerMap[appId]?.remove(connectionObserver)
        }
    }

    fun getStatus(appId: String): ConnectStatus {
        // An appId that has never had a status set reports IDL.
        return statusMap[appId] ?: ConnectStatus.IDL
    }

    /**
     * 创建 wss 连接 (按配置串行或并行建连)
     */
    private suspend fun createConnection(
        appId: String,
        urls: List<String>? = null,
        client: OkHttpClient,
    ): WebSocket2? {
        // 1.若未指定 url，则获取 url 信息
        val urlList = if (!urls.isNullOrEmpty()) urls else {
            // The cache lookup is used only when urls is null or empty.
            ConnectionCache.getUrls(appId)
        }
        if (urlList.isNullOrEmpty()) {
            LogUtils.error(TAG, "urls is empty!!!")
            return null
        }

        LogUtils.info(TAG, "createConnection() appId=$appId, urlList=$urlList")

        // 2.更新连接状态为 CONNECTING
        setStatusAndNotify(appId, ConnectStatus.CONNECTING)

        // A connectMode of 1 selects parallelConnect; any other value, or a missing config,
        // selects serialConnect.
        val connection = if (!isSerialConnectEnabled()) {
            // 串行竞速模式每个 url 依次建连接
            serialConnect(appId, urlList, client)
        } else {
            // 并行模式值每个 url 分别各建一个连接
            WebSocketConnector().parallelConnect(appId, urlList, client, this)
        }

        // 3.根据连接结果更新状态, 连接对象不为空才算成功
        val targetStatus = if (connection != null) ConnectStatus.CONNECTED else ConnectStatus.IDL
        // A failed attempt moves the status straight from CONNECTING to IDL, without passing
        // through DISCONNECT.
        setStatusAndNotify(appId, targetStatus)
        return connection
    }

    private fun setStatusAndNotify(appId: String, status: ConnectStatus) {
        // The status is stored before observers run, so getStatus called inside a callback already
        // returns the new value.
        statusMap[appId] = status
        observerMap[appId]?.forEach {
            it.onConnectStatusChanged(status)
        }
    }

    /**
     * 读取配置中的连接模式开关 (值为 1 时为 true)
     */
    private fun isSerialConnectEnabled(): Boolean {
        return ConfigCenter.getConfigBean()?.let {
            // A null config bean or a null webSocketConfig gives false.
            it.webSocketConfig?.connectMode == 1
        } ?: false
    }

    /**
     * 串行竞速连接 wss 服务
     */
    suspend fun serialConnect(appId: String, urls: List<String>? = null, client: OkHttpClient): WebSocket2? {
        LogUtils.info(TAG, "serialConnect() appId=$appId, urls=$urls")
        // 1.判空
        if (urls.isNullOrEmpty()) {
            LogUtils.warn(TAG, "serialConnect() urls is empty!!!")
            return null
        }

        // The working copy lets iterator.remove shrink the list without touching the caller's
        // list.
        val cachedUrls = mutableListOf<String>().apply {
            addAll(urls)
        }

        // 2.串行创建连接
        var maybeConnection: WebSocket2? = null
        val iterator = cachedUrls.iterator()

        while (iterator.hasNext()) {
            val url = iterator.next()
            // Each attempt suspends until the connector returns. Passing this routes that socket's
            // callbacks to the manager.
            maybeConnection = WebSocketConnector().connect(appId, url, client, this)

            // Removing each tried URL leaves only the untried ones for the background loop. For
            // example, with [a, b, c], if a fails and b succeeds, the list ends as [c].
            iterator.remove()

            // 若连接成功了则跳出
            if (maybeConnection != null) {
                break
            }
        }

        // 3.剩余的 url 在新协程中继续依次连接
        launch {
            for (url in cachedUrls) {
                LogUtils.debug(TAG, "serialConnect() try connect other url. appId=$appId, url=$url")
                // Return values are discarded. Sockets that open here reach onOpen, which adds
                // them to ConnectionCache alongside the returned one.
                WebSocketConnector().connect(appId, url, client, this@WebSocketManager)
            }
        }

        LogUtils.debug(TAG, "serialConnect() return connection. appId=$appId, url=${maybeConnection?.url}")
        return maybeConnection
    }

    override fun onClosed(webSocket: WebSocket2?, code: Int, reason: String?) {
        LogUtils.info(TAG, "webSocket onClosed code:$code,reason:$reason")
        // 移除缓存中的连接并更新状态
        webSocket?.let {
            // A socket with a null appId is removed under the key "".
            ConnectionCache.removeConnection(it.appId ?: "", webSocket)

            // The two calls run in order because IDL only applies after DISCONNECT. Starting from
            // CONNECTED with no connections left, the status becomes DISCONNECT and then IDL, and
            // observers are told of both.
            updateStatusIfChanged(webSocket.appId ?: "", ConnectStatus.DISCONNECT)
            updateStatusIfChanged(webSocket.appId ?: "", ConnectStatus.IDL)
        }

        // Listeners are notified even when webSocket is null and no cache or status work was done.
        listeners.forEach {
            it.onClosed(webSocket, code, reason)
        }
    }

    override fun onClosing(webSocket: WebSocket2?, code: Int, reason: String?) {
        LogUtils.debug(TAG, "webSocket onClosing")
        listeners.forEach {
            it.onClosing(webSocket, code, reason)
        }
    }

    override fun onFailure(webSocket: WebSocket2?, throwable: Throwable?, response: Response?) {
        LogUtils.info(TAG, "webSocket onFailure code:${response?.code}, throwable=${throwable?.message}. appId=${webSocket?.appId}, url=${webSocket?.url}, taskId=${response?.request?.header("client-seq")}")

        // 移除缓存中的连接并更新状态
        webSocket?.let {
            // Handled like onClosed, so a failed socket also leaves the cache, and the status
            // steps down once no connections remain.
            ConnectionCache.removeConnection(it.appId ?: "", webSocket)

            updateStatusIfChanged(webSocket.appId ?: "", ConnectStatus.DISCONNECT)
            updateStatusIfChanged(webSocket.appId ?: "", ConnectStatus.IDL)
        }
        listeners.forEach {
            it.onFailure(webSocket, throwable, response)
        }
    }

    override fun onMessage(webSocket: WebSocket2?, string: String?) {
        LogUtils.debug(TAG, "webSocket onMessage text：$string")
        webSocket?.let {
            // Every text message refreshes the cache entry for its appId.
            ConnectionCache.updateConnection(it.appId ?: "", webSocket)
        }
        listeners.forEach {
            it.onMessage(webSocket, string)
        }
    }

    override fun onMessage(webSocket: WebSocket2?, string: ByteString?) {
        LogUtils.debug(TAG, "webSocket onMessage bytes")
        // 队列中已无待处理的包时才更新连接
        if (webSocket != null && webSocket.queueSize() == 0L) {
            ConnectionCache.updateConnection(webSocket.appId ?: "", webSocket)
        }
        listeners.forEach {
            it.onMessage(webSocket, string)
        }
    }

    override fun onOpen(webSocket: WebSocket2?, response: Response?) {
        LogUtils.info(TAG, "webSocket onOpen. code=${response?.code}, url=${webSocket?.url}, connCost=${webSocket?.connCost}")
        // 更新连接信息
        if (webSocket?.webSocket != null) {
            ConnectionCache.addConnection(webSocket.appId ?: "", webSocket)
            ConnectionCache.updateConnection(webSocket.appId ?: "", webSocket)
        }

        listeners.forEach {
            it.onOpen(webSocket, response)
        }
    }

    /**
     * Returns true only if the listener was registered.
     */
    fun removeListener(listener: ConnectionListener): Boolean {
        return listeners.remove(listener)
    }

    override val coroutineContext: CoroutineContext
        get() = CoroutineUtils.coroutineContext

    /**
     * 仅在该 appId 已无连接 (getConnectCount 为 0) 时，
     * 按 CONNECTED -> DISCONNECT -> IDL 的顺序更新连接状态
     */
    private fun updateStatusIfChanged(appId: String, status: ConnectStatus) {
        // Both steps check that getConnectCount is 0. For example, if one of two sockets closes,
        // the count is 1 and the status stays CONNECTED. Status values other than DISCONNECT and
        // IDL are ignored.
        when (status) {
            ConnectStatus.DISCONNECT -> {
                if (ConnectionCache.getConnectCount(appId) == 0) {
                    if (statusMap[appId] == ConnectStatus.CONNECTED) {
                        statusMap[appId] = status
                        observerMap[appId]?.forEach {
                            it.onConnectStatusChanged(status)
                        }
                    }
                }
            }
            ConnectStatus.IDL -> {
                if (ConnectionCache.getConnectCount(appId) == 0) {
                    if (statusMap[appId] == ConnectStatus.DISCONNECT) {
                        statusMap[appId] = status
                        observerMap[appId]?.forEach {
                            it.onConnectStatusChanged(status)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
