package com.dorvinia.cylavik.sdk.webview.jswebview.bean

/**
 * Result status the bridge reports to the page (the "status" of a callback or trigger).
 */
enum class JsbStatus(val value: String) {
    SUCCESS("success"),
    FAILED("failed"),
    NO_PERMISSION("noPermission")
}
