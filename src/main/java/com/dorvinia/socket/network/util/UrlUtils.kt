/*
 * Normalizes lists of endpoint strings into WebSocket or HTTP URLs. Each method parses every entry
 * with java.net.URI. It keeps entries that already use an accepted scheme, prepends a default
 * secure scheme when there is none, and drops entries with any other scheme. A null or empty input
 * list returns null, while a non-empty list whose entries are all rejected returns an empty list.
 * An entry that fails to parse is logged and skipped, so the other entries are still processed.
 */
package com.dorvinia.socket.network.util

import android.text.TextUtils

import java.net.URI

import kotlin.jvm.JvmStatic

class UrlUtils {
    companion object {
        private val TAG = "ITNET_SUPPORT.UrlUtils"

        @JvmStatic
        fun filterWSUrl(urls: List<String>?): List<String>? {
            // Null means no input was given, and an empty result list means every entry was
            // rejected.
            if (urls == null || urls.isEmpty()) return null
            val result = mutableListOf<String>()
            for (url in urls) {
                try {
                    if (TextUtils.isEmpty(url)) continue
                    val uri = URI.create(url)
                    if (TextUtils.isEmpty(uri.scheme)) {
                        result.add("wss://$url")
                    } else if (uri.scheme == "wss" || uri.scheme == "ws") {
                        result.add(url)
                    }
                } catch (e: Exception) {
                    LogUtils.error(TAG, "filterHttpsUrl() url:$url", e)
                }
            }
            return result
        }

        @JvmStatic
        fun filterHttpsUrl(urls: List<String>?): List<String>? {
            if (urls == null || urls.isEmpty()) return null
            val result = mutableListOf<String>()
            for (url in urls) {
                try {
                    if (TextUtils.isEmpty(url)) continue
                    val uri = URI.create(url)
                    if (TextUtils.isEmpty(uri.scheme)) {
                        result.add("https://$url")
                    } else if (uri.scheme == "https" || uri.scheme == "http") {
                        result.add(url)

                    }
                } catch (e: Exception) {
                    LogUtils.error(TAG, "filterHttpsUrl() url:$url", e)
                }
            }
            return result
        }

        /**
         * Maps http to ws and https to wss, keeps ws and wss entries, and prefixes wss when there
         * is no scheme. Unlike the filters above, it does not skip empty strings first.
         */
        @JvmStatic
        fun changeScheme_ws(urls: List<String>?): List<String>? {
            if (urls == null || urls.isEmpty()) return null
            val result = mutableListOf<String>()
            for (url in urls) {
                try {
                    val uri = URI.create(url)
                    // The when has no else branch, so any other scheme is dropped without a log
                    // entry.
                    when (uri.scheme) {
                        "wss" -> result.add(url)
                        "ws" -> result.add(url)
                        null, "" -> result.add("wss://$url")
                        // only the leading scheme is swapped
                        "https" -> result.add(url.replaceFirst("https", "wss"))
                        "http" -> result.add(url.replaceFirst("http", "ws"))
                    }
                } catch (e: Exception) {
                    // Only the exception is logged here, not the URL that failed to parse.
                    LogUtils.error(TAG, e)
                }
            }
            return result
        }
    }

}
