/*
 * Supplies the JavaScript strings injected into the web view: a fixed version script, a simplified
 * bridge script and a full bridge script. The simplified script comes from the webview entry of
 * CloudConfig when that JSON parses and its simplifyJsbridge is non-empty; otherwise it comes from
 * assets. The full script always comes from assets. Scripts read from assets are held in soft
 * references, so the garbage collector may drop them, and a later call then reads the file again.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.utils

import android.content.Context

import com.google.gson.JsonSyntaxException
import com.zentezo.component.cloudconfig.CloudConfig
import com.dorvinia.cylavik.sdk.webview.jswebview.bean.WebViewConfig
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils
import com.dorvinia.cylavik.sdk.webview.utils.WebViewGsonInstance

import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

object LoadJsFileUtils {

    /**
     * A cleared reference, or a cached value that is blank, counts as a miss.
     */
    private var simplifyJsCache: SoftReference<String>? = null
    private var lizhiJsCache: SoftReference<String>? = null

    /**
     * The property is defined as neither writable nor configurable, so page code cannot replace
     * window.LZJSBridgeVersion once this runs.
     */
    private var versionScript =
        """Object.defineProperty(window, 'LZJSBridgeVersion', {
    writable: false,
    configurable: false,
    value: '2.0.0',
})"""

    fun getVersionScript(): String {
        return versionScript
    }

    fun getSimplifyJs(context: Context): String {
        val realSimplifyJsbridge =
            CloudConfig.getConfigJson("webview")?.takeIf { it.isNotEmpty() }?.let {
                WebViewGsonInstance.getGson().run {
                    try {
                        fromJson(it, WebViewConfig::class.java)?.simplifyJsbridge?.takeIf { tmp ->
                            tmp.isNotEmpty()
                        }
                    } catch (e: JsonSyntaxException) {
                        LogUtils.logErrorWithThrowable("JsBridge", e)
                        null
                    }
                }
            }
        return if (realSimplifyJsbridge != null) {
            LogUtils.logDebugTagged("JsBridge", "load simplify js from config center")
            realSimplifyJsbridge
        } else {
            LogUtils.logDebugTagged("JsBridge", "load simplify js from assets")
            loadSimplifyJsFromAssets(context)
        }
    }

    private fun loadSimplifyJsFromAssets(context: Context): String {
        val cacheValue = simplifyJsCache?.get()
        // A failed read returns an empty string, which is cached too. Because it fails isNotBlank,
        // the next call tries the asset again.
        return if (cacheValue?.isNotBlank() == true) {
            LogUtils.logInfoTagged("JsBridge", "getSimplifyLizhiJs using cache jsbridge")
            cacheValue
        } else {
            val localJsCode = readJsFile(context, "lizhijs_simplify.js")
            simplifyJsCache = SoftReference(localJsCode)
            localJsCode
        }
    }

    fun getLizhiJs(context: Context): String {
        val cacheValue = lizhiJsCache?.get()
        return if (cacheValue?.isNotBlank() == true) {
            LogUtils.logInfoTagged("JsBridge", "getLizhiJs using cache jsbridge")
            cacheValue
        } else {
            val localJsCode = readJsFile(context, "js/lizhijs.js")
            lizhiJsCache = SoftReference(localJsCode)
            localJsCode
        }
    }

    private fun readJsFile(
        context: Context,
        filePath: String
    ): String {
        var jsCode = ""
        var stream: InputStream? = null
        var source: String
        try {
            stream = context.assets.open(filePath)
            source = stream.readBytes().toString(charset = Charsets.UTF_8)
            // The javascript: prefix is added only after a successful read. If the read fails, the
            // method returns the empty string it started with.
            jsCode = "javascript:$source"
        } catch (e: IOException) {
            LogUtils.logErrorWithThrowable("JsBridge", e)
        } catch (e: OutOfMemoryError) {
            try {
                stream?.reset()
            } catch (e: Exception) {
                LogUtils.logErrorWithThrowable("JsBridge", e)
            }
        } finally {
            try {
                // Any error while closing the stream is ignored, so the code that was read is
                // still returned.
                stream?.close()
            } catch (e: Exception) {
            }
        }
        return jsCode
    }
}
