/*
 * Starts the X5 core environment and then installs an X5WebViewProvider as the WebViewFactory
 * provider. The caller's optional callbacks are wrapped so each event is logged before being
 * forwarded, and the listener is registered before initialization starts. The provider is set as
 * soon as initX5Environment returns, not when onCoreInitFinished arrives.
 */
package com.dorvinia.sdk.webview

import android.content.Context

import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import com.dorvinia.cylavik.sdk.webview.factory.DefaultAndroidWebViewProvider
import com.dorvinia.cylavik.sdk.webview.factory.WebViewFactory
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.sdk.webview.factory.X5WebViewProvider

object X5WebViewManager {
    @JvmStatic
    fun initX5(
        context: Context,
        preInitCallback: QbSdk.PreInitCallback?,
        tbsListener: TbsListener?
    ) {
        // Any exception from these steps is logged and swallowed, and the steps after it are
        // skipped, so a failure in the X5 calls leaves the factory provider unchanged.
        try {
            // Each wrapper method logs first and then forwards; a null caller callback leaves only
            // the log entry.
            val initCallback: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {
                    LogUtils.logInfoTagged("X5", "initX5 onCoreInitFinished")
                    preInitCallback?.onCoreInitFinished()
                }

                override fun onViewInitFinished(inited: Boolean) {
                    LogUtils.logInfoTagged("X5", "initX5 onViewInitFinished is :${inited}")
                    preInitCallback?.onViewInitFinished(inited)
                }
            }

            val listener: TbsListener = object : TbsListener {
                override fun onDownloadFinish(code: Int) {
                    LogUtils.logInfoTagged("X5", "initX5 onDownloadFinish")
                    tbsListener?.onDownloadFinish(code)
                }

                override fun onInstallFinish(code: Int) {
                    LogUtils.logInfoTagged("X5", "initX5 onInstallFinish")
                    tbsListener?.onInstallFinish(code)
                }

                override fun onDownloadProgress(progress: Int) {
                    LogUtils.logInfoTagged("X5", "initX5 onDownloadProgress:$progress")
                    tbsListener?.onDownloadProgress(progress)
                }
            }
            QbSdk.setTbsListener(listener)
            // The application context is used here, not the context that was passed in.
            QbSdk.initX5Environment(context.applicationContext, initCallback)

            val x5WebViewProvider =
                X5WebViewProvider(DefaultAndroidWebViewProvider())
            WebViewFactory.setProvider(x5WebViewProvider)
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("X5", e)
        }
    }
}
