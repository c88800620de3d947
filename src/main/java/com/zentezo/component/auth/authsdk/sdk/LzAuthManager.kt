/*
 * Coordinates third-party sign-in, backend account verification, verification-code sending and
 * country-code lookup through one process-wide instance. init reads the "auth" component config,
 * sets the HttpUtils host and app id, loads per-platform proxies into AuthProxyProvider and, when
 * a sign key and mushroom host are both present, builds a MushRoom client for encrypted requests.
 * Public calls wrap the caller's listener in a stat decorator and pass it to a platform proxy or a
 * network case class. State shared across calls is the companion flags, the HttpUtils statics, the
 * loaded proxies and mushRoom, so init has to finish before other calls and release undoes it.
 */
package com.zentezo.component.auth.authsdk.sdk

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zentezo.component.auth.authsdk.sdk.bean.AuthorizeInfoBean
import com.zentezo.component.auth.authsdk.sdk.bean.SendIdentityParams
import com.zentezo.component.auth.authsdk.sdk.listener.OnLZAuthAccountListener
import com.zentezo.component.auth.authsdk.sdk.listener.QueryCountryCodeListener
import com.zentezo.component.auth.authsdk.sdk.listener.SendIdentifyCodeListener
import com.zentezo.component.auth.authsdk.sdk.network.HttpUtils
import com.zentezo.component.auth.authsdk.sdk.network.cases.AuthorizeCase
import com.zentezo.component.auth.authsdk.sdk.network.cases.QueryCountryCodeCase
import com.zentezo.component.auth.authsdk.sdk.network.cases.SendIdentityCodeCase
import com.zentezo.component.auth.authsdk.sdk.rds.OnAuthAccountCallbackStatDecorator
import com.zentezo.component.auth.authsdk.sdk.rds.OnAuthorizeCallbackStatDecorator
import com.zentezo.component.auth.authsdk.sdk.rds.OnCountryCodeCallbackDecorator
import com.zentezo.component.auth.authsdk.sdk.rds.OnSendIdentifyCodeCallbackDecorator
import com.zentezo.component.auth.base.AuthProxyProvider
import com.zentezo.component.auth.base.bean.AuthParams
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.constant.ClientInstallState
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.mushroom.MushRoom
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic

/**
 * 登录鉴权管理类
 */
class LzAuthManager {

    /**
     * The flags live in the companion, so they belong to the class, not to an instance; init and
     * release read and write them through the singleton.
     */
    companion object {

        private const val TAG = "LzAuthManager"

        // 默认超时时间 : 1分钟
        private const val defaultTimeOut = 60 * 1000;

        // 登录鉴权管理类单例
        @Volatile
        private var instance: LzAuthManager? = null

        // 初始化标识
        @Volatile
        internal var isInit: Boolean = false

        // 初始化中
        @Volatile
        internal var isInitialing: Boolean = false

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check under the companion lock stops two racing threads from each creating
         * one.
         */
        @JvmStatic
        fun getInstance(): LzAuthManager {
            MethodTracer.i(99842)
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance =
                            LzAuthManager()
                    }
                }
            }
            // Both branches above leave instance set, and nothing shown resets it, so the non-null
            // assertion holds.
            val authManager = instance!!
            MethodTracer.o(99842)
            return authManager
        }
    }

    /**
     * mushroom 加密转发服务
     */
    internal var mushRoom: MushRoom? = null


    /**
     * 同步初始化，init 后sdk才能使用
     * @param context Context
     */
    @Synchronized
    fun init(
        context: Context,
        appId: String,
        onInitResult: ((Boolean) -> Unit)? = null
    ) {
        // Passes a null signKey, so init never builds a MushRoom on this path and encrypted
        // sendIdentifyCode calls then fail.
        MethodTracer.i(99955)
        init(context, appId, null, onInitResult)
        MethodTracer.o(99955)
    }


    /**
     * 支持加密和签名验证的同步初始化。
     * init 后sdk才能使用
     * @param context Context
     * @param signKey 签名密钥
     */
    @Synchronized
    fun init(
        context: Context,
        appId: String,
        signKey: String? = null,
        onInitResult: ((Boolean) -> Unit)? = null
    ) {
        MethodTracer.i(99957)
        // The config reader and MushRoom get the application context, not the caller's context,
        // which may be an Activity.
        val appContext = context.applicationContext
        // A second call made while a load is pending returns without invoking its onInitResult, so
        // that caller never receives a result.
        if (isInitialing) {
            AuthLogzUtil.logI(TAG, "LzAuth is initialing")
            MethodTracer.o(99957)
            return
        }
        // Once initialised, the call reports true at once and never rereads the config, so a
        // different appId or signKey has no effect until release.
        if (isInit) {
            AuthLogzUtil.logI(TAG, "LzAuth is already inited")
            onInitResult?.invoke(true)
            MethodTracer.o(99957)
            return
        }
        // If readComponentConfig runs its lambda later, the Synchronized lock no longer covers it,
        // and this flag is what keeps other init calls out. Both exits of the lambda clear it.
        isInitialing = true
        Environments.readComponentConfig(appContext, "auth") {
            MethodTracer.i(99884)
            // A missing config reports false and clears both flags, so a later init can retry.
            if (it == null) {
                AuthLogzUtil.logE(TAG, "load component file failed")
                isInit = false
                onInitResult?.invoke(isInit)
                isInitialing = false
                MethodTracer.o(99884)
                return@readComponentConfig
            }
            val url = it.getServerHostOnEnv(Environments.getEnv(appContext))
            // A null or empty host leaves HttpUtils.HOST at its previous value, while APP_ID is
            // overwritten every time.
            if (!url.isNullOrEmpty()) {
                HttpUtils.HOST = url
            }
            HttpUtils.APP_ID = appId

            // The result reported to the caller comes from loading the proxies, so init can report
            // false after HOST and APP_ID have already been changed.
            isInit = AuthProxyProvider.loadProxy(it)

            var mushServiceUrl: String? = null
            // When several subcomponents are named "mushroom", the last one wins. A missing host
            // becomes "", which the blank check below rejects.
            if (!it.subComponent.isNullOrEmpty()) {
                it.subComponent?.forEach { child ->
                    when (child?.name) {
                        "mushroom" -> mushServiceUrl =
                            child.getServerHostOnEnv(Environments.getEnv(appContext)) ?: ""
                        else -> {}
                    }
                }
            }
            // MushRoom is built only when both the host and the signKey are non-blank. Otherwise
            // the field keeps its earlier value, which is null on first use or after release.
            if (!mushServiceUrl.isNullOrBlank() && !signKey.isNullOrBlank()) {
                mushRoom = MushRoom.Builder().setContext(appContext).setAppId(appId)
                    .setUrl(mushServiceUrl!!)
                    .setTenant("AuthKit")
                    .setSignKey(signKey)
                    .build()
                AuthLogzUtil.logD("mushRoom:url=${mushServiceUrl},appId=$appId")
            }
            // The callback runs before isInitialing is cleared, so calling init from inside
            // onInitResult hits the guard at the top and returns silently.
            onInitResult?.invoke(isInit)
            isInitialing = false
            MethodTracer.o(99884)
        }
        MethodTracer.o(99957)
    }


    /**
     * 第三方授权登录（qq,wx,...）
     * @param authPlatform Int 授权登录的平台（qq,wx,...）
     * @param authParams 授权登录的参数
     * @param scopes Set<String> 微信登录等需要，qq登录不需要
     */
    fun authorizePlatform(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        authPlatform: Int,
        onAuthorizeCallback: OnAuthorizeCallback,
        authParams: AuthParams? = null,
        scopes: Set<String>? = null,
    ) {
        MethodTracer.i(99959)
        // The decorator wraps the caller's callback, so both the proxy's own results and the
        // failure path below go through the same stat reporting.
        val callbackDecorator = OnAuthorizeCallbackStatDecorator(onAuthorizeCallback)
        try {
            // getProxy or authorize can throw, for instance when the platform's proxy was not
            // loaded. The exception becomes onAuthorizeFailed with code -1 and its message, so the
            // caller gets a callback instead of the exception.
            AuthProxyProvider.getProxy(authPlatform)
                .authorize(context, lifecycleOwner, callbackDecorator, authParams, scopes)
        } catch (e: Exception) {
            AuthLogzUtil.logE(TAG, e)
            callbackDecorator.onAuthorizeFailed(
                authPlatform,
                AuthorizeError(e.message, -1)
            )
        }
        MethodTracer.o(99959)
    }


    /**
     * 后台鉴权校验
     * @param authorizeInfo AuthorizeInfoBean 第三方登录返回的参数
     */
    fun authentication(
        context: Context,
        deviceId: String,
        authorizeInfo: AuthorizeInfoBean,
        listener: OnLZAuthAccountListener
    ) {
        MethodTracer.i(99961)
        // Uses the fixed 60 000 ms default timeout.
        authentication(context, deviceId, defaultTimeOut, authorizeInfo, listener)
        MethodTracer.o(99961)
    }


    /**
     * 后台鉴权校验
     * @param authorizeInfo AuthorizeInfoBean 第三方登录返回的参数
     * @param timeout Int? 超时时间 ms
     */
    fun authentication(
        context: Context,
        deviceId: String,
        timeout: Int?,
        authorizeInfo: AuthorizeInfoBean,
        listener: OnLZAuthAccountListener
    ) {
        MethodTracer.i(99962)
        // A null timeout falls back to 60 000 ms, and 5000 passes through as 5000. The decorator
        // also receives authorizeInfo alongside the caller's listener.
        val statListener =
            OnAuthAccountCallbackStatDecorator(authorizeInfo, listener)
        val authorizeCase = AuthorizeCase()
        authorizeCase.authorizeAccount(
            context,
            deviceId,
            timeout ?: defaultTimeOut,
            authorizeInfo,
            statListener
        )
        MethodTracer.o(99962)
    }


    /**
     * 发送验证码，用于登录鉴权/绑定手机号等场景
     * @param encrypt Boolean 加密
     * @param params SendIdentityParams 发送验证码参数
     * @param listener SendIdentifyCodeListener 回调：发送验证码结果
     */
    fun sendIdentifyCode(
        context: Context,
        encrypt: Boolean = true,
        params: SendIdentityParams,
        listener: SendIdentifyCodeListener
    ) {
        MethodTracer.i(99965)
        // encrypt defaults to true, so callers that omit it need an init that was given a signKey.
        if (encrypt) {
            sendIdentifyCodeWithEncrypt(context, params, listener)
        } else {
            sendIdentifyCodeNoEncrypt(context, params, listener)
        }
        MethodTracer.o(99965)
    }

    /**
     * 获取国家区号
     * @param context Context
     * @param deviceId String 当前设备id
     * @param listener QueryCountryCodeListener 回调：获取结果
     */
    fun queryCountryCode(
        context: Context,
        deviceId: String,
        listener: QueryCountryCodeListener
    ) {
        MethodTracer.i(99967)
        // The lookup always uses the 60 000 ms default, because this method takes no timeout.
        val callbackDecorator = OnCountryCodeCallbackDecorator(listener)
        QueryCountryCodeCase().query(context, deviceId, defaultTimeOut, callbackDecorator)
        MethodTracer.o(99967)
    }


    /**
     * 查询授权机构客户端是否已安装。
     * @param authPlatform Int 授权登录的平台（qq,wx,...）
     * @return ClientInstallState
     */
    fun isClientInstalled(context: Context, authPlatform: Int): ClientInstallState {
        MethodTracer.i(99968)
        // The try expression yields the proxy's answer or an Error wrapping the exception, so the
        // caller checks the returned state and never catches anything.
        val state = try {
            val isClientInstalled = AuthProxyProvider.getProxy(authPlatform).isAppInstalled(
                context
            )
            isClientInstalled
        } catch (e: Exception) {
            AuthLogzUtil.logE(TAG, e)
            ClientInstallState.Error(e)
        }
        MethodTracer.o(99968)
        return state
    }

    /**
     * 清除平台的授权账号。
     *
     * @param authPlatform Int 授权登录的平台
     */
    fun cleanAccount(context: Context, authPlatform: Int) {
        MethodTracer.i(99969)
        try {
            // Failures are only logged, and the caller gets no signal that clearing failed.
            AuthProxyProvider.getProxy(authPlatform).clearAccount(context)
        } catch (e: Exception) {
            AuthLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(99969)
    }

    /**
     * 登录鉴权接口加密集成方法，发送登录鉴权的验证码
     * @param context Context
     * @param params SendIdentityParams
     * @param listener SendIdentifyCodeListener
     */
    private fun sendIdentifyCodeWithEncrypt(
        context: Context,
        params: SendIdentityParams,
        listener: SendIdentifyCodeListener
    ) {
        MethodTracer.i(99963)
        // The decorator is created before the mushRoom check, so the no-client failure is reported
        // through the same stat path as network results.
        val callbackDecorator =
            OnSendIdentifyCodeCallbackDecorator(params.sendTo, listener)
        /**
         * 未创建mushRoom（如加密key为空）时，不允许获取验证码
         */
        if (null == mushRoom) {
            // Without a MushRoom, the caller gets failure code -1 and no request is sent.
            AuthLogzUtil.logE("sendIdentifyCode error:mushRoom is NULL")
            callbackDecorator.onSendIdentifyCodeFailed(
                -1,
                "sendIdentifyCode error:mushRoom is NULL"
            )
            MethodTracer.o(99963)
            return
        }

        // Hands over the MushRoom that init built from the sign key and mushroom host.
        SendIdentityCodeCase().sendWithEncrypt(
            context,
            mushRoom!!,
            params,
            callbackDecorator
        )

        MethodTracer.o(99963)
    }

    /**
     * 登录鉴权接口非加密集成方法，发送登录鉴权的验证码
     * @param context Context
     * @param params SendIdentityParams
     * @param listener SendIdentifyCodeListener
     */
    private fun sendIdentifyCodeNoEncrypt(
        context: Context,
        params: SendIdentityParams,
        listener: SendIdentifyCodeListener
    ) {
        MethodTracer.i(99964)
        val callbackDecorator =
            OnSendIdentifyCodeCallbackDecorator(params.sendTo, listener)
        // This path needs no MushRoom, so it still works after an init without a signKey.
        val sendNotEncrypt = SendIdentityCodeCase()
        sendNotEncrypt.sendNotEncrypt(
            context,
            params,
            callbackDecorator
        )

        MethodTracer.o(99964)
    }


    /**
     * The flags are reset first, so the next init rereads the config. HttpUtils.HOST and APP_ID
     * keep their values.
     */
    fun release(context: Context) {
        MethodTracer.i(99970)
        isInit = false;
        isInitialing = false
        try {
            val proxies = AuthProxyProvider.getProxies();
            for (i in 0 until proxies.size()) {
                // clearAccount and destroy each sit in their own try, so a failure in one still
                // runs the other and moves on to the remaining proxies.
                val iAuthorize = proxies.valueAt(i)
                try {
                    iAuthorize.clearAccount(context);
                } catch (e: Exception) {
                    AuthLogzUtil.logW(e)
                }
                try {
                    iAuthorize.destroy(context)
                } catch (e: Exception) {
                    AuthLogzUtil.logW(e)
                }

            }
            // After this, getProxy lookups fail until init loads the proxies again, and those
            // failures surface through the catch blocks of the public methods.
            AuthProxyProvider.clearProxies()

            // mushRoom is destroyed and the reference cleared; a later init only rebuilds it when
            // a signKey and URL are given again.
            mushRoom?.destroy()
            mushRoom = null
        } catch (e: Exception) {
            // An exception from getProxies, clearProxies or destroy skips every later step in this
            // block. For example, a throw in clearProxies leaves mushRoom set.
            AuthLogzUtil.logW(e)
        }
        MethodTracer.o(99970)
    }


}
