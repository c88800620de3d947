/*
 * Declares a suspending resolver that turns a DnsRequest under the given network state into
 * DnsRecord entries or null, and it may throw IOException.
 */
package com.dorvinia.cylavik.itnet.resolve.dns

import com.dorvinia.cylavik.itnet.resolve.NetworkInfo
import java.io.IOException

/**
 * 解析器.
 */
interface IResolver {

    @Throws(IOException::class)
    suspend fun resolve(
        request: DnsRequest,
        networkInfo: NetworkInfo
    ): List<DnsRecord>?

    companion object
}
