/*
 * Helpers that add query parameters, join two URL parts with one slash, and cut a URL back to its
 * folder by removing the anchor, the query and the last path segment. getUrlPathWithoutFileName
 * builds on getUrlWithoutFileName and returns only the path of that folder.
 */
package com.zentezo.component.cashier.utils

import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.net.MalformedURLException
import java.net.URL

object CashierURLUtils {

    fun appendQuery(url: String, params: Map<String, String>?): String {
        MethodTracer.i(85193)
        // Null or empty params return url untouched; otherwise each pair is appended after any
        // existing query, with Uri.Builder encoding both key and value, and any exception leaves
        // the original url as the result.
        if (params.isNullOrEmpty()) {
            MethodTracer.o(85193)
            return url
        }
        var result: String = url
        try {
            val builder = Uri.parse(url).buildUpon()
            params.keys.forEach {
                builder.appendQueryParameter(it, params[it])
            }
            result = builder.toString()

        } catch (e: Exception) {
            logE(e)
        }

        MethodTracer.o(85193)
        return result
    }


    /**
     * 拼接URL
     *
     * @param prefixUrl prefixUrl
     * @param suffixUrl 拼接URL
     * @return 返回拼接URL
     */
    fun appendUrl(prefixUrl: String, suffixUrl: String): String {
        MethodTracer.i(85192)

        // A slash on either side joins the parts directly, so two slashes stay doubled: "h/" +
        // "/p" gives "h//p", while "h" + "p" gives "h/p".
        var result: String = if (prefixUrl.endsWith("/") || suffixUrl.startsWith("/")) {
            prefixUrl + suffixUrl
        } else {
            "$prefixUrl/$suffixUrl"
        }

        MethodTracer.o(85192)

        return result
    }

    fun getUrlPathWithoutFileName(paramUrl: String): String {
        MethodTracer.i(85191)
        return try {
            val url = URL(getUrlWithoutFileName(paramUrl))
            val path = url.path
            MethodTracer.o(85191)
            path
        } catch (e: MalformedURLException) {
            logE(e)
            MethodTracer.o(85191)
            ""
        }
    }

    fun getUrlWithoutFileName(paramUrl: String): String {
        MethodTracer.i(85190)
        try {
            // Indexes come from a lowercased copy, but the result is cut from paramUrl, so its
            // case is kept.
            var url = paramUrl.lowercase()
            if (url.isBlank()) {
                MethodTracer.o(85190)
                return ""
            }
            //去除锚点
            var lastIndexOf = url.lastIndexOf('#')
            if (lastIndexOf > 0) {
                url = url.substring(0, lastIndexOf)
            }
            //去除参数
            lastIndexOf = url.lastIndexOf('?')
            if (lastIndexOf > 0) {
                url = url.substring(0, lastIndexOf)
            }
            //去除文件名
            lastIndexOf = url.lastIndexOf('/')
            if (lastIndexOf > 0) {
                val result = paramUrl.substring(0, lastIndexOf + 1)
                MethodTracer.o(85190)
                return result
            }
            MethodTracer.o(85190)

            return ""
        } catch (e: MalformedURLException) {
            logE(e)
            MethodTracer.o(85190)

            return ""
        }
    }
}
