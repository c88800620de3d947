/*
 * Normalises lists of endpoint strings for socket and HTTP use. Each method walks the list, skips
 * entries it cannot use and returns a new list in input order. Entries without a scheme get a
 * default secure scheme prepended, and entries whose scheme fits are kept unchanged. When
 * URI.create fails on an entry, the failure is logged under tag and only that entry is dropped,
 * without ending the loop.
 */
package com.zentezo.itnet.lthrift.utils

import android.text.TextUtils
import com.zentezo.component.itnet.base.utils.LogUtils
import java.net.URI
import kotlin.jvm.JvmStatic

class UrlUtils {

    companion object {

        private val tag = "${com.zentezo.itnet.lthrift.common.getTag()}.UrlUtils"

        @JvmStatic
        fun filterWSUrl(urls: List<String?>?): List<String> {
            // Null or empty input yields an empty list, never null.
            if (urls.isNullOrEmpty()) {
                return arrayListOf()
            }
            val filterUrls = mutableListOf<String>()
            urls.forEach { url ->
                try {
                    if (url.isNullOrEmpty()) {
                        return@forEach
                    }
                    val uri = URI.create(url)
                    if (TextUtils.isEmpty(uri.scheme)) {
                        filterUrls.add("wss://$url")
                    } else if ("wss" == uri.scheme || "ws" == uri.scheme) {
                        filterUrls.add(url)
                    }
                } catch (e: Exception) {
                    LogUtils.error(tag, "filterHttpsUrl() url:${url}", e)
                }
            }
            return filterUrls
        }

        @JvmStatic
        fun filterHttpsUrl(urls: List<String?>?): List<String> {
            if (urls.isNullOrEmpty()) {
                return arrayListOf()
            }
            val filterUrls = mutableListOf<String>()
            urls.forEach { url ->
                try {
                    if (url.isNullOrEmpty()) {
                        return@forEach
                    }
                    val uri = URI.create(url)
                    if (TextUtils.isEmpty(uri.scheme)) {
                        filterUrls.add("https://$url")
                    } else if ("https" == uri.scheme || "http" == uri.scheme) {
                        filterUrls.add(url)
                    }
                } catch (e: Exception) {
                    LogUtils.error(tag, "filterHttpsUrl() url:${url}", e)
                }
            }
            return filterUrls
        }

        @JvmStatic
        fun changeScheme_ws(urls: List<String?>?): List<String>? {
            // Empty or null input returns null here, unlike the two filters, so callers must
            // handle a null list.
            if (urls.isNullOrEmpty()) {
                return null
            }
            val filterUrls = mutableListOf<String>()
            urls.forEach { url ->
                try {
                    // A null entry makes URI.create throw, which lands in the catch, is logged and
                    // adds nothing.
                    val uri = URI.create(url)
                    when {
                        "wss" == uri.scheme || "ws" == uri.scheme -> {
                            filterUrls.add(url!!)
                        }
                        TextUtils.isEmpty(uri.scheme) -> {
                            filterUrls.add("wss://$url")
                        }
                        "https" == uri.scheme -> {
                            filterUrls.add(url!!.replaceFirst("https", "wss"))
                        }
                        "http" == uri.scheme -> {
                            filterUrls.add(url!!.replaceFirst("http", "ws"))
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.error(tag, e)
                }
            }
            return filterUrls
        }

    }

}
