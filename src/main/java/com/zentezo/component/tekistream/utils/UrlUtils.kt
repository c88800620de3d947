package com.zentezo.component.tekistream.utils

import java.net.URL

private const val TAG = "UrlUtils"

/**
 * Gets the url address without a host
 */
fun getUrlWithoutHost(url: String): String {
    return try {
        val urlObject = URL(url)
        val host = urlObject.host
        url.substringAfter(host)
    } catch (e: Exception) {
        TekiStreamLog.e(TAG, "getUrlWithoutHost $url", e)
        // An unparseable url is returned unchanged.
        url
    }
}
