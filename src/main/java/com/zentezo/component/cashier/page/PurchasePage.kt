/*
 * Shows a cashier web page inside a bottom-anchored dialog and exposes it to the JS bridge as a
 * CashierView. Construction order matters: property initializers run top to bottom, so the dialog
 * initializer inflates contentView and sizes it from defaultHeightConfig before the init block
 * wires the back button, custom UI hooks and the web view. The init block also registers activity
 * lifecycle callbacks on Q and above. After that, showPurchaseDialog displays the page. Dismissal,
 * whether from the user or from closePage, releases the web view, notifies purchase listeners,
 * reports the page exit and unregisters the callbacks.
 */
package com.zentezo.component.cashier.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zentezo.component.cashier.CashierManager
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.config.CashierUiConfig
import com.zentezo.component.cashier.config.PurchaseConfig
import com.zentezo.component.cashier.config.ui.CustomCashierDialog
import com.zentezo.component.cashier.config.ui.DefaultHeightConfig
import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.interfaces.DefaultCashierDialog
import com.zentezo.component.cashier.jsbridge.CashierRadiusWebView
import com.zentezo.component.cashier.jsbridge.CashierWebView
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.CashierJsbDispatcher
import com.zentezo.component.cashier.page.view.ExposedOnBackPressedDialog
import com.zentezo.component.cashier.utils.logD
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.min

@SuppressLint("InflateParams")
class PurchasePage(
    private val activity: Activity,
    private val url: String,
    private val purchaseConfig: PurchaseConfig?
) : CashierView {
    companion object {
        private const val TAG = "PurchasePage"
    }

    private lateinit var defaultCashierDialog: DefaultCashierDialog
    private val context: Context = activity.applicationContext

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the view must be touched on a single
     * thread. Its first access is setContentView in the dialog initializer, during construction.
     */
    internal val contentView: View by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(activity).inflate(R.layout.cashier_content_purchase_dialog, null)
    }

    private val defaultHeightConfig = purchaseConfig?.defaultDialogHeight
        ?: DefaultHeightConfig.buildDefault()

    /**
     * A fresh random id for each page instance. It pairs the start and exit reports and is
     * returned by getPageId.
     */
    private val pageTraceId = UUID.randomUUID().toString()

    /**
     * Falls back to the literal "MONEY_BAG" when there is no config or its getSource returns null.
     */
    private val source = purchaseConfig?.getSource() ?: "MONEY_BAG"

    /**
     * Created on first access, which is the registration in the init block.
     */
    private val onActivityLifecycleCallbacks by lazy {
        PurchaseLifecycleCallbacks(this)
    }

    /**
     * This becomes null once closePage runs. Every later use goes through a safe call, so showing
     * the dialog, the default back action and onInitDialog do nothing after the page is closed.
     */
    private var bottomDialog: ExposedOnBackPressedDialog? = ExposedOnBackPressedDialog(
        activity, R.style.CashierBottomDialog
    ).apply {
        setContentView(contentView)
        // This has to come after setContentView, because setLayoutHeight edits
        // contentView.layoutParams.
        restoreDefaultHeight()
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.CashierBottomDialog_Animation)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = it
        }
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Both system back presses and the title-bar back icon go through
        // triggerOnBackPressedEvent; only the source label differs.
        onBackPressedAction = {
            triggerOnBackPressedEvent("system")
        }
        // Teardown runs on every dismissal. It releases the web view, tells each registered
        // purchase listener, reports the exit under pageTraceId, and unregisters callbacks under
        // the same Q check used for registration.
        setOnDismissListener {
            contentView.findViewById<CashierRadiusWebView>(R.id.webview).clear()
            contentView.findViewById<CashierRadiusWebView>(R.id.webview).destroy()
            callbackDialogDismissEvent()
            CashierEventReporter.reportCashierPageExit(pageTraceId, source)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.unregisterActivityLifecycleCallbacks(onActivityLifecycleCallbacks)
            }
        }
    }

    private fun callbackDialogDismissEvent() {
        CashierManagerDelegate.getInstance().purchaseListeners.forEach { it.onPurchaseDialogDismiss() }
    }

    init {
        initContentView(contentView)
        initWebView(
            activity,
            contentView.findViewById(R.id.webview),
            CashierManager.cashierFuncDelegate,
            CashierManagerDelegate.getInstance().uiConfig?.customCashierDialog
        )
        // Registered only on Q and above, and only while the page is still open. The dismiss
        // listener removes them under the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && bottomDialog != null) {
            activity.registerActivityLifecycleCallbacks(onActivityLifecycleCallbacks)
        }
    }

    private fun initContentView(view: View) {
        view.findViewById<ImageView>(R.id.iv_back_button).setOnClickListener {
            triggerOnBackPressedEvent("navigation")
        }
        CashierManagerDelegate.getInstance().uiConfig?.let { uiConfig ->
            initCustomUiConfig(view, uiConfig)
        }
    }

    private fun initCustomUiConfig(view: View, uiConfig: CashierUiConfig) {
        uiConfig.customBackImageViewBlock?.invoke(
            view.findViewById<ImageView>(R.id.iv_back_button), true
        )
        uiConfig.customTitleTextViewBlock?.invoke(
            view.findViewById<TextView>(R.id.tv_error_title), true
        )
        uiConfig.customBackgroundLayoutBlock?.invoke(
            view.findViewById(R.id.cl_root_view), true
        )
        uiConfig.customTitleBarLayoutBlock?.invoke(
            view.findViewById(R.id.cl_title_bar), true
        )
        // Runs last, and only while the dialog still exists.
        uiConfig.customRootDialogInterface?.onInitDialog(bottomDialog ?: return)
    }

    private fun initWebView(
        activity: Activity,
        webView: CashierWebView,
        delegate: CashierFuncDelegate?,
        customCashierDialog: CustomCashierDialog?
    ) {
        // Without a ui config or a titleFollowingWebView block, the title defaults to following
        // the web page.
        val titleFollowing = CashierManagerDelegate.getInstance().uiConfig?.titleFollowingWebView?.invoke(true) ?: true
        // With no delegate, the page closes at once and defaultCashierDialog is never assigned.
        // Every method that forwards to it relies on this branch not being taken.
        if (delegate == null) {
            closePage()
            return
        }
        defaultCashierDialog = DefaultCashierDialog(webView, activity, customCashierDialog)
        val postData = purchaseConfig?.getPostData()
        logD(TAG, "url $url, [postData is null] == ${postData == null}")
        // When post data is supplied the page is loaded with an HTTP POST; otherwise it is a plain
        // GET.
        if (postData == null) {
            webView.loadUrl(url)
        } else {
            webView.postUrl(url, postData)
        }
        CashierEventReporter.reportCashierPageStart(pageTraceId, source, webView.url, "dialog")
        // Both flags are mutable boxes that start as true and are handed to PurchaseWebViewClient
        // together with the load start time. Their meaning lies in that client.
        val isTransfered = Ref.BooleanRef().apply { element = true }
        val isWindowPage = Ref.BooleanRef().apply { element = true }
        val startLoadTimeMillis = System.currentTimeMillis()
        webView.jsBridgeMethodListener =
            CashierJsbDispatcher(webView.context, this, url, delegate, webView)
        if (titleFollowing) {
            webView.onReceiveTitle =
                TitleUpdateListener(webView, this, webView)
        }
        webView.setWebViewClient(
            PurchaseWebViewClient(
                isWindowPage,
                this,
                isTransfered,
                startLoadTimeMillis
            )
        )
        webView.onError = {
            showErrorPage(webView)
        }
    }

    /**
     * Does nothing when the configured percent is zero or negative, so the layout keeps its
     * inflated height. Because a positive percent is passed on, this cannot loop back into the
     * negative branch of setLayoutHeight.
     */
    private fun restoreDefaultHeight() {
        if (defaultHeightConfig.percent > 0) {
            setLayoutHeight(defaultHeightConfig.percent, defaultHeightConfig.percentOfScreenWidth)
        }
    }

    private fun showErrorPage(webView: CashierWebView) {
        // INVISIBLE keeps the web view's space in the layout, so the dialog height does not change
        // when the error views appear.
        webView.setVisibility(View.INVISIBLE)
        contentView.findViewById<TextView>(R.id.tv_error_msg).setVisibility(View.VISIBLE)
        contentView.findViewById<TextView>(R.id.tv_error_title).setVisibility(View.VISIBLE)
        contentView.findViewById<ImageView>(R.id.iv_error).setVisibility(View.VISIBLE)
    }

    override fun closePage() {
        contentView.findViewById<CashierRadiusWebView>(R.id.webview).clear()
        contentView.findViewById<CashierRadiusWebView>(R.id.webview).destroy()
        // Dismissing may run the dismiss listener, which repeats the clear and destroy steps
        // above.
        bottomDialog?.dismiss()
        bottomDialog = null
    }

    override fun dismissConfirmDialog() {
        defaultCashierDialog.dismissConfirmDialog()
    }

    override fun dismissLoading() {
        defaultCashierDialog.dismissLoading()
    }

    override fun getActivity(): Activity = activity


    override fun getPageId(): String = pageTraceId

    override fun getPageSource(): String = source

    override fun hideProgressBar() {
        dismissLoading()
    }

    /**
     * Example with a 1000x2000 px display: percent 60 by height gives 1200 px. Percent 150 by
     * width gives 1500 px. Percent 300 by width gives 3000, which is capped at 2000 by min.
     * Percent 150 by height is rejected with false. Any negative percent restores the default and
     * returns true.
     */
    override fun setLayoutHeight(percent: Int, percentOfScreenWidth: Boolean): Boolean {
        when {
            percent < 0 -> {
                restoreDefaultHeight()
            }
            percent > 100 && !percentOfScreenWidth -> {
                return false
            }
            else -> {
                val layoutParams = contentView.layoutParams
                val displayMetrics = context.resources.displayMetrics
                val screenHeight = displayMetrics.heightPixels
                val screenWidth = displayMetrics.widthPixels
                // The width is always forced to the full screen width, whichever dimension the
                // percent is based on.
                layoutParams.width = screenWidth
                val baseScreenParams =
                    if (percentOfScreenWidth) screenWidth else screenHeight
                // Dividing by 100.0 keeps the fraction in floating point. The toInt call then
                // truncates, so 33% of 2000 gives 660.
                layoutParams.height =
                    min(screenHeight, (baseScreenParams * (percent / 100.0)).toInt())
                contentView.layoutParams = layoutParams
            }
        }
        return true
    }

    override fun showConfirmDialog(
        text: String,
        desc: String,
        positiveBtnText: String,
        negativeBtnText: String,
        cancelOnClickOutside: Boolean
    ): String {
        return defaultCashierDialog.showConfirmDialog(text, desc, positiveBtnText, negativeBtnText, cancelOnClickOutside)
    }

    override fun showLoading(text: String) {
        defaultCashierDialog.showLoading(text)
    }

    /**
     * The progress bar is shown as the loading dialog with the default loading text;
     * hideProgressBar likewise dismisses that dialog.
     */
    override fun showProgressBar() {
        showLoading(context.getString(R.string.cashier_loading_default_text))
    }

    fun showPurchaseDialog() {
        bottomDialog?.show()
    }

    override fun toast(text: String, isLongDuration: Boolean) {
        defaultCashierDialog.toast(text, isLongDuration)
    }

    override fun triggerOnBackPressedEvent(source: String?) {
        // The page goes back in its own history only when there is history and the current page is
        // not about:blank; in every other case the dialog's default back handling runs.
        if (contentView.findViewById<CashierRadiusWebView>(R.id.webview).canGoBack()
            && contentView.findViewById<CashierRadiusWebView>(R.id.webview).getUrl() != "about:blank"
        ) {
            contentView.findViewById<CashierRadiusWebView>(R.id.webview).goBack()
            // Called after goBack so the web view can pass the source label on for the back
            // navigation.
            contentView.findViewById<CashierRadiusWebView>(R.id.webview).triggerGoBackEvent(source)
        } else {
            bottomDialog?.onDefaultBackPressed()
        }
    }
}
