/*
 * Lazily creates and caches one Tencent SDK instance, built from the configured appId and the
 * application context. A null config or a blank appId makes getTencentInstance return null without
 * caching anything, so every later call checks again. release clears the cache, so the next call
 * builds a fresh instance.
 */
package com.zentezo.component.auth.authsdk.qq.api

import android.content.Context
import com.zentezo.component.auth.authsdk.qq.QQAuthProxy.Companion.TAG
import com.zentezo.component.auth.authsdk.qq.config.QQAuthConfig
import com.zentezo.component.auth.base.utils.AuthLogzUtil.logE
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.tencent.tauth.Tencent

class TencentKeeper(private val config: QQAuthConfig?) {

    private var tencentInstance: Tencent? = null

    fun getAppId(): String {
        MethodTracer.i(100358)
        // A null config or a null appId yields an empty string, which getTencentInstance treats as
        // blank and refuses.
        return config?.appId.orEmpty().also {
            MethodTracer.o(100358)
        }
    }

    fun getTencentInstance(context: Context): Tencent? {
        MethodTracer.i(100359)
        if (tencentInstance == null) {
            if (config == null) {
                logE(TAG, " QQAuth wxConfig is NULL")
                MethodTracer.o(100359)
                return null
            }
            val appId = getAppId()
            if (appId.isBlank()) {
                logE(TAG, " QQAuth wxConfig appId is NULL")
                MethodTracer.o(100359)
                return null
            }
            tencentInstance = Tencent.createInstance(appId, context.applicationContext)
            Tencent.setIsPermissionGranted(true)
        }
        return tencentInstance.also {
            MethodTracer.o(100359)
        }
    }

    fun release() {
        tencentInstance = null
    }
}
