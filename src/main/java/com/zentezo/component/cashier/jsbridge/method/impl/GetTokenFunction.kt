/*
 * Hands a token from the host delegate to the web page, passing the delegate the page URL from
 * extraInfo and a refresh flag. The bridge callback fires only when the delegate calls back, so
 * invoke can return before the page gets an answer.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.getBoolean
import com.zentezo.component.cashier.utils.logD

class GetTokenFunction : JsBridgeFunction {

    override val methodName: String get() = METHOD_NAME

    override fun getPermissionType(): JsbPermissionType = JsbPermissionType.SignType()

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo,
    ) {
        // When the page sends no needRefresh param, the flag defaults to true.
        delegate.getToken(extraInfo.url, params.getBoolean("needRefresh", true)) { token ->
            logD("getToken 获取到业务返回值 = $token")
            // A null, empty or whitespace-only token sends a failure instead of a success with an
            // empty token field.
            if (token.isNullOrBlank()) {
                JsbCallbackDetail.failed(callback, "token is null or empty")
            } else {
                JsbCallbackDetail.success(callback) { put("token", token) }
            }
        }
    }
}

private const val METHOD_NAME = "getToken"
