/*
 * Serves WebView resource requests from a local file cache. intercept asks loadFromCache for a
 * stream. loadFromCache first checks that H5CacheManager caching is enabled and that its filter
 * accepts the URL and its MIME type. openCachedFile then looks up the URL's CacheInfo and opens
 * the recorded local file. A null at any step makes intercept return null, and a hit is wrapped in
 * an LWebResourceResponse typed by the URL's MIME type.
 */
package com.dorvinia.cylavik.sdk.webview.cache.interceptor

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.LWebResourceResponse
import com.dorvinia.cylavik.sdk.webview.cache.H5CacheManager
import com.dorvinia.cylavik.sdk.webview.cache.persistence.bean.CacheInfo
import com.dorvinia.cylavik.sdk.webview.cache.utils.MimeTypeMapUtils
import com.dorvinia.cylavik.sdk.webview.interfaces.LInterceptor
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class WebViewCacheInterceptor :
    LInterceptor {

    private fun openCachedFile(url: String): InputStream? {
        MethodTracer.i(72358)
        var result: InputStream? = null
        // A null cacheDataManager gives a null here, which counts as a miss just like an unknown
        // URL.
        val cacheInfo: CacheInfo? = H5CacheManager.cacheDataManager?.getCacheInfo(url)
        if (cacheInfo == null) {
            MethodTracer.o(72358)
            return null
        }
        val file = File(cacheInfo.localFilePath)
        // A record whose file is no longer on disk is also a miss, and this method leaves that
        // record in place.
        if (file.exists()) {
            try {
                LogUtils.logInfoTagged("LZRushWeb", "getResByUrl = " + file.path)
                result = FileInputStream(file)
            } catch (e: FileNotFoundException) {
                // If the file disappears between the exists check and opening it, the error is
                // logged and null is returned.
                LogUtils.logErrorWithThrowable("LZRushWeb", e)
            }
        }
        MethodTracer.o(72358)
        return result
    }

    /**
     * 命中缓存
     * @param url 加载链接
     * @return inputStream 文件流
     */
    private fun loadFromCache(url: String): InputStream? {
        MethodTracer.i(72357)
        if (!H5CacheManager.isEnabled()) {
            MethodTracer.o(72357)
            return null
        }

        // The filter gets the URL plus the MIME type derived from it, and returning false skips
        // the cache for that URL.
        if (!H5CacheManager.filter.invoke(url, MimeTypeMapUtils.getMimeType(url))) {
            MethodTracer.o(72357)
            return null
        }

        val inputStream = this@WebViewCacheInterceptor.openCachedFile(url)

        MethodTracer.o(72357)
        return inputStream
    }

    override fun intercept(url: String): LWebResourceResponse? {
        MethodTracer.i(72356)
        // The open stream is passed into the response and is not closed here, so whoever reads the
        // response owns it.
        val result: InputStream? = loadFromCache(url)
        if (result == null) {
            /*
            1. 缓存没有命中，请求服务端
             */
            MethodTracer.o(72356)
            return null
        }

        /*
            缓存命中
         */
        val response: LWebResourceResponse? =
            LWebResourceResponse(
                MimeTypeMapUtils.getMimeType(url),
                "",
                result
            )
        MethodTracer.o(72356)
        return response
    }
}
