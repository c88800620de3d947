package com.zentezo.component.cashier.jsbridge.method

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * One bridge method exposed to the page, looked up by methodName and gated by permissionType.
 */
interface JsBridgeFunction {
    /**
     * 方法名
     */
    val methodName: String

    /**
     * 权限类型
     */
    fun getPermissionType(): JsbPermissionType

    /**
     * 是否支持该方法
     * @param delegate Cashier代理
     *
     * @return Boolean
     */
    fun isSupported(delegate: CashierFuncDelegate): Boolean {
        // Defaults to supported for every delegate; override to check what the delegate provides.
        MethodTracer.i(75055)
        MethodTracer.o(75055)
        return true
    }

    /**
     * 调用方法
     * @param params 参数
     * @param callback 回调
     * @param delegate Cashier代理
     * @param extraInfo 额外数据
     */
    operator fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    )
}
