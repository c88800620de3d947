/*
 * Forwards breadcrumb appends and event reports unchanged to GlobalBreadcrumbReporter, and holds
 * the string vocabularies callers use for a breadcrumb's type and category.
 */
package com.zentezo.component.tekiapm.breadcrumb

import com.zentezo.component.basetool.common.GlobalBreadcrumbReporter

object ApmBreadcrumb {

    /**
     * The timestamp defaults to the wall-clock time at the call, in epoch milliseconds, and is
     * passed first when forwarded, so callers can leave it off; fixed defaults to false.
     */
    fun appendBreadcrumb(
        type: String,
        category: String,
        message: String,
        data: Map<String, Any>?,
        fixed: Boolean = false,
        timestamp: Long = System.currentTimeMillis(),
    ) {
        // The argument order differs from this method's own parameter order.
        GlobalBreadcrumbReporter.appendBreadcrumb(timestamp, type, category, message, data, fixed)
    }

    fun reportEvent(eventName: String, eventData: Map<String, Any>?) {
        GlobalBreadcrumbReporter.reportEvent(eventName, eventData)
    }

    /**
     * Type and Category are separate sets of values, and nothing here checks that a given pair
     * belongs together.
     */
    object Type {
        const val USER = "user"           // 用户操作
        const val LOG = "log"             // 日志记录
        const val NETWORK = "network"     // 网络操作
        const val NAVIGATION = "navigation" // 页面跳转
        const val SYSTEM = "system"       // 系统事件
        const val STARTUP = "startup"     // App启动相关
    }

    object Category {
        const val PAGE_JUMP = "page_jump"            // 页面跳转
        const val FOREGROUND_CHANGE = "foreground_change" // App前后台切换
        const val UI_CLICK = "ui_click"              // UI点击事件
        const val NETWORK_STATE_CHANGE = "network_state_change" // 网络状态监听
        const val LOW_MEMORY = "low_memory"          // 低内存
        const val BATTERY = "battery"                // 电池变化
        const val DOZE = "doze"                      // 睡眠/唤醒
        const val APP_STARTUP = "app_startup"        // App启动
        const val FRAGMENT_VISIBILITY_CHANGE = "fragment_visibility_change" // Fragment可见性变化
    }
}
