/*
 * Declares what a cashier page host must offer beyond CashierPromptView: its page ID and source,
 * its Activity, closing, height sizing, a progress bar and a cashier-level back-press trigger.
 */
package com.zentezo.component.cashier.interfaces

import android.app.Activity

interface CashierView : CashierPromptView {

    companion object {
        const val DEFAULT_SOURCE = "MONEY_BAG"
        /**
         * The standard URL of an empty browser page.
         */
        const val BLANK_URL = "about:blank"
    }

    fun getPageId(): String

    fun getPageSource(): String

    fun getActivity(): Activity

    fun closePage()

    fun setLayoutHeight(percent: Int, percentOfScreenWidth: Boolean): Boolean

    fun showProgressBar()

    fun hideProgressBar()

    /**
     * 触发收银台页面物理返回键事件
     * 开发者请不要使用 activity.onBackPressed(), 优先调用这个函数触发收银台层面的物理返回事件
     * @param source 默认的 source, 会传给收银台详情
     */
    fun triggerOnBackPressedEvent(source: String? = null)
}
