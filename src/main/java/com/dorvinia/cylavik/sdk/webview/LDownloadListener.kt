/*
 * Requires subclasses to handle download starts from Android's DownloadListener callback.
 */
package com.dorvinia.cylavik.sdk.webview

import android.webkit.DownloadListener

abstract class LDownloadListener : DownloadListener {

    abstract override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long)
}
