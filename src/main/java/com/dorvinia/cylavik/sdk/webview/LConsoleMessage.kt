package com.dorvinia.cylavik.sdk.webview

/**
 * Base default: line 0 and an empty message until a subclass overrides them.
 */
open class LConsoleMessage {

    open val lineNumber: Int
        get() = 0

    open val message: String?
        get() = ""

    override fun toString(): String {
        return "lineNumber:" + lineNumber + ", message:" + this.message
    }
}
