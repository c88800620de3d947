/*
 * Implements QQ authorization on top of BaseAuthorize as a single shared object. createInstance
 * parses a JSON config string once and wraps it in a TencentKeeper, and internal code later
 * reaches the same object through getInstanceInternal. authorize joins the requested scopes.
 * startAuthorize then checks that the Tencent SDK instance can be built and that QQ or TIM is
 * present, and only after that registers the callback and launches QQAuthBridgeActivity. Failures
 * are reported through the callback with error codes -2 and -3 instead of being thrown. destroy
 * drops the SDK instance and the callbacks but leaves the singleton in place, so a later
 * createInstance returns this same proxy.
 */
package com.zentezo.component.auth.authsdk.qq

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.zentezo.component.auth.authsdk.qq.activity.QQAuthBridgeActivity
import com.zentezo.component.auth.authsdk.qq.api.TencentKeeper
import com.zentezo.component.auth.authsdk.qq.config.QQAuthConfig
import com.zentezo.component.auth.base.bean.AuthParams
import com.zentezo.component.auth.base.bean.AuthorizeError
import com.zentezo.component.auth.base.constant.ClientInstallState
import com.zentezo.component.auth.base.interfaces.OnAuthorizeCallback
import com.zentezo.component.auth.base.interfaces.impl.BaseAuthorize
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logE
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logI
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logW
import com.zentezo.component.auth.base.utils.JsonUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class QQAuthProxy private constructor(configString: String?) : BaseAuthorize() {

    companion object {

        const val TAG = "QQAuthProxy"

        private var instance: QQAuthProxy? = null

        /**
         * Returns the cached proxy if one exists, so the config argument takes effect only on the
         * first call; a later call with a different string still gets the first proxy.
         */
        fun createInstance(config: String): QQAuthProxy {
            MethodTracer.i(99949)
            instance?.let {
                MethodTracer.o(99949)
                return it
            }

            return QQAuthProxy(config).also {
                instance = it
                MethodTracer.o(99949)
            }
        }

        internal fun getInstanceInternal(): QQAuthProxy {
            MethodTracer.i(99950)
            // The also block runs on the exception before it is thrown, so the trace is closed on
            // the failing path as well as on the normal one.
            val proxy = instance ?: throw IllegalStateException("only call this after createInstance method")
                .also {
                    MethodTracer.o(99950)
                }
            MethodTracer.o(99950)
            return proxy
        }
    }

    val tencentKeeper: TencentKeeper

    /**
     * A null, empty or unparsable config string leaves config null; the keeper is still built with
     * it, so getTencentInstance later returns null and authorization fails with errCode -2.
     */
    init {
        val config =
            if (configString.isNullOrEmpty()) {
                null
            } else {
                try {
                    JsonUtils.gson.fromJson(
                        configString,
                        QQAuthConfig::class.java,
                    )
                } catch (e: Exception) {
                    logE(e)
                    null
                }
            }
        if (config == null) {
            logE(TAG, " qqConfig init error please check doc")
        } else {
            logI(TAG, "qqConfig = $config")
        }
        tencentKeeper = TencentKeeper(config = config)
    }

    override fun getPlatformType(): Int {
        return 0
    }

    override fun isAppInstalled(context: Context): ClientInstallState {
        MethodTracer.i(99983)
        // If the SDK instance cannot be built, the result is Error, not Uninstalled.
        val instance = tencentKeeper.getTencentInstance(context = context)
            ?: return ClientInstallState.Error(throwable = IllegalStateException("tencent instance init failed"))
                .also {
                    MethodTracer.o(99983)
                }
        return try {
            when {
                // TIM counts as an installed client, and it is checked only when QQ is not
                // reported as installed.
                instance.isQQInstalled(context) ||
                    isTimInstalled(context) ->
                    ClientInstallState.Installed
                else ->
                    ClientInstallState.Uninstalled
            }
        } catch (e: Exception) {
            logE(TAG, e)
            ClientInstallState.Error(throwable = e)
        }.also {
            MethodTracer.o(99983)
        }
    }

    private fun isTimInstalled(context: Context): Boolean {
        MethodTracer.i(99984)
        return try {
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // which is read as not installed; any exception also yields false.
            val info: Intent? = context.packageManager.getLaunchIntentForPackage("com.tencent.tim")

            //如果是null，说明没有安装
            if (info == null) {
                logW("没有安装Tim")
                MethodTracer.o(99984)
                false
            } else {
                true.also {
                    MethodTracer.o(99984)
                }
            }
        } catch (e: Exception) {
            logE(TAG, e)
            false.also {
                MethodTracer.o(99984)
            }
        }
    }

    private fun startAuthorize(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        scope: String,
        onAuthorizeCallback: OnAuthorizeCallback,
    ): Boolean {
        MethodTracer.i(99981)
        tencentKeeper.getTencentInstance(context = context)
            ?: let {
                onAuthorizeCallback.onAuthorizeFailed(
                    getPlatformType(),
                    AuthorizeError(errMsg = "api not valid , please check plugin config", errCode = -2),
                )
                MethodTracer.o(99981)
                return false
            }
        // Only Uninstalled stops the flow here; an Error result from isAppInstalled lets
        // authorization continue.
        if (isAppInstalled(context = context) == ClientInstallState.Uninstalled) {
            onAuthorizeCallback.onAuthorizeFailed(
                getPlatformType(),
                err = AuthorizeError(errMsg = "qq not install", errCode = -3),
            )
            MethodTracer.o(99981)
            return false
        }
        // The callback is registered before the bridge activity starts, and the method returns
        // true once the activity is launched, not when authorization completes.
        addAuthorizeCallback(lifecycleOwner = lifecycleOwner, onAuthorizeCallback = onAuthorizeCallback)
        QQAuthBridgeActivity.startIntent(context = context, scope = scope)
        postAuthCallEvent()
        MethodTracer.o(99981)
        return true
    }

    override fun authorize(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onAuthorizeCallback: OnAuthorizeCallback,
        authParams: AuthParams?,
        scopes: Set<String>?,
    ): Boolean {
        MethodTracer.i(99982)
        val result = startAuthorize(
            context = context,
            lifecycleOwner = lifecycleOwner,
            scope =
            scopes?.takeIf { it.isNotEmpty() }?.run {
                joinToString(",")
            } ?: "all",
            onAuthorizeCallback = onAuthorizeCallback,
        )
        MethodTracer.o(99982)
        return result
    }

    override fun destroy(context: Context): Boolean {
        MethodTracer.i(99985)
        logI(TAG, "destroy")
        // Releasing the keeper makes the next getTencentInstance call create a new SDK instance
        // from the same config.
        tencentKeeper.release()
        clearAuthorizeCallback()
        MethodTracer.o(99985)
        return true
    }
}
