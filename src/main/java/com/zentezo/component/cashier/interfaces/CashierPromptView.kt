package com.zentezo.component.cashier.interfaces

/**
 * Only the returned String from showConfirmDialog identifies which confirm call a later result
 * belongs to.
 */
interface CashierPromptView {

    /**
     * Toast 提示框
     * @param text
     * @param isLongDuration
     */
    fun toast(text: String, isLongDuration: Boolean = false)

    /**
     * 显示Loading框
     */
    fun showLoading(text: String)

    /**
     * 关闭Loading框
     */
    fun dismissLoading()

    /**
     *  关闭确认框（异常情况下使用）
     */
    fun dismissConfirmDialog()

    /**
     * @param text 标题
     * @param desc 描述
     * @param positiveBtnText 确认按钮文案
     * @param negativeBtnText 取消按钮文案
     * @return uniqueOne identification 标识唯一一次confirm操作
     */
    fun showConfirmDialog(
        text: String,
        desc: String,
        positiveBtnText: String,
        negativeBtnText: String,
        cancelOnClickOutside: Boolean
    ): String
}
