/*
 * Drives a game SDK on behalf of the shared SealContext. initSDK stores the numeric app id and
 * starts the SDK, loadGame logs the user in and then builds a game web view inside the given
 * container, and destroyGame tears both down again. The sdkReady flag is shared by these paths, so
 * the SDK is not re-initialised until destroyGame clears it. loadGame only proceeds while the
 * context's stored game params still equal the ones passed in, checked before and after the
 * asynchronous login. One notification manager is created lazily in loadGame, registered as the
 * SDK's callbacks, and disposed of in destroyGame.
 */
package com.zentezo.seal.luk.protocol

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.view.ViewGroup
import android.webkit.WebView
import com.misalia.gamelibrary.CFGameSDK
import com.misalia.gamelibrary.view.webview.CFGWebView
import com.zentezo.component.basetool.common.getApplication
import com.zentezo.seal.SealContext
import com.zentezo.seal.config.SealEnvType
import com.zentezo.seal.extensions.logE
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.luk.SealLukModuleImpl
import com.zentezo.seal.luk.notification.SealLukNotificationManager
import com.zentezo.seal.luk.utils.ProxyWebClient
import com.zentezo.seal.model.InitFailureItem
import com.zentezo.seal.model.SealInnerParams
import com.zentezo.seal.protocol.SealManagerProtocol
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.utils.SealErrorException

/**
 * 用来实现游戏相关的业务，具体的业务说明见接口说明
 * 每个厂商对应一个SealManagerProtocol实现类
 */
class SealLukManagerProtocolImpl(private val sealContext: SealContext) : SealManagerProtocol {
    companion object {
        private const val TAG = "LukMod_Manager"
    }

    /**
     * Parsed from channelAppID in initSDK; stays 0 when the id is null or not a number, and is
     * passed to the SDK unchanged.
     */
    private var appId = 0
    private var sdkReady = false
    private var notificationManager: SealLukNotificationManager? = null

    /**
     * Defaults to zh_CN / cn in production; a header provider with any non-zero configKey switches
     * to en_US / sg, and its envType decides isProd. sdkReady is set only after both SDK calls
     * return, so if they throw it stays false and the next call retries.
     */
    private fun initGameSdk() {
        if (sdkReady) return
        var language = "zh_CN"
        var region = "cn"
        var isProd = true
        sealContext.sealITHeaderProvider?.let {
            if (it.configKey != 0) {
                region = "sg"
            }
            if (it.configKey != 0) {
                language = "en_US"
            }

            isProd = it.envType == SealEnvType.PRODUCT
        }
        SealLukModuleImpl.setupLogger()
        CFGameSDK.initSDK(getApplication(), appId, language, region, isProd)
        CFGameSDK.setLanguage(language)
        sdkReady = true
    }

    /**
     * With no sealInfo the comparison is null against the params, so this also returns true and
     * callers treat the load as stale.
     */
    private fun hasGameParamsChanged(gameParams: SealInnerParams): Boolean {
        if (sealContext.sealInfo?.gameParams != gameParams) {
            logI(TAG, "loadGame-> gameParams发生改变，had SealInfo=${sealContext.sealInfo != null}")
            return true
        }

        return false
    }

    /**
     * Only the first of onLoginFail or onLoginSuccess reaches the callback, even if the SDK
     * reports more than once; success is reported as code 0 with an empty message. Without
     * sealInfo the token sent is an empty string.
     */
    private fun setupUserInfo(callback: (retCode: Int, retMsg: String?) -> Unit) {
        var callbackInvoked = false
        CFGameSDK.setUserInfo(
            sealContext.userId,
            sealContext.sealInfo?.gameToken ?: "",
            object : CFGameSDK.ICFLoginCallback {
                override fun onLoginFail(retCode: Int, retMsg: String?) {
                    logE(TAG, "lucky onLoginFail retCode:$retCode, retMsg:$retMsg")
                    if (!callbackInvoked) {
                        callback.invoke(retCode, retMsg)
                        callbackInvoked = true
                    }
                }

                override fun onLoginSuccess() {
                    // Login success also marks the SDK ready, so a later initGameSdk call returns
                    // early.
                    sdkReady = true
                    logI(TAG, "setupUserInfo Success")
                    if (!callbackInvoked) {
                        callback.invoke(0, "")
                        callbackInvoked = true
                    }
                }

                override fun onRefreshToken(uid: String?) {
                    logI(TAG, "onRefreshToken uid=$uid")
                }
            })
    }

    /**
     * Returns false only when finishGameWindow or releaseSDK throws, after reporting the error.
     * The finally block runs on both paths, so sdkReady is cleared, the stored game view is
     * detached and destroyed, and the notification manager is dropped either way.
     */
    override fun destroyGame(): Boolean {
        try {
            CFGameSDK.finishGameWindow()
            CFGameSDK.releaseSDK()
            SealRdsUtils.report("EVENT_SEAL_DESTROY_GAME_SUCCESS")
        } catch (e: Exception) {
            logE(TAG, e)
            SealRdsUtils.report("EVENT_SEAL_CATCH_BLOCK_ERROR") {
                SealRdsUtils.appendError(
                    this,
                    -1,
                    SealErrorException(
                        "Luk销毁失败",
                        e,
                        "游戏销毁问题"
                    )
                )
            }
            return false
        } finally {
            // 释放资源
            sdkReady = false
            sealContext.sealInfo?.gameParams?.gameView?.let {
                // 从父容器移除 WebView
                runCatching {
                    (it.parent as? ViewGroup)?.removeView(it)
                    (it as? CFGWebView)?.destroy()
                }
            }
            notificationManager?.dispose()
            notificationManager = null
        }

        return true
    }

    override fun initSDK(
        context: Context,
        channelAppID: String?,
        channelAppKey: String?,
        channelAppChannel: String?
    ) {
        // For example "123" gives 123, while "abc" or null gives 0.
        appId = channelAppID?.toIntOrNull() ?: 0
        try {
            initGameSdk()
            // Reached only if initGameSdk did not throw; an exception from either call is passed
            // to handleInitSDKFail with code 300001 and the app id, key and channel in the
            // message.
            sealContext.checkAllInitSuccess("luk")
            logI(TAG, "initLukSDK Success")
        } catch (e: Exception) {
            val params =
                "initSDK fail--> appId:$appId, appKey:$channelAppKey, appChannel:$channelAppChannel"
            sealContext.handleInitSDKFail(
                300001,
                InitFailureItem(
                    "luk",
                    params
                ),
                SealErrorException(params, e, "初始化问题")
            )
        }
    }

    /**
     * Preload results are only logged.
     */
    private val mPreBlock: (gid: String, state: Int) -> Unit = { gid, state ->
        logI(TAG, "preload-> gid=$gid, state=$state")
    }

    /**
     * Used with contains, so any resource URL holding "bg" followed later by ".jpg" matches, such
     * as ".../res/bg_main.jpg?v=2".
     */
    private val mBgRegex by lazy {
        Regex("bg.*\\.jpg")
    }

    override fun loadGame(
        activity: Activity,
        gameParams: SealInnerParams,
        container: ViewGroup,
        traceId: String,
        successBlock: () -> Unit,
    ) {
        logI(TAG, "loadGame gameParams:$gameParams")
        // A stale request is dropped silently, without calling successBlock or reporting an error.
        if (hasGameParamsChanged(gameParams)) {
            return
        }
        //初始化SDK
        initGameSdk()
        //设置用户信息
        setupUserInfo { retCode: Int, retMsg: String? ->
            //上面这一步是异步操作，务必在后面保持先前的判断逻辑
            if (hasGameParamsChanged(gameParams)) {
                return@setupUserInfo
            }
            // Any non-zero code comes from onLoginFail.
            if (retCode != 0) {
                sealContext.handleLoadGameError(
                    300002,
                    SealErrorException(
                        "LUK登录用户失败 retCode=$retCode,retMsg=$retMsg",
                        reason = "厂商用户登录问题"
                    )
                )
                return@setupUserInfo
            }
            if (gameParams.webGameUrl.isNullOrEmpty()) {
                sealContext.handleLoadGameError(
                    110004,
                    SealErrorException(
                        "Luk webGameUrl为空",
                        reason = "数据问题"
                    ),
                )
                return@setupUserInfo
            }
            // Reuses the manager kept from an earlier load; otherwise it creates one and stores it
            // so that destroyGame can dispose of it.
            val notificationManager = this.notificationManager.let {
                if (it == null) {
                    val newInstance = SealLukNotificationManager(sealContext)
                    this.notificationManager = newInstance
                    newInstance
                } else it
            }
            // Any exception while registering callbacks, building the view or loading goes to
            // onFailure with code 300002. successBlock runs only after all of these steps succeed.
            runCatching {
                CFGameSDK.setBizCallback(notificationManager)
                CFGameSDK.setCFGameLifecycle(notificationManager)
                CFGameSDK.setRTCCallback(notificationManager)
                val gameWebView = CFGWebView(activity)
                // The WebView stays fully transparent until the background-image check below fades
                // it in; below API 26 the client is not wrapped and the view stays fully opaque.
                if (Build.VERSION.SDK_INT >= 26) gameWebView.alpha = 0f // 初始透明
                // The tag starts as true so that the fade below happens only on this view's first
                // load; the client sets it to false once it fades in.
                gameWebView.setTag(0x7F000001, true) // 标记初次加载
                if (Build.VERSION.SDK_INT >= 26) {
                    val webViewClient = gameWebView.webViewClient
                    gameWebView.webViewClient = object : ProxyWebClient(webViewClient) {
                        private var loadStartTime = -1L
                        // The first resource whose URL matches mBgRegex while the tag is true
                        // records a start time. The next resource that loads at least 30 ms later
                        // starts a 300 ms fade to full opacity and resets the state. For example,
                        // a background image at t=1000 ms followed by a resource at t=1020 does
                        // nothing, while one at t=1035 fades the view in.
                        override fun onLoadResource(view: WebView?, url: String?) {
                            super.onLoadResource(view, url)
                            if (loadStartTime > 0) {
                                if (SystemClock.elapsedRealtime() - loadStartTime >= 30) {
                                    gameWebView.animate().cancel()
                                    gameWebView.animate().alpha(1f)
                                        .setDuration(300).start()
                                    loadStartTime = -1
                                    gameWebView.setTag(0x7F000001, false)
                                    return
                                }
                            } else {
                                val first = gameWebView.getTag(0x7F000001) as? Boolean
                                if (first == true && url?.contains(mBgRegex) == true) {
                                    loadStartTime = SystemClock.elapsedRealtime()
                                }
                            }
                        }
                    }
                }
                // Clears the container without requesting a layout pass; the view is then added
                // with -1 for width and height, the MATCH_PARENT value.
                container.removeAllViewsInLayout()
                container.addView(gameWebView, -1, -1)
                // For example "42" gives 42, while a null or non-numeric id gives 0; that id is
                // both loaded and preloaded.
                val gameIdInt = gameParams.gameId?.toIntOrNull() ?: 0
                gameWebView.loadGame(gameIdInt, gameParams.webGameUrl)
                CFGameSDK.preloadGameList(
                    listOf(gameIdInt.toLong()),
                    mPreBlock
                )
                return@runCatching gameWebView
            }.onSuccess { webView ->
                sealContext.sealInfo?.let {
                    gameParams.gameView = webView
                    it.extraData = CFGameSDK()
                }
                successBlock()
            }.onFailure { e ->
                sealContext.handleLoadGameError(
                    300002,
                    SealErrorException(
                        "LUK加载游戏过程异常",
                        e,
                        reason = "加载问题"
                    )
                )
            }
        }
    }
}
