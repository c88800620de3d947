/*
 * Debug screen for testing splash ads by hand, with four buttons wired in setListener that all go
 * through shared singletons. Delete empties SplashAdPreloadStorage, Add inserts a debug splash ad
 * through SplashAdManager, Refresh asks the manager for new preload data, and Show opens a
 * SplashDialog only when SplashAdUtils reports an available ad. Otherwise Show displays a toast.
 * initView must set the layout before setListener runs, because the buttons are looked up by id in
 * that layout.
 */
package com.dorvinia.cylavik.activities.debug

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils
import com.dorvinia.cylavik.commonbusiness.ad.managers.SplashAdManager
import com.dorvinia.cylavik.commonbusiness.ad.models.db.SplashAdPreloadStorage
import com.dorvinia.cylavik.commonbusiness.ad.views.dialogs.OnDismissListener
import com.dorvinia.cylavik.commonbusiness.ad.views.dialogs.SplashDialog
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class DebugTestSplashActivity : BaseActivity() {

    override fun initView() {
        MethodTracer.i(95)
        setContentView(R.layout.activity_splash_test)
        // Has to follow setContentView, because before the layout is set findViewById finds none
        // of the buttons.
        setListener()
        MethodTracer.o(95)
    }

    override fun initData() {

    }

    private fun setListener() {
        MethodTracer.i(96)
        findViewById<View>(R.id.btnDelete).click {
            MethodTracer.i(97)
            val allData = SplashAdPreloadStorage.getInstance().queryAll()
            // queryAll may return null, and deleteAll is only called with a non-null result.
            if (allData != null) {
                SplashAdPreloadStorage.getInstance().deleteAll(allData)
            }
            MethodTracer.o(97)
        }

        findViewById<View>(R.id.btnAdd).click {
            MethodTracer.i(99)
            SplashAdManager.getInstance().insertDebugSplashAd()
            MethodTracer.o(99)
        }

        findViewById<View>(R.id.btnShow).click {
            MethodTracer.i(101)
            if (SplashAdUtils.hasAvailableSplashAd()) {
                // Nothing needs to happen after dismissal, so the listener body is empty.
                SplashDialog(true, object : OnDismissListener {
                    override fun onDismiss() {

                    }
                }).show(supportFragmentManager, "SplashDialog")
            } else {
                // Shown instead of the dialog, so pressing Show with an empty store still gives
                // visible feedback.
                ShowUtils.showToast(ApplicationContext.getAppContext(), "无开屏广告可用")
            }
            MethodTracer.o(101)
        }

        findViewById<View>(R.id.btnRefresh).click {
            MethodTracer.i(103)
            SplashAdManager.getInstance().requestPreloadData()
            MethodTracer.o(103)
        }
        MethodTracer.o(96)
    }
}
