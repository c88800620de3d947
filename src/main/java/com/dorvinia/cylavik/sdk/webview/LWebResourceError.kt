/*
 * Holds a load error's code and description and formats both into one log string.
 */
package com.dorvinia.cylavik.sdk.webview

abstract class LWebResourceError {

    abstract val description: CharSequence?

    abstract val errorCode: Int

    override fun toString(): String {
        return "WebResourceError ErrorCode:" + errorCode + ", Description:" + description
    }
}
