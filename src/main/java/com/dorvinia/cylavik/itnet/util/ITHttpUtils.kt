package com.dorvinia.cylavik.itnet.util

import com.zentezo.component.basetool.common.ApplicationUtils
import com.braratix.dns.DnsManager
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject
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

    /**
     * Report flags of one connect round (the long link clears them when it starts a round): whether
     * the HTTP route, the backup HTTP route and the TCP route have been reported ("mReport*"), whether
     * a DNS error was reported, and whether each route's lookup failed ("*Failure").
     */
    @Volatile
    var mReportHttp: Boolean = false
    @Volatile
    var mReportBackHttp: Boolean = false
    @Volatile
    var mReportTCP: Boolean = false
    @Volatile
    var reportDNSError: Boolean = false
    @Volatile
    var httpAppdnsFailure: Boolean = false
    @Volatile
    var backHttpAppdnsFailure: Boolean = false
    @Volatile
    var tcpAppdnsFailure: Boolean = false

    /** Times (ms) of the last lookups of each route, for the round's report. */
    @Volatile
    var lookupTimes: LongArray = LongArray(4)
        private set

    fun setTcpAppdnsTime(time: Long) {
        lookupTimes[0] = time
    }

    fun setHttpAPPDnsTime(time: Long) {
        lookupTimes[1] = time
    }

    fun setBackHttpAppDnsTime(time: Long) {
        lookupTimes[2] = time
    }

    fun setDnsResolveTime(time: Long) {
        lookupTimes[3] = time
    }

    /**
     * The proxy addresses of an HTTP router's (decrypted) answer: a JSON object whose "proxys" array
     * holds {"ip", "port", "ver"} objects (ver 5 when absent). Entries without an ip or port are
     * skipped; text that is not such an object gives no addresses.
     */
    fun formatJson2InAddress(json: String?): List<InAddress> {
        val list = ArrayList<InAddress>()
        if (json.isNullOrEmpty()) return list
        val array = try {
            JSONObject(json).optJSONArray("proxys")
        } catch (e: Exception) {
            null
        } ?: return list
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            val ip = item.optString("ip")
            val port = item.optInt("port", -1)
            if (ip.isEmpty() || port <= 0) continue
            list.add(InAddress(ip, port, InAddress.HC, null, item.optInt("ver", 5)))
        }
        return list
    }

    /**
     * The addresses of [host] through the app's DNS (DnsManager: its HTTP DNS, then the system's);
     * none when the lookup finds nothing. [reportData] carries the round's report fields.
     */
    suspend fun queryHttpDns(host: String, reportData: JSONObject): Array<InetAddress> {
        return DnsManager.lookup(host)?.toTypedArray() ?: EMPTY_IP_LIST
    }

    private val httpClient by lazy { OkHttpClient() }

    /**
     * A GET of [url] with [headers] (may be null), to run by the caller; [timeoutMs] bounds the
     * whole call.
     */
    @JvmStatic
    fun httpGetCall(url: String, headers: Map<String, String>?, timeoutMs: Int): Call {
        val builder = Request.Builder().url(url).get()
        headers?.forEach { (name, value) -> builder.header(name, value) }
        return httpClient.newBuilder().callTimeout(timeoutMs.toLong(), TimeUnit.MILLISECONDS).build()
            .newCall(builder.build())
    }
}
