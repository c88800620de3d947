/*
 * Answers under pass-level permission with a new random UUID string as udid. It reads neither the
 * delegate nor params. Because a fresh UUID is made on every call, two calls give different
 * values, so the result cannot tie one call to another.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import java.util.UUID

@Deprecated("新签注页面无需再调用")
class GetUdidFunction : JsBridgeFunction {

    override val methodName: String get() = METHOD_NAME

    override fun getPermissionType(): JsbPermissionType = JsbPermissionType.PassType()

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo,
    ) {
        JsbCallbackDetail.success(callback) {
            val udid = UUID.randomUUID().toString()
            put("udid", udid)
        }
    }
}

private const val METHOD_NAME = "getUdid"
