/*
 * Adapts Android's WebChromeClient callbacks to the library's own LWebChromeClient, so page-facing
 * code deals with L-types and the LWebView instead of platform classes. Each override logs the
 * event, wraps platform arguments in one of the nested adapter classes, forwards to the stored
 * client and returns its answer to WebView. The platform WebView given to each callback is not
 * passed on; the LWebView captured at construction goes to the client instead. The nested adapters
 * tolerate a null platform object: reads fall back to defaults and actions become no-ops.
 */
package com.dorvinia.cylavik.sdk.webview

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils

/**
 * One proxy is bound to a single LWebView and LWebChromeClient pair; both are private vals fixed
 * at construction.
 */
class AndroidWebChromeClientProxy(lWebView: LWebView, lClient: LWebChromeClient) : WebChromeClient() {

    private val webView = lWebView

    private val chromeClient = lClient

    /**
     * Returning the client's answer tells WebView whether the message was handled by the client.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        MethodTracer.i(69954)
        val message = AndroidConsoleMessage(consoleMessage)
        LogUtils.logDebug("LWebView AChromeWebClient onConsoleMessage onConsoleMessage $message")
        val handled = chromeClient.onConsoleMessage(message)
        MethodTracer.o(69954)
        return handled
    }

    /**
     * A null JsResult is still wrapped, so the client always gets a non-null LJsResult whose
     * cancel and confirm then do nothing.
     */
    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        MethodTracer.i(69955)
        LogUtils.logInfo("LWebView AChromeWebClient onJsAlert url=$url, message=$message")
        val handled = chromeClient.onJsAlert(webView, url, message, AndroidJsResult(result))
        MethodTracer.o(69955)
        return handled
    }

    override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult?): Boolean {
        MethodTracer.i(69956)
        LogUtils.logInfo("LWebView AChromeWebClient onJsConfirm url=$url, message=$message")
        val handled = chromeClient.onJsConfirm(webView, url, message, AndroidJsResult(result))
        MethodTracer.o(69956)
        return handled
    }

    /**
     * The parameter webView shadows the field, hence this.webView below; null url, message and
     * defaultValue reach the client as empty strings.
     */
    override fun onJsPrompt(webView: WebView, url: String?, message: String?, defaultValue: String?, promptResult: JsPromptResult?): Boolean {
        MethodTracer.i(69957)
        LogUtils.logInfo("LWebView AChromeWebClient onJsPrompt url=$url, message=$message, defaultValue=$defaultValue")
        val handled = chromeClient.onJsPrompt(this.webView, url.orEmpty(), message.orEmpty(), defaultValue.orEmpty(), AndroidJsPromptResult(promptResult))
        MethodTracer.o(69957)
        return handled
    }

    /**
     * Nothing is returned: the client answers by calling grant or deny on the wrapper, and with a
     * null request both calls do nothing.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        MethodTracer.i(69951)
        LogUtils.logInfo("LWebView AChromeWebClient onPermissionRequest")
        chromeClient.onPermissionRequest(AndroidPermissionRequest(request))
        MethodTracer.o(69951)
    }

    /**
     * progress is passed unchanged as WebView reports it, in the range 0 to 100.
     */
    override fun onProgressChanged(webView: WebView, progress: Int) {
        MethodTracer.i(69952)
        LogUtils.logDebug("LWebView AChromeWebClient onProgressChanged process = $progress")
        chromeClient.onProgressChanged(this.webView, progress)
        MethodTracer.o(69952)
    }

    /**
     * A null title reaches the client as an empty string.
     */
    override fun onReceivedTitle(webView: WebView, title: String?) {
        MethodTracer.i(69953)
        LogUtils.logInfo("LWebView AChromeWebClient onReceivedTitle onReceivedTitle title = $title")
        chromeClient.onReceivedTitle(this.webView, title.orEmpty())
        MethodTracer.o(69953)
    }

    /**
     * filePathCallback is passed through unwrapped and may be null; under the WebView contract,
     * returning true obliges the client to invoke it later.
     */
    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        MethodTracer.i(69958)
        LogUtils.logInfo("LWebView AChromeWebClient onShowFileChooser")
        val handled = chromeClient.onShowFileChooser(this.webView, filePathCallback, AndroidFileChooserParams(fileChooserParams))
        MethodTracer.o(69958)
        return handled
    }

    /**
     * Reads each field from the platform message on demand; when built with null it falls back to
     * LConsoleMessage's own values via super.
     */
    class AndroidConsoleMessage(message: ConsoleMessage?) : LConsoleMessage() {

        private val consoleMessage = message

        override val lineNumber: Int get() {
            MethodTracer.i(69525)
            val lineNumber = consoleMessage?.lineNumber() ?: super.lineNumber
            MethodTracer.o(69525)
            return lineNumber
        }

        override val message: String? get() {
            MethodTracer.i(69526)
            val message = consoleMessage?.message() ?: super.message
            MethodTracer.o(69526)
            return message
        }
    }

    /**
     * Open so AndroidJsPromptResult can reuse the stored result through getJsResult.
     */
    open class AndroidJsResult(mResult: JsResult?) : LJsResult {

        private val jsResult = mResult

        /**
         * Protected so the prompt subclass can reach the result without exposing it to callers.
         */
        protected fun getJsResult(): JsResult? {
            return jsResult
        }

        override fun cancel() {
            MethodTracer.i(69815)
            jsResult?.cancel()
            MethodTracer.o(69815)
        }

        override fun confirm() {
            MethodTracer.i(69816)
            jsResult?.confirm()
            MethodTracer.o(69816)
        }
    }

    class AndroidJsPromptResult(promptResult: JsPromptResult?) : AndroidJsResult(promptResult), LJsPromptResult {
        /**
         * The cast always succeeds for a non-null result because the constructor only accepts a
         * JsPromptResult; a null result skips the call.
         */
        override fun confirm(result: String?) {
            MethodTracer.i(69621)
            if (getJsResult() != null) {
                (getJsResult() as? JsPromptResult)?.confirm(result)
            }
            MethodTracer.o(69621)
        }
    }

    /**
     * With null platform params it reports mode 0, which is FileChooserParams.MODE_OPEN, no accept
     * types and capture off.
     */
    class AndroidFileChooserParams(fileChooserParams: WebChromeClient.FileChooserParams?) : LFileChooserParams() {

        private val fileChooserParams = fileChooserParams

        override fun getMode(): Int {
            MethodTracer.i(69608)
            val mode = fileChooserParams?.mode ?: 0
            MethodTracer.o(69608)
            return mode
        }

        override fun getAcceptTypes(): Array<String> {
            MethodTracer.i(69609)
            val acceptTypes = fileChooserParams?.acceptTypes ?: emptyArray()
            MethodTracer.o(69609)
            return acceptTypes
        }

        override fun isCaptureEnabled(): Boolean {
            MethodTracer.i(69610)
            val captureEnabled = fileChooserParams?.isCaptureEnabled ?: false
            MethodTracer.o(69610)
            return captureEnabled
        }
    }

    /**
     * With a null request, origin is Uri.EMPTY, resources is an empty array, and grant and deny do
     * nothing.
     */
    class AndroidPermissionRequest(request: PermissionRequest?) : LPermissionRequest {

        private val permissionRequest = request

        override val origin: Uri get() {
            MethodTracer.i(69829)
            val origin = permissionRequest?.origin ?: Uri.EMPTY
            MethodTracer.o(69829)
            return origin
        }

        override val resources: Array<String> get() {
            MethodTracer.i(69830)
            val resources = permissionRequest?.resources ?: emptyArray()
            MethodTracer.o(69830)
            return resources
        }

        override fun deny() {
            MethodTracer.i(69832)
            permissionRequest?.deny()
            MethodTracer.o(69832)
        }

        /**
         * The array is forwarded as given; WebView expects a subset of the requested resources.
         */
        override fun grant(resources: Array<String>) {
            MethodTracer.i(69831)
            permissionRequest?.grant(resources)
            MethodTracer.o(69831)
        }
    }
}
