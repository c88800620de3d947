/*
 * Abstract host hook that the cashier bridge calls for app facts, the signed-in user, tokens,
 * login and event reporting, with subclasses filling in the abstract members. The optional
 * extraMethodProvider comes in through the constructor. The deprecated invoke, async and
 * isSupportFunc are still abstract, so every subclass must implement them. The non-abstract
 * members are fixed defaults that subclasses cannot override, since Kotlin members are final
 * unless marked open.
 */
package com.zentezo.component.cashier.jsbridge.method

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

abstract class CashierFuncDelegate(internal val extraMethodProvider: CashierExtraMethodProvider?) {

    /**
     * 获取应用信息
     */
    abstract fun getAppInfo(): Map<String, String>

    /**
     * 获取当前登录用户
     */
    abstract fun getSessionUser(): Map<String, String>?

    /**
     * 获取token
     */
    abstract fun getToken(
        url: String,
        needRefresh: Boolean,
        tokenCallback: ((token: String?) -> Unit)
    )

    abstract fun gotoLogin(): Boolean

    @Deprecated("建议通过构造函数[CashierExtraMethodProvider]方法添加自定义方法", level = DeprecationLevel.WARNING)
    abstract fun invoke(method: String, params: Map<String, String>): JsbCallbackDetail?

    @Deprecated("建议通过构造函数[CashierExtraMethodProvider]方法添加自定义方法", level = DeprecationLevel.WARNING)
    abstract fun async(
        method: String,
        params: Map<String, String>,
        resultCallback: (JsbCallbackDetail) -> Unit
    )

    @Deprecated("建议通过构造函数[CashierExtraMethodProvider]方法添加自定义方法", level = DeprecationLevel.WARNING)
    abstract fun isSupportFunc(funcName: String): Boolean

    /**
     * 获取url注册白名单
     */
    fun getUrlPatternWhiteList(): List<String> {
        // Always returns an empty list and cannot be overridden, so no URL pattern is added
        // through this class.
        MethodTracer.i(74567)
        val emptyList = emptyList<String>()
        MethodTracer.o(74567)
        return emptyList
    }

    /**
     * 请求是否需要进行验签
     */
    @Deprecated("已废弃旧版签注，不需要再实现", level = DeprecationLevel.ERROR)
    fun requestVerifySign(
        url: String,
        sign: String,
        extraData: String,
        onReceiveServerVerifyResult: (Boolean) -> Unit
    ): Boolean {
        // Returns true without ever calling onReceiveServerVerifyResult; the ERROR deprecation
        // level makes Kotlin calls fail to compile.
        MethodTracer.i(74568)
        MethodTracer.o(74568)
        return true
    }

    /**
     * 获取udid
     */
    @Deprecated("已废弃旧版签注，不需要再实现", level = DeprecationLevel.ERROR)
    fun getUdid(): String {
        return ""
    }

    /**
     * 获取签注
     */
    @Deprecated("已废弃旧版签注，不需要再实现", level = DeprecationLevel.ERROR)
    fun getSignUrl(): String {
        return ""
    }

    /**
     * 上报埋点
     */
    abstract fun reportEvent(eventId: String, extraData: String): Boolean
}
