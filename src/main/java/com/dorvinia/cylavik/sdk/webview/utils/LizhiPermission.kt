/*
 * Keeps a set of URLs reduced to scheme, authority and path, so adding, removing and lookup ignore
 * query and fragment; a URL that fails to parse is used as given.
 */
package com.dorvinia.cylavik.sdk.webview.utils

import java.net.URI

@Deprecated("使用优化签注方式，不再需要该类")
class LizhiPermission {
    private val urlSet = HashSet<String>()

    fun addUrl(url: String?) {
        val simpleUrl = try {
            val uri = URI(url)
            uri.scheme + "://" + uri.authority + uri.path
        } catch (e: Exception) {
            url
        }

        if (simpleUrl != null) {
            urlSet.add(simpleUrl)
        }
    }

    fun removeUrl(url: String?) {
        val simpleUrl = try {
            val uri = URI(url)
            uri.scheme + "://" + uri.authority + uri.path
        } catch (e: Exception) {
            url
        }

        if (simpleUrl != null) {
            urlSet.remove(simpleUrl)
        }
    }

    fun containsUrl(url: String?): Boolean {
        val simpleUrl = try {
            val uri = URI(url)
            uri.scheme + "://" + uri.authority + uri.path
        } catch (e: Exception) {
            url
        }

        return simpleUrl != null && urlSet.contains(simpleUrl)
    }
}
