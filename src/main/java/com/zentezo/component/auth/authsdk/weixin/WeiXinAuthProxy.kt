/*
 * Carries out WeChat authorization as one process-wide instance built from a JSON config string.
 * Construction parses the config, creates WxApiKeeper, publishes its app id to WeiXinThirdManager
 * and registers a listener with WXCallBackReceiver. authorize checks the API and the install
 * state, stores the caller's callback in BaseAuthorize and sends the request, and the result later
 * arrives through WxCallbackListenerImpl. destroy releases the API, unregisters that listener and
 * clears stored callbacks.
 */
package com.zentezo.component.auth.authsdk.weixin

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.zentezo.component.auth.authsdk.weixin.api.WxApiKeeper
import com.zentezo.component.auth.authsdk.weixin.builder.WXAuthBuilder
import com.zentezo.component.auth.authsdk.weixin.config.WXAuthConfig
import com.zentezo.component.auth.base.bean.AuthParams
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.constant.ClientInstallState
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.interfaces.impl.BaseAuthorize
import com.zentezo.component.auth.base.utils.AuthLogzUtil
import com.zentezo.component.auth.base.utils.JsonUtils
import com.zentezo.component.opensdk.weixin.WeiXinThirdManager
import com.zentezo.component.opensdk.weixin.receiver.WXCallBackReceiver
import com.tencent.mm.opensdk.modelbase.BaseReq

internal class WeiXinAuthProxy private constructor(config: String?) : BaseAuthorize() {

    companion object {
        const val TAG = "WeiXinAuthProxy"
        private var instance: WeiXinAuthProxy? = null

        /**
         * Once an instance exists, it is returned and the config passed in later is ignored.
         */
        fun createInstance(config: String): WeiXinAuthProxy {
            if (instance != null) {
                return instance!!
            }
            val instance = WeiXinAuthProxy(config)
            this.instance = instance
            return instance
        }

        /**
         * Throws IllegalStateException if createInstance has not yet run.
         */
        internal fun getInstanceInternal(): WeiXinAuthProxy {
            return instance ?: throw IllegalStateException("only call this after createInstance method")
        }
    }


    private val wxApiKeeper: WxApiKeeper
    /**
     * The lazy delegate makes every registration, and the removal in destroy, use the same
     * listener object.
     */
    private val wxCallbackListenerImpl: WxCallbackListenerImpl by lazy { WxCallbackListenerImpl(this) }
    
    init {
        // An empty config and a parse failure both leave this null, and construction still goes on
        // with only an error log.
        var wxConfig: WXAuthConfig? = null
        if (!config.isNullOrEmpty()) {
            try {
                wxConfig = JsonUtils.gson.fromJson(config, WXAuthConfig::class.java)
            } catch (e: Exception) {
                AuthLogzUtil.logE(e)
            }
        }
        if (wxConfig == null) {
            AuthLogzUtil.logE(TAG, " wxConfig init error please check doc")
        } else {
            AuthLogzUtil.logI(TAG,"wxConfig = $wxConfig")
        }
        // WxApiKeeper receives the config even when it is null, so a bad config shows up later as
        // a null API in startAuthorize or isAppInstalled.
        wxApiKeeper = WxApiKeeper(wxConfig)
        WeiXinThirdManager.appId = wxApiKeeper.getAppId()
        addWXCallBackReceiverListener()
    }

    private fun addWXCallBackReceiverListener() {

        AuthLogzUtil.logI(TAG, "addWXCallBackReceiverListener")
        WXCallBackReceiver.addWXCallBackReceiverListener(wxCallbackListenerImpl)
    }

    private fun startAuthorize(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            req: BaseReq?,
            onAuthorizeCallback: OnAuthorizeCallback,
    ): Boolean {

        val wxApi = wxApiKeeper.getWxApiInstance(context.applicationContext)
        // Registers the listener again on each attempt, so authorization can still receive results
        // after destroy removed it.
        addWXCallBackReceiverListener()
        // Both early failures report synchronously, with -2 for a null API and -3 when WeChat is
        // not installed, and return false without storing the callback.
        if (wxApi == null) {
            AuthLogzUtil.logE(TAG, "wxApi is null")
            onAuthorizeCallback.onAuthorizeFailed(getPlatformType(), AuthorizeError("api not valid , please check plugin config", -2))
            return false
        }
        if (!wxApi.isWXAppInstalled) {
            AuthLogzUtil.logE(TAG, "wechat not install")
            onAuthorizeCallback.onAuthorizeFailed(getPlatformType(), AuthorizeError("wechat not install", -3))
            return false
        }
        // The callback is stored before the request is sent so that the broadcast carrying the
        // result can find it.
        addAuthorizeCallback(lifecycleOwner, onAuthorizeCallback)

        wxApi.sendReq(req)
        postAuthCallEvent()
        AuthLogzUtil.logI(TAG, "startAuthorize")
        return true


    }

    override fun authorize(
            context: Context,
            lifecycleOwner: LifecycleOwner,
            onAuthorizeCallback: OnAuthorizeCallback,
            authParams: AuthParams?,
            scopes: Set<String>?
    ): Boolean {

        // The scope is the first element of scopes, or "snsapi_userinfo" when scopes is null or
        // empty; for example, a set holding only "snsapi_base" gives "snsapi_base".
        return startAuthorize(
                context,
                lifecycleOwner,
                WXAuthBuilder.wxAuthBuilder(scopes?.firstOrNull() ?: "snsapi_userinfo"),
                onAuthorizeCallback
        )
    }

    /**
     * A null API maps to an Error state; this uses the given context, while startAuthorize uses
     * its application context.
     */
    override fun isAppInstalled(context: Context): ClientInstallState {
        return when (wxApiKeeper.getWxApiInstance(context)?.isWXAppInstalled) {
            true -> ClientInstallState.Installed
            false -> ClientInstallState.Uninstalled
            null -> ClientInstallState.Error(IllegalStateException("wxApi init error"))
        }
    }

    /**
     * Always returns true.
     */
    override fun destroy(context: Context): Boolean {
        AuthLogzUtil.logI(TAG, "destroy")
        wxApiKeeper.release()

        WXCallBackReceiver.remove(wxCallbackListenerImpl)
        clearAuthorizeCallback()
        return true
    }

    /**
     * This value 1 is the platform type given in failure callbacks and in the listener's log
     * lines.
     */
    override fun getPlatformType(): Int {
        return 1
    }

}
