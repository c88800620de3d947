/*
 * Maps cashier bridge method names to CashierJsFunction classes, keeping synchronous and
 * asynchronous functions in separate maps that are filled once when the object initializes. Every
 * dispatch creates a fresh instance through reflection, so these functions keep no state between
 * calls. When creating or running a function throws, async calls report FAILED, sync calls return
 * null and support checks return false.
 */
package com.zalnera.common.pay.js.cashier

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus

object CashierJsBridge {
    //同步回调
    private val syncFunctions = mutableMapOf<String, Class<out CashierJsFunction>>()
    //异步回调
    private val asyncFunctions = mutableMapOf<String, Class<out CashierJsFunction>>()


    init {
        //异步
        //触发交易价值验证
        asyncFunctions[VerifyRechargeQualificationFunction.METHOD] = VerifyRechargeQualificationFunction::class.java
        //同步
        // sdk 默认不支持的 method 不响应时，同步返回空，判断 not null -- 是否支持 false
        syncFunctions[ToActionFunction.METHOD] = ToActionFunction::class.java
    }

    /**
     * 异步
     */
    fun callAsync(method: String, params: Map<String, String>, resultCallback: (JsbCallbackDetail) -> Unit) {
        // For an unregistered method the safe-call chain yields null, so resultCallback is never
        // called; FAILED is sent only when something throws.
        try {
            ((asyncFunctions[method])?.newInstance())?.async(method, params,resultCallback)
        } catch (e: Throwable) {
            resultCallback(JsbCallbackDetail.createStatusInstance(JsbStatus.FAILED))
        }
    }

    /**
     * 同步
     */
    fun invokeSync(method: String, params: Map<String, String>): JsbCallbackDetail? {
        if (!syncFunctions.containsKey(method)) return null
        try {
            return ((syncFunctions[method])?.newInstance())?.invoke(method, params)
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * 是否支持该方法
     */
    fun isSupported(method: String): Boolean? {
        return try {
            // The async map is checked first, so a name registered in both maps gets the async
            // function's answer.
            if (asyncFunctions.containsKey(method)) {
                return (asyncFunctions[method])?.newInstance()?.isSupportFunc()
            } else {
                return (syncFunctions[method])?.newInstance()?.isSupportFunc()
            }
        }catch (e: Throwable) {
            return false
        }
    }
}
