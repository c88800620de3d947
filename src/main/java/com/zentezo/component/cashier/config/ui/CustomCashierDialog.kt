package com.zentezo.component.cashier.config.ui

import android.app.Dialog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Every hook has a default: a null dialog or a false toast result, which callers read as "not
 * customised", so implementers override only what they need.
 */
interface CustomCashierDialog {

    /**
     * @param text loading text
     * @return 自定义的 loading Dialog，默认返回 null
     */

    fun getLoadingDialog(
        text: String
    ): Dialog? {
        MethodTracer.i(64911)
        MethodTracer.o(64911)
        return null
    }

    /**
     * 拉起吐司条
     * @return 默认返回 false
     */

    fun toast(
        text: String,
        isLongLength: Boolean
    ): Boolean {
        MethodTracer.i(64910)
        MethodTracer.o(64910)
        return false
    }

    /**
     * @param text 弹窗标题
     * @param desc 弹窗描述窗体内容
     * @param positiveBtnText 确定按钮文案
     * @param negativeBtnText 取消按钮文案
     * @return 自定义的确认 Dialog，默认返回 null
     */
    fun getConfirmDialog(
        text: String,
        desc: String,
        positiveBtnText: String,
        negativeBtnText: String,
        cancelOnClickOutside: Boolean,
        onPositiveAction: () -> Unit,
        onNegativeAction: () -> Unit,
        onCancelAction: () -> Unit
    ): Dialog? {
        MethodTracer.i(64912)
        MethodTracer.o(64912)
        return null
    }

}
