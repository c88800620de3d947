/*
 * Supplies the cashier's JavaScript bridge source as a string. loadSimplifyJsFromAssets first
 * returns a soft-cached copy if one is present and non-blank. Otherwise it takes the "jsContent"
 * value from the "cashier" cloud config, and reads the bundled asset only when that value is
 * blank. The garbage collector may clear the cache, which makes the next call load the script
 * again.
 */
package com.zentezo.component.cashier.utils

import android.content.Context
import com.zentezo.component.cloudconfig.CloudConfig
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference
import kotlin.io.copyTo

private const val KEY_JS_CONTENT = "jsContent"

/**
 * description:加载js中的lzjsbridge转换成字符串
 */
internal object LoadJsFileUtils {

    /**
     * A cleared reference and a blank string both count as a miss in loadSimplifyJsFromAssets.
     */
    internal var mSimplifyJsCache: SoftReference<String>? = null
    /**
     * Script text that defines a window property which can be neither rewritten nor redefined.
     */
    internal var jsBridgeVersionObject: String = """Object.defineProperty(window, 'LZJSBridgeVersion', {
    writable: false,
    configurable: false,
    value: '2.0.0',
})"""

    private fun loadFileStringFromAssets(
        context: Context,
        filePath: String,
    ): String {
        var stream: InputStream? = null
        // On IOException or OutOfMemoryError this stays "", so callers get an empty string instead
        // of an exception.
        var jsFile = ""

        try {
            stream = context.assets.open(filePath)
            // Only asset content gets the "javascript:" prefix; cloud-config content is returned
            // unchanged.
            jsFile = "javascript:" + stream.readString()
        } catch (e: IOException) {
            logE(e)
        } catch (oom: OutOfMemoryError) {
            logW("loadFileStringFromAssets error: $oom")
            try {
                stream?.reset()
            } catch (e: Exception) {
                logE(e)
            }
        } finally {
            try {
                stream?.close()
            } catch (e: Exception) {
            }
        }
        return jsFile
    }

    fun loadSimplifyJsFromAssets(context: Context): String {
        val cache = mSimplifyJsCache?.get()
        if (!cache.isNullOrBlank()) {
            logI("getSimplifyLizhiJs using cache jsbridge")
            return cache
        } else {
            var jsContent = CloudConfig.get("cashier", KEY_JS_CONTENT, "")
            if (jsContent.isNullOrBlank()) {
                logI("JS文件内容读取本地")
                jsContent =
                    loadFileStringFromAssets(context, "cashier_lizhijs.js")
            } else {
                logI("JS文件内容读取云配")
            }

            // A blank result is cached too, but the blank check at the top treats it as a miss, so
            // a failed load is retried on the next call.
            mSimplifyJsCache = SoftReference(jsContent)
            return jsContent
        }
    }

    /**
     * 将InputStream转换成String
     */
    @Throws(IOException::class)
    fun InputStream?.readString(): String? {
        if (this == null) return null
        val outputStream = ByteArrayOutputStream()
        copyTo(outputStream)
        // The whole stream is buffered in memory before it is decoded as UTF-8.
        return outputStream.toString("UTF-8")
    }
}
