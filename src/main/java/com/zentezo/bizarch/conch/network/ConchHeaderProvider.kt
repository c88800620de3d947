/*
 * Supplies IHeader values: subclasses give the identity, locale and environment fields, while
 * appId is fixed here and extra merges the platform ID, cached version and current token with
 * extraMap.
 */
package com.zentezo.bizarch.conch.network

import com.zentezo.itnet.lthrift.service.IHeader

abstract class ConchHeaderProvider : IHeader {
    /**
     * Volatile so a token set on one thread is visible when extra is next built on another.
     */
    @Volatile
    var conchToken: String = ""

    abstract fun onRefreshConchToken(handle: (String) -> Unit)

    final override val appId: String
        get() = "YOUR_APP_ID"

    abstract override val channel: String
    abstract val envType: ConchEnvironmentType
    abstract override val deviceId: String
    abstract override val lang: String
    abstract override val stage: Int
    abstract override val sessionKey: String
    abstract override val uid: Long
    abstract val appPlatformID: Long
    abstract val region: Int

    abstract val extraMap: Map<String, String>

    /**
     * extraMap is added last, so its entries replace built-in keys with the same name.
     */
    final override val extra: Map<String, String>
        get() = mapOf(
            "appplatformid" to appPlatformID.toString(),
            "conchversion" to cachedConchVersion,
            "conchtoken" to conchToken
        ) + extraMap

    companion object {
        private val cachedConchVersionLazy = lazy {
            "1.2.0".substringBefore("-")
        }

        internal val cachedConchVersion: String by cachedConchVersionLazy
    }
}
