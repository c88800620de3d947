/*
 * Browser-UI callbacks for subclasses to override selectively; the void hooks do nothing and the
 * Boolean hooks return false.
 */
package com.dorvinia.cylavik.sdk.webview

import android.net.Uri
import android.webkit.ValueCallback

abstract class LWebChromeClient {

    /**
     * The default leaves the request unanswered, calling neither grant nor deny.
     */
    open fun onPermissionRequest(request: LPermissionRequest?) {}

    open fun onProgressChanged(view: LWebView, newProgress: Int) {}

    open fun onReceivedTitle(view: LWebView, title: String) {}

    open fun onJsAlert(view: LWebView?, url: String?, message: String?, result: LJsResult?): Boolean {
        return false
    }

    open fun onJsConfirm(view: LWebView?, url: String?, message: String?, result: LJsResult?): Boolean {
        return false
    }

    open fun onJsPrompt(view: LWebView, url: String, message: String, defaultValue:
        String, lResult: LJsPromptResult): Boolean {
        return false
    }

    open fun onConsoleMessage(lConsoleMessage: LConsoleMessage): Boolean {
        return false
    }

    /**
     * The default returns false and never invokes lc.
     */
    open fun onShowFileChooser(view: LWebView?, lc: ValueCallback<Array<Uri>>?, fileChooserParams: LFileChooserParams?): Boolean {
        return false
    }
}
