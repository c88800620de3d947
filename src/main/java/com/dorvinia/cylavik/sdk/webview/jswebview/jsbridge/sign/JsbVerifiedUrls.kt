/*
 * Holds an in-memory set of URLs that passed verification, each stored under a key made of its
 * scheme, authority and path. URLs that differ only in query or fragment therefore share one
 * entry. In debug mode every check passes without looking at the set.
 */
package com.dorvinia.cylavik.sdk.webview.jswebview.jsbridge.sign

import com.dorvinia.cylavik.sdk.webview.jswebview.JsBridgeConfig
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils

import java.net.URI
import java.util.HashSet

/**
 * 核验过的链接存储类
 */
object JsbVerifiedUrls {
    private val verifiedUrlSet: MutableSet<String> = HashSet<String>()

    /** The URL without its query and fragment; an opaque or unparsable URL is its own key. */
    private fun keyOf(url: String?): String? = try {
        val uri = URI(url)
        if (uri.isOpaque) url else "${uri.scheme}://${uri.authority}${uri.path}"
    } catch (e: Exception) {
        url
    }

    fun isVerified(url: String?): Boolean {
        if (JsBridgeConfig.debug) {
            LogUtils.logDebug("verified passed when debug url $url")
            return true
        }
        val key = keyOf(url)
        // A null URL makes URI throw, so keyOf returns null and the URL never counts as verified
        // outside debug mode.
        return (key != null && verifiedUrlSet.contains(key)).also {
            if (it) {
                LogUtils.logDebug("verified passed cached url $url")
            }
        }
    }

    fun removeUrl(url: String?) {
        val key = keyOf(url)
        key?.let {
            verifiedUrlSet.remove(it)
        }
    }

    fun addUrl(url: String?) {
        val key = keyOf(url)
        key?.let {
            verifiedUrlSet.add(it)
        }
    }
}
