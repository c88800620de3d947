/*
 * Extends the JS web view with two hooks: setOnScrollChangedCallback turns the scroll listener's
 * absolute positions into per-scroll deltas, and setWebChromeClient wraps whatever client is given
 * in ProgressChromeClient, which drives the progress bar and forwards every callback to that
 * client. release clears the progress bar and the scroll listener before destroying the view, so
 * neither is touched afterwards.
 */
package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.widget.ProgressBar
import com.dorvinia.cylavik.sdk.webview.LConsoleMessage
import com.dorvinia.cylavik.sdk.webview.LFileChooserParams
import com.dorvinia.cylavik.sdk.webview.LJsPromptResult
import com.dorvinia.cylavik.sdk.webview.LJsResult
import com.dorvinia.cylavik.sdk.webview.LPermissionRequest
import com.dorvinia.cylavik.sdk.webview.LWebChromeClient
import com.dorvinia.cylavik.sdk.webview.LWebView
import com.dorvinia.cylavik.sdk.webview.LWebViewScrollListener
import com.dorvinia.cylavik.sdk.webview.jswebview.LJavaScriptWebView

/**
 * The app's JS web view: tells a callback how far each scroll moved the page, and shows the
 * loading progress on a given progress bar (hidden once the page is loaded).
 */
open class LZWebView : LJavaScriptWebView {

    interface OnScrollChangedCallback {
        fun onScroll(dx: Int, dy: Int)
    }

    private var progressBar: ProgressBar? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback?) {
        // A null callback clears the scroll listener instead of installing one.
        setOnScrollListener(if (callback == null) null else object : LWebViewScrollListener {
            override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
                // Deltas from new minus old position: scrolling from y 100 to y 160 reports
                // onScroll(0, 60); scrolling back gives a negative dy.
                callback.onScroll(x - oldX, y - oldY)
            }

            // Over-scroll is not reported to the callback.
            override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
            }
        })
    }

    fun setProgressBar(progressBar: ProgressBar?) {
        this.progressBar = progressBar
    }

    override fun setWebChromeClient(webChromeClient: LWebChromeClient?) {
        // Even a null client is wrapped, so the progress bar still moves when the caller sets no
        // client of its own.
        super.setWebChromeClient(ProgressChromeClient(webChromeClient))
    }

    fun release() {
        progressBar = null
        setOnScrollChangedCallback(null)
        destroy()
    }

    /** Passes everything on to the caller's client and moves the progress bar along. */
    private inner class ProgressChromeClient(private val client: LWebChromeClient?) : LWebChromeClient() {
        override fun onPermissionRequest(request: LPermissionRequest?) {
            client?.onPermissionRequest(request)
        }

        override fun onProgressChanged(view: LWebView, newProgress: Int) {
            progressBar?.let {
                // The bar is updated before the caller's client runs, and a progress below 100, as
                // on a new load, shows it again.
                it.progress = newProgress
                it.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
            client?.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: LWebView, title: String) {
            client?.onReceivedTitle(view, title)
        }

        /**
         * With no client these handlers return false, leaving the dialog, prompt, console message
         * or file chooser unhandled here.
         */
        override fun onJsAlert(view: LWebView?, url: String?, message: String?, result: LJsResult?): Boolean =
            client?.onJsAlert(view, url, message, result) ?: false

        override fun onJsConfirm(view: LWebView?, url: String?, message: String?, result: LJsResult?): Boolean =
            client?.onJsConfirm(view, url, message, result) ?: false

        override fun onJsPrompt(view: LWebView, url: String, message: String, defaultValue: String, lResult: LJsPromptResult): Boolean =
            client?.onJsPrompt(view, url, message, defaultValue, lResult) ?: false

        override fun onConsoleMessage(lConsoleMessage: LConsoleMessage): Boolean =
            client?.onConsoleMessage(lConsoleMessage) ?: false

        override fun onShowFileChooser(view: LWebView?, lc: ValueCallback<Array<Uri>>?, fileChooserParams: LFileChooserParams?): Boolean =
            client?.onShowFileChooser(view, lc, fileChooserParams) ?: false
    }
}
