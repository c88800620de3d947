/*
 * Returns the app information supplied by the CashierFuncDelegate to the web page and adds a
 * device id when that information lacks one. invoke reads getAppInfo once outside the success
 * builder. Inside the builder it copies the map, fills deviceId from the CashierManagerDelegate
 * singleton if needed, and passes the result to replaceParams.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 获取App信息
 *
 * 参数:
 *  null
 *
 * 返回
 *  delegate 提供的 App 信息, 缺少 deviceId 时补充 deviceId
 */

private const val KEY_DEVICE_ID = "deviceId"
private const val METHOD_NAME = "getAppInfo"

class GetAppInfoFunction : JsBridgeFunction {


    override val methodName = METHOD_NAME


    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(77524)
        val result = super.isSupported(delegate)
        MethodTracer.o(77524)
        return result
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(77522)
        val result = JsbPermissionType.SignType()
        MethodTracer.o(77522)
        return result
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(77523)
        val appInfo = delegate.getAppInfo()
        JsbCallbackDetail.success(callback) {
            MethodTracer.i(77491)
            // toMutableMap builds a new map, so adding deviceId leaves the delegate's map
            // unchanged.
            val map = appInfo.toMutableMap()
            // Only a missing key is filled, so an existing deviceId entry, even an empty one, is
            // kept instead of the singleton's value.
            if (!map.containsKey(KEY_DEVICE_ID)) {
                map[KEY_DEVICE_ID] = CashierManagerDelegate.getInstance().deviceId
            }
            // replaceParams receives the merged copy, not the delegate's original map.
            replaceParams(map)
            MethodTracer.o(77491)
        }
        MethodTracer.o(77523)
    }

}
