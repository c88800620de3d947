/*
 * Exposes the H5 cache through one shared LZRushWeb instance whose methods forward to
 * H5CacheManager. The usual order is to call init to create the cache folder, then loadUrl and
 * startCache, and finally resetDelayed to fetch the home page later. The identity setters only
 * store values and return this, so calls can be chained inside the init blocks in LZRushWebKt.
 */
package com.dorvinia.cylavik.sdk.webview.cache

import android.content.Context
import com.google.gson.JsonObject
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.utils.webViewMainHandler

/**
 * SDK 缓存相关的业务代码
 */
class LZRushWeb private constructor() {
    /**
     * This is the H5CacheManager object itself, not a copy, so cache state, enabled flag and home
     * URL are shared by everything that uses the cache.
     */
    private val cacheManager = H5CacheManager
    var config: JsonObject? = null
        private set
    var appId: Int = 0
        private set
    var subAppId: Int = 0
        private set
    var deviceId: String = ""
        private set

    var webUrl: String = ""
        private set

    /**
     * 外部提供的通用信息
     */
    var extraInfo = ""
        private set


    private val mainHandler = webViewMainHandler

    /**
     * 开启缓存
     */
    fun startCache() {
        MethodTracer.i(70974)
        cacheManager.startCache()
        MethodTracer.o(70974)
    }

    /**
     * 停止缓存
     */
    fun stopCache() {
        MethodTracer.i(70973)
        cacheManager.stopCache()
        MethodTracer.o(70973)
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        MethodTracer.i(70972)
        cacheManager.clearCache()
        MethodTracer.o(70972)
    }

    /**
     *  获取当前资源缓存
     */
    fun getCacheSize(context: Context): Long {
        MethodTracer.i(70994)
        var cacheSize = cacheManager.getCacheSize(context)
        MethodTracer.o(70994)
        return cacheSize
    }

    /**
     * SDK初始化函数
     */
    fun init(context: Context): LZRushWeb {
        MethodTracer.i(70975)
        cacheManager.init(context)

        MethodTracer.o(70975)
        return this
    }

    /**
     * SDK标志是否初始化成功
     */
    val isReady: Boolean
        get() {
            MethodTracer.i(70991)
            // This is true once init has found or created the cache folder; if mkdirs failed, it
            // stays false and requestConfig does nothing.
            val ready = cacheManager.isReady
            MethodTracer.o(70991)
            return ready
        }

    /**
     * 延迟调用缓存相关接口
     */
    fun resetDelayed(delayedTime: Long) {
        MethodTracer.i(70977)
        // requestConfig checks readiness, the enabled flag and the home URL when the posted
        // runnable runs, not when it is posted, so loadUrl or startCache may still be called
        // during the delay.
        mainHandler.postDelayed({
            MethodTracer.i(71005)
            // With 3, the loop in requestConfig tries the first fetch and then retries while left
            // counts 3→2→1→0, so a page that keeps failing is fetched at most four times.
            cacheManager.requestConfig(3)
            MethodTracer.o(71005)
        }, delayedTime)
        MethodTracer.o(70977)
    }

    /**
     * 设置业务id
     *
     */
    fun setAppId(appId: Int): LZRushWeb {
        this.appId = appId
        return this
    }

    /**
     * 加载首页url
     */
    fun loadUrl(url: String): LZRushWeb {
        MethodTracer.i(71002)
        cacheManager.loadUrl(url)
        MethodTracer.o(71002)
        return this
    }

    /**
     * 设置设备唯一id
     */
    fun setDeviceId(deviceId: String): LZRushWeb {
        MethodTracer.i(70978)
        this.deviceId = deviceId
        MethodTracer.o(70978)
        return this
    }

    /**
     * 设置配置中心业务子域名id
     */
    fun setSubAppId(subAppId: Int): LZRushWeb {
        this.subAppId = subAppId
        return this
    }

    companion object {
        @JvmStatic
        val instance: LZRushWeb = InstanceHolder.singleton
            get() {
                MethodTracer.i(70801)
                var instance = field
                MethodTracer.o(70801)
                return instance
            }
    }

    /**
     * 单例持有者
     */
    private object InstanceHolder {
        /**
         * This object is created once, and every access to instance returns it, so the setters
         * above act on process-wide state.
         */
        val singleton = LZRushWeb()
    }
}
