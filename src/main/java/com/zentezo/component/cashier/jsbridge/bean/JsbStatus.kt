package com.zentezo.component.cashier.jsbridge.bean

/**
 * Result of a bridge call as the page reads it from the "status" param.
 */
enum class JsbStatus(val value: String) {
    SUCCESS("success"),
    FAILED("failed"),
    NO_PERMISSION("noPermission")
}
