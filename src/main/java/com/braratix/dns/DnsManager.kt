package com.braratix.dns

import com.braratix.dns.model.ResolveRecord
import com.braratix.dns.resolve.method.IResolve
import com.braratix.dns.resolve.method.LocalResolve
import com.braratix.dns.resolve.method.ResolveMethod
import com.dorvinia.socket.network.util.LogUtils
import com.dorvinia.socket.network.util.TAGUtils
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * The app's DNS resolver: a domain is resolved by the registered methods in turn (the device's
 * own resolver unless others are set), the first that finds addresses wins, and its records are
 * kept until their time to live runs out.
 */
object DnsManager {
    private val TAG = TAGUtils.TAG_DNS + ".DnsManager"

    private class Entry(val records: List<ResolveRecord>, val expireAt: Long)

    private val cache = ConcurrentHashMap<String, Entry>()

    @Volatile
    private var resolvers: List<Pair<ResolveMethod, IResolve>> = listOf(ResolveMethod.LOCAL to LocalResolve())

    /** Sets the methods to resolve with, in the order they are tried, and drops the cache. */
    fun setResolvers(list: List<Pair<ResolveMethod, IResolve>>) {
        resolvers = list
        cache.clear()
    }

    fun clearCache() {
        cache.clear()
    }

    /**
     * The addresses of [host], best first, or null when no method found any (an IP literal is its
     * own address).
     */
    suspend fun lookup(host: String, ipv6: Boolean = false): List<InetAddress>? {
        val records = resolve(host, ipv6)
        if (records.isEmpty()) return null
        return records.mapNotNull {
            try {
                InetAddress.getByName(it.ip)
            } catch (e: Exception) {
                null
            }
        }.ifEmpty { null }
    }

    suspend fun resolve(host: String, ipv6: Boolean = false): List<ResolveRecord> {
        val now = System.currentTimeMillis()
        val key = if (ipv6) "$host#6" else host
        cache[key]?.let { if (it.expireAt > now) return it.records }
        val transactionId = UUID.randomUUID().toString()
        for ((method, resolver) in resolvers) {
            val found = try {
                resolver.queryIPs(transactionId, host, method, ipv6)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LogUtils.warn(TAG, "host=$host, method=$method failed: $e")
                emptyList()
            }
            if (found.isNotEmpty()) {
                val sorted = found.distinct().sorted()
                val ttl = sorted.minOf { it.ttl }.coerceAtLeast(0)
                cache[key] = Entry(sorted, System.currentTimeMillis() + ttl * 1000)
                return sorted
            }
        }
        return emptyList()
    }
}
