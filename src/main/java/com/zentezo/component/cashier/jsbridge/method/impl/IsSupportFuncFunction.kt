/*
 * Tells a web page whether a named bridge method can be called. It checks three sources in a fixed
 * order and answers success at the first match. Built-in functions in extraInfo.funcImplMap come
 * first, then the delegate's extra method provider, then the delegate itself. The page gets a
 * not-supported failure only when all three decline.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType

class IsSupportFuncFunction : JsBridgeFunction {

    override val methodName: String get() = METHOD_NAME

    override fun getPermissionType(): JsbPermissionType = JsbPermissionType.PassType()

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo,
    ) {
        val funcName = params["funcName"]
        // A missing, empty or blank funcName fails at once, so none of the three sources is
        // checked.
        if (funcName.isNullOrBlank()) {
            JsbCallbackDetail.failed(callback, "funcName should not be null or blank")
            return
        }
        when {
            // 优先判断签注组件内置 js 方法,前置于业务方法
            extraInfo.funcImplMap.isSupportFunc(delegate, funcName) ->
                JsbCallbackDetail.success(callback)
            // 判断业务拓展方法是否支持
            delegate.extraMethodProvider?.getMethods()?.containsKey(funcName) == true ->
                JsbCallbackDetail.success(callback)
            // 拓展方法不支持 判断业务是否支持
            delegate.isSupportFunc(funcName) ->
                JsbCallbackDetail.success(callback)

            else -> callbackNotSupport(callback, funcName)
        }
    }

    /**
     * The failure message quotes funcName so the page can see which name was rejected.
     */
    private fun callbackNotSupport(callback: (JsbCallbackDetail) -> Unit, funcName: String) {
        JsbCallbackDetail.failed(
            callback,
            " '$funcName' not supported by build-in func and business func delegate",
        )
    }
}

private const val METHOD_NAME = "isSupportFunc"
