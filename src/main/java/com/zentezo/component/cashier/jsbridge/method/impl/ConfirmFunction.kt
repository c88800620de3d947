/*
 * Turns a web page's confirm request into a native confirm dialog on the cashier page and reports
 * the dialog's id back. invoke reads the params, rejects calls that lack content or a positive
 * button, then asks the page from extraInfo.pageRef to show the dialog. A non-null id becomes a
 * success payload; anything else becomes a failure. getPermissionType reports SignType, and every
 * exit from invoke closes the tracer block it opened.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

private const val METHOD_NAME = "confirm"

/**
 * 显示 confirm 确认框
 *
 * 参数:
 *  text     标题(可选)
 *  desc     描述
 *  positiveBtnText 确定按钮 文字内容
 *  negativeBtnText 取消按钮 文字内容(可选)
 *  pending (可选)
 * 返回值:
 *  id 确认框的 id
 */

class ConfirmFunction : JsBridgeFunction {


    override val methodName = METHOD_NAME

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(76020)
        val result = super.isSupported(delegate)
        MethodTracer.o(76020)
        return result
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(76018)
        val result = JsbPermissionType.SignType()
        MethodTracer.o(76018)
        return result
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(76019)
        val title = params["text"] ?: ""
        val text = params["desc"] ?: ""
        val positiveBtnText = params["positiveBtnText"]
        val negativeBtnText = params["negativeBtnText"] ?: ""
        val pendingStr = params["pending"]
        // String.toBoolean is true only for "true" in any case, so "1", "yes" or an absent value
        // all give false.
        val pending: Boolean = pendingStr?.toBoolean() ?: false


        // At least one of text or desc must be non-empty, and positiveBtnText must be present and
        // non-empty, while negativeBtnText may be empty; for example text="" desc="Pay now?"
        // positiveBtnText="OK" passes.
        if ((title.isEmpty() && text.isEmpty()) || positiveBtnText.isNullOrEmpty()) {
            JsbCallbackDetail.failed(callback, "(text && desc) or positiveBtnText is null")
            // This early return must close the tracer block itself, because the closing call at
            // the end of invoke is skipped.
            MethodTracer.o(76019)
            return
        }

        val cashierView = extraInfo.pageRef.get()
        // When pageRef.get() returns null the safe call skips the dialog and id stays null, which
        // lands in the failure branch below.
        val id = cashierView?.showConfirmDialog(
            text = title,
            desc = text,
            positiveBtnText = positiveBtnText,
            negativeBtnText = negativeBtnText,
            cancelOnClickOutside = !pending
        )
        if (id != null) {
            JsbCallbackDetail.success(callback) {
                MethodTracer.i(75713)
                put("id", id)
                MethodTracer.o(75713)
            }
        } else {
            JsbCallbackDetail.failed(callback, "show confirm dialog get null result")
        }
        MethodTracer.o(76019)
    }

}
