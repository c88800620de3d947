/*
 * Sets up the app's web view layer inside a WebViewManagerKt context built on the application
 * context. initWebViewComponent schedules X5 core loading on a timer thread, decides whether the
 * JS bridge is on and which hosts it accepts, and sets up a delayed rush-web resource fetch whose
 * URL depends on the server environment. initRushCache reads a host policy into cacheEnabled and
 * passes it to applyCachePolicy, which drives the shared LZRushWeb instance. getCacheSize reads
 * that same instance. initWebViewComponentWithMultiProcess only turns on a separate data directory
 * per process.
 */
package com.zalnera.webview

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.itnet.ServerEnv
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.webview.WebViewManagerKt
import com.dorvinia.cylavik.sdk.webview.cache.LZRushWeb
import com.dorvinia.cylavik.sdk.webview.cache.initRushWebAndRequestDelayed
import com.dorvinia.cylavik.sdk.webview.jswebview.JsBridgeConfig
import com.dorvinia.cylavik.sdk.webview.jswebview.jsBridgeConfig
import com.dorvinia.sdk.webview.initX5Core
import java.util.Timer
import java.util.TimerTask

private const val TAG = "WebviewComponentHelper"

object WebviewComponentHelper {

    /**
     * Holds the value last computed by initRushCache. Nothing else in this object writes it, so it
     * stays false until that method runs.
     */
    private var cacheEnabled = false

    fun initWebViewComponent() {
        MethodTracer.i(50303)
        val context = ApplicationContext.getAppContext()
        WebViewManagerKt.withContext(context) {
            Logz.tag(TAG).i("init webview component")
            initX5()
            jsBridgeConfig {
                // A missing host service counts as false here. In that case the bridge is enabled
                // unless the stored CHECK_JS_URL flag is set.
                val isJSBridgeSimpleEnable = ModuleServiceUtil.HostService.hostModuleService?.isJSBridgeSimplyEnable ?: false
                Logz.tag(TAG).d("isJSBridgeSimpleEnable: $isJSBridgeSimpleEnable")
                // For example, the simple flag false and CHECK_JS_URL unset gives enable(), while
                // either one being true gives disable().
                if (!isJSBridgeSimpleEnable && MmkvUtils.getBooleanValue("CHECK_JS_URL", false).not()) {
                    JsBridgeConfig.enable()
                } else {
                    JsBridgeConfig.disable()
                }
                JsBridgeConfig.debug = AppConfig.isDebug
                // The pattern accepts http or https, an optional dotted subdomain prefix, one of
                // the five listed base domains, and then only the end of the string or a ?, # or /
                // before anything else. A host that starts with a listed domain but carries on
                // past it does not match.
                JsBridgeConfig.whiteList = listOf("^https?://([a-zA-Z0-9\\._\\-]+\\.)?(first\\.example|second\\.example|third\\.example|fourth\\.example|fifth\\.example)([?#/].*)?\$")
            }
            // The fetch is set up to run after 10 000 ms. The block sets the request URL and the
            // identity values sent with it.
            initRushWebAndRequestDelayed(10_000L) {
                it.loadUrl(getFetchUrl())
                it.setAppId(0) // app id placeholder
                it.setSubAppId(0)
                it.setDeviceId(DeviceIdUtil.getDeviceId())
            }
        }
        MethodTracer.o(50303)
    }

    fun initWebViewComponentWithMultiProcess() {
        MethodTracer.i(50302)
        val context = ApplicationContext.getAppContext()
        WebViewManagerKt.withContext(context) {
            Logz.tag(TAG).i("init webview enable multi process")
            enableMultiProcessDataDir()
        }
        MethodTracer.o(50302)
    }

    private fun WebViewManagerKt.WebViewManagerWithContext.initX5() {
        MethodTracer.i(50305)
        try {
            val enableX5 = isX5Enabled()
            Logz.d("WebViewManagerKt enableX5=$enableX5")
            if (enableX5) {
                // Each call starts a new Timer and runs initX5Core on its thread after 5000 ms.
                // The surrounding catch covers only the check and the scheduling, not the delayed
                // run.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        MethodTracer.i(50300)
                        this@initX5.initX5Core()
                        MethodTracer.o(50300)
                    }
                }, 5000L)
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(50305)
    }

    private fun isX5Enabled(): Boolean {
        MethodTracer.i(50301)
        val enableX5 = AppConfig.getInstance().isEnableX5()
        MethodTracer.o(50301)
        return enableX5
    }

    @JvmStatic
    fun initRushCache() {
        MethodTracer.i(50306)
        // policy 2 turns the rush-web cache on
        cacheEnabled = ModuleServiceUtil.HostService.hostModuleService.rushWebViewPolicy == 2
        Logz.tag(TAG).i("Rushwebview isCacheEnable :%s", cacheEnabled)
        applyCachePolicy(cacheEnabled)
        MethodTracer.o(50306)
    }

    @JvmStatic
    fun applyCachePolicy(defEnable: Boolean) {
        MethodTracer.i(50308)
        // True clears the cached content and resets with a 20 000 ms delay. False calls stopCache
        // and then startCache, in that order.
        if (defEnable) {
            LZRushWeb.instance.clearCache()
            LZRushWeb.instance.resetDelayed(20_000L)
        } else {
            LZRushWeb.instance.stopCache()
            LZRushWeb.instance.startCache()
        }
        MethodTracer.o(50308)
    }

    @JvmStatic
    fun getCacheSize(ctx: Context): Long {
        MethodTracer.i(50307)
        val cacheSize = LZRushWeb.instance.getCacheSize(ctx)
        Logz.tag(TAG).i("Rushwebview Cache Size :%d", cacheSize)
        MethodTracer.o(50307)
        return cacheSize
    }

    private fun getFetchUrl(): String {
        MethodTracer.i(50304)
        // Any environment other than the two named ones, including an unknown value, gets the last
        // URL.
        val url = when (ServerEnv.getAppEnvironment()) {
            "towerEnv" -> "http://appconfig.test.first.example/api/resourceGroup/fetch"
            "preEnv" -> "https://appconfigpre.second.example/api/resourceGroup/fetch"
            else -> "https://appconfig.second.example/api/resourceGroup/fetch"
        }
        MethodTracer.o(50304)
        return url
    }
}
