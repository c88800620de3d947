/*
 * Coordinates a game SDK as a single object: init loads web and server URL settings, gets a seal
 * token, fetches the per-channel SDK config list and asks each channel module to initialize, then
 * reports success once every listed channel has checked in. loadGame builds a fresh SealInfo and
 * resolves game detail, either from the params or from the network. It then requests a game token
 * and hands loading to the channel module's managerProtocol. Channel modules are created from
 * sealContext, which reads SealManager's current state and callbacks through getters, so per-game
 * state replaced by loadGame or cleared by destroyGame is what they see. Listeners are one-shot:
 * each success or failure handler nulls its listener after calling it.
 */
package com.zentezo.seal

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.seal.assistant.ISealModule
import com.zentezo.seal.assistant.SealModuleProvider
import com.zentezo.seal.callback.ISealCallback
import com.zentezo.seal.config.SealEnvType
import com.zentezo.seal.config.SealWebConfig
import com.zentezo.seal.extensions.logD
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.manager.SealInfo
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealGameParams
import com.zentezo.seal.model.SealInnerParams
import com.zentezo.seal.network.SealITHeaderProvider
import com.zentezo.seal.network.SealNetwork
import com.zentezo.seal.protocol.SealInfoProtocol
import com.zentezo.seal.protocol.SealManagerProtocol
import com.zentezo.seal.provider.SealLiveRoomInfoDataSource
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.report.SealTracker
import com.zentezo.seal.utils.ITClientUtils
import com.zentezo.seal.utils.SealErrorException
import fm.ocean.seal.protocol.bean.InitSDKConfig
import fm.ocean.seal.protocol.request.RequestGetGameDetail
import fm.ocean.seal.protocol.request.RequestGetGameToken
import fm.ocean.seal.protocol.request.RequestGetSDKConfig
import fm.ocean.seal.protocol.response.ResponseGetGameDetail
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * seal 管理类，管理 seal 相关的 SDK 功能
 */
object SealManager {
    /**
     * Session-wide values set by init and read later through sealContext, the getX2 accessors and
     * the network requests; they stay null until init runs.
     */
    private var appId: String? = null
    private var headerProvider: SealITHeaderProvider? = null
    private var liveRoomInfoDataSource: SealLiveRoomInfoDataSource? = null
    private var webConfig: SealWebConfig? = null
    private var sealInfo: SealInfo? = null

    /**
     * 初始化 SDK 监听器
     */
    private var initSDKListener: ISealCallback.InitSDKListener? = null

    /**
     * 加载游戏监听器
     */
    private var loadGameListener: ISealCallback.LoadGameListener? = null

    /**
     * Weak references hold the host Activity and container between loadGame and destroyGame
     * without keeping them alive.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var containerRef: WeakReference<ViewGroup>? = null

    private var gameMap: Map<String, String> = mapOf()

    /**
     * 已初始化成功的渠道
     */
    private val initializedChannels = ArrayList<String>()

    // region === 传递数据 ===
    /**
     * 等待 URL
     */
    private var waitUrl: String? = null

    /**
     * SealContext，供各渠道模块获取数据
     */
    private val sealContext: SealContext =
        object : SealContext {
            override val sdkVersion: String = "1.9.5"

            // Every member below is a getter that reads SealManager on each access instead of
            // copying a value, so a channel module sees the current sealInfo or callbacks after
            // loadGame or destroyGame replaces them. It also keeps the anonymous object from
            // reading the handler fields declared further down in SealManager while the object is
            // still being initialized.
            override val sdkConfigList: ArrayList<InitSDKConfig>
                get() = SealManager.sdkConfigList

            // Unlike the other members this is a plain mutable field held inside the context
            // object itself, starting at 100.
            override var methodId: Int = 100

            override val appId: String?
                get() {
                    MethodTracer.i(65380)
                    val appId = getAppIdValue()
                    MethodTracer.o(65380)
                    return appId
                }

            override val userId: String?
                get() {
                    MethodTracer.i(65379)
                    val userId = getUserId2()
                    MethodTracer.o(65379)
                    return userId
                }

            override val sealInfo: SealInfo?
                get() {
                    MethodTracer.i(65381)
                    val info = getSealInfo2()
                    MethodTracer.o(65381)
                    return info
                }

            // The same map that destroyGame clears, so callbacks registered by a channel module
            // live only until the game is destroyed.
            override val callbackMap: MutableMap<String, (info: String) -> Unit>
                get() = SealManager.callbackMap

            // The success handler stores the view and extra data on the current sealInfo. It
            // stamps the end time of the first-frame timing event, passes sealInfo's callManager
            // to the load listener and then nulls the listener, so a second success call reaches
            // no one.
            override val handleLoadGameSuccess: (View?, Any?) -> Unit
                get() {
                    MethodTracer.i(65378)
                    val handler = SealManager.handleLoadGameSuccess
                    MethodTracer.o(65378)
                    return handler
                }

            // The error handler gives the listener the exception message, or an empty string when
            // the message is null, and then drops the listener. It also reports a failed load and
            // a login-fail event, and removes the pending first-frame and load-cost timings so
            // they cannot be closed later.
            override val handleLoadGameError: (Int, Exception) -> Unit
                get() {
                    MethodTracer.i(65377)
                    val handler = SealManager.handleLoadGameError
                    MethodTracer.o(65377)
                    return handler
                }

            override val handleInitSDKFail: (Int, InitFailureItem, Exception) -> Unit
                get() {
                    MethodTracer.i(65382)
                    val handler = SealManager.handleInitSDKFail
                    MethodTracer.o(65382)
                    return handler
                }

            override val sealITHeaderProvider: SealITHeaderProvider?
                get() {
                    MethodTracer.i(65375)
                    val provider = getSealITHeaderProvider2()
                    MethodTracer.o(65375)
                    return provider
                }

            override val sealLiveRoomInfoDataSource: SealLiveRoomInfoDataSource?
                get() {
                    MethodTracer.i(65376)
                    val dataSource = getSealLiveRoomInfoDataSource2()
                    MethodTracer.o(65376)
                    return dataSource
                }

            override val sealWebConfig: SealWebConfig?
                get() {
                    MethodTracer.i(65374)
                    val config = getSealWebConfig2()
                    MethodTracer.o(65374)
                    return config
                }

            // Lets a channel module restart the token-then-load step for given params without
            // going through loadGame's detail lookup.
            override fun loadChannelGame(
                activity: Activity,
                gameParams: SealInnerParams,
                container: ViewGroup,
            ) {
                MethodTracer.i(65373)
                requestGameToken(activity, gameParams, container)
                MethodTracer.o(65373)
            }

            // Each channel module calls this when its own SDK init finishes; see
            // markChannelInitialized for how overall success is decided.
            override fun checkAllInitSuccess(channel: String) {
                MethodTracer.i(65372)
                markChannelInitialized(channel)
                MethodTracer.o(65372)
            }
        }
    /**
     * Keyed callbacks that take one string; the SealContext getter above exposes this same
     * instance.
     */
    private val callbackMap: MutableMap<String, (info: String) -> Unit> = mutableMapOf()
    /**
     * Filled by getInitSDKConfig with at most one config per supported channel; its size is the
     * target count for markChannelInitialized.
     */
    private val sdkConfigList = arrayListOf<InitSDKConfig>()
    // endregion

    // region === 回调处理 Provider ===
    /**
     * seal 信息相关接口
     */
    private val sealInfoProvider: SealInfoProtocol by lazy {
        // Each status getter falls back to an idle default when no game has been loaded, since
        // sealInfo is null before loadGame and after destroyGame.
        MethodTracer.i(65598)
        val provider =
            object : SealInfoProtocol {
                /**
                 * 获取当前游戏状态
                 */
                override fun getGameStatus(): String {
                    MethodTracer.i(65454)
                    val res = sealInfo?.gameStatus ?: "SEAL_GAME_STATUS_IDLE"
                    MethodTracer.o(65454)
                    return res
                }

                /**
                 * 获取当前游戏播放器的状态
                 */
                override fun getCurrentPlayerStatus(): String {
                    MethodTracer.i(65455)
                    val res = sealInfo?.playerStatus ?: "SEAL_PLAYER_STATUS_IDLE"
                    MethodTracer.o(65455)
                    return res
                }

                /**
                 * 获取所有游戏播放器的状态 Map
                 */
                override fun getAllPlayerStatusMap(): Map<*, *> {
                    MethodTracer.i(65456)
                    val res = sealInfo?.allPlayerStatusMap ?: mapOf<Any, Any>()
                    MethodTracer.o(65456)
                    return res
                }
            }
        MethodTracer.o(65598)
        provider
    }
    // endregion

    // region === 渠道版本 ===
    /**
     * 渠道版本
     */
    private val versions: Map<String, String> by lazy {
        // Computed once on first access from SealModuleProvider and logged; later changes to the
        // modules are not reflected.
        MethodTracer.i(65718)
        val versionsMap = SealModuleProvider.getModuleVersions()
        "SealManager".logD("getVersions:$versionsMap")
        MethodTracer.o(65718)
        versionsMap
    }
    // endregion

    // region === callback lambda ===
    /**
     * 获取游戏加载成功处理
     */
    private val handleLoadGameSuccess: Function2<View?, Any?, Unit> = { gameView: View?, data: Any? ->
        MethodTracer.i(65166)
        "SealManager".logI(
            "游戏加载成功, channel:${sealInfo?.gameParams?.getRequestChannel()}," +
                " gameId:${sealInfo?.gameParams?.gameId}, channelGameId:${sealInfo?.gameParams?.getChannelGameId()}",
        )

        SealTracker.addOrUpdateTimeList(
            arrayOf(
                "EVENT_SUPPORT_SEAL_GAME_FIRST_FRAME_COST",
            ),
            endTime = System.currentTimeMillis(),
        )

        sealInfo?.extraData = data
        sealInfo?.gameParams?.setGameView(gameView)
        loadGameListener?.onSuccess(sealInfo?.callManager)
        loadGameListener = null
        SealRdsUtils.report("EVENT_SEAL_LOAD_GAME_SUCCESS")
        MethodTracer.o(65166)
    }

    /**
     * 获取游戏加载错误处理
     */
    private val handleLoadGameError: Function2<Int, Exception, Unit> = { errorCode: Int, e: Exception ->
        MethodTracer.i(64969)
        "SealManager".logE(
            "游戏加载失败, channel:${sealInfo?.gameParams?.getRequestChannel()}, " +
                "gameId:${sealInfo?.gameParams?.gameId}, errorCode:$errorCode",
            e,
        )
        loadGameListener?.onFail(errorCode, e.message ?: "")
        loadGameListener = null
        SealTracker.reportGameLoaded(
            1,
            e.message,
            SealTracker.createTraceIdMD5(),
        )
        SealTracker.trackEvent(
            "EVENT_SUPPORT_SEAL_GAME_LOGIN_FAIL",
            mapOf(
                "appId" to appId,
                "gameId" to sealInfo?.gameParams?.getChannelGameId(),
                "sealGameId" to sealInfo?.gameParams?.gameId,
                "errorCode" to errorCode,
            ),
        )
        SealTracker.removeTrackEventByName(
            "EVENT_SUPPORT_SEAL_GAME_FIRST_FRAME_COST",
            "EVENT_SUPPORT_SEAL_GAME_LOAD_COST",
        )
        SealRdsUtils.reportLoadGameError(errorCode, e)
        MethodTracer.o(64969)
    }

    /**
     * 获取 SDK 初始化失败处理
     */
    private val handleInitSDKFail: Function3<Int, InitFailureItem?, Exception?, Unit> = {
            errorCode: Int,
            initFailureItem: InitFailureItem?,
            e: Exception?,
        ->
        MethodTracer.i(64937)
        initSDKListener?.onFail(errorCode, initFailureItem)
        initSDKListener = null
        val errorMessage = "SDK初始化失败, errorCode:$errorCode, initFailureItem:$initFailureItem"
        SealRdsUtils.report("EVENT_SEAL_INITSDK_FAILED") {
            MethodTracer.i(64844)
            // A SealErrorException is reported as is; any other exception, including a null one,
            // is wrapped with the built message as its text and the original as its cause.
            if (e is SealErrorException) {
                SealRdsUtils.appendError(this, errorCode, e)
            } else {
                SealRdsUtils.appendError(
                    this,
                    errorCode,
                    SealErrorException(
                        errorMessage,
                        e,
                        "初始化问题",
                    ),
                )
            }
            MethodTracer.o(64844)
        }
        "SealManager".logE(errorMessage, e)
        MethodTracer.o(64937)
    }

    /**
     * 获取 SDK 初始化成功处理
     */
    private val handleInitSDKSuccess: () -> Unit = {
        MethodTracer.i(64947)
        "SealManager".logI("SDK初始化成功")
        initSDKListener?.onSuccess(headerProvider?.getSealToken() ?: "")
        initSDKListener = null

        SealRdsUtils.report("EVENT_SEAL_INITSDK_SUCCESS")
        MethodTracer.o(64947)
    }
    // endregion

    // region === 初始化、游戏加载 ===
    /**
     * seal init，包含 sealToken
     */
    @JvmStatic
    fun init(
        context: Context,
        appId: String,
        headerProvider: SealITHeaderProvider,
        initSDKListener: ISealCallback.InitSDKListener?,
    ) {
        // Clearing initializedChannels makes a repeated init wait for every channel to report
        // again before loadGame accepts that channel.
        MethodTracer.i(65775)
        initializedChannels.clear()
        SealManager.appId = appId
        this.headerProvider = headerProvider
        this.initSDKListener = initSDKListener

        // For the three known environment types the same config's own URL lists are copied into
        // customUrls: backupUrls for PRODUCT, primaryUrls for PRETEST, defaultUrls for TOWER.
        // getSealWebConfig2 returns the webConfig just assigned. Any other type keeps the loaded
        // values.
        webConfig = SealWebConfig.getWebConfig(headerProvider.getConfigKey())
        webConfig?.let {
            when (headerProvider.getEnvType()) {
                SealEnvType.PRODUCT -> {
                    it.enabled = false
                    it.region = 0
                    it.customUrls = getSealWebConfig2()?.backupUrls.orEmpty()
                }
                SealEnvType.PRETEST -> {
                    it.enabled = false
                    it.region = 1
                    it.customUrls = getSealWebConfig2()?.primaryUrls.orEmpty()
                }
                SealEnvType.TOWER -> {
                    it.enabled = true
                    it.region = 2
                    it.customUrls = getSealWebConfig2()?.defaultUrls.orEmpty()
                }
                else -> {}
            }
        }
        // The server URLs fall back to an empty list when no web config was found for the key.
        ITClientUtils.setServerUrls(webConfig?.customUrls ?: listOf<String>())

        // With no token cached, the rest of init runs inside the fetchToken callback. The config
        // request then starts only after the new token is stored with updateToken.
        if (headerProvider.getSealToken().isEmpty()) {
            headerProvider.fetchToken {
                MethodTracer.i(65177)
                // An empty fetched token ends init here with error 100006; the config list is
                // never requested.
                if (it.isEmpty()) {
                    onInitError(100006, "初始化sealToken为空")
                    MethodTracer.o(65177)
                    return@fetchToken
                }
                headerProvider.updateToken(it)
                getInitSDKConfig(appId, context)
                SealTracker.startReportTask()
                MethodTracer.o(65177)
            }
        } else {
            // With a cached token, an empty appId stops init with error 100001 before any network
            // call.
            if (appId.isEmpty()) {
                onInitError(100001, "初始化appId未空")
                MethodTracer.o(65775)
                return
            }
            getInitSDKConfig(appId, context)
            SealTracker.startReportTask()
        }
        MethodTracer.o(65775)
    }

    @JvmStatic
    fun loadGame(
        activity: Activity,
        gameParams: SealGameParams,
        container: ViewGroup,
        loadGameListener: ISealCallback.LoadGameListener?,
    ) {
        MethodTracer.i(65780)
        // The listener is stored first, so even the channel check below reports its failure
        // through it.
        SealManager.loadGameListener = loadGameListener
        liveRoomInfoDataSource = gameParams.getLiveRoomInfoDataSource()
        // Only channels confirmed through markChannelInitialized may load. For example, loading
        // channel "X" when only "Y" has finished init fails at once with 110003 and leaves the
        // previous sealInfo untouched.
        if (!initializedChannels.contains(gameParams.channel)) {
            "SealManager".logE("loadGame fail-> msg:" + gameParams.channel + "渠道未初始化成功")
            handleLoadGameError(
                110003,
                SealErrorException(
                    "${gameParams.channel} 渠道未初始化成功",
                    null,
                    "配置问题",
                ),
            )
            MethodTracer.o(65780)
            return
        }
        activityRef = WeakReference(activity)
        containerRef = WeakReference(container)
        // Each load starts from a new SealInfo; requestChannel keeps the channel the caller asked
        // for, even if applyGameDetail later overwrites channel.
        sealInfo = SealInfo()
        val innerParams = SealInnerParams(gameParams)
        sealInfo?.gameParams = innerParams
        sealInfo?.gameParams?.apply {
            setRequestChannel(gameParams.channel)
            gameConfig?.let {
                // A malformed gameConfig JSON is logged and reported but does not stop the load;
                // the wait and channel configs simply stay unset. Missing keys give null through
                // optJSONObject.
                runCatching {
                    val config = JSONObject(it)
                    setWaitConfig(config.optJSONObject("waitConfig"))
                    setChannelConfig(config.optJSONObject("channelConfig"))
                }.onFailure { throwable ->
                    logE("gameConfig配置解析错误", throwable)
                    SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                        MethodTracer.i(65229)
                        SealRdsUtils.appendError(
                            this,
                            -1,
                            SealErrorException(
                                "gameConfig配置解析错误",
                                throwable,
                                "异常捕获",
                            ),
                        )
                        MethodTracer.o(65229)
                    }
                }.onSuccess {
                    logI("gameConfig配置 waitConfig:${getWaitConfig()}, channelConfig:${getChannelConfig()}")
                }
            }
        }

        // Start times are recorded here; the success handler closes the first-frame timing and the
        // error handler discards both.
        reportLoadCost()

        // Detail supplied by the caller skips the detail request; either way applyGameDetail then
        // moves on to the token request.
        val detail = gameParams.getGameDetail()
        if (detail == null) {
            getGameDetail(activity, innerParams, container)
        } else {
            applyGameDetail(detail, activity, innerParams, container)
        }

        MethodTracer.o(65780)
    }

    /**
     * Resets per-game state and asks the current channel's protocol to destroy its game, returning
     * that result, or false when no protocol is found. The protocol is looked up before sealInfo
     * is nulled, because getChannelProtocol takes its default channel from sealInfo. appId,
     * headerProvider, webConfig and initializedChannels are kept, so loadGame can run again
     * without a new init.
     */
    @JvmStatic
    fun destroyGame(): Boolean {
        MethodTracer.i(65786)
        var result = false
        activityRef = null
        containerRef = null
        waitUrl = null
        liveRoomInfoDataSource = null

        // Stops the report task started by init and drops any pending track events, so a later
        // game starts with no leftover timings.
        SealTracker.cancelReportTask()
        SealTracker.clearTrackEvents()

        getChannelProtocol()?.let {
            result = it.destroyGame()
        }
        "SealManager".logI("destroyGame result:${result}")
        sealContext.callbackMap.clear()
        sealInfo = null
        loadGameListener = null
        MethodTracer.o(65786)

        return result
    }
    // endregion

    // region === get 方法 ===
    /**
     * 获取当前持有的 sealInfo
     */
    fun getSealInfo2(): SealInfo? {
        return sealInfo
    }

    fun getSealWebConfig2(): SealWebConfig? {
        return webConfig
    }

    fun getSealITHeaderProvider2(): SealITHeaderProvider? {
        return headerProvider
    }

    fun getSealLiveRoomInfoDataSource2(): SealLiveRoomInfoDataSource? {
        return liveRoomInfoDataSource
    }

    fun getAppIdValue(): String? {
        return appId
    }

    fun getUserId2(): String? {
        MethodTracer.i(65767)
        // Null when init has not set a header provider; otherwise the provider's uid as a string.
        val uid = headerProvider?.getUid()?.toString()
        MethodTracer.o(65767)
        return uid
    }

    /**
     * The default parameter reads the channel of the game currently loaded. createModule is an
     * extension on SealContext from SealModuleProvider, hence the with block.
     */
    fun findChannelModule(channel: String? = sealInfo?.gameParams?.channel): ISealModule? {
        MethodTracer.i(65772)
        val module = with(SealModuleProvider) { sealContext.createModule(channel) }
        MethodTracer.o(65772)
        return module
    }
    // endregion

    // region === 内部方法 ===
    private fun markChannelInitialized(channel: String) {
        MethodTracer.i(65779)
        // A channel is stored once however many times it reports.
        if (!initializedChannels.contains(channel)) {
            initializedChannels.add(channel)
        }
        // Success fires when the count of distinct initialized channels reaches the config list
        // size. With configs for A and B, A's call gives 1 of 2 and does nothing, and B's call
        // gives 2 of 2 and calls handleInitSDKSuccess. That handler passes the seal token, or an
        // empty string, to the init listener and then nulls it, so a later repeat call does not
        // reach the listener again. The isNotEmpty check stops an empty config list from counting
        // as success.
        if (initializedChannels.isNotEmpty() && initializedChannels.size == sealContext.sdkConfigList.size) {
            handleInitSDKSuccess()
        }
        MethodTracer.o(65779)
    }

    /**
     * Starts each listed channel's SDK init with its key and two group values; results come back
     * asynchronously through sealContext.checkAllInitSuccess.
     */
    private fun initChannels(context: Context) {
        MethodTracer.i(65778)
        val sealContext = SealManager.sealContext
        if (sealContext.sdkConfigList.isNotEmpty()) {
            sealContext.sdkConfigList.forEach { config ->
                val channel = config.component1()
                val channelInitKey = config.component2()
                val prefGroup = config.component3()
                val accGroup = config.component4()
                // A channel already marked is counted again instead of being initialized twice; a
                // null channel is counted as an empty string.
                if (initializedChannels.contains(channel)) {
                    markChannelInitialized(channel ?: "")
                    return@forEach
                }
                // A channel whose module cannot be created is silently skipped here. It can then
                // never report, so overall init success is not reached.
                getChannelProtocol(channel)?.initSDK(context, channelInitKey, prefGroup, accGroup)
            }
        } else {
            // An empty config list fails init with 100005 through handleInitSDKFail, which
            // notifies and drops the init listener.
            val errorMessage = "配置列表返回空"
            handleInitSDKFail.invoke(
                100005,
                InitFailureItem(errorMsg = errorMessage),
                SealErrorException(
                    errorMessage,
                    null,
                    "配置问题",
                ),
            )
        }
        MethodTracer.o(65778)
    }

    /**
     * 记录首帧耗时与加载耗时事件的开始时间
     */
    private fun reportLoadCost() {
        MethodTracer.i(65784)
        SealTracker.addOrUpdateTimeList(
            arrayOf(
                "EVENT_SUPPORT_SEAL_GAME_FIRST_FRAME_COST",
                "EVENT_SUPPORT_SEAL_GAME_LOAD_COST",
            ),
            startTime = System.currentTimeMillis(),
        )
        MethodTracer.o(65784)
    }

    /**
     * 获取初始化 SDK 配置
     */
    private fun getInitSDKConfig(
        appId: String,
        context: Context,
    ) {
        MethodTracer.i(65777)
        // The list is cleared before the request, so a failed or empty response leaves no configs
        // from an earlier init.
        sealContext.sdkConfigList.clear()
        SealNetwork.getInitSDKConfig(
            RequestGetSDKConfig(appId),
            onSuccess = { resp ->
                MethodTracer.i(64570)
                resp.data?.initSDKConfigs?.let { configList ->
                    for (config in configList) {
                        // Only the first config seen for a channel is kept; later duplicates are
                        // ignored without a report.
                        val item =
                            sealContext.sdkConfigList.firstOrNull {
                                it.channel == config.channel
                            }
                        if (item == null) {
                            // A config is kept only when a channel module with a manager protocol
                            // exists for it. Otherwise it is dropped and reported with 100002, so
                            // it does not count toward the init target.
                            val protocol = getChannelProtocol(config.channel)
                            if (protocol != null) {
                                sealContext.sdkConfigList.add(config)
                            } else {
                                val errorMsg = "不支持的渠道：channel=${config.channel}"
                                "SealManager".logE(errorMsg)
                                SealRdsUtils.report("EVENT_SEAL_INITSDK_FAILED") {
                                    MethodTracer.i(64488)
                                    SealRdsUtils.appendErrorInfo(
                                        this,
                                        "配置问题",
                                        100002,
                                        errorMsg,
                                    )
                                    MethodTracer.o(64488)
                                }
                            }
                        }
                    }
                }
                initChannels(context)
                MethodTracer.o(64570)
            },
            onError = { code, e ->
                MethodTracer.i(64721)
                handleInitSDKFail.invoke(
                    code,
                    InitFailureItem(errorMsg = "getInitSDKConfig fail---> appId:$appId"),
                    e,
                )
                MethodTracer.o(64721)
            },
        )
        MethodTracer.o(65777)
    }

    /**
     * Requests the channel token and then lets the channel protocol load the game; failures of the
     * request itself go straight to handleLoadGameError.
     */
    private fun requestGameToken(
        activity: Activity,
        gameParams: SealInnerParams,
        container: ViewGroup,
    ) {
        MethodTracer.i(65785)
        // One trace id is created per request and shared by the channel's loadGame and the
        // game-loaded report in its callback, so both carry the same id.
        val traceId = SealTracker.createTraceIdMD5()
        SealNetwork.getGameToken(
            request =
                RequestGetGameToken(
                    appId.orEmpty(),
                    gameParams.channel.orEmpty(),
                    gameParams.gameId.orEmpty(),
                ),
            onSuccess = { result ->
                MethodTracer.i(65186)
                val channelToken = result.data?.channelToken?.token
                sealInfo?.gameToken = channelToken
                SealRdsUtils.report("EVENT_SEAL_GET_GAME_TOKEN_SUCCESS")

                getChannelProtocol(gameParams.channel)?.apply {
                    // The last argument runs when the channel module calls back after checking the
                    // game params. It reports the token response's code and message, not the load
                    // outcome.
                    loadGame(
                        activity,
                        gameParams,
                        container,
                        traceId,
                        {
                            MethodTracer.i(65183)
                            SealRdsUtils.report("EVENT_SEAL_CHECK_GAME_PARAMS_SUCCESS")
                            SealTracker.reportGameLoaded(
                                result.code,
                                result.msg,
                                traceId,
                            )
                            MethodTracer.o(65183)
                        },
                    )
                } ?: let {
                    // Reached when getChannelProtocol returns null for the channel now set on the
                    // params; the load fails with 110005.
                    handleLoadGameError(
                        110005,
                        SealErrorException(
                            "渠道：${gameParams.channel} 找不到实现",
                            null,
                            "配置问题",
                        ),
                    )
                }
                MethodTracer.o(65186)
            },
            onError = handleLoadGameError,
        )
        MethodTracer.o(65785)
    }

    private fun getGameDetail(
        activity: Activity,
        gameParams: SealInnerParams,
        container: ViewGroup,
    ) {
        MethodTracer.i(65782)
        // The response goes through applyGameDetail. Missing data and any exception thrown while
        // applying it both end the load with 110001.
        SealNetwork.getGameDetail(
            request = RequestGetGameDetail(gameParams.gameId.orEmpty(), appId.orEmpty()),
            onSuccess = { resp: ITResponse<ResponseGetGameDetail> ->
                MethodTracer.i(64412)
                resp.data?.let { detail ->
                    try {
                        applyGameDetail(detail, activity, gameParams, container)
                    } catch (throwable: Throwable) {
                        "SealManager".logE("getGameDetail fail", throwable)
                        handleLoadGameError(
                            110001,
                            SealErrorException(
                                "解析游戏详情数据失败",
                                throwable,
                                "数据问题",
                            ),
                        )
                    }
                } ?: handleLoadGameError(
                    110001,
                    SealErrorException(
                        "游戏详情数据为空",
                        null,
                        "数据问题",
                    ),
                )
                MethodTracer.o(64412)
            },
            onError = handleLoadGameError,
        )
        MethodTracer.o(65782)
    }

    /**
     * Copies channel, channel game id, detail config, game URL and needReady from the detail onto
     * the params, then requests the token. The detail's channel replaces the one set from the
     * caller's params and picks the protocol used afterwards.
     */
    private fun applyGameDetail(
        detail: ResponseGetGameDetail,
        activity: Activity,
        gameParams: SealInnerParams,
        container: ViewGroup,
    ) {
        MethodTracer.i(65783)
        gameParams.apply {
            channel = detail.channel
            setChannelGameId(detail.channelGameId)
            setDetailConfig(detail.config)
            webGameUrl = detail.gameUrl
            // needReady defaults to true when the detail leaves it null.
            setNeedReady(detail.needReady ?: true)

            // waitUrl is taken from the "waitUrl" key of a non-empty detail config; optString
            // gives an empty string when the key is absent. A config that fails to parse is only
            // logged, and waitUrl keeps its previous value.
            getDetailConfig()?.takeIf { !TextUtils.isEmpty(it) }?.let {
                try {
                    val json = JSONObject(it)
                    SealManager.waitUrl = json.optString("waitUrl")
                } catch (throwable: Throwable) {
                    detail.logE("SealManager", throwable)
                }
            }
        }

        // The detail success report is sent after the token request has been started, not after it
        // completes.
        requestGameToken(activity, gameParams, container)
        SealRdsUtils.report("EVENT_SEAL_GAMEDETAIL_SUCCESS")
        MethodTracer.o(65783)
    }

    private fun getChannelProtocol(channel: String? = sealInfo?.gameParams?.channel): SealManagerProtocol? {
        MethodTracer.i(65770)
        // Null when no module can be created for the channel or the module has no manager
        // protocol.
        val protocol = with(SealModuleProvider) { sealContext.createModule(channel) }?.managerProtocol
        MethodTracer.o(65770)
        return protocol
    }

    private fun onInitError(
        code: Int,
        msg: String,
    ) {
        MethodTracer.i(65776)
        "SealManager".logE(msg)
        // Unlike handleInitSDKFail, this keeps initSDKListener set after calling onFail.
        initSDKListener?.onFail(code, InitFailureItem(errorMsg = msg))
        SealRdsUtils.report("EVENT_SEAL_INITSDK_FAILED") {
            MethodTracer.i(64384)
            SealRdsUtils.appendErrorInfo(
                this,
                "初始化问题",
                code,
                msg,
            )
            MethodTracer.o(64384)
        }
        MethodTracer.o(65776)
    }
    // endregion
}
