package com.dorvinia.cylavik.sdk.webview

/**
 * Answer to a page's alert/confirm: exactly one of confirm or cancel.
 */
interface LJsResult {
    fun confirm()
    fun cancel()
}
