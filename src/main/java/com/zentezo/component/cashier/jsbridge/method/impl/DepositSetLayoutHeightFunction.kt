/*
 * Lets the web page ask its cashier page to change layout height. invoke reads height and
 * percentOfScreenWidth and passes them to setLayoutHeight on the page from extraInfo.pageRef. It
 * reports success only when the page exists, height parses and setLayoutHeight returns true.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "depositSetLayoutHeight"

/**
 * 设置签约页面高度
 *
 * 参数:
 *  percentOfScreenWidth 是高度采用屏幕显示比例
 *
 *  height     内容高
 *
 * 返回:
 *  无
 */
class DepositSetLayoutHeightFunction : JsBridgeFunction {

    override val methodName: String
        get() = METHOD_NAME

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(77459)
        val result = super.isSupported(delegate)
        MethodTracer.o(77459)
        return result
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(77457)
        val result = JsbPermissionType.SignType()
        MethodTracer.o(77457)
        return result
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(77458)
        val cashierView = extraInfo.pageRef.get()
        // Only "true" in any case turns this on; absent or other text gives false.
        val percentOfScreenWidth = params["percentOfScreenWidth"]?.toBoolean() ?: false
        // height must be integer text: "60" gives 60, while "60.5" or an absent value give null
        // and so a failure.
        val height = params["height"]?.toIntOrNull()
        // The && chain short-circuits, so setLayoutHeight runs only with a live page and a parsed
        // height. height is passed as the percent argument, so height="60" with no flag calls
        // setLayoutHeight(percent=60, percentOfScreenWidth=false).
        if (cashierView != null && height != null && cashierView.setLayoutHeight(
                percent = height,
                percentOfScreenWidth = percentOfScreenWidth
            )
        ) {
            JsbCallbackDetail.success(callback)
        } else {
            // One message covers all three causes: no page, no parsable height, or setLayoutHeight
            // returning false.
            JsbCallbackDetail.failed(callback, "param error or view error")
        }
        MethodTracer.o(77458)
    }

}
