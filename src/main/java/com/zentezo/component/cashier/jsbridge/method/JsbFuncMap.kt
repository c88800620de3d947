/*
 * Registers a fixed set of bridge function classes and lets callers look them up by the name each
 * one reports. At construction, every listed class is instantiated once by reflection and stored
 * under its methodName, so one instance serves all later calls on this registry. Lookups go
 * through get, which returns the instance or null, and through isSupportFunc, which asks that
 * instance whether the delegate can handle it and reports false for unknown names.
 */
package com.zentezo.component.cashier.jsbridge.method

import com.zentezo.component.cashier.jsbridge.method.impl.CloseConfirmFunction
import com.zentezo.component.cashier.jsbridge.method.impl.CloseLoadingFunction
import com.zentezo.component.cashier.jsbridge.method.impl.CloseWebViewFunction
import com.zentezo.component.cashier.jsbridge.method.impl.ConfirmFunction
import com.zentezo.component.cashier.jsbridge.method.impl.CopyFunction
import com.zentezo.component.cashier.jsbridge.method.impl.DepositGetSignUrlFunction
import com.zentezo.component.cashier.jsbridge.method.impl.DepositPaymentResultSubmitFunction
import com.zentezo.component.cashier.jsbridge.method.impl.DepositSetLayoutHeightFunction
import com.zentezo.component.cashier.jsbridge.method.impl.GetAppInfoFunction
import com.zentezo.component.cashier.jsbridge.method.impl.GetSessionUserFunction
import com.zentezo.component.cashier.jsbridge.method.impl.GetTokenFunction
import com.zentezo.component.cashier.jsbridge.method.impl.GetUdidFunction
import com.zentezo.component.cashier.jsbridge.method.impl.GotoLoginFunction
import com.zentezo.component.cashier.jsbridge.method.impl.GotoRealNameAuthFunction
import com.zentezo.component.cashier.jsbridge.method.impl.IsSupportFuncFunction
import com.zentezo.component.cashier.jsbridge.method.impl.ListSupportPayMethods
import com.zentezo.component.cashier.jsbridge.method.impl.LoadingFunction
import com.zentezo.component.cashier.jsbridge.method.impl.PayResultCallbackFunction
import com.zentezo.component.cashier.jsbridge.method.impl.ReportEventFunction
import com.zentezo.component.cashier.jsbridge.method.impl.RequestNativePayRechargeOrderFunction
import com.zentezo.component.cashier.jsbridge.method.impl.RequestPureNativePayFunction
import com.zentezo.component.cashier.jsbridge.method.impl.RequestVerifySignFunction
import com.zentezo.component.cashier.jsbridge.method.impl.ToastFunction
import com.zentezo.component.cashier.jsbridge.method.impl.VerifyAdditionalFunction
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.HashMap

class JsbFuncMap {
    /**
     * Built eagerly when the registry is created; a bridge method whose class is not listed here
     * is never found, so get returns null for its name.
     */
    private val funcImplMap: Map<String, JsBridgeFunction> = mapJsbFunctions(
        GetUdidFunction::class.java,
        RequestVerifySignFunction::class.java,
        GetTokenFunction::class.java,
        GetSessionUserFunction::class.java,
        GetAppInfoFunction::class.java,
        IsSupportFuncFunction::class.java,
        GotoLoginFunction::class.java,
        ReportEventFunction::class.java,
        CloseWebViewFunction::class.java,
        ListSupportPayMethods::class.java,
        PayResultCallbackFunction::class.java,
        DepositGetSignUrlFunction::class.java,
        DepositSetLayoutHeightFunction::class.java,
        DepositPaymentResultSubmitFunction::class.java,
        ToastFunction::class.java,
        ConfirmFunction::class.java,
        CloseConfirmFunction::class.java,
        LoadingFunction::class.java,
        CloseLoadingFunction::class.java,
        CopyFunction::class.java,
        RequestNativePayRechargeOrderFunction::class.java,
        RequestPureNativePayFunction::class.java,
        VerifyAdditionalFunction::class.java,
        GotoRealNameAuthFunction::class.java
    )

    /**
     * Creates each class with its no-argument constructor and keys the instance by methodName; a
     * class without an accessible no-argument constructor makes building the registry throw.
     */
    private fun mapJsbFunctions(vararg functionClass: Class<out JsBridgeFunction>):
        Map<String, JsBridgeFunction> {
        MethodTracer.i(75197)
        return HashMap<String, JsBridgeFunction>().apply {
            functionClass.forEach {
                val function = it.newInstance()
                // Names must be unique: if two classes report the same methodName, the one listed
                // later overwrites the earlier, so two entries named closeLoading would leave only
                // the second.
                put(function.methodName, function)
            }
        }.also {
            MethodTracer.o(75197)
        }
    }

    /**
     * Exact, case-sensitive key lookup; for example "closeWebView" finds CloseWebViewFunction,
     * while "CloseWebView" or an empty name yields null.
     */
    operator fun get(method: String): JsBridgeFunction? {
        MethodTracer.i(75198)
        return funcImplMap[method].also {
            MethodTracer.o(75198)
        }
    }

    fun isSupportFunc(funcDelegate: CashierFuncDelegate, name: String): Boolean {
        MethodTracer.i(75199)
        // A missing name makes the safe call yield null, which the elvis turns into false, so
        // unregistered names are never reported as supported.
        return funcImplMap[name]?.isSupported(funcDelegate).also {
            MethodTracer.o(75199)
        } ?: false
    }
}
