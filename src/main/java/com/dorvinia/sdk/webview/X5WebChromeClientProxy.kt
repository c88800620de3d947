package com.dorvinia.sdk.webview

import android.net.Uri
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.dorvinia.cylavik.sdk.webview.LConsoleMessage
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams
import com.dorvinia.cylavik.sdk.webview.LJsPromptResult
import com.dorvinia.cylavik.sdk.webview.LJsResult
import com.dorvinia.cylavik.sdk.webview.LPermissionRequest
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebView

import com.dorvinia.cylavik.sdk.webview.utils.LogUtils

/**
 * Adapts X5 WebChromeClient callbacks to an LWebChromeClient, wrapping platform objects in
 * the L* types and handing the wrapped LWebView to the client.
 */
class X5WebChromeClientProxy(lWebView: LWebView, lClient: LWebChromeClient) : WebChromeClient() {

    private val webView = lWebView

    private val chromeClient = lClient

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message = X5ConsoleMessage(consoleMessage)
        LogUtils.logDebug("LWebView AChromeWebClient onConsoleMessage onConsoleMessage $message")
        val handled = chromeClient.onConsoleMessage(message)
        return handled
    }

    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        LogUtils.logInfo("LWebView AChromeWebClient onJsAlert url=$url, message=$message")
        // The wrapped webView is passed instead of the platform view argument, so the client never
        // sees the raw WebView.
        val handled = chromeClient.onJsAlert(webView, url, message, X5JsResult(result))
        return handled
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        LogUtils.logInfo("LWebView AChromeWebClient onJsConfirm url=$url, message=$message")
        val handled = chromeClient.onJsConfirm(webView, url, message, X5JsResult(result))
        return handled
    }

    /**
     * The parameter shadows the property, so this.webView is needed to pass the LWebView rather
     * than the platform view.
     */
    override fun onJsPrompt(webView: WebView, url: String?, message: String?, defaultValue: String?, promptResult: JsPromptResult?): Boolean {
        LogUtils.logInfo("LWebView AChromeWebClient onJsPrompt url=$url, message=$message, defaultValue=$defaultValue")
        val handled = chromeClient.onJsPrompt(this.webView, url.orEmpty(), message.orEmpty(), defaultValue.orEmpty(), X5JsPromptResult(promptResult))
        return handled
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        LogUtils.logInfo("LWebView AChromeWebClient onPermissionRequest")
        chromeClient.onPermissionRequest(X5PermissionRequest(request))
    }

    override fun onProgressChanged(webView: WebView, progress: Int) {
        LogUtils.logDebug("LWebView AChromeWebClient onProgressChanged process = $progress")
        chromeClient.onProgressChanged(this.webView, progress)
    }

    override fun onReceivedTitle(webView: WebView, title: String?) {
        LogUtils.logInfo("LWebView AChromeWebClient onReceivedTitle onReceivedTitle title = $title")
        chromeClient.onReceivedTitle(this.webView, title.orEmpty())
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        LogUtils.logInfo("LWebView AChromeWebClient onShowFileChooser")
        val handled = chromeClient.onShowFileChooser(this.webView, filePathCallback?.let { cb -> android.webkit.ValueCallback<Array<Uri>> { cb.onReceiveValue(it) } }, X5FileChooserParams(fileChooserParams))
        return handled
    }

    /**
     * Wraps a possibly null ConsoleMessage; each getter falls back to the LConsoleMessage default
     * when it is null.
     */
    class X5ConsoleMessage(message: ConsoleMessage?) : LConsoleMessage() {

        private val consoleMessage = message

        override val lineNumber: Int get() {
            val lineNumber = consoleMessage?.lineNumber() ?: super.lineNumber
            return lineNumber
        }

        override val message: String? get() {
            val message = consoleMessage?.message() ?: super.message
            return message
        }
    }

    /**
     * A null JsResult makes cancel and confirm no-ops, which leaves the page dialog unanswered.
     */
    open class X5JsResult(mResult: JsResult?) : LJsResult {

        private val jsResult = mResult

        protected fun getJsResult(): JsResult? {
            return jsResult
        }

        override fun cancel() {
            jsResult?.cancel()
        }

        override fun confirm() {
            jsResult?.confirm()
        }
    }

    /**
     * Reuses the parent's stored result; the safe cast means confirm(result) does nothing unless
     * it really is a JsPromptResult.
     */
    class X5JsPromptResult(promptResult: JsPromptResult?) : X5JsResult(promptResult), LJsPromptResult {
        override fun confirm(result: String?) {
            if (getJsResult() != null) {
                (getJsResult() as? JsPromptResult)?.confirm(result)
            }
        }
    }

    /**
     * With no platform params, the getters return mode 0, no accept types and capture off.
     */
    class X5FileChooserParams(fileChooserParams: WebChromeClient.FileChooserParams?) : LFileChooserParams() {

        private val fileChooserParams = fileChooserParams

        override fun getMode(): Int {
            val mode = fileChooserParams?.mode ?: 0
            return mode
        }

        override fun getAcceptTypes(): Array<String> {
            val acceptTypes = fileChooserParams?.acceptTypes ?: emptyArray()
            return acceptTypes
        }

        override fun isCaptureEnabled(): Boolean {
            val captureEnabled = fileChooserParams?.isCaptureEnabled ?: false
            return captureEnabled
        }
    }

    /**
     * With a null request, origin is Uri.EMPTY, resources is empty, and grant and deny do nothing.
     */
    class X5PermissionRequest(request: PermissionRequest?) : LPermissionRequest {

        private val permissionRequest = request

        override val origin: Uri get() {
            val origin = permissionRequest?.origin ?: Uri.EMPTY
            return origin
        }

        override val resources: Array<String> get() {
            val resources = permissionRequest?.resources ?: emptyArray()
            return resources
        }

        override fun deny() {
            permissionRequest?.deny()
        }

        override fun grant(resources: Array<String>) {
            permissionRequest?.grant(resources)
        }
    }
}
