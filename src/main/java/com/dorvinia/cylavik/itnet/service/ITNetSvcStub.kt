/*
 * Exposes the networking service as a Binder stub and also serves as the INetHook that NetCore
 * calls back into. Construction starts a dedicated looper thread, wires NetSource into NetCore,
 * and attaches a short-link and/or long-link TaskManager depending on which transports
 * ComponentInject reports, refusing to start with neither. send turns a Bundle of task properties
 * into a Task, keeps the caller's ITNetTaskWrapper in mTaskMap under the task id, and hands the
 * Task to NetCore. NetCore then calls req2Buf, buf2Resp and onTaskEndShort or onTaskEndLong, which
 * look the wrapper up again; the two end callbacks also remove it. Registered ITNetNotify and
 * ITWeakNetNotify listeners receive auth, push, net-state and weak-network events, and a listener
 * that throws during a broadcast is dropped after it.
 */
package com.dorvinia.cylavik.itnet.service

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.os.RemoteException
import com.google.gson.Gson
import com.zentezo.component.net.websocket.WSPushManager
import com.zentezo.component.net.websocket.model.ConnConfige
import android.content.Intent
import com.dorvinia.cylavik.itnet.proxycheck.ProxyCheck
import com.dorvinia.cylavik.itnet.proxycheck.ProxyConnResult
import com.zentezo.component.basetool.common.ApplicationUtils
import kotlinx.coroutines.delay
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.itnet.configure.ConfigCenter
import com.zentezo.itnet.configure.cloudConfig.CloudConfigBean
import com.google.common.util.concurrent.RateLimiter
import com.dorvinia.cylavik.base.ITNetNotify
import com.dorvinia.cylavik.base.ITNetService
import com.dorvinia.cylavik.base.ITNetTaskWrapper
import com.dorvinia.cylavik.base.ITWeakNetNotify
import com.dorvinia.cylavik.base.websocket.observer.CallbackHandle
import com.dorvinia.cylavik.base.websocket.observer.ConnStatusObserverHandle
import com.dorvinia.cylavik.base.websocket.observer.IAliasObserver
import com.dorvinia.cylavik.base.websocket.observer.IAliasProvider
import com.dorvinia.cylavik.base.websocket.observer.ITopicsObserver
import com.dorvinia.cylavik.base.websocket.observer.ITopicsProvider
import com.dorvinia.cylavik.base.websocket.observer.PushObserverHandle
import com.dorvinia.cylavik.itnet.dispense.BaseEvent
import com.dorvinia.cylavik.itnet.dispense.NetCore
import com.dorvinia.cylavik.itnet.model.ITNetAllConf
import com.dorvinia.cylavik.itnet.proxycheck.IConnection
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ITNetRecord
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.cylavik.itnet.services.stn.NetSource
import com.dorvinia.cylavik.itnet.services.stn.WakerLock
import com.dorvinia.cylavik.itnet.util.NetContext
import com.dorvinia.cylavik.itnet.util.NetStatusUtil
import com.dorvinia.cylavik.itnet.util.SerializeUtil
import com.dorvinia.cylavik.weaknetwork.listener.IWeakNetWorkListener
import com.dorvinia.cylavik.weaknetwork.stn.WeakNetworkLogic
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.task.Task
import com.dorvinia.socket.network.task.TaskManager
import com.dorvinia.socket.network.task.TaskProfile
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.NetUtil
import com.dorvinia.socket.network.util.RDStatUtils
import com.dorvinia.socket.network.util.TAGUtils
import fm.lz.channel.register.ChannelRegister
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.io.File
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import support.ScopeProvider

/**
 * 网络链接层服务
 * 负责任务管理,长连/短链调用,回包消息分发,鉴权管理
 */
class ITNetSvcStub(var mContext: Context) : ITNetService.ITNetServiceStub(), INetHook {

    companion object {
        private var Ready = false
        /**
         * Walks channelReg in its iteration order. The "version" entry goes to
         * ITNetRecord.HEADER_VER and "appToken" initializes ChannelRegister. Every other pair is
         * passed to ChannelRegister.addKV and logged.
         */
        internal fun initChannel(context: Context, channelReg: Map<String, String>) {
            MethodTracer.i(52439)
            for ((key, value) in channelReg) {
                if (key == "version") {
                    // The string is parsed as Int and then cut to a byte, so "3" stores 3 but
                    // "300" stores 44 (300 − 256). A non-numeric value throws
                    // NumberFormatException out of initChannel, and so out of the constructor.
                    ITNetRecord.HEADER_VER = value.toInt().toByte()
                    continue
                } else if (key == "appToken") {
                    ChannelRegister.init(context, "", value)
                    continue
                }
                ChannelRegister.addKV(context, key, value)
                NetUtil.logger.log(4, "EVENT_NET.ITNetSvcStub", "addKV() key=$key, value=$value")
            }
            MethodTracer.o(52439)
        }

        /**
         * Wraps the companion-level Ready flag, which every instance shares; activateNet reads
         * Ready directly and passes it to NetCore.setReady.
         */
        internal var ready: Boolean
            get() {
                MethodTracer.i(52437)
                MethodTracer.o(52437)
                return Ready
            }
            set(value) {
                MethodTracer.i(52438)
                Ready = value
                MethodTracer.o(52438)
            }

        /**
         * Permit rates per second for the two Guava limiters. Task starts get 32 in the foreground
         * and 8 in the background. Flow permits get 1024 × 320 = 327680 in the foreground and 1024
         * × 80 = 81920 in the background. onForeground switches between the two sets and
         * avalancheCheck spends them.
         */
        const val kActiveFreq = 32.0
        const val kInactiveFreq = 8.0
        const val kActiveSpeed = 1024.0 * 320
        const val kInactiveSpeed = 1024.0 * 80
    }

    /**
     * Source-retention marker only: it is not kept at runtime and does not restrict which Int
     * values setAuthStatus accepts.
     */
    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    annotation class AuthStatus

    /**
     * Starts out as an already disposed handle, so the first dispose() in authReset does nothing.
     */
    private var mAuthReset: Disposable = DisposableHelper.DISPOSED
    /**
     * Only status 1 arms the timer. Any pending timer is disposed first, so at most one is
     * pending, and after 70000 ms on mLooper the status goes back to 0 if it is still 1. Other
     * values leave a pending timer running; when it fires it finds a status other than 1, and its
     * compareAndSet changes nothing.
     */
    private fun authReset(authStatus: Int) {
        MethodTracer.i(51415)
        if (authStatus == 1) {
            mAuthReset.dispose()
            mAuthReset = NetUtil.createTimer(70000L, mLooper) {
                MethodTracer.i(52926)
                if (mAuthStatus.compareAndSet(1, 0)) {
                    NetUtil.info(NetUtil.logger, "Auth lost, reset!!")
                }
                MethodTracer.o(52926)
                false
            }
        }
        MethodTracer.o(51415)
    }

    /**
     * Tells each registered ITNetNotify that the proxy check has finished. Listeners that throw
     * RemoteException or RuntimeException are collected and removed after the loop, so one failing
     * listener does not stop the rest.
     */
    private fun notifProxySuccess() {
        MethodTracer.i(51414)
        val removeSet = ArrayList<ITNetNotify>()
        for (notify in mNetNotify) {
            try {
                notify.proxyConnectFinish()
            } catch (e: RemoteException) {
                removeSet.add(notify)
                NetUtil.warn(NetUtil.logger, "proxyConnectFinish error!", e)
            } catch (e: RuntimeException) {
                removeSet.add(notify)
                NetUtil.warn(NetUtil.logger, "proxyConnectFinish error!", e)
            }
        }
        mNetNotify.removeAll(removeSet)
        MethodTracer.o(51414)
    }

    /**
     * 鉴权状态
     */
    private val mAuthStatus = AtomicInteger(0)

    /**
     * Maps task id to the caller's wrapper. send fills it, req2Buf and buf2Resp read it, and the
     * task-end callbacks and reset empty it.
     */
    private val mTaskMap = ConcurrentHashMap<Int, ITNetTaskWrapper>()

    /**
     * 设置网络层后台配置
     */
    private fun setNetSourceConfig(cloudConfig: String?) {
        MethodTracer.i(51417)
        // A null or empty string is ignored. Otherwise Gson parses the JSON into CloudConfigBean,
        // and the result is applied to NetSource in the order common, TCP, HTTP, DNS. Malformed
        // JSON throws from Gson before any update is applied.
        if (cloudConfig != null && cloudConfig.isNotEmpty()) {
            val cloudConfigBean =
                Gson().fromJson(cloudConfig, CloudConfigBean::class.java)
            NetSource.updateCommon(cloudConfigBean)
            NetSource.updateTCPConfig(cloudConfigBean)
            NetSource.updateHTTPConfig(cloudConfigBean)
            NetSource.updateDNSConfig(cloudConfigBean)
            NetUtil.info(
                NetUtil.logger,
                "setNetSourceConfig() :$cloudConfig"
            )
            NetUtil.info(
                NetUtil.logger,
                "setNetSourceConfig() NetSource最终配置打印为:${NetSource.allNetConf}"
            )
        }
        MethodTracer.o(51417)
    }

    /**
     * Copy-on-write set: each broadcast iterates a snapshot, so listeners can be added or removed
     * from other threads while a broadcast runs.
     */
    private val mNetNotify = CopyOnWriteArraySet<ITNetNotify>()
    /**
     * Both limiters start at the foreground rates; onForeground lowers them to the background
     * rates.
     */
    private val mFreqLimiter = RateLimiter.create(kActiveFreq)
    private val mFlowLimiter = RateLimiter.create(kActiveSpeed)

    /**
     * mProxyJob holds the job of the latest startProxyTest call. mProxySet stays empty until
     * initProxyDataJob finds proxies, and startProxyTest does nothing while it is empty.
     */
    lateinit var mProxyJob: Job
    var mProxySet = arrayOf<InAddress>()

    /**
     * Unlike mNetNotify, this set accepts null, and the weak-network callbacks skip null entries
     * with a safe call.
     */
    private var mITWeakNetNotify = CopyOnWriteArraySet<ITWeakNetNotify?>()
    /**
     * Only logs the failure and its context. It is combined with a SupervisorJob below, so one
     * failing child does not cancel its siblings.
     */
    private val mCoHandler =
        CoroutineExceptionHandler { coroutineContext, throwable ->
            NetUtil.info(NetUtil.logger,
                "mCoHandler.CoroutineExceptionHandler[[mCoHandler]], throwable=$throwable")
            NetUtil.info(NetUtil.logger, "it.coroutineContext is[[mCoHandler]] $coroutineContext")
        }
    val coroutineContext: CoroutineContext = SupervisorJob() + mCoHandler

    // 单独的Looper
    private val mLooper: Looper
    // 唤醒锁服务
    private val mWakerLock: WakerLock
    // 网络管理配置
    private val mNetSource: NetSource
    // 核心
    private val mNetCore: NetCore
    // 短链的任务管理
    private lateinit var mShortLinkTaskManager: TaskManager
    // Socket 长连的任务管理
    private lateinit var mLongLinkTaskManager: TaskManager
    /**
     * Stays null unless the TCP component is present and ComponentInject returns a proxy manager.
     */
    private var mIConnection: IConnection? = null

    private val exceptionHandler: CoroutineExceptionHandler

    /**
     * The steps depend on one another. The looper must exist before NetCore.init. NetSource must
     * be configured before the task managers and the header fields read allNetConf. Proxy data is
     * fetched only when the long link is present.
     */
    init {
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so
        // mLooper is available on the next line.
        val looperThread = HandlerThread("itnet-m")
        looperThread.start()
        mLooper = looperThread.looper
        mWakerLock = WakerLock(mContext)

        mNetSource = NetSource // 配置信息
        mNetCore = NetCore // 核心
        // The callback is set before NetCore.init, so NetSource can reach NetCore from the first
        // configuration change.
        mNetSource.setNetCoreCallback(mNetCore)

        // Configuration is loaded from ConfigCenter only when NetSource has not been initialized
        // yet. If getEnvValue returns null, NetSource is left as it was.
        if (!mNetSource.isInited()) {
            NetUtil.info(NetUtil.logger, "EVENT_NET  allNetConf not init,start init now")
            val envConfig = ConfigCenter.getEnvValue()
            if (null != envConfig) {
                NetUtil.info(NetUtil.logger, "EVENT_NET  envConfig = $envConfig")
                mNetSource.init(ITNetAllConf.fromJson(envConfig))
            }
        }
        // Passing this registers the stub as the INetHook that NetCore calls for buffers, task
        // ends and limiter checks.
        mNetCore.init(mLooper, mNetSource, this)
        // @formatter:off
        val injectHTTP = ComponentInject.injectHTTP()
        if (injectHTTP) {
            NetUtil.info(
                NetUtil.logger, "HTTP加载进来了,mNetCore is $mNetCore,mNetSource is $mNetSource"
            )
            // Because of the !!, a null manager throws NullPointerException from the constructor
            // even when injectHTTP reported the component.
            mShortLinkTaskManager =
                ComponentInject.getShortTaskManager(mNetCore,
                    mNetSource,
                    this,
                    NetContext.coroutineContext)!!
            mNetCore.mShortLinkTaskManager = mShortLinkTaskManager
        } else {
            NetUtil.info(NetUtil.logger, "HTTP没有加载进来了")
        }
        val injectTCP = ComponentInject.injectTCP()
        if (injectTCP) {
            NetUtil.info(NetUtil.logger, "TCP加载进来了")
            // The long-link manager receives ActiveLogic and NetCore's dynamic timeout. As in the
            // short-link branch, a null result throws.
            mLongLinkTaskManager =
                ComponentInject.getLongTaskManager(mNetCore.mDynamicTimeout,
                    ActiveLogic,
                    mNetCore,
                    mNetSource,
                    this,
                    NetContext.coroutineContext)!!
            mNetCore.mLongLinkTaskManager = mLongLinkTaskManager
            // The proxy manager shares the long-link manager's coroutine context and starts from
            // an empty JSONObject. initProxyData runs only when a manager is returned.
            mIConnection =
                ComponentInject.getProxyManager(mLongLinkTaskManager.coroutineContext, JSONObject())
            if (mIConnection != null) {
                NetUtil.info(NetUtil.logger, "mIConnection不为null")
                initProxyData(mNetSource.allNetConf.longLink.httpAppDns, mIConnection!!)
            } else {
                NetUtil.info(NetUtil.logger, "mIConnection为null")
            }
        } else {
            NetUtil.info(NetUtil.logger, "TCP没有加载进来")
        }
        // At least one of HTTP or TCP must be available; with neither, construction fails with
        // IllegalStateException.
        if (!injectHTTP && !injectTCP) {
            throw IllegalStateException("Http和TCP必须有一种方式接入，不然无法正常业务请求")
        }
        // @formatter:on
        ITNetRecord.HEADER_APPID = mNetSource.allNetConf.appId
        // The appId header is set only after NetSource has its configuration, since the value is
        // read from allNetConf.
        NetUtil.info(NetUtil.logger, "EVENT_NET  HEADER_APPID is ${mNetSource.allNetConf.appId}")
        initChannel(mContext, mNetSource.allNetConf.longLink.channelReg)
        // Configuration strings that ConfigCenter pushes later go through setNetSourceConfig,
        // which updates NetSource in place.
        ConfigCenter.addListener {
            MethodTracer.i(57773)
            MethodTracer.i(57772)
            setNetSourceConfig(it)
            MethodTracer.o(57772)
            MethodTracer.o(57773)
        }
        // Used by startProxyTest: failures in the proxy job are logged as errors and not rethrown.
        exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
            NetUtil.error(NetUtil.logger, "coroutineContext is $coroutineContext")
            NetUtil.error(NetUtil.logger, "exceptionHandler is $throwable")
        }

    }

    /**
     * The Bundle's class loader is set to this class's loader before any read, so its contents can
     * be unparcelled. The work runs in a new IO-dispatcher scope, so the Binder call returns
     * before the connection is made. The try covers only the creation of the coroutine, not what
     * runs inside it.
     */
    override fun connect(confige: Bundle) {
        MethodTracer.i(51458)
        try {
            confige.classLoader = ITNetSvcStub::class.java.classLoader
            CoroutineScope(Dispatchers.IO).launch {
                var appId = confige.getString("id")
                var pullUrl = confige.getString("url")
                NetUtil.info(NetUtil.logger,
                    "Receive connect:$appId,pullUrl is $pullUrl")
                TimesManager.getInstance().create(appId).appId = appId
                TimesManager.getInstance().create(appId).firstConnect =
                    System.currentTimeMillis()
                val list = ArrayList<String>()
                val topics = platformAccessProxy.getTopics(
                    appId, confige.getString("uid")
                )
                NetUtil.info(NetUtil.logger, "topics is $topics")
                list.addAll(topics)
                val deviceMsg = JSONObject()
                platformAccessProxy.getDeviceMsg(appId, deviceMsg)
                platformAccessProxy.getAndSetTraceid(appId, confige, deviceMsg)
                // connectJob reads the id, deviceId, url and hostApp keys from this same Bundle.
                connectJob(confige)
            }
        } catch (e: Exception) {
            NetUtil.error(NetUtil.logger, TAGUtils.TAG_WEBSOCKET, e)
        }
        MethodTracer.o(51458)
    }

    /**
     * Fetching runs on NetContext, and initProxyDataJob waits 3 s before its first lookup, so the
     * constructor is not held up.
     */
    private fun initProxyData(httpAppDns: Array<String>, iConnection: IConnection) {
        MethodTracer.i(51413)
        NetContext.launch {
            initProxyDataJob(httpAppDns, iConnection)
        }
        MethodTracer.o(51413)
    }

    /**
     * setAlias and unsubscribeTopic launch their work in a fresh IO scope, while clearAlias and
     * subscribeTopic use ScopeProvider.scope(). In all four cases the Binder call returns before
     * WSPushManager is reached.
     */
    override fun setAlias(appId: String, alias: List<String>, handle: CallbackHandle?) {
        MethodTracer.i(51459)
        try {
            CoroutineScope(Dispatchers.IO).launch {
                setAliasJob(appId, alias, handle)
            }
        } catch (e: Exception) {
            LogUtils.error(TAGUtils.TAG_WEBSOCKET, e)
        }
        MethodTracer.o(51459)
    }

    override fun unsubscribeTopic(appId: String, topic: String) {
        MethodTracer.i(51469)
        CoroutineScope(Dispatchers.IO).launch {
            unsubscribeTopicJob(appId, topic)
        }
        MethodTracer.o(51469)
    }

    /**
     * The launched job catches and logs any Exception from WSPushManager.
     */
    override fun clearAlias(appId: String, handle: CallbackHandle?) {
        MethodTracer.i(51462)
        ScopeProvider.scope().launch {
            clearAliasJob(appId, handle)
        }
        MethodTracer.o(51462)
    }

    override fun subscribeTopic(appId: String, topic: String) {
        MethodTracer.i(51463)
        ScopeProvider.scope().launch {
            subscribeTopicJob(appId, topic)
        }
        MethodTracer.o(51463)
    }

    /**
     * 设置别名观察者
     */
    override fun setAliasObserver(appId: String, observer: IAliasObserver) {
        // These setters run synchronously on the calling thread and forward to WSPushManager for
        // the given appId.
        MethodTracer.i(51460)
        WSPushManager.setAliasObserver(appId, observer)
        MethodTracer.o(51460)
    }

    /**
     * 设置别名提供方
     */
    override fun setAliasProvider(appId: String, provider: IAliasProvider) {
        MethodTracer.i(51461)
        WSPushManager.setAliasProvider(appId, provider)
        MethodTracer.o(51461)
    }

    override fun setTopicsProvider(appId: String, provider: ITopicsProvider) {
        MethodTracer.i(51464)
        WSPushManager.setTopicsProvider(appId, provider)
        MethodTracer.o(51464)
    }

    /**
     * Runs synchronously, unlike connect; any Exception is logged and not rethrown.
     */
    override fun disConnect(appId: String) {
        MethodTracer.i(51465)
        try {
            WSPushManager.disConnect(appId)
        } catch (e: Exception) {
            LogUtils.error(TAGUtils.TAG_WEBSOCKET, e)
        }
        MethodTracer.o(51465)
    }

    override fun setConnStatusObserver(appId: String, handle: ConnStatusObserverHandle) {
        MethodTracer.i(51466)
        WSPushManager.setConnStatusObserver(appId, handle)
        MethodTracer.o(51466)
    }

    override fun setPushObserver(appId: String, handle: PushObserverHandle) {
        MethodTracer.i(51467)
        WSPushManager.addPushObserver(appId, handle)
        MethodTracer.o(51467)
    }

    override fun setTopicsObserver(appId: String, observer: ITopicsObserver) {
        MethodTracer.i(51468)
        WSPushManager.addTopicsObserver(appId, observer)
        MethodTracer.o(51468)
    }

    /**
     * Decides whether onTaskEndLong posts its stats. Results with errType 0, or errType 4 with
     * errCode up to 245, are reported only when NetSource.isReportOp() is true; all other results
     * are always reported. For example, errType 4 with errCode 200 depends on that switch, while
     * errType 4 with errCode 300, or errType 2 with errCode -7, is always reported.
     */
    private fun isReport(errType: Int, errCode: Int): Boolean {
        MethodTracer.i(51416)
        val enableLog = (errType == 0) || (errType == 4 && errCode <= 245)

        val result = NetSource.isReportOp() || !enableLog
        MethodTracer.o(51416)
        return result
    }

    /**
     * Folds raw error codes into the small set posted to RDStatUtils. -7, which cancel uses,
     * becomes 2. -14, the missing-wrapper code of req2Buf and buf2Resp, becomes 4. Any code not
     * listed, such as 7, becomes 1.
     */
    internal fun mapRdsErrCode(errCode: Int): Int {
        return when (errCode) {
            0 -> 0
            -7 -> 2
            -14 -> 4
            -10 -> 3
            -1 -> 5
            -2 -> 6
            else -> 1
        }
    }

    /**
     * Reloads the ConfigCenter data and then calls SerializeUtil.clearNeedKill, both on the
     * calling thread.
     */
    override fun cleanProxyCache() {
        MethodTracer.i(51427)
        // 清除配置中心中的数据和网络层数据中的数据
        ConfigCenter.reload()

        SerializeUtil.clearNeedKill()
        NetUtil.info(NetUtil.logger, "EVENT_NET  clean proxy cache success")
        MethodTracer.o(51427)
    }

    override fun syncCloudConfig(cloudConfig: String?) {
    }

    /**
     * Each call replaces mProxyJob without cancelling an earlier job, so cancleProxyCheck reaches
     * only the latest one. Listeners are notified once the check finishes, whatever count
     * checkProxyJob returns. With an empty mProxySet the job ends without notifying anyone.
     */
    override fun startProxyTest() {
        MethodTracer.i(51423)
        mProxyJob = NetContext.launch(exceptionHandler) {
            MethodTracer.i(51991)
            if (mProxySet.isEmpty()) {
                MethodTracer.o(51991)
                return@launch
            }
            // async followed at once by await runs the check as a child and suspends until it
            // returns; its Int result is only logged.
            val checkResult = NetContext.async {
                checkProxyJob()
            }
            val result = checkResult.await()
            NetUtil.info(NetUtil.logger, "the ProxyList,check result is $result")
            notifProxySuccess()
            MethodTracer.o(51991)
        }
        MethodTracer.o(51423)
    }

    override fun cancleProxyCheck() {
        MethodTracer.i(51424)
        // Nothing is cancelled if startProxyTest has never run, because mProxyJob is lateinit.
        if (::mProxyJob.isInitialized) {
            mProxyJob.cancel()
        }
        NetUtil.info(NetUtil.logger, "EVENT_NET  mProxyJob is cancle")
        MethodTracer.o(51424)
    }

    /**
     * The safe call means nothing happens when NetSource has no TCP router.
     */
    override fun dnsExpired() {
        MethodTracer.i(51426)
        mNetSource.tcpRouter?.expired()
        MethodTracer.o(51426)
    }

    /**
     * Stores the ids in RDStatUtils, so every later stats event carries them.
     */
    override fun syncRdsConf(bid: String, userId: String, traceId: String) {
        MethodTracer.i(51425)
        NetUtil.info(NetUtil.logger, "NSS.syncRdsConf bid=$bid userId=$userId traceId=$traceId")
        RDStatUtils.bizId = bid
        RDStatUtils.userId = userId
        RDStatUtils.traceId = traceId
        MethodTracer.o(51425)
    }

    /**
     * Resolves fileName under the app's filesDir and rejects any path that leaves it. Canonical
     * paths collapse ".." and symlinks. The separator suffix stops a sibling such as "files2" from
     * matching "files" as a prefix. For example, "logs/a.txt" is accepted, while "../x" throws
     * IllegalArgumentException.
     */
    private fun resolveInFilesDir(fileName: String): File {
        val base = mContext.filesDir.canonicalFile
        val target = File(base, fileName).canonicalFile
        if (target.path != base.path && !target.path.startsWith(base.path + File.separator)) {
            throw IllegalArgumentException("fileName outside filesDir: $fileName")
        }
        return target
    }

    /**
     * Any failure, including a rejected name, is swallowed, so the caller cannot tell whether the
     * file was written. writeText replaces the whole file with UTF-8 text.
     */
    override fun writeFile(fileName: String, data: String) {
        MethodTracer.i(51429)
        try {
            resolveInFilesDir(fileName).writeText(data)
        } catch (e: Throwable) {
        }
        MethodTracer.o(51429)
    }

    /**
     * Any failure yields the default result, so a missing file, a rejected name and an empty file
     * all look the same to the caller.
     */
    override fun readFile(fileName: String): String {
        MethodTracer.i(51428)
        var ret = ""
        try {
            ret = resolveInFilesDir(fileName).readText()
        } catch (e: Throwable) {
        }
        MethodTracer.o(51428)
        return ret
    }

    override fun getCurrNetLabel(): Pair<Int, String> {
        MethodTracer.i(51431)
        val ret = NetStatusUtil.getCurrNetLabel(mContext)
        MethodTracer.o(51431)
        return ret
    }

    override fun getNetInfo(): Int {
        MethodTracer.i(51432)
        val ret = NetStatusUtil.getNetInfo(mContext)
        MethodTracer.o(51432)
        return ret
    }

    override fun reportSmartHeart(cmdId: Int, heartInfo: Any, flag: Boolean) {
        MethodTracer.i(51433)
        MethodTracer.o(51433)
    }

    /**
     * Delegates to WakerLock with the caller's duration.
     */
    override fun wakeLock(duration: Long) {
        MethodTracer.i(51434)
        mWakerLock.lock(duration)
        MethodTracer.o(51434)
    }

    /**
     * Builds a fresh Task for every call and returns its taskId even when the task is not started.
     * Missing Bundle keys fall back to defaults. Without "op", cmdId keeps the Task default and
     * cgi becomes "/op/-1". The timeout defaults to 60000 ms, priority to 3 and retries to 2.
     * needAuth defaults to false, while network sensitivity and both limit flags default to true.
     */
    override fun send(taskWrapper: ITNetTaskWrapper, taskProp: Bundle): Int {
        MethodTracer.i(51435)
        val task = Task(2, 0, "", null)

        val channelType = NetSource.getChannelType()
        val op = taskProp.getInt("op", -1)
        val cgi = taskProp.getString("cgiPath", "/op/$op")
        val serviceTimeoutMs = taskProp.getInt("serverTimeout", 0)
        val taskTimeout = taskProp.getLong("timeout", 60 * 1000L)
        val priority = taskProp.getInt("priority", 3)
        val retry = taskProp.getInt("retry", 2)
        val sendOnly = taskProp.getBoolean("sendOnly", false)
        val needAuth = taskProp.getBoolean("needAuth", false)
        val pushFlow = taskProp.getBoolean("networkStatusSensitive", true)
        val limitFlow = taskProp.getBoolean("limitFlow", true)
        val limitFreq = taskProp.getBoolean("limitFreq", true)

        // Channel types 1, 2 and 3 are copied unchanged; any other value, such as 0, falls back to
        // 2.
        when (channelType) {
            1 -> {
                task.channelSelect = 1
            }
            2 -> {
                task.channelSelect = 2
            }
            3 -> {
                task.channelSelect = 3
            }
            else -> {
                task.channelSelect = 2
            }
        }

        // 自定义配置
        if (op != -1) {
            task.cmdId = op
        }
        task.cgi = cgi
        task.serverProcessCost = serviceTimeoutMs
        task.totalTimeout = taskTimeout
        task.priority = priority
        task.retryCount = retry
        task.sendOnly = sendOnly
        task.needAuthed = needAuth
        task.networkStatusSensitive = pushFlow
        task.limitFlow = limitFlow
        task.limitFrequency = limitFreq

        mTaskMap[task.taskId] = taskWrapper
        // region 组件接入
        val injectTCP = ComponentInject.injectTCP()
        val injectHTTP = ComponentInject.injectHTTP()
        // Drops tasks whose channel has no installed transport: channel 1 when only TCP is
        // present, and channel 2 when only HTTP is present. Channel 3 passes both checks.
        if (injectTCP && !injectHTTP) {
            NetUtil.info(NetUtil.logger, "EVENT_NET  支持tcp不支持http，但如果是类型为1(Http)，那么不走")
            if (task.channelSelect == 1) {
                MethodTracer.o(51435)
                return task.taskId
            }
        }
        if (!injectTCP && injectHTTP) {
            NetUtil.info(NetUtil.logger, "EVENT_NET 不支持tcp支持http，但如果是类型为2(Tcp)，那么不走")
            if (task.channelSelect == 2) {
                MethodTracer.o(51435)
                return task.taskId
            }
        }
        // endregion 组件接入
        mNetCore.startTask(task)
        // hasTask is checked only for logging; the task id is returned whether or not NetCore
        // accepted the task.
        if (mNetCore.hasTask(task.taskId)) {
            NetUtil.info(NetUtil.logger, "NSS.send: taskId=${task.taskId};cmdId=${task.cmdId} start task ok!")
        } else {
            NetUtil.warn(NetUtil.logger, "NSS.send: taskId=${task.taskId};cmdId=${task.cmdId} start task fail!")
        }
        MethodTracer.o(51435)
        return task.taskId
    }

    /**
     * Forces channel 2 on the profile's task and starts it again through NetCore, which is the
     * same object as mNetCore. Without TCP the task is not restarted.
     */
    override fun changeToLongChannel(profile: TaskProfile) {
        MethodTracer.i(51430)
        if (ComponentInject.injectTCP()) {
            NetUtil.info(NetUtil.logger, "这里重新走长链接")
            profile.task.channelSelect = 2
            NetCore.startTask(profile.task)
        } else {
            NetUtil.info(NetUtil.logger, "没有配置走长连接，终止流程")
        }
        MethodTracer.o(51430)
    }

    // Stub -> [NetCore]
    override fun cancel(taskId: Int) {
        MethodTracer.i(51436)
        NetUtil.info(NetUtil.logger, "NSS.cancel: taskId=$taskId")
        // When stopTask returns 2, the end goes through the short-link path; any other value uses
        // the long-link path. Both report errType 2 with errCode -7 and a null userContext, so
        // onTaskEndLong skips its stats.
        if (2 == mNetCore.stopTask(taskId)) {
            this.onTaskEndShort(taskId, -1, null, 2, -7)
        } else {
            this.onTaskEndLong(taskId, -1, null, 2, -7)
        }
        MethodTracer.o(51436)
    }

    /**
     * Gives NetCore the shared Ready flag before enabling or disabling the network, so the
     * readiness value is in place when enableNet runs.
     */
    override fun activateNet(enable: Boolean) {
        MethodTracer.i(51437)
        NetUtil.info(NetUtil.logger, "NSS.activateNet[${Binder.getCallingPid()}]: $enable")
        mNetCore.setReady(Ready)
        mNetCore.enableNet(enable)
        MethodTracer.o(51437)
    }

    /**
     * Clears the auth state, every wrapper and NetCore's tasks. The map is emptied first, so any
     * later end callback for those ids finds no wrapper. When networkChanged is true, NetCore also
     * gets onNetworkChange(false).
     */
    override fun reset(networkChanged: Boolean) {
        MethodTracer.i(51438)
        mAuthStatus.set(0)
        mTaskMap.clear()
        mNetCore.clearTasks()
        if (networkChanged) {
            mNetCore.onNetworkChange(false)
        }
        MethodTracer.o(51438)
    }

    override fun registerNetNotify(notify: ITNetNotify) {
        MethodTracer.i(51439)
        mNetNotify.add(notify)
        MethodTracer.o(51439)
    }

    override fun unregisterNetNotify(notify: ITNetNotify) {
        MethodTracer.i(51440)
        mNetNotify.remove(notify)
        MethodTracer.o(51440)
    }

    /**
     * Re-registers mWeakListener with WeakNetworkLogic on every call.
     */
    override fun registerWeakNetNotify(notify: ITWeakNetNotify?) {
        MethodTracer.i(51441)
        if (!mITWeakNetNotify.contains(notify)) {
            mITWeakNetNotify.add(notify)
        }
        WeakNetworkLogic.setWeakNetWorkListener(mWeakListener)
        MethodTracer.o(51441)
    }

    override fun unregisterWeakNetNotify(notify: ITWeakNetNotify?) {
        MethodTracer.i(51443)
        // Clears every weak-network listener, not only the one passed in, and detaches
        // mWeakListener from WeakNetworkLogic.
        mITWeakNetNotify.clear()
        WeakNetworkLogic.setWeakNetWorkListener(null)
        MethodTracer.o(51443)
    }

    /**
     * Stores the value first; authReset then arms the 70 s fallback only when the value is 1.
     */
    override fun setAuthStatus(@AuthStatus status: Int) {
        MethodTracer.i(51444)
        mAuthStatus.set(status)
        authReset(status)
        MethodTracer.o(51444)
    }

    /**
     * Returns (status before, status after), and refresh forces the status to 0 first. Listeners
     * are asked in turn to authenticate while a compareAndSet from 0 to 1 succeeds. The first
     * doAuth that returns normally stops the loop; one that throws restores 0, is removed, and
     * lets the next listener try. Example: status 0 with two listeners, where the first throws
     * RemoteException and the second succeeds. The first is removed, the 70 s timer starts and (0,
     * 1) is returned. Status 1 with refresh false returns (1, 1) and calls no listener.
     */
    override fun checkAuthed(refresh: Boolean): Pair<Int, Int> {
        MethodTracer.i(51452)
        val oldStatus = mAuthStatus.get()
        val removeSet = ArrayList<ITNetNotify>()
        if (refresh) {
            mAuthStatus.set(0)
        }
        for (notify in mNetNotify) {
            if (!mAuthStatus.compareAndSet(0, 1)) {
                break
            }
            NetUtil.info(NetUtil.logger, "Auth start!!")
            try {
                notify.doAuth(refresh)
                authReset(1)
            } catch (e: RemoteException) {
                mAuthStatus.set(0)
                removeSet.add(notify)
                NetUtil.error(NetUtil.logger, "doAuth error!", e)
                continue
            } catch (e: RuntimeException) {
                mAuthStatus.set(0)
                removeSet.add(notify)
                NetUtil.error(NetUtil.logger, "doAuth error!", e)
                continue
            }
            break
        }
        mNetNotify.removeAll(removeSet)
        val newStatus = mAuthStatus.get()
        NetUtil.info(NetUtil.logger, "checkAuthed status: $oldStatus->$newStatus")
        MethodTracer.o(51452)
        return Pair(oldStatus, newStatus)
    }

    /**
     * Forwards the foreground state to BaseEvent and WeakNetworkLogic, then switches both limiters
     * between the active and inactive rates.
     */
    override fun onForeground(foreground: Boolean) {
        MethodTracer.i(51445)
        BaseEvent.onForeground(foreground)
        WeakNetworkLogic.signalForeground(foreground)
        mFreqLimiter.setRate(if (foreground) kActiveFreq else kInactiveFreq)
        mFlowLimiter.setRate(if (foreground) kActiveSpeed else kInactiveSpeed)
        MethodTracer.o(51445)
    }

    /**
     * 弱网检测
     */
    private val mWeakListener: IWeakNetWorkListener? = object : IWeakNetWorkListener {
        // Posts the state to RDStatUtils, then fans it out to every weak-network listener; a
        // listener that throws any Exception is removed after the loop.
        override fun onWeakNetWorkStatus(
            isWeak: Boolean,
            isNormal: Boolean,
            duration: Long,
            score: Int
        ) {
            MethodTracer.i(57837)
            RDStatUtils.postWeakStatusEvent(JSONObject(), 1, if (isNormal) 0 else 1, duration, score)
            val removeSet = ArrayList<ITWeakNetNotify?>()
            for (weakNetNotify in mITWeakNetNotify) {
                try {
                    NetUtil.info(NetUtil.logger, "EVENT_NET,onWeakNetWorkStatus callback proxy")
                    weakNetNotify?.onWeakNetState(isWeak, isNormal, duration, score)
                } catch (e: Exception) {
                    removeSet.add(weakNetNotify)
                    NetUtil.warn(NetUtil.logger, "EVENT_NET,monWeakNetWorkStatus error!", e)
                }
            }
            mITWeakNetNotify.removeAll(removeSet)
            MethodTracer.o(57837)
        }

        // Uses the same fan-out as onWeakNetWorkStatus, for leaving the weak state.
        override fun onExitWeakNetwork(score: Int, duration: Long) {
            MethodTracer.i(57838)
            RDStatUtils.postWeakStatusEvent(JSONObject(), 2, -1, duration, score)
            val removeSet = ArrayList<ITWeakNetNotify?>()
            for (weakNetNotify in mITWeakNetNotify) {
                try {
                    NetUtil.info(NetUtil.logger, "EVENT_NET,onWeakNetWorkStatus callback proxy")
                    weakNetNotify?.onExitWeakNetwork(score, duration)
                } catch (e: Exception) {
                    removeSet.add(weakNetNotify)
                    NetUtil.error(NetUtil.logger, "EVENT_NET,onWeakNetWorkStatus error!", e)
                }
            }
            mITWeakNetNotify.removeAll(removeSet)
            MethodTracer.o(57838)
        }
    }

    override fun isCurrentNetworkWeak(): Boolean {
        MethodTracer.i(51447)
        val ret = WeakNetworkLogic.isCurrentNetworkWeak()
        MethodTracer.o(51447)
        return ret
    }

    // @formatter:off
    // region <ITNetInterface>
    override fun onPush(taskId: Int, cmdId: Int, bs: ByteArray?) {
        // Delivers a push to listeners in set order and stops at the first one that returns true,
        // so later listeners do not see it. A listener that throws is removed, and the push moves
        // on to the next one.
        MethodTracer.i(51453)
        val removeSet = ArrayList<ITNetNotify>()
        for (notify in mNetNotify) {
            try {
                if (notify.onPush(taskId, cmdId, bs)) {
                    break
                }
            } catch (e: RemoteException) {
                removeSet.add(notify)
                NetUtil.warn(NetUtil.logger, "onPush error!taskId=$taskId;cmdId=$cmdId", e)
            } catch (e: RuntimeException) {
                removeSet.add(notify)
                NetUtil.warn(NetUtil.logger, "onPush error!taskId=$taskId;cmdId=$cmdId", e)
            }
        }
        mNetNotify.removeAll(removeSet)
        MethodTracer.o(51453)
    }

    /**
     * Unlike onPush, every listener receives the state.
     */
    override fun onNetState(state: Int, msg: String) {
        MethodTracer.i(51451)
        NetUtil.info(NetUtil.logger, "ITNetSvcStub onNetState state:$state,msg:$msg")
        val removeSet = ArrayList<ITNetNotify>()
        for (notify in mNetNotify) {
            try {
                notify.onNetState(state, msg)
            } catch (e: RemoteException) {
                removeSet.add(notify)
                NetUtil.error(NetUtil.logger, "onNetState error!", e)
            } catch (e: RuntimeException) {
                removeSet.add(notify)
                NetUtil.error(NetUtil.logger, "onNetState error!", e)
            }
        }
        mNetNotify.removeAll(removeSet)
        MethodTracer.o(51451)
    }

    /**
     * A fixed heartbeat cmdId, returned without consulting configuration.
     */
    override fun heartCmdId(): Int {
        return 5
    }

    /**
     * The heartbeat carries NetUtil.EMPTY_BYTE_BUF as its body.
     */
    override fun heartReqBody(): ByteBuffer {
        MethodTracer.i(51448)
        val data = NetUtil.EMPTY_BYTE_BUF
        MethodTracer.o(51448)
        return data
    }

    override fun onResponse(taskId: Int, cmdId: Int, errType: Int, errCode: Int, buffer: ByteBuffer?) {

    }

    override fun onRecv(taskId: Int, cmdId: Int, errType: Int, errCode: Int) {

    }

    /**
     * Writes the request bytes that the caller's wrapper produces into reqBuffer. Returns 0 on
     * success and -2 when the wrapper or the write throws. Returns -14 when no wrapper is
     * registered for taskId, for example after reset or after the task has ended.
     */
    override fun req2Buf(taskId: Int, cmdId: Int, userContext: Any?, reqBuffer: OutputStream, tag: String): Int {
        MethodTracer.i(51454)
        val taskWrapper = mTaskMap[taskId]
        if (taskWrapper != null) {
            try {
                val data = taskWrapper.req2Buf(taskId)
                reqBuffer.write(data)
                NetUtil.info(NetUtil.logger, "$tag NSS.req2Buf: taskId=$taskId;cmdId=$cmdId, length=${data?.size}")
            } catch (e: Throwable) {
                NetUtil.warn(NetUtil.logger, "$tag NSS.req2Buf: taskId=$taskId;cmdId=$cmdId failed")
                MethodTracer.o(51454)
                return -2
            }
        } else {
            NetUtil.warn(NetUtil.logger, "$tag NSS.req2Buf: taskId=$taskId;cmdId=$cmdId, failed with null wrapper")
            MethodTracer.o(51454)
            return -14
        }
        MethodTracer.o(51454)
        return 0
    }

    override fun buf2Resp(
        taskId: Int,
        cmdId: Int,
        userContext: Any?,
        respBuffer: ByteArray,
        tag: String
    ): Int {
        MethodTracer.i(51455)
        val taskWrapper = mTaskMap[taskId]
        NetUtil.info(NetUtil.logger, "EVENT_NET  wrapper is $taskWrapper")
        if (taskWrapper != null) {
            try {
                NetUtil.info(NetUtil.logger, "${tag}NSS.buf2Resp: taskId=$taskId;cmdId=$cmdId, length=${respBuffer.size}")
                // Returns whatever the wrapper returns, passing the full buffer as offset 0 and
                // length respBuffer.size.
                val ret = taskWrapper.buf2Resp(taskId, respBuffer, 0, respBuffer.size)
                MethodTracer.o(51455)
                return ret
            } catch (e: RemoteException) {
                NetUtil.warn(NetUtil.logger, "$tag NSS.buf2Resp: taskId=$taskId;cmdId=$cmdId")
                // After a RemoteException the wrapper is removed and 0 is returned; other
                // exception types are not caught here.
                mTaskMap.remove(taskId)
            }
        } else {
            NetUtil.warn(NetUtil.logger, "$tag NSS.buf2Resp: taskId=$taskId;cmdId=$cmdId, failed with null wrapper")
            MethodTracer.o(51455)
            return -14
        }
        MethodTracer.o(51455)
        return 0
    }

    // NetCore -> [Stub
    override fun onTaskEndShort(
        taskId: Int,
        cmdId: Int,
        userContext: Any?,
        errType: Int,
        errCode: Int
    ): Int {
        // Removes the wrapper before notifying it, so a second end for the same id returns -1.
        // Returns -2 when the wrapper throws RemoteException, and 0 otherwise.
        MethodTracer.i(51456)
        val taskWrapper = mTaskMap.remove(taskId)
        if (taskWrapper != null) {
            try {
                taskWrapper.onTaskEnd(taskId, errType, errCode)
            } catch (e: RemoteException) {
                NetUtil.warn(NetUtil.logger, "ShortLink onTaskEnd failed", e)
                MethodTracer.o(51456)
                return -2
            }
        } else {
            NetUtil.warn(
                NetUtil.logger, "ShortLink onTaskEnd: taskId=$taskId;cmdId=$cmdId, failed with null wrapper"
            )
            MethodTracer.o(51456)
            return -1
        }
        MethodTracer.o(51456)
        return 0
    }

    override fun onTaskEndLong(
        taskId: Int,
        cmdId: Int,
        userContext: Any?,
        errType: Int,
        errCode: Int
    ): Int {
        MethodTracer.i(51457)
        // The wrapper is removed up front, as in onTaskEndShort. Timing stats are taken only when
        // userContext is present, and it must be a TaskProfile or the cast throws
        // ClassCastException.
        val taskWrapper = mTaskMap.remove(taskId)
        if (taskWrapper != null) {
            if (userContext != null) {
                val inAddr = mNetSource.tcpRouter.curAddr
                // Index of the current long-link address in the router, or -1 when there is none.
                // Whether it equals 0 is later passed to WeakNetworkLogic as a separate flag.
                val index=if (inAddr != null) {
                    mNetSource.tcpRouter.getAddrIndex(inAddr)
                } else {
                    -1
                }
                val taskProfile = userContext as TaskProfile

                //总耗时
                val totalCost: Long = taskProfile.endTaskTime - taskProfile.startTaskTime

                //RTT
                val sendRecCost: Long =
                    taskProfile.transferProfile.lastReceivePkgTime - taskProfile.transferProfile.startSendTime

                //全过程耗时
                val sendTaskCost: Long = (taskProfile.transferProfile.loopEndTaskTime -
                        taskProfile.transferProfile.loopStartTaskTime - sendRecCost)

                //排队时间
                val queueCost: Long = taskProfile.endQueueTime - taskProfile.startQueueTime
                //发送时间
                var sendCost: Long = if (taskProfile.sendEndTime - taskProfile.sendStartTime == 0L) {
                    // A zero send span counts as 1, so the speed division below never divides by
                    // zero. For example, a sendDataSize of 4096 with equal start and end times
                    // gives a speed of 4096. A negative span is kept as it is.
                    1L
                }else{
                    taskProfile.sendEndTime - taskProfile.sendStartTime
                }

                //接收时间
                var receiveCost:Long= if (taskProfile.receiveEndTime - taskProfile.receiveStartTime == 0L) {
                    // Same guard for the receive span. Speeds use Long division and truncate, so
                    // 1000 over 3 gives 333.
                    1L
                }else{
                    taskProfile.receiveEndTime - taskProfile.receiveStartTime
                }
                NetUtil.error(NetUtil.logger, "LongLink sendCost is $sendCost")

                //上传速率
                val sendSpeed: Long = taskProfile.transferProfile.sendDataSize / sendCost
                NetUtil.error(NetUtil.logger, "LongLink recvCost is $receiveCost")

                //下载速率
                val receiveSpeed: Long = taskProfile.transferProfile.receiveDataSize / receiveCost



                // isReport filters which results are posted. mapRdsErrCode supplies the coarse
                // code, and the raw errType and errCode are posted alongside it.
                if (isReport(errType, errCode)) {
                    RDStatUtils.postEventOpState(null, cmdId, mapRdsErrCode(errCode), errType, errCode,
                        totalCost, sendRecCost, queueCost, sendCost, receiveCost,
                        taskProfile.transferProfile.sendDataSize, taskProfile.transferProfile.receiveDataSize,
                        sendSpeed, receiveSpeed, sendTaskCost)
                }
                //发往网络层告知
                var success:Boolean = errCode == 0
                // Success means errCode 0 only, whatever the errType; the total duration is cut to
                // Int.
                WeakNetworkLogic.onTaskEvent(
                    success,
                    (index == 0),
                    totalCost.toInt()
                )
                NetUtil.info(NetUtil.logger, "EVENT_NET  current index is $index,totalCost is $totalCost")

            }

            // Logged and delivered whether or not stats were taken.
            NetUtil.info(NetUtil.logger, "LongLink NSS.onTaskEnd: taskId=$taskId;cmdId=$cmdId, errType=$errType, errCode=$errCode")
            try {
                taskWrapper.onTaskEnd(taskId, errType, errCode)
            } catch (e: RemoteException) {
                NetUtil.warn(NetUtil.logger, "LongLink NSS.onTaskEnd failed", e)
                MethodTracer.o(51457)
                return -2
            }
        } else {
            NetUtil.warn(
                NetUtil.logger, "NSS.onTaskEnd: taskId=$taskId;cmdId=$cmdId, failed with null wrapper")
            MethodTracer.o(51457)
            return -1
        }
        MethodTracer.o(51457)
        return 0
    }

    /**
     * Every cmdId is treated as a push.
     */
    override fun isPushCmdId(taskId: Int, cmdId: Int, body: ByteArray?): Boolean {
        return true
    }

    /**
     * @return true if the task passes the limiters
     */
    override fun avalancheCheck(task: Task, packageSize: Int): Boolean {
        // Limits task starts with non-blocking tryAcquire. When getNetInfo returns 2, each task
        // costs 2 frequency permits instead of 1, so 32 per second in the foreground allows about
        // 16 tasks. On that network type the flow limiter is also consulted for a nonzero
        // packageSize. Guava's tryAcquire succeeds whenever the limiter is free now and charges
        // the whole amount to later callers. So one large package passes, and the following ones
        // fail until that debt has elapsed.
        MethodTracer.i(51450)
        var result = true

        // check network to config limiter
        var netType = getNetInfo()
        val isNetInactive = (netType == 2)
        val freqAmount = if (isNetInactive) 2 else 1

        if (task.limitFrequency) {
            // A failed frequency check returns false at once, before the flow limiter is touched,
            // so no flow permits are spent.
            result = mFreqLimiter.tryAcquire(freqAmount)
            if (!result) {
                MethodTracer.o(51450)
                return result
            }
        }

        if (isNetInactive) { // limit wap size
            if (task.limitFlow && packageSize != 0) {
                // Reached only on network type 2, and only after the frequency check passed or was
                // skipped.
                result = mFlowLimiter.tryAcquire(packageSize)
            }
        }
        MethodTracer.o(51450)
        return result
    }
    // endregion </ITNetInterface>
    // @formatter:on

    // region jobs (joined from the split-out Connect, SetAlias, ClearAlias, SubscribeTopic,
    // ITNetSvcStubUnsubscribeTopic1, InitProxyData and StartProxyTestJob)

    private suspend fun connectJob(confige: Bundle) {
        // A missing "id" or "deviceId" becomes "", and a missing or empty "url" gives an empty
        // host list. hostApp is set only when its key is present.
        val builder = ConnConfige.ConfigBuilder()
            .setAppId(confige.getString("id") ?: "")
            .setDeviceId(confige.getString("deviceId") ?: "")
            .setDefaultHosts(listOfNotNull(confige.getString("url")?.takeIf { it.isNotEmpty() }))
        confige.getString("hostApp")?.let { builder.setHostApp(it) }
        val connConfig: ConnConfige = builder.build()
        // the second argument keeps its default value
        WSPushManager.connect(connConfig)
    }

    private fun setAliasJob(appId: String, alias: List<String>, callback: CallbackHandle?) {
        WSPushManager.setAlias(appId, alias, callback)
    }

    /**
     * The try covers the WSPushManager call, so failures are logged and do not reach the launching
     * scope.
     */
    private fun clearAliasJob(appId: String, callback: CallbackHandle?) {
        try {
            WSPushManager.clearAlias(appId, callback)
        } catch (e: Exception) {
            LogUtils.error(TAGUtils.TAG_WEBSOCKET, e)
        }
    }

    /**
     * Same handling as clearAliasJob: any Exception from the subscribe call is logged and
     * swallowed.
     */
    private suspend fun subscribeTopicJob(appId: String, topic: String) {
        try {
            WSPushManager.subscribeTopic(appId, topic)
        } catch (e: Exception) {
            LogUtils.error(TAGUtils.TAG_WEBSOCKET, e)
        }
    }

    /**
     * Unsubscribes [topic] for [appId]; failures are logged.
     */
    private suspend fun unsubscribeTopicJob(appId: String, topic: String) {
        try {
            WSPushManager.unsubscribeTopic(appId, topic)
        } catch (e: Exception) {
            LogUtils.error(TAGUtils.TAG_WEBSOCKET, e)
        }
    }

    /**
     * Description: 初始化proxyset
     */
    private suspend fun initProxyDataJob(httpAppdns: Array<String>, iConnection: IConnection) {
        // Waits 3 s, resolves httpAppdns, passes the DNS result to ProxyCheck.sendDnsData, and
        // then queries proxies over iConnection. mProxySet is replaced, and the "ITNET_PROXYSIZE"
        // broadcast is sent with the count under "proxykey", only when at least one proxy is
        // found. An empty result keeps the previous set.
        delay(3000L)
        val dnsArray = ProxyCheck.queryHttpDns(httpAppdns)
        ProxyCheck.sendDnsData(dnsArray)
        NetUtil.info(
            NetUtil.getLogger(),
            "the ProxyList " +
                    ",dnsList is " + dnsArray
        )
        val proxyList = ProxyCheck.queryHttpProxy(httpAppdns, iConnection)
        NetUtil.info(
            NetUtil.getLogger(),
            "the ProxyList " +
                    ",proxyList is " + proxyList + ",the proxySize is " + proxyList.size
        )
        if (proxyList.isNotEmpty()) {
            NetUtil.info(NetUtil.getLogger(), "the proxyList size is " + proxyList.size)
            mProxySet = proxyList
            val intent = Intent("ITNET_PROXYSIZE")
            intent.putExtra("proxykey", mProxySet.size)
            ApplicationUtils.context.sendBroadcast(intent)
        }
    }

    private suspend fun checkProxyJob(): Int {
        // Returns the Int that ProxyConnResult.startConnect produces for the current mProxySet;
        // startProxyTest only logs it.
        return ProxyConnResult().startConnect(mProxySet)
    }
    // endregion jobs
}
