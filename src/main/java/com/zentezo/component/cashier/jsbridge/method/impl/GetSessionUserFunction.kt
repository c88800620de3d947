/*
 * Exposes the host's session user to the web page through the JS bridge, under sign-level
 * permission. It reads the user from the delegate, logs it and answers success within the same
 * call. params and extraInfo are not used.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.logD

class GetSessionUserFunction : JsBridgeFunction {

    override val methodName: String get() = METHOD_NAME

    override fun getPermissionType(): JsbPermissionType = JsbPermissionType.SignType()

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo,
    ) {
        val sessionUser = delegate.getSessionUser()
        logD("getSessionUser 获取到业务返回值 = $sessionUser")
        // A null session user still counts as success: the payload is replaced with an empty map,
        // and no failure is sent.
        JsbCallbackDetail.success(callback) { replaceParams(sessionUser ?: emptyMap()) }
    }
}

private const val METHOD_NAME = "getSessionUser"
