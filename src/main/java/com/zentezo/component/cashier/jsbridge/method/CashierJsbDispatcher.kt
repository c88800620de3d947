/*
 * Receives JS bridge calls from the cashier web page and routes each one to a built-in function or
 * to a handler supplied by the host. A built-in function from JsbFuncMap wins when one exists
 * under the method name, but it runs only after its permission check passes. Otherwise the call
 * goes to the extra method provider, then to the delegate's synchronous invoke, then to its
 * asynchronous path. Built-in functions get an ExtraInfo carrying the application context, page
 * reference, URL, trigger, function map and coroutine scope, and onDestroy cancels that scope.
 */
package com.zentezo.component.cashier.jsbridge.method

import com.google.gson.reflect.TypeToken
import android.content.Context
import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.jsbridge.JsBridgeMethodListener
import com.zentezo.component.cashier.jsbridge.JsBridgeTrigger
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.zentezo.component.cashier.jsbridge.permission.JsbPermission
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.jsbridge.permission.JsbUrlVerifier
import com.zentezo.component.cashier.utils.getGson
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.cashier.utils.logW
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

internal class CashierJsbDispatcher(
    context: Context,
    cashierView: CashierView,
    entranceUrl: String,
    val delegate: CashierFuncDelegate,
    val jsBridgeTrigger: JsBridgeTrigger
) : JsBridgeMethodListener {

    /**
     * Used only for SignType functions, which it checks against the entrance URL.
     */
    private val jsbUrlVerifier = JsbUrlVerifier(
        entranceUrl = entranceUrl,
        delegate = delegate,
        jsbPermission = JsbPermission()
    )

    private val funcImplMap = JsbFuncMap()

    /**
     * Held softly so the dispatcher does not keep the page alive; forwarded calls check it and are
     * dropped once it is cleared.
     */
    private val pageRef = SoftReference(cashierView)
    private val applicationContext = context.applicationContext
    /**
     * Main-thread scope whose handler logs uncaught exceptions from coroutines launched in it;
     * onDestroy cancels it.
     */
    private val jsbScope = MainScope() +
        CoroutineName("CashierJsbDispatcher") +
        CoroutineExceptionHandler { _, exception ->
            logE(exception)
        }

    private fun checkPermission(url: String, jsBridgeFunction: JsBridgeFunction): Boolean {
        MethodTracer.i(74643)
        return when (val permissionType = jsBridgeFunction.getPermissionType()) {
            is JsbPermissionType.PassType -> true
            is JsbPermissionType.SignType -> jsbUrlVerifier.isMatched(url)
            is JsbPermissionType.UrlPattern -> {
                return try {
                    Regex(permissionType.urlPattern).matches(url)
                } catch (e: Exception) {
                    logE(e)
                    false
                }.also {
                    MethodTracer.o(74643)
                }
            }
        }.also {
            MethodTracer.o(74643)
        }
    }

    override fun onDestroy() {
        MethodTracer.i(74642)
        jsbScope.cancel()
        MethodTracer.o(74642)
    }

    override fun onReceivedJsbMessage(
        url: String,
        method: String,
        params: String,
        callback: (JsbCallbackDetail) -> Unit
    ) {
        MethodTracer.i(74641)
        logI("onReceivedJsbMessage url = $url method = $method params = $params")

        // Blank, undefined or null params, and any text Gson cannot read as a flat
        // string-to-string map, all become an empty map, so handlers always receive a non-null
        // map.
        val map: Map<String, String> = try {
            if (params.isBlank() || params == "undefined" || params == "null") {
                emptyMap()
            } else {
                getGson().fromJson(params, object : TypeToken<Map<String, String>>() {}.type)
            }
        } catch (e: Exception) {
            logI(e.message.orEmpty())
            emptyMap()
        }

        //额外信息，提供给各方法调用的环境
        val info = ExtraInfo(
            applicationContext,
            pageRef,
            url,
            jsBridgeTrigger,
            funcImplMap,
            jsbScope
        )

        /* 内置实现优先 */
        val function = funcImplMap[method]

        // A denied built-in call is answered with NO_PERMISSION and is not forwarded, because the
        // forwarding below runs only when no built-in exists.
        if (function != null) {
            if (!checkPermission(url,function)) {
                logE("签注失败，无权限调用Jsb方法")
                callback(JsbCallbackDetail.createStatusInstance(JsbStatus.NO_PERMISSION))
            } else {
                logI("接收Jsb方法（内置实现） [$method] - $params")
                function(map, callback, delegate, info)
            }
        }

        /* 未内置实现 透传业务 */
        if (function == null) {
            logI("接收Jsb方法（透传业务） [$method] - $params")

            //透传的功能实现
            val defaultMethods = delegate.extraMethodProvider?.getMethods()

            val view = pageRef.get()
            // No callback is sent in this case.
            if (view == null) {
                logW("页面已销毁，取消 JSB 方法透传")
            } else {
                val extraMethod = defaultMethods?.get(method)
                // Methods registered with the extra method provider take priority over the
                // delegate.
                if (extraMethod != null) {
                    extraMethod.onCalled(view, map, callback)
                } else {
                    val res = delegate.invoke(method, map)
                    // One answer per call: the sync result, else the async one for a method the
                    // host supports, else a failure.
                    if (res != null) {
                        callback(res)
                    } else if (delegate.isSupportFunc(method)) {
                        delegate.async(method, map, callback)
                    } else {
                        callback(JsbCallbackDetail.createStatusInstance(JsbStatus.FAILED))
                    }
                }
            }
        }
        MethodTracer.o(74641)
    }
}
