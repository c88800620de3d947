/*
 * Keeps a process-wide registry of authorization proxies keyed by platform type, and fills it from
 * an environment component. loadProxy times loadFromEnvComponent, which maps each sub-component's
 * name to an inject class and calls that class's inject method through AuthInjectUtils, passing
 * the sub-component's extra data as JSON. WeiXinAuthInject's inject calls addProxy to store its
 * proxy. getProxy then looks up a proxy by platform and throws NotFoundProxyException when none is
 * stored.
 */
package com.zentezo.component.auth.base

import android.util.SparseArray
import com.zentezo.component.auth.base.interfaces.IAuthorize
import com.zentezo.component.auth.base.utils.AuthInjectUtils
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logD
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logE
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logI
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logW
import com.zentezo.component.auth.base.utils.JsonUtils
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object AuthProxyProvider {

    private const val TAG = "AuthProxyProvider"

    /**
     * Keyed by getPlatformType(), so adding a second proxy of the same type replaces the first.
     */
    private val authProxyList = SparseArray<IAuthorize>()

    /**
     * The name "mushroom" returns without injecting anything, and an unknown name throws
     * IllegalArgumentException.
     */
    private fun injectPlatformByName(name: String, extraJsonString: String) {
        MethodTracer.i(104659)
        // The when yields a class name or null. also returns that same name, so the ?: branch runs
        // only for null.
        when (name) {
            "mushroom" -> {
                MethodTracer.o(104659)
                return
            }
            "douyin" -> "com.zentezo.component.auth.authsdk.douyin.inject.DouyinAuthInject"
            "google" -> "com.zentezo.component.auth.authsdk.google.inject.GoogleAuthInject"
            "twitter" -> "com.zentezo.component.auth.authsdk.twitter.inject.TwitterAuthInject"
            "tiktok" -> "com.zentezo.component.auth.authsdk.tiktok.inject.TiktokAuthInject"
            "wechat" -> "com.zentezo.component.auth.authsdk.weixin.inject.WeiXinAuthInject"
            "qq" -> "com.zentezo.component.auth.authsdk.qq.inject.QQAuthInject"
            "line" -> "com.zentezo.component.auth.authsdk.line.inject.LineAuthInject"
            "sina" -> "com.zentezo.component.auth.authsdk.sina.inject.SinaAuthInject"
            "snapchat" -> "com.zentezo.component.auth.authsdk.snapchat.inject.SnapchatAuthInject"
            "facebook" -> "com.zentezo.component.auth.authsdk.facebook.inject.FacebookAuthInject"
            "twitter2" -> "com.zentezo.component.auth.authsdk.twitter2.inject.TwitterAuthInject"
            else -> null
        }?.also {
            logD(TAG, "injectPlatformFromEnv name = $name, extraJsonString = $extraJsonString")
            // Any exception from this call propagates to loadFromEnvComponent, which logs it and
            // moves on to the next platform.
            AuthInjectUtils.invokeStaticMethod(
                className = it,
                methodName = "inject",
                extraJsonString
            )
        } ?: run {
            MethodTracer.o(104659)
            throw IllegalArgumentException("illegal argument platform name = $name")
        }
        MethodTracer.o(104659)
    }

    /**
     * Returns false only when subComponent is null. It returns true otherwise, even when the list
     * is empty or every injection failed.
     */
    private fun loadFromEnvComponent(component: Component): Boolean {
        MethodTracer.i(104658)
        component.subComponent?.forEach {
            // Null entries and entries without extra data are skipped.
            if (it?.extra != null) {
                try {
                    injectPlatformByName(it.name, JsonUtils.toJson(it.extra))
                } catch (e: Exception) {
                    // One failing platform, including an unknown name, is logged, and the loop
                    // continues.
                    logW(e)
                }
            }
        } ?: kotlin.run {
            MethodTracer.o(104658)
            return false
        }
        MethodTracer.o(104658)
        return true
    }

    /**
     * A null proxy is ignored.
     */
    fun addProxy(authorize: IAuthorize?) {
        MethodTracer.i(104660)
        if (authorize == null) {
            MethodTracer.o(104660)
            return
        }
        logI(TAG, "addProxy:$authorize ,platform=${authorize.getPlatformType()}")
        authProxyList.put(authorize.getPlatformType(), authorize)
        MethodTracer.o(104660)
    }

    fun clearProxies() {
        MethodTracer.i(104661)
        authProxyList.clear()
        MethodTracer.o(104661)
    }

    /**
     * Returns the registry itself, so changes made through it are seen by getProxy.
     */
    fun getProxies() = authProxyList

    /**
     * Both checks throw the same exception; the size check only adds a log line.
     */
    fun getProxy(@Const.platform platform: Int): IAuthorize {
        MethodTracer.i(104662)
        if (authProxyList.size() == 0) {
            logE(TAG, "authProxyList == null")
            MethodTracer.o(104662)
            throw NotFoundProxyException(platform)
        }
        // SparseArray.get returns null for a platform that was never added.
        val authorize = authProxyList.get(platform) ?: run {
            MethodTracer.o(104662)
            throw NotFoundProxyException(platform)
        }
        MethodTracer.o(104662)
        return authorize
    }

    /**
     * Logs the time loadFromEnvComponent takes in milliseconds and passes on its result.
     */
    fun loadProxy(component: Component): Boolean {
        MethodTracer.i(104657)
        logD(TAG, "------------------------")
        val timeMs = System.currentTimeMillis()
        val result = loadFromEnvComponent(component)
        logD(TAG, "costTime =${System.currentTimeMillis() - timeMs} ms")
        logD(TAG, "------------------------")
        MethodTracer.o(104657)
        return result
    }
}
