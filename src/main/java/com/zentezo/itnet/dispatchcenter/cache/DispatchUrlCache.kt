package com.zentezo.itnet.dispatchcenter.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Addresses that failed, per app id and kind, which the next query of the dispatch center asks
 * it to leave out (its "exclude" lists): only the last [MAX_SIZE] of each kind are kept
 * (DispatchCenterMgr's log says so). Written from its callers.
 */
object DispatchUrlCache {

    const val MAX_SIZE = 4

    private const val REQ_RESP_HTTP = "req-resp.http"
    private const val REQ_RESP_WS = "req-resp.ws"
    private const val PUSH_WS = "push.ws"
    private const val UPLOAD_HTTP = "upload.http"

    private val urls = ConcurrentHashMap<String, ArrayDeque<String>>()

    private fun get(appId: String, kind: String): List<String>? =
        urls["$kind|$appId"]?.let { synchronized(it) { it.toList() } }?.takeIf { it.isNotEmpty() }

    private fun add(appId: String, kind: String, url: String) {
        val list = urls.getOrPut("$kind|$appId") { ArrayDeque() }
        synchronized(list) {
            list.remove(url)
            list.addLast(url)
            while (list.size > MAX_SIZE) list.removeFirst()
        }
    }

    @JvmStatic
    fun getReqRespHttpUrls(appId: String): List<String>? = get(appId, REQ_RESP_HTTP)

    @JvmStatic
    fun getReqRespWsUrls(appId: String): List<String>? = get(appId, REQ_RESP_WS)

    @JvmStatic
    fun getPushWsUrls(appId: String): List<String>? = get(appId, PUSH_WS)

    @JvmStatic
    fun getUploadHttpUrls(appId: String): List<String>? = get(appId, UPLOAD_HTTP)

    @JvmStatic
    fun addReqRespHttpUrl(appId: String, url: String) = add(appId, REQ_RESP_HTTP, url)

    @JvmStatic
    fun addReqRespWsUrl(appId: String, url: String) = add(appId, REQ_RESP_WS, url)

    @JvmStatic
    fun addPushWsUrl(appId: String, url: String) = add(appId, PUSH_WS, url)

    @JvmStatic
    fun addUploadHttpUrl(appId: String, url: String) = add(appId, UPLOAD_HTTP, url)
}
