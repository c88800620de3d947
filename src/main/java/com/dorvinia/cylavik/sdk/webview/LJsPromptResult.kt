package com.dorvinia.cylavik.sdk.webview

/**
 * Answer to a page's prompt: the text entered, or cancel.
 */
interface LJsPromptResult : LJsResult {
    fun confirm(result: String?)
}
