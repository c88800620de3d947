/*
 * Caches the WebView default user-agent in a process-wide field and, when
 * WalrusAnimConfig.animSource is still empty, stores that string with PPConst.userAgent appended
 * into it. setupUserAgent drives the flow: it first asks the host module service, if one exists,
 * to register JS functions, then reads the user-agent through getUserAgent, which loads it lazily
 * on first use.
 */
package com.zalnera.common.utils

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.config.WalrusAnimConfig
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * 读取WebView默认user-agent并配置给Walrus
 *
 */
object PPWebViewUserAgentUtils {

    /**
     * Empty means not loaded yet; getUserAgent and loadDefaultUserAgent both test for this, so
     * once WebSettings returns a non-empty value it is kept and never fetched again.
     */
    private var userAgent = ""

    /**
     * 获取配置的userAgent
     */
    fun getUserAgent(context: Context): String {
        MethodTracer.i(48550)
        if (TextUtils.isEmpty(userAgent)) {
            loadDefaultUserAgent(context)
        }
        val v = userAgent
        MethodTracer.o(48550)
        return v
    }

    /**
     * 配置userAgent
     */
    fun setupUserAgent() {
        MethodTracer.i(48552)
        val hostService: IHostModuleService? = ModuleServiceUtil.HostService.hostModuleService
        hostService?.resisterJSFunctionByWalrus()
        if (WalrusAnimConfig.animSource.isEmpty()) {
            val context = ApplicationContext.getAppContext()
            val userAgent = getUserAgent(context)
            val keyWords = PPConst.userAgent
            // A user-agent "X" becomes "X <keyword>"; an empty one gives the keyword alone, with
            // no leading space.
            val newUa = (if (userAgent.isEmpty()) keyWords else "$userAgent $keyWords")
            WalrusAnimConfig.animSource = newUa
        }
        MethodTracer.o(48552)
    }

    /**
     * 加载默认userAgent
     */
    fun loadDefaultUserAgent(context: Context) {
        MethodTracer.i(48551)
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = WebSettings.getDefaultUserAgent(context)
        }
        MethodTracer.o(48551)
    }
}
