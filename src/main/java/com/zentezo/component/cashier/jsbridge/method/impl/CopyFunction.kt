/*
 * Copies a string from the web page to the system clipboard. invoke reads "value", looks up the
 * ClipboardManager from extraInfo.context and sets a plain-text clip labelled "text" through
 * PrivacyMethodProcessor. The outcome of that block, whether a value, null or a thrown exception,
 * is mapped to a success or failure callback.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import zalnera.kotlin.util.PrivacyMethodProcessor

private const val METHOD_NAME = "copy"

/**
 * 复制内容到剪贴板
 *
 * 参数:
 *  value 要复制的文本内容
 * 返回:
 *  无
 */
class CopyFunction : JsBridgeFunction {
    override val methodName = METHOD_NAME

    override fun isSupported(delegate: CashierFuncDelegate): Boolean {
        MethodTracer.i(76303)
        val result = super.isSupported(delegate)
        MethodTracer.o(76303)
        return result
    }

    override fun getPermissionType(): JsbPermissionType {
        MethodTracer.i(76301)
        val result = JsbPermissionType.SignType()
        MethodTracer.o(76301)
        return result
    }

    override fun invoke(
        params: Map<String, String>,
        callback: (JsbCallbackDetail) -> Unit,
        delegate: CashierFuncDelegate,
        extraInfo: ExtraInfo
    ) {
        MethodTracer.i(76302)
        // A missing value copies an empty string instead of failing.
        val copyValue = params["value"] ?: ""
        kotlin.runCatching {
            val clipboardManager =
                extraInfo.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The runCatching result is this let's result: null when no ClipboardManager was
            // found, otherwise what setPrimaryClip returns.
            clipboardManager?.let {
                PrivacyMethodProcessor.setPrimaryClip(it, ClipData.newPlainText("text", copyValue))
            }
        }.onSuccess {
            // A null result is reported as a missing clipboard manager; any non-null result counts
            // as success.
            if (it != null) {
                JsbCallbackDetail.success(callback)
            } else {
                JsbCallbackDetail.failed(callback, "clipboardManager is null")
            }
        }.onFailure {
            // runCatching catches any Throwable from the lookup or the copy, and its toString goes
            // into the failure message.
            JsbCallbackDetail.failed(callback, "exception $it")
        }
        MethodTracer.o(76302)
    }
}
