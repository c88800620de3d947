/*
 * Lets a client settle an SSL error by proceeding or cancelling.
 */
package com.dorvinia.cylavik.sdk.webview

abstract class LSslErrorHandler {

    abstract fun proceed()

    abstract fun cancel()
}
