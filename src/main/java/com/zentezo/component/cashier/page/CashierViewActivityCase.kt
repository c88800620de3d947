/*
 * Builds a full-screen cashier page inside an Activity: it inflates the layout, loads the URL into
 * a CashierWebView, and passes the web page's dialog, loading and toast requests to a
 * DefaultCashierDialog. inflateFullscreenView must run first, because it sets the view, the web
 * view and the lateinit dialog that the other methods read. Calling a dialog method before it
 * throws, since the dialog is not yet initialized. Page start, finish and creation are reported
 * through EventListener, tagged with one random trace id per instance and the current source. The
 * host forwards onResume, onPause and onDestroy, and back presses either step back in web history
 * or close the Activity.
 */
package com.zentezo.component.cashier.page

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.zentezo.component.cashier.CashierManager
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.config.CashierUiConfig
import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.interfaces.DefaultCashierDialog
import com.zentezo.component.cashier.jsbridge.CashierWebView
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.CashierJsbDispatcher
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.UUID

/**
 * The default uiConfig is read from the CashierManagerDelegate singleton once, when the object is
 * constructed.
 */
open class CashierViewActivityCase(
    private val activity: Activity,
    private val url: String,
    private val postData: ByteArray?,
    private val defaultTitle: String,
    private val uiConfig: CashierUiConfig? = CashierManagerDelegate.getInstance().uiConfig,
    private val listener: EventListener
) : CashierView {

    /**
     * Every callback defaults to a no-op, so an implementer overrides only what it needs.
     */
    interface EventListener {
        fun onCashierViewCreated(cashierView: CashierView) = Unit
        fun onPageStart(traceId: String, source: String, url: String?) = Unit
        fun onPageFinished(duration: Long) = Unit
    }


    private var view: View? = null
    private var webView: CashierWebView? = null
    private lateinit var defaultCashierDialog: DefaultCashierDialog
    /**
     * Generated once per instance; it serves as the page id and is passed to onPageStart and
     * setTraceInfo.
     */
    private val pageTraceId = UUID.randomUUID().toString()

    /**
     * initWebView reads this only once, so setting it after inflateFullscreenView changes
     * getPageSource but not the values already sent to onPageStart and setTraceInfo.
     */
    var source = "MONEY_BAG"
        set(value) {
            MethodTracer.i(83428)
            field = value
            MethodTracer.o(83428)
        }

    private fun initCustomUiConfig(uiConfig: CashierUiConfig) {
        MethodTracer.i(83432)
        val view = this.view ?: kotlin.run {
            // Closes the tracer entry before the early return, so each i() call is still matched
            // by an o() call.
            MethodTracer.o(83432)
            return
        }
        uiConfig.customBackImageViewBlock?.invoke(view.findViewById(R.id.iv_back_button), false)
        uiConfig.customTitleTextViewBlock?.invoke(view.findViewById(R.id.tv_cashier_title), false)
        uiConfig.customBackgroundLayoutBlock?.invoke(
            view.findViewById(R.id.cl_root_view),
            false
        )
        uiConfig.customTitleBarLayoutBlock?.invoke(
            view.findViewById(R.id.cl_title_bar),
            false
        )
        MethodTracer.o(83432)
    }

    private fun initWebView(
        webView: CashierWebView,
        url: String,
        postData: ByteArray?,
        delegate: CashierFuncDelegate
    ) {
        MethodTracer.i(83430)
        // Reads the singleton's uiConfig again rather than the constructor's uiConfig, so only the
        // singleton's value decides titleFollowingWebView.
        val uiConfig = CashierManagerDelegate.getInstance().uiConfig
        val titleFollowingWebView =
            uiConfig?.titleFollowingWebView?.invoke(false) ?: true
        // These flags make the first page start show the loading dialog once, and the first finish
        // hide it and report a duration once, even if redirects or later navigations fire the
        // callbacks again.
        var firstOnPageStart = true
        var firstOnPageFinished = true
        // The duration is measured from before the load call. For example, a start at 1000 ms and
        // a first finish at 1850 ms reports 850.
        val loadTimeStart = System.currentTimeMillis()
        logD("loadUrl $url , [postData is null] == ${postData == null}")
        (postData?.run { webView.postUrl(url, this) } ?: webView.loadUrl(url))
        listener.onPageStart(pageTraceId, source, url)

        val context = webView.context
        // The dispatcher gets this page as its CashierView, so JS bridge calls can reach the
        // dialog, loading and close methods below.
        webView.jsBridgeMethodListener = CashierJsbDispatcher(context, this, url, delegate, webView)
        val title = view?.findViewById<TextView>(R.id.tv_cashier_title)
        if (titleFollowingWebView) {
            title?.let {
                webView.onReceiveTitle = l@{
                    // On about:blank the default title is restored. A null or blank title is
                    // ignored, so the previous text stays.
                    if (webView.url == "about:blank") {
                        title.text = defaultTitle
                        return@l
                    }
                    if (!it.isNullOrBlank()) {
                        title.text = it
                    }
                }
            }
        }

        // 页面加载进度
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                MethodTracer.i(83114)
                super.onPageFinished(view, url)
                if (firstOnPageFinished) {
                    hideProgressBar()
                    firstOnPageFinished = false
                    listener.onPageFinished(System.currentTimeMillis() - loadTimeStart)
                }
                MethodTracer.o(83114)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                MethodTracer.i(83113)
                super.onPageStarted(view, url, favicon)
                if (firstOnPageStart) {
                    firstOnPageStart = false
                    showProgressBar()
                }
                MethodTracer.o(83113)
            }
        }

        // On any reported load error, the web view is hidden and the error icon and message are
        // shown.
        webView.onError = {
            MethodTracer.i(83378);
            showErrorPage(webView); MethodTracer.o(83378);
        }
        webView.setTraceInfo(pageTraceId, source)
        MethodTracer.o(83430)
    }

    private fun showErrorPage(webView: CashierWebView) {
        MethodTracer.i(83431)
        webView.visibility = View.GONE
        view?.apply {
            findViewById<View>(R.id.iv_error).visibility = View.VISIBLE
            findViewById<View>(R.id.tv_error_msg).visibility = View.VISIBLE
        }
        MethodTracer.o(83431)
    }

    /**
     * Always returns false: this full-screen page never applies a height change.
     */
    override fun setLayoutHeight(percent: Int, percentOfScreenWidth: Boolean): Boolean {
        return false
    }

    override fun getActivity(): Activity = activity
    override fun getPageId(): String = pageTraceId

    override fun getPageSource(): String = source


    /**
     * Every registered pay listener is told the page closed before the Activity finishes.
     */
    override fun closePage() {
        MethodTracer.i(83436)
        val cashierPayListeners = CashierManagerDelegate.getInstance().payListeners
        for (listener in cashierPayListeners) {
            listener.onPageClosed()
        }
        activity.finish()
        MethodTracer.o(83436)
    }

    override fun hideProgressBar() {
        MethodTracer.i(83438)
        dismissLoading()
        MethodTracer.o(83438)
    }

    override fun showProgressBar() {
        MethodTracer.i(83437)
        showLoading(activity.getString(R.string.cashier_loading_default_text))
        MethodTracer.o(83437)
    }


    /**
     * 后退事件发出时
     *
     * 1.先判断是否有上一页
     *
     * 2.如果没有上一页则关闭页面
     *
     * 3.发出后退通知
     *
     */
    override fun triggerOnBackPressedEvent(source: String?) {
        MethodTracer.i(83439)
        // Evaluates to false when there is no web view, no history, or the current URL is
        // about:blank; in those cases the page closes instead of going back.
        val canGoBack = webView?.let {
            it.run {
                if (!canGoBack() || url == "about:blank") {
                    return@run false
                }
                goBack()
                triggerGoBackEvent(source)
                return@run true
            }
        } ?: false
        if (!canGoBack) {
            closePage()
        }
        MethodTracer.o(83439)
    }

    override fun dismissConfirmDialog() {
        MethodTracer.i(83441)
        // Relies on defaultCashierDialog, which is assigned only in inflateFullscreenView.
        defaultCashierDialog.dismissConfirmDialog()
        MethodTracer.o(83441)
    }

    override fun dismissLoading() {
        MethodTracer.i(83442)
        defaultCashierDialog.dismissLoading()
        MethodTracer.o(83442)
    }


    override fun showConfirmDialog(
        text: String,
        desc: String,
        positiveBtnText: String,
        negativeBtnText: String,
        cancelOnClickOutside: Boolean
    ): String {
        MethodTracer.i(83444)
        val showConfirmDialog =
            defaultCashierDialog.showConfirmDialog(
                text,
                desc,
                positiveBtnText,
                negativeBtnText,
                cancelOnClickOutside
            )
        MethodTracer.o(83444)
        return showConfirmDialog
    }


    override fun showLoading(text: String) {
        MethodTracer.i(83443)
        defaultCashierDialog.showLoading(text)
        MethodTracer.o(83443)
    }


    fun onResume() {
        MethodTracer.i(83433)
        // Tells the page the app came to the foreground; onPause sends false.
        webView?.triggerAppStateEvent(true)
        MethodTracer.o(83433)
    }

    fun onPause() {
        MethodTracer.i(83434)
        webView?.triggerAppStateEvent(false)
        MethodTracer.o(83434)
    }

    fun onDestroy() {
        MethodTracer.i(83435)
        // The field keeps pointing at the destroyed web view after this, so onDestroy should be
        // the last call.
        webView?.clear()
        webView?.destroy()
        MethodTracer.o(83435)
    }

    override fun toast(text: String, isLongDuration: Boolean) {
        MethodTracer.i(83440)
        defaultCashierDialog.toast(text, isLongDuration)
        MethodTracer.o(83440)
    }

    fun inflateFullscreenView(inflater: LayoutInflater, root: ViewGroup?): View {
        MethodTracer.i(83429)
        // When root is non-null, LayoutInflater attaches the layout to it and returns root, so
        // view then refers to root.
        val newView = inflater.inflate(R.layout.cashier_fullscreen_cashier, root)
        this.view = newView
        val webview = newView.findViewById<CashierWebView>(R.id.webview)
        this.webView = webview
        // The dialog helper is anchored on the web view and uses any custom dialog from uiConfig.
        defaultCashierDialog = DefaultCashierDialog(newView.findViewById(R.id.webview), activity, uiConfig?.customCashierDialog)
        // The listener hears about creation before the web view is initialized or loads anything.
        listener.onCashierViewCreated(this)
        // Without a cashierFuncDelegate, the URL is never loaded, and neither onPageStart nor any
        // web view callback is set up.
        CashierManager.cashierFuncDelegate?.let {
            initWebView(webview, url, postData, it)
        }
        uiConfig?.let {
            initCustomUiConfig(it)
        }
        // The on-screen back button takes the same route as a system back press, tagged with the
        // source "navigation".
        newView.findViewById<View>(R.id.iv_back_button).setOnClickListener {
            triggerOnBackPressedEvent("navigation")
        }
        MethodTracer.o(83429)
        return newView
    }
}
