/*
 * Client side of a push service reached through a binder. connect fills a ConnConfig with device,
 * app and host identity plus the dispatch-center URLs, caches it, registers six stub handlers with
 * the remote IPushService and then asks the service to connect. Each ITNet identity gets one
 * ITNetPush, kept in the ITNet properties map, and its handlers are built lazily on first use.
 * Every remote call first resolves pushService, which yields null and starts a rebind when the
 * binder is dead; a service-message listener set up in init replays the cached config when the
 * service reports a start. Alias and topic calls update local provider caches before touching the
 * remote side, so lastAlias and getCurrentTopics reflect local state even while the service is
 * down.
 */
package com.zentezo.component.itnet.push

import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.appContext
import com.zentezo.component.itnet.base.service.addITNetServiceMsgListener
import com.zentezo.component.itnet.base.service.bindITNetService
import com.zentezo.component.itnet.base.service.binderFactory
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.base.utils.RdsUtils
import com.zentezo.component.itnet.push.common.getUrlFromDispatchCenter
import com.zentezo.component.itnet.push.model.AliasResult
import com.zentezo.component.itnet.push.model.ConnConfig
import com.zentezo.component.itnet.push.model.SubscribeResult
import com.zentezo.component.itnet.push.model.TopicStatus
import com.zentezo.component.itnet.push.observer.AliasObserver
import com.zentezo.component.itnet.push.observer.Callback
import com.zentezo.component.itnet.push.observer.ConnStatusObserver
import com.zentezo.component.itnet.push.observer.PushObserver
import com.zentezo.component.itnet.push.observer.TopicsObserver
import com.zentezo.component.itnet.push.stub.AliasObserverStubHandler
import com.zentezo.component.itnet.push.stub.AliasProviderHandler
import com.zentezo.component.itnet.push.stub.CallbackStubHandler
import com.zentezo.component.itnet.push.stub.ConnStatusObserverStubHandler
import com.zentezo.component.itnet.push.stub.PushObserverStubHandler
import com.zentezo.component.itnet.push.stub.TopicsObserverStubHandler
import com.zentezo.component.itnet.push.stub.TopicsProviderHandler
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Same value that the pushService getter passes to generateBinder and that PushServiceInitializer
 * passes to registerBinder.
 */
private const val BINDER_TYPE_PUSH = 0
private const val TAG = "PUSH:ITNetPush"

@Synchronized
fun ITNet.push(): ITNetPush {
    MethodTracer.i(73582)
    // The key is derived from the identity's hash, e.g. a hashCode of 12345 gives
    // "ITNetPush_12345".
    val key = "ITNetPush_${identity.hashCode()}"
    val push = properties[key]
    return if (push != null && push is ITNetPush) {
        MethodTracer.o(73582)
        push
    } else {

        ITNetPush(identity).also {
            properties[key] = it
            MethodTracer.o(73582)
        }
    }
}

/**
 * Describe:推送接口对象
 */
class ITNetPush(identity: ITNetIdentity) {

    /**
     * These functions go through static functions of the handler classes, not through this
     * instance's lazily built handlers, and return whatever those report.
     */
    companion object {
        fun addAllPushObserver(observer: PushObserver): Boolean {
            MethodTracer.i(72760)
            val addAllListener = PushObserverStubHandler.addAllListener(observer)
            MethodTracer.o(72760)
            return addAllListener
        }

        fun removeAllPushObserver(observer: PushObserver): Boolean {
            MethodTracer.i(72761)
            val removeAllMsgListener = PushObserverStubHandler.removeAllMsgListener(observer)
            MethodTracer.o(72761)
            return removeAllMsgListener
        }

        fun addAllConnStatusObserver(observer: ConnStatusObserver): Boolean {
            MethodTracer.i(72758)
            val addAllConnStatusObserver = ConnStatusObserverStubHandler.addAllConnStatusObserver(observer)
            MethodTracer.o(72758)
            return addAllConnStatusObserver
        }

        fun removeAllConnStatusObserver(observer: ConnStatusObserver): Boolean {
            MethodTracer.i(72759)
            val removeAllConnStatusObserver = ConnStatusObserverStubHandler.removeAllConnStatusObserver(observer)
            MethodTracer.o(72759)
            return removeAllConnStatusObserver
        }
    }

    /**
     * Last config given to connect. It is set before the service check, so a connect made while
     * the service is down can be replayed by the init listener. disConnect clears it.
     */
    private var mConnConfigCache: ConnConfig? = null
    /**
     * Each handler is created on first access through the getters below. Only the push handler
     * takes the identity.
     */
    private val mPushObserverHandlerDelegate = lazy {
        PushObserverStubHandler(identity)
    }
    private val mConnStatusObserverHandlerDelegate = lazy {
        ConnStatusObserverStubHandler()
    }
    private val mAliasObserverStubHandlerDelegate = lazy {
        AliasObserverStubHandler()
    }
    private val mTopicObserverHandlerDelegate = lazy {
        TopicsObserverStubHandler()
    }
    private val mAliasProviderHandlerDelegate = lazy {
        AliasProviderHandler()
    }
    private val mTopicsProviderHandlerDelegate = lazy {
        TopicsProviderHandler()
    }
    /**
     * Passed as the first argument of every remote call, so the service can tell apps apart.
     */
    private val mAppId = identity.appId
    private var mHostApp: String? = identity.hostApp

    /**
     * Internal rather than private so OffLineInitializer can reach pushObservers and
     * isInvokeOutside.
     */
    internal val mPushObserverHandler: PushObserverStubHandler
        get() {
            MethodTracer.i(73346)
            val value = mPushObserverHandlerDelegate.value
            MethodTracer.o(73346)
            return value
        }
    private val mConnStatusObserverHandler: ConnStatusObserverStubHandler
        get() {
            MethodTracer.i(73347)
            val value = mConnStatusObserverHandlerDelegate.value
            MethodTracer.o(73347)
            return value
        }
    private val mAliasObserverStubHandler: AliasObserverStubHandler
        get() {
            MethodTracer.i(73348)
            val value = mAliasObserverStubHandlerDelegate.value
            MethodTracer.o(73348)
            return value
        }
    private val mTopicObserverHandler: TopicsObserverStubHandler
        get() {
            MethodTracer.i(73349)
            val value = mTopicObserverHandlerDelegate.value
            MethodTracer.o(73349)
            return value
        }
    private val mAliasProviderHandler: AliasProviderHandler
        get() {
            MethodTracer.i(73350)
            val value = mAliasProviderHandlerDelegate.value
            MethodTracer.o(73350)
            return value
        }
    private val mTopicsProviderHandler: TopicsProviderHandler
        get() {
            MethodTracer.i(73351)
            val value = mTopicsProviderHandlerDelegate.value
            MethodTracer.o(73351)
            return value
        }

    /**
     * Resolves a new IPushService proxy on every read. If the shared binderFactory's binder is
     * alive, it wraps the binder of type 0. Otherwise it starts a bind and returns null, so the
     * caller fails this time. Any exception is logged and also yields null, including a failed
     * cast when generateBinder gives nothing. Because each access resolves again, callers still
     * use ?. after checkServerIsInit succeeded.
     */
    private val pushService: IPushService?
        get() {
            MethodTracer.i(73352)
            try {
                if (binderFactory?.asBinder()?.isBinderAlive == true) {
                    val service = IPushService.Stub.asInterface(binderFactory?.generateBinder(0)) as IPushService
                    MethodTracer.o(73352)
                    return service
                }
                bindITNetService(appContext)
            } catch (e: Exception) {
                LogUtils.error(TAG, "${e.message}: 获取IPush失败")
            }
            MethodTracer.o(73352)
            return null
        }

    init {
        // 0/1: service (re)started, reconnect with the cached config; 2: service lost, rebind
        addITNetServiceMsgListener {
            MethodTracer.i(72745)
            when (it) {
                // Codes 0 and 1 replay the last cached config, so a connect made before the
                // service came up, or lost in a restart, is applied without the caller calling
                // connect again; nothing happens if connect was never called or disConnect
                // cleared the cache since.
                0, 1 -> {
                    mConnConfigCache?.let { config ->
                        LogUtils.warn(TAG, "retry connect【推送服务启动-开始/重新连接】")
                        connect(config)
                    }
                }
                2 -> {
                    LogUtils.warn(TAG, "disconnect 【服务异常断开】")
                    // Only a rebind happens here. The cached config stays, so a later code 0 or 1
                    // replays it.
                    bindITNetService(appContext)
                }
            }
            MethodTracer.o(72745)
        }
    }

    /**
     * Overwrites any earlier config, so only the latest one is replayed.
     */
    private fun addToCache(config: ConnConfig): Boolean {
        mConnConfigCache = config
        return true
    }

    /**
     * Throws rather than returning false, so connect stops before caching. A null appId or
     * deviceId raises IllegalStateException; null or empty urls raise NullPointerException. A
     * config that fails here is never cached and so is never replayed.
     */
    private fun checkConfigParams(config: ConnConfig) {
        MethodTracer.i(73354)
        if (config.appId == null) {
            MethodTracer.o(73354)
            throw IllegalStateException("connect error : appId can not empty")
        }

        if (config.deviceId == null) {
            MethodTracer.o(73354)
            throw IllegalStateException("connect error : deviceId can not empty")
        }
        if (config.urls.isNullOrEmpty()) {
            LogUtils.error(TAG, "connect error : urls can not empty")
            MethodTracer.o(73354)
            throw NullPointerException("connect error : urls can not empty")
        }
        MethodTracer.o(73354)
    }

    /**
     * Reading pushService here also starts a bind when the binder is dead.
     */
    private fun checkServerIsInit(): Boolean {
        MethodTracer.i(73353)
        if (pushService == null) {
            LogUtils.error(TAG, "connect error: mService is NULL")
            MethodTracer.o(73353)
            return false
        }
        MethodTracer.o(73353)
        return true
    }

    /**
     * Each of these setters resolves pushService again and only logs remote failures. A failed
     * registration therefore does not stop connect from trying the remaining handlers and the
     * connect request.
     */
    private fun setPushObserver(handler: PushObserverStubHandler) {
        MethodTracer.i(73355)
        try {
            pushService?.setPushObserver(mAppId, handler)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73355)
    }

    private fun setConnStatusObserver(handler: ConnStatusObserverStubHandler) {
        MethodTracer.i(73356)
        try {
            pushService?.setConnStatusObserver(mAppId, handler)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73356)
    }

    private fun setAliasProvider(handler: AliasProviderHandler) {
        MethodTracer.i(73357)
        try {
            pushService?.setAliasProvider(mAppId, handler)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73357)
    }

    private fun setAliasObserver(handler: AliasObserverStubHandler) {
        MethodTracer.i(73358)
        try {
            pushService?.setAliasObserver(mAppId, handler)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73358)
    }

    private fun setTopicsProvider(handler: TopicsProviderHandler) {
        MethodTracer.i(73359)
        try {
            pushService?.setTopicsProvider(mAppId, handler)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73359)
    }

    private fun setTopicsObserver(handler: TopicsObserverStubHandler) {
        MethodTracer.i(73360)
        try {
            pushService?.setTopicsObserver(mAppId, handler)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73360)
    }

    /**
     * Locks this instance, the same lock taken when the init listener replays the cached config.
     */
    @Synchronized
    fun connect(config: ConnConfig) {
        MethodTracer.i(73361)
        // The identity fields always overwrite whatever the caller set on the config.
        config.deviceId = ITNet.CommonProperty.getDeviceId()
        config.appId = mAppId
        config.hostApp = mHostApp
        LogUtils.info(
            TAG,
            "connect: (deviceId: ${config.deviceId}; appId: $mAppId; hostApp: $mHostApp)"
        )

        val url = getUrlFromDispatchCenter(mAppId, mHostApp)
        // Dispatch-center URLs win when present. If the caller passes [a] and the center returns
        // [], urls stays [a]; if the center returns [b, c], urls becomes [b, c].
        if (!url.isEmpty()) {
            config.urls = url
        }
        checkConfigParams(config)
        // The config is cached before the service check so it survives a service that is not up
        // yet.
        addToCache(config)

        // When the service is down, this returns after caching. The getter has already started a
        // bind, and on code 0 or 1 the init listener calls connect again with this config.
        if (!checkServerIsInit()) {
            LogUtils.warn(TAG, "server is no start,add to cache")
            MethodTracer.o(73361)
            return
        }
        // Handlers are registered on every connect, including replays, and before the connect
        // request.
        setPushObserver(mPushObserverHandler)
        setConnStatusObserver(mConnStatusObserverHandler)
        setAliasObserver(mAliasObserverStubHandler)
        setAliasProvider(mAliasProviderHandler)
        setTopicsObserver(mTopicObserverHandler)
        setTopicsProvider(mTopicsProviderHandler)

        try {
            // The service receives a new ConnConfig made by makeConnConfig from this one. Failures
            // are logged and reported through RdsUtils, never thrown.
            pushService?.connect(ConnConfig.CREATOR.makeConnConfig(config))
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
            RdsUtils.reportUnExpectedResult(
                "push",
                "connect",
                "connect error: ${e::class.java.simpleName}, message: ${e.message}"
            )
        }
        MethodTracer.o(73361)
    }

    /**
     * Clears the local alias, topics and cached config before checking the service. A later
     * service start then does not reconnect, and lastAlias and getCurrentTopics return empty even
     * if the remote call never happens.
     */
    fun disConnect() {
        MethodTracer.i(73367)
        LogUtils.info(TAG, "disconnect(), appId: $mAppId, hostApp: $mHostApp")
        // 清空alias，topics providerHandler
        mAliasProviderHandler.clearAlias()
        mTopicsProviderHandler.clearTopics()
        mConnConfigCache = null
        // With no service, this returns quietly; nothing is reported to the caller.
        if (!checkServerIsInit()) {
            MethodTracer.o(73367)
            return
        }
        try {
            pushService?.disConnect(mAppId)
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
        }

        MethodTracer.o(73367)
    }

    //---- alias ---------------------------------------------------------------------------------
    fun addAliasStatusObserver(observer: AliasObserver): Boolean {
        MethodTracer.i(73363)
        val addAliasObserver = mAliasObserverStubHandler.addAliasObserver(observer)
        MethodTracer.o(73363)
        return addAliasObserver
    }

    fun removeAliasStatusObserver(observer: AliasObserver): Boolean {
        MethodTracer.i(73364)
        val removeAliasObserver = mAliasObserverStubHandler.removeAliasObserver(observer)
        MethodTracer.o(73364)
        return removeAliasObserver
    }

    /**
     * @see #setAlias(List) 与此方法相对应
     */
    fun clearAlias(callback: Callback? = null) {
        MethodTracer.i(73365)
        LogUtils.info(TAG, "clearAlias(), appId: $mAppId, hostApp: $mHostApp")
        // 清空provider ,本地的Alias缓存会立马清空
        mAliasProviderHandler.clearAlias()
        // Both a missing service and a thrown remote call give -1. Otherwise the service reports
        // back through CallbackStubHandler wrapping callback, which may be null.
        if (!checkServerIsInit()) {
            callback?.onFail(-1, "server is no start")
            MethodTracer.o(73365)
            return
        }
        try {
            pushService?.clearAlias(mAppId, CallbackStubHandler(callback))
        } catch (e: Exception) {
            callback?.onFail(-1, e.message)
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73365)
    }

    /**
     * An empty list fails without touching the cache. Otherwise the alias is stored locally before
     * the service check, so lastAlias shows it even when this call then fails.
     */
    fun setAlias(alias: MutableList<String>, callback: Callback?) {
        MethodTracer.i(73362)
        LogUtils.info(TAG, "setAlias: (alias: $alias), appId: $mAppId, hostApp: $mHostApp")
        // The callback's onFail is called once, after every registered alias observer has been
        // told of the result.
        val onStatus: ((AliasResult) -> Unit) = { aliasResult: AliasResult ->
            mAliasObserverStubHandler.aliasObservers.forEach {
                it.onStatus(mAppId, aliasResult)
            }
            callback?.onFail(aliasResult.code, aliasResult.msg)
        }
        // For example, setAlias(mutableListOf(), cb) tells every alias observer, then calls
        // cb.onFail with -1 and "alias is empty", and leaves the cache unchanged.
        if (alias.isEmpty()) {
            onStatus.invoke(AliasResult.invalid(-1, "alias is empty"))
            MethodTracer.o(73362)
            return
        }
        // 缓存alias
        mAliasProviderHandler.addAlias(alias)
        if (!checkServerIsInit()) {
            onStatus.invoke(AliasResult.invalid(-1, "server is no start"))
            MethodTracer.o(73362)
            return
        }
        try {
            // On this path observers are not notified here; the outcome reaches callback through
            // CallbackStubHandler.
            pushService?.setAlias(mAppId, alias, CallbackStubHandler(callback))
        } catch (e: Exception) {
            onStatus.invoke(AliasResult.invalid(-1, e.message))
            LogUtils.error(TAG, e)
        }
        MethodTracer.o(73362)
    }

    //---- conn ----------------------------------------------------------------------------------
    fun addConnStatusObserver(observer: ConnStatusObserver): Boolean {
        MethodTracer.i(73368)
        val addConnStatusObserver = mConnStatusObserverHandler.addConnStatusObserver(observer)
        MethodTracer.o(73368)
        return addConnStatusObserver
    }

    fun removeConnStatusObserver(observer: ConnStatusObserver): Boolean {
        MethodTracer.i(73369)
        val removeConnStatusObserver = mConnStatusObserverHandler.removeConnStatusObserver(observer)
        MethodTracer.o(73369)
        return removeConnStatusObserver
    }

    // ---- push observer ---------------------------------------------------------------------------
    fun addPushObserver(observer: PushObserver): Boolean {
        MethodTracer.i(73370)
        synchronized(TAG) {
            return mPushObserverHandler.addPushObserverInvokeOutside(observer).also {
                MethodTracer.o(73370)
            }
        }
    }

    /**
     * Takes no lock and uses the inside variant of the handler's add.
     */
    fun addPushObserverInside(observer: PushObserver): Boolean {
        MethodTracer.i(73371)
        return mPushObserverHandler.addPushObserverInvokeInside(observer).also {
            MethodTracer.o(73371)
        }
    }

    fun removePushObserver(observer: PushObserver): Boolean {
        MethodTracer.i(73372)
        return mPushObserverHandler.removePushObserver(observer).also {
            MethodTracer.o(73372)
        }
    }

    //----topic -------------------------------------------------------------

    fun addTopicsObserver(observer: TopicsObserver): Boolean {
        MethodTracer.i(73374)
        val addTopicsObserver = mTopicObserverHandler.addTopicsObserver(observer)
        MethodTracer.o(73374)
        return addTopicsObserver
    }

    fun removeTopicsObserver(observer: TopicsObserver): Boolean {
        MethodTracer.i(73375)
        val removeTopicsObserver = mTopicObserverHandler.removeTopicsObserver(observer)
        MethodTracer.o(73375)
        return removeTopicsObserver
    }

    /**
     * The topic is stored locally first. Returns true once the remote call returns without
     * throwing. Returns false if the service is down or the call throws, after telling every topic
     * observer of an INVALID SubscribeResult with code -1.
     */
    fun subscribeTopic(topic: String): Boolean {
        MethodTracer.i(73373)
        LogUtils.info(
            TAG,
            "subscribeTopic: (topic: $topic), appId: $mAppId, hostApp: $mHostApp"
        )
        // The observer list is copied while holding the handler's monitor, and callbacks run on
        // the copy outside that monitor.
        val onStatus: (String) -> Unit = {
            synchronized(mTopicObserverHandler) { mTopicObserverHandler.topicObservers.toList() }.forEach { observer ->
                observer.onSubscribe(
                    mAppId,
                    topic,
                    SubscribeResult().apply {
                        status = TopicStatus.INVALID
                        code = -1
                        msg = it
                    })
            }
        }

        mTopicsProviderHandler.addTopics(topic)
        if (!checkServerIsInit()) {
            onStatus.invoke("server is no start")
            MethodTracer.o(73373)
            return false
        }
        try {
            pushService?.subscribeTopic(mAppId, topic)
            MethodTracer.o(73373)
            return true
        } catch (e: Exception) {
            onStatus.invoke(e.message ?: "unKnow error")
            LogUtils.error(TAG, e)

            MethodTracer.o(73373)
            return false
        }
    }

    /**
     * The topic is removed locally first. Unlike subscribeTopic, a failure only logs and returns
     * false; no observer is told.
     */
    fun unsubscribeTopic(topic: String): Boolean {
        MethodTracer.i(73376)
        LogUtils.info(
            TAG,
            "unsubscribeTopic: (topic: $topic), appId: $mAppId, hostApp: $mHostApp"
        )
        mTopicsProviderHandler.removeTopic(topic)
        if (!checkServerIsInit()) {
            LogUtils.error(TAG, "unsubscribeTopic() Error: remote service start not yet!!")
            MethodTracer.o(73376)
            return false
        }
        try {
            pushService?.unsubscribeTopic(mAppId, topic)
            MethodTracer.o(73376)
            return true
        } catch (e: Exception) {
            LogUtils.error(TAG, e)
            MethodTracer.o(73376)
            return false
        }
    }

    /**
     * Returns a copy of the local topic cache, not state confirmed by the service.
     */
    fun getCurrentTopics(): List<String> {
        MethodTracer.i(73378)
        return mTopicsProviderHandler.topics.toList().also {
            MethodTracer.o(73378)
        }
    }

    /**
     * 获取当前的alias
     */
    fun lastAlias(): List<String> {
        MethodTracer.i(73377)
        // Returns a copy of the local alias cache, which setAlias fills and clearAlias and
        // disConnect empty.
        return mAliasProviderHandler.getAilas().toList().also {
            MethodTracer.o(73377)
        }
    }
}
