package com.dorvinia.cylavik.itnet.util

import com.zentezo.component.basetool.common.ApplicationUtils
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import storage.MmkvStore

/**
 * Shared state of the long-link's request timing: the long link puts each task's send time (ms)
 * here under its task id when it writes the request; reading the first reply record of that task
 * measures the time to the first packet from it and removes the entry.
 * Only the members the files in the build use.
 */
object ITHttpUtils {

    /** task id (decimal string) -> time (ms) its request was written */
    val taskMap: ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    /** The answer of a lookup that found nothing (or did not finish in time). */
    val EMPTY_IP_LIST: Array<InetAddress> = emptyArray()

    /** Set while the long link resolves its hosts through the app's DNS (DNSResolve). */
    @Volatile
    var tcpAppnds: Boolean = false

    /** Set when a round of resolving failed; a lookup that succeeds (status 0) clears it. */
    @Volatile
    var dnsResolveFailure: Boolean = false

    /** How many cached proxy addresses the long link has tried in a row without getting through. */
    @Volatile
    var retryCount: Int = 0

    private const val KEY_BAK_HTTP_HOSTS = "SERVER_CONFIG_BAK_HTTPDNS"
    private const val KEY_ENV_CON_TYPE = "NETWORK_ENVIRONMENT_CON_TYPE"
    private const val KEY_ENV_CACHE_TIME = "NETWORK_ENVIRONMENT_CACHE_TIME"

    /** The network part's store (the same "itnet" store NetSource keeps). */
    private val store by lazy { MmkvStore.create(ApplicationUtils.context) }

    /**
     * The backup hosts of the short-link route, in the order last saved (the host that worked
     * first); null when none were saved.
     */
    fun getBakHttpCache(): Array<String>? {
        val text = store.decodeString(KEY_BAK_HTTP_HOSTS, null) ?: return null
        val array = JSONArray(text)
        return Array(array.length()) { array.getString(it) }
    }

    fun saveBakHttpCache(hosts: Array<String>) {
        store.encode(KEY_BAK_HTTP_HOSTS, JSONArray(hosts.toList()).toString())
    }

    /**
     * Which route the long link found its server by last ([conType] 0: its own TCP DNS first,
     * 1: the short-link route first) and since when ([cacheTime] ms; 0 when nothing was saved).
     */
    class NetWorkEnvironMentConf(val conType: Int, val cacheTime: Long)

    val netWorkEnvironMentConf: NetWorkEnvironMentConf
        get() = NetWorkEnvironMentConf(store.getInt(KEY_ENV_CON_TYPE, 0), store.getLong(KEY_ENV_CACHE_TIME, 0L))

    fun saveNetWorkEnvironMentConf(conType: Int, cacheTime: Long) {
        store.edit().putInt(KEY_ENV_CON_TYPE, conType).putLong(KEY_ENV_CACHE_TIME, cacheTime).apply()
    }
}
