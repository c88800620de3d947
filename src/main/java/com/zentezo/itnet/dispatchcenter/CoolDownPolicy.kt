package com.zentezo.itnet.dispatchcenter

import com.zentezo.itnet.dispatchcenter.cache.DispatchUrlCache

/**
 * How often the dispatch center may be asked again (written from its callers): after [count]
 * queries without success the next waits [getCoolDownTime]; a failed WebSocket connect of the
 * request channel puts its addresses on the exclude list and asks the center for others.
 */
object CoolDownPolicy {

    private const val BASE_MS = 5_000L
    private const val MAX_MS = 5 * 60_000L

    /** 0 before the first query, then 5 s doubling with each failed query, at most 5 min. */
    @JvmStatic
    fun getCoolDownTime(count: Int): Long {
        if (count <= 0) return 0
        val shift = minOf(count - 1, 16)
        return minOf(BASE_MS shl shift, MAX_MS)
    }

    @JvmStatic
    fun reportConnectResult(success: Boolean, appId: String, urls: List<String>, code: Int) {
        if (success) return
        urls.forEach { DispatchUrlCache.addReqRespWsUrl(appId, it) }
        DispatchCenterMgr.instance.requestDispatchCenter(appId)
    }
}
