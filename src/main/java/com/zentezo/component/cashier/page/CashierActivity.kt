/*
 * Hosts the cashier page. The start method packs the URL, post data, source, title and page type
 * into intent extras, and createCashierViewActivityCase reads them back. It uses them to build a
 * CashierViewActivityCase, whose fullscreen view is inflated into fl_root. Lifecycle callbacks and
 * back presses are forwarded to that case. When CashierManager.cashierFuncDelegate is null,
 * onCreate finishes before any case is built, so every later forward is a no-op. The status bar
 * comes from uiConfig when it has a statusBarConfig and otherwise falls back to white in light
 * mode.
 */
package com.zentezo.component.cashier.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.cashier.CashierManager
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.config.CashierUiConfig
import com.zentezo.component.cashier.config.PayConfig
import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.page.listener.EventListenerFactory
import com.zentezo.component.cashier.page.listener.EventListenerFactory.PageType
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cashier.utils.logW
import com.zentezo.component.cashier.utils.StatusBarUtil
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

open class CashierActivity : AppCompatActivity() {

    /**
     * This is null until onCreate builds it, and it stays null when onCreate finishes early, which
     * is why every use goes through a safe call.
     */
    private var cashierViewActivityCase: CashierViewActivityCase? = null

    @UiThread
    protected open fun createCashierViewActivityCase(): CashierViewActivityCase {
        MethodTracer.i(82789)
        // Both a missing extra (through orEmpty) and a failed read give an empty URL instead of
        // null.
        val url = try {
            intent.getStringExtra(KEY_EXTRA_URL).orEmpty()
        } catch (e: Exception) {
            logE(e)
            ""
        }
        // The post data stays null when the extra is absent or cannot be read, and it is passed on
        // unchanged.
        val postData = try {
            intent.getByteArrayExtra(KEY_EXTRA_POST_DATA)
        } catch (e: Exception) {
            logE(e)
            null
        }
        // The start method always puts this key, even with a null title when config is null.
        // getStringExtra then returns null, and the cashier_default_title resource is used.
        val defaultTitle = try {
            intent.getStringExtra(KEY_EXTRA_DEFAULT_TITLE)
                ?: getString(R.string.cashier_default_title)
        } catch (e: Exception) {
            logE(e)
            getString(R.string.cashier_default_title)
        }
        // A missing extra reads as -1. If no PageType has a matching value, find returns null, and
        // that null is what EventListenerFactory.build receives.
        val pageType = try {
            val value = intent.getIntExtra(KEY_EXTRA_PAGE_TYPE, -1)
            PageType.values().find { it.value == value }
        } catch (e: Exception) {
            logE(e)
            null
        }

        // The source extra is read here and applied to the new case once it is constructed.
        val extraSource = intent.getStringExtra(KEY_EXTRA_SOURCE)

        return CashierViewActivityCase(
            this,
            url,
            postData,
            defaultTitle,
            uiConfig,
            EventListenerFactory.build(pageType)
        )
            .apply {
                // The source is assigned only when the extra was present; otherwise the case keeps
                // whatever value it already holds.
                extraSource?.also { source = it }
                // The closing tracer call sits inside apply, so it runs after construction and
                // just before the case is returned.
                MethodTracer.o(82789)
            }
    }

    /**
     * This is an overridable hook. It reads the delegate singleton on every access instead of
     * caching the value.
     */
    protected open val uiConfig: CashierUiConfig?
        get() {
            MethodTracer.i(82791)
            val response = CashierManagerDelegate.getInstance().uiConfig
            MethodTracer.o(82791)
            return response
        }

    protected open fun inflateFullscreenView() {
        MethodTracer.i(82790)
        // This relies on setContentView having already installed cashier_activity_cashier, which
        // contains fl_root.
        cashierViewActivityCase?.inflateFullscreenView(
            layoutInflater,
            findViewById(R.id.fl_root)
        )
        MethodTracer.o(82790)
    }

    @MainThread
    override fun onBackPressed() {
        MethodTracer.i(82792)
        CobraClickReport.reportOnBackPressed()
        cashierViewActivityCase?.triggerOnBackPressedEvent("system")
        MethodTracer.o(82792)
    }

    @UiThread
    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(82787)
        super.onCreate(savedInstanceState)

        // The layout and status bar are applied before the delegate check, so they are set even on
        // the path that finishes at once.
        setContentView(R.layout.cashier_activity_cashier)
        renderStatusBar()

        // The early return repeats the closing tracer call, so both exits from onCreate make the
        // same pair of calls.
        if (CashierManager.cashierFuncDelegate == null) {
            logW("delegate is null, finishing cashier activity..")
            finish()
            MethodTracer.o(82787)
            return
        }

        // The case must exist before inflateFullscreenView runs, because that method works through
        // it.
        cashierViewActivityCase = createCashierViewActivityCase()
        inflateFullscreenView()
        MethodTracer.o(82787)
    }

    @UiThread
    override fun onDestroy() {
        MethodTracer.i(82795)
        super.onDestroy()
        cashierViewActivityCase?.onDestroy()
        MethodTracer.o(82795)
    }

    @UiThread
    override fun onPause() {
        MethodTracer.i(82794)
        super.onPause()
        cashierViewActivityCase?.onPause()
        MethodTracer.o(82794)
    }

    @UiThread
    override fun onResume() {
        MethodTracer.i(82793)
        super.onResume()
        cashierViewActivityCase?.onResume()
        MethodTracer.o(82793)
    }

    @UiThread
    protected open fun renderStatusBar() {
        MethodTracer.i(82788)
        // Both a null uiConfig and a null statusBarConfig fall through to the run branch.
        CashierManagerDelegate.getInstance().uiConfig?.statusBarConfig?.also {
            StatusBarUtil.setStatusBarColor(this, it.colorRes)
            if (it.isLightMode) {
                StatusBarUtil.StatusBarLightMode(this)
            } else {
                StatusBarUtil.StatusBarWhiteMode(this)
            }
        } ?: run {
            StatusBarUtil.setStatusBarColor(this, android.R.color.white)
            StatusBarUtil.StatusBarLightMode(this)
        }
        MethodTracer.o(82788)
    }

    companion object {

        /**
         * The start method writes these keys and createCashierViewActivityCase reads them; both
         * sides must use the same strings.
         */
        const val KEY_EXTRA_URL = "url"
        const val KEY_EXTRA_POST_DATA = "postData"
        const val KEY_EXTRA_DEFAULT_TITLE = "defaultTitle"
        const val KEY_EXTRA_PAGE_TYPE = "pageType"
        const val KEY_EXTRA_SOURCE = "source"

        @MainThread
        fun start(
            context: Context,
            urlWithParams: String,
            payType: PageType,
            config: PayConfig?,
        ) {
            MethodTracer.i(82770)
            val intent = Intent(context, CashierActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity context, such as
                // an application context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_EXTRA_URL, urlWithParams)
                // Post data and source are added only when non-null, so on the read side they come
                // back as absent.
                config?.getPostData()?.also {
                    putExtra(KEY_EXTRA_POST_DATA, it)
                }
                config?.getSource()?.also {
                    putExtra(KEY_EXTRA_SOURCE, it)
                }
                putExtra(KEY_EXTRA_DEFAULT_TITLE, config?.getDefaultTitle())
                // Only the integer value is stored; the read side finds the PageType again by
                // comparing against PageType.values().
                putExtra(KEY_EXTRA_PAGE_TYPE, payType.value)
            }
            context.startActivity(intent)
            MethodTracer.o(82770)
        }
    }
}
