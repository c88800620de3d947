/*
 * Turns a browser performance-timing JSON object plus caller-supplied PerfInfo into a flat map of
 * page identity fields and millisecond intervals. It then passes the map to ApmReporter unless
 * WebViewConfig says to skip it. processAndReport splits the URL into host and path and computes
 * each interval as the difference of two JSON timestamps; missing or non-positive results become
 * null. processErrorAndReport builds a smaller map from ErrorInfo and goes through the same skip
 * check with page set to true. The JSON helpers log and swallow parse failures, so a malformed
 * field yields null instead of an exception.
 */
package com.zentezo.component.tekiapm.webview

import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.report.ApmReporter
import java.net.URL
import java.util.HashMap
import org.json.JSONObject

/**
 * 处理webview性能数据目前只输出需要的数据作为webview性能, 不输出的不作为最终web性能数据
 */
class WebViewPerfProcessor {

    companion object {
        private const val TAG = "WebViewPerfProcessor"
    }

    /**
     * Collapses null, zero and negative intervals into null, so a timing that was never set or is
     * out of order is reported as absent rather than as 0.
     */
    private fun getGreaterThanZeroOrNull(value: Int?): Int? {
        if (value != null && value > 0) {
            return value
        }
        return null
    }

    private fun getHostAndPathFromUrl(strUrl: String): Pair<String, String> {
        val url = try {
            URL(strUrl)
        } catch (ex: Exception) {
            null
        }
        var host = url?.host ?: strUrl
        var path = url?.path ?: ""
        val fragment = try {
            url?.toURI()?.fragment
        } catch (e: Exception) {
            null
        }
        if (fragment != null) {
            path = path + "#" + fragment
        }
        return host to path
    }

    /**
     * Returns defaultValue both when the key is absent and when getLong throws, for example on a
     * non-numeric value; the failure is logged.
     */
    private fun getLongOrDefault(
        js: JSONObject,
        name: String,
        defaultValue: Long? = null
    ): Long? {
        return try {
            if (js.has(name)) {
                js.getLong(name)
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            ApmLog.e(TAG, "getLongOrDefault", e)
            defaultValue
        }
    }

    private fun getStringOrDefault(
        js: JSONObject,
        name: String,
        defaultValue: String? = null
    ): String? {
        return try {
            if (js.has(name)) {
                js.getString(name)
            } else {
                defaultValue
            }
        } catch (e: Exception) {
            ApmLog.e(TAG, "getStringOrDefault", e)
            defaultValue
        }
    }

    /**
     * Example: connectStart 100 and connectEnd 130 give 30, while equal timestamps give 0, which
     * becomes null.
     */
    private fun getTimeInterval(
        js: JSONObject,
        firstKey: String,
        lastKey: String,
    ): Int? {
        return getGreaterThanZeroOrNull(
            safelyGetTimeInterval(
                js,
                firstKey,
                lastKey,
            )
        )
    }

    private fun reportWebViewPerformance(
        page: Boolean,
        params: HashMap<String, Any?>
    ) {
        // A missing or non-Int duration is passed to the ignore check as 0.
        val duration = (params["duration"] as? Int) ?: 0
        if (WebViewConfig.isIgnore(page, duration)) {
            ApmLog.d(TAG, "webview skip report: $params")
            return
        }
        ApmReporter.report(
            "WebViewModule",
            "EVENT_INFRA_TEKI_APM_WEBVIEW_PERFORMANCE",
            params
        )
    }

    /**
     * 获取时间间隔，没有值、计算逻辑错误会返回null
     */
    private fun safelyGetTimeInterval(
        js: JSONObject,
        firstKey: String,
        lastKey: String
    ): Int? {
        return try {
            // Computes lastKey minus firstKey as a Long; toInt keeps only the low 32 bits, so a
            // huge difference wraps instead of throwing.
            if (js.has(firstKey) && js.has(lastKey)) {
                (js.getLong(lastKey) - js.getLong(firstKey)).toInt()
            } else null
        } catch (e: Exception) {
            ApmLog.e(TAG, "safelyGetTimeInterval", e)
            null
        }
    }

    /**
     * 处理and上报,只有[js]中有[PerfInfo]不支持的字段才使用，否则请求[PerfInfo]中统一支持
     */
    fun processAndReport(js: JSONObject, perfInfo: PerfInfo) {
        // The URL from perfInfo wins, and the JSON "name" entry is used only when it is null. An
        // empty string is parsed when both are missing.
        val urlStr = perfInfo.url ?: getStringOrDefault(js, "name")
        val hostAndPath = getHostAndPathFromUrl(urlStr ?: "")
        val host = hostAndPath.first
        val path = hostAndPath.second
        val params = HashMap<String, Any?>()
        params["initiatorType"] =
            perfInfo.initiatorType ?: getStringOrDefault(js, "initiatorType")
        // Any webview not flagged as X5 is labelled chromium.
        params["webviewType"] = if (perfInfo.isX5WebView) "x5" else "chromium"
        params["host"] = host
        params["path"] = path
        params["metricsId"] = perfInfo.metricsId
        params["statusCode"] = perfInfo.statusCode
        // 以下为filed顺序
        params["redirect"] = getTimeInterval(
            js,
            "redirectStart",
            "redirectEnd"
        )
        params["domainLookup"] = getTimeInterval(
            js,
            "domainLookupStart",
            "domainLookupEnd"
        )
        params["tcpConnect"] = getTimeInterval(
            js,
            "connectStart",
            "connectEnd"
        )
        // ssl ends at the same connectEnd as tcpConnect, so it measures only the secure part
        // inside the connection time.
        params["ssl"] = getTimeInterval(
            js,
            "secureConnectionStart",
            "connectEnd"
        )
        params["firstPackage"] = getTimeInterval(
            js,
            "requestStart",
            "responseStart"
        )
        params["remainPackage"] = getTimeInterval(
            js,
            "responseStart",
            "responseEnd"
        )
        // htmlLoaded spans from DNS lookup start through the last response byte, so it covers the
        // lookup, connect and both package phases together.
        params["htmlLoaded"] = getTimeInterval(
            js,
            "domainLookupStart",
            "responseEnd"
        )
        params["domLoaded"] = getTimeInterval(
            js,
            "responseEnd",
            "domContentLoadedEventEnd"
        )
        params["render"] = getTimeInterval(
            js,
            "domContentLoadedEventEnd",
            "loadEventEnd"
        )
        params["domReady"] = getTimeInterval(
            js,
            "navigationStart",
            "domContentLoadedEventStart"
        )
        params["whitePaint"] = getTimeInterval(
            js,
            "navigationStart",
            "domLoading"
        )
        // 先用所有资源数据计算complete时间, 并且大于0的才有效
        params["complete"] =
            if (perfInfo.isPage) {
                // Pages measure from navigationStart to loadEventEnd. Other resources use the
                // entry's own duration field, truncated to Int, with non-positive values nulled.
                getTimeInterval(
                    js,
                    "navigationStart",
                    "loadEventEnd"
                )
            } else {
                // 获取资源类型的下载时长
                getGreaterThanZeroOrNull(
                    getLongOrDefault(
                        js,
                        "duration"
                    )?.toInt()
                )
            }
        // launchTime存在时才设置
        perfInfo.launchTime?.let {
            // Without a launch time the key is left out of the map entirely rather than mapped to
            // null.
            params["launch"] = it
        }
        // 上报
        reportWebViewPerformance(perfInfo.isPage, params)
    }

    /**
     * Error reports carry no timing intervals and always pass the skip check as a page.
     */
    fun processErrorAndReport(errorInfo: ErrorInfo) {
        val urlStr = errorInfo.url
        val hostAndPath = getHostAndPathFromUrl(urlStr ?: "")
        val host = hostAndPath.first
        val path = hostAndPath.second
        val params = HashMap<String, Any?>()
        params["initiatorType"] = errorInfo.initiatorType
        params["host"] = host
        params["path"] = path
        params["statusCode"] = errorInfo.statusCode
        params["errMsg"] = errorInfo.errMsg
        params["webviewType"] = if (errorInfo.isX5WebView) "x5" else "chromium"
        // 上报
        reportWebViewPerformance(true, params)
    }

    /**
     * url and initiatorType here take precedence over the JSON, which is consulted only when they
     * are null.
     */
    data class PerfInfo(
        val isPage: Boolean,
        val initiatorType: String?,
        val url: String?,
        val metricsId: String,
        val statusCode: Int?,
        val isX5WebView: Boolean,
        val launchTime: Long?
    )

    data class ErrorInfo(
        val initiatorType: String?,
        val url: String?,
        val statusCode: Int,
        val isX5WebView: Boolean,
        val errMsg: String? = null
    )
}
