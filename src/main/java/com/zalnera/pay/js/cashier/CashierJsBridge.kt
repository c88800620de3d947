/*
 * Routes bridge calls by method name to registered function classes, creating a fresh instance
 * from the class on every call, so no function state survives between calls. Async and sync names
 * are kept in separate maps filled once in init, and isSupported checks the async map first.
 */
package com.zalnera.pay.js.cashier

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus

object CashierJsBridge {

    // 同步方法集合
    private val syncFunctions: MutableMap<String, Class<out CashierJsFunction>> =
        mutableMapOf()

    // 异步方法集合
    private val asyncFunctions: MutableMap<String, Class<out CashierJsFunction>> = mutableMapOf()

    init {
        asyncFunctions["verifyRechargeQualification"] =
            VerifyRechargeQualificationFunction::class.java
        syncFunctions["toAction"] = ToActionFunction::class.java
    }

    /**
     * An unregistered method gives null at the map lookup, so nothing runs and resultCallback is
     * not called; FAILED is reported only when creating or running the function throws.
     */
    fun dispatchAsync(
        method: String,
        params: Map<String, String>,
        resultCallback: (JsbCallbackDetail) -> Unit
    ) {
        runCatching {
            asyncFunctions[method]?.newInstance()?.async(method, params, resultCallback)
        }.onFailure {
            resultCallback(JsbCallbackDetail.createStatusInstance(JsbStatus.FAILED))
        }
    }

    fun invokeSync(method: String, params: Map<String, String>): JsbCallbackDetail? {
        if (!syncFunctions.containsKey(method)) {
            return null
        }
        return try {
            syncFunctions[method]?.newInstance()?.invoke(method, params)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Returns null when the name is in neither map, and false when creating the instance or
     * running the check throws.
     */
    fun isSupported(method: String): Boolean? {
        return try {
            if (asyncFunctions.containsKey(method)) {
                asyncFunctions[method]?.newInstance()?.isSupportFunc()
            } else {
                syncFunctions[method]?.newInstance()?.isSupportFunc()
            }
        } catch (e: Throwable) {
            false
        }
    }

}
