/*
 * Forwards a login request to the delegate and tells the page only whether the delegate returned
 * true. A true result gives a plain success with no data. A false result gives a failure with a
 * fixed message. No user data or login details reach the page.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType

class GotoLoginFunction : JsBridgeFunction {

    override val methodName: String get() = METHOD_NAME

    override fun getPermissionType(): JsbPermissionType = JsbPermissionType.SignType()

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo,
    ) {
        if (delegate.gotoLogin()) {
            JsbCallbackDetail.success(callback)
        } else {
            JsbCallbackDetail.failed(callback, "business error return failed")
        }
    }
}

private const val METHOD_NAME = "gotoLogin"
