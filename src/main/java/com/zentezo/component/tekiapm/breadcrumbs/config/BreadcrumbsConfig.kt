/*
 * Process-wide mutable breadcrumb settings that BreadcrumbsModule fills from remote config. They
 * start disabled, with limits of 50 network and 50 other breadcrumbs.
 */
package com.zentezo.component.tekiapm.breadcrumbs.config

object BreadcrumbsConfig {
    var enable = false
    var maxNetworkBreadcrumbs: Int = 50
    var maxOtherBreadcrumbs: Int = 50
    var reportDebounceLimit: Int = 5
    /**
     * The defaults are a 60000 ms debounce window and a 600000 ms (ten minute) expiry.
     */
    var reportDebounceWindowMillis: Long = 60 * 1000L
    var breadcrumbExpireMillis: Long = 10 * 60 * 1000L

    override fun toString(): String {
        return "BreadcrumbsConfig(" +
                "breadcrumbExpireMillis=$breadcrumbExpireMillis, " +
                "enable=$enable, " +
                "maxNetworkBreadcrumbs=$maxNetworkBreadcrumbs, " +
                "maxOtherBreadcrumbs=$maxOtherBreadcrumbs, " +
                "reportDebounceLimit=$reportDebounceLimit, " +
                "reportDebounceWindowMillis=$reportDebounceWindowMillis" +
                ")"
    }

}
