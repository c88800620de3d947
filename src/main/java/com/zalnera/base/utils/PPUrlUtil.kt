/*
 * Appends map entries to a URL as query parameters through Uri.Builder. It returns empty text for
 * null or empty input, and on any failure.
 */
package com.zalnera.base.utils

import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object PPUrlUtil {
    /**
     * 拼接连接和参数
     */
    @JvmStatic
    fun buildUrlWithParams(url: String?, queryMap: Map<String, Any>?): String {
        MethodTracer.i(53220)
        if (url.isNullOrEmpty()) {
            MethodTracer.o(53220)
            return url.orEmpty()
        }
        
        return runCatching {
            val builder = Uri.parse(url).buildUpon()
            // Existing parameters stay, and appendQueryParameter encodes each value and adds
            // duplicates, so "p?a=1" with {a: 2} gives "p?a=1&a=2".
            queryMap?.keys?.forEach { key ->
                val value = queryMap[key]?.toString()
                builder.appendQueryParameter(key, value.toString())
            }
            builder.build().toString()
        }.getOrDefault("").also {
            MethodTracer.o(53220)
        }
    }
}
