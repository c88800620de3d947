/*
 * Suspends for a time that grows with an item's index.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlin.collections.IndexedValue
import kotlinx.coroutines.delay

suspend fun delayByIndex(item: IndexedValue<InAddress>) {
    // Index 0 waits nothing; index 2 waits 600 ms.
    delay(item.index * 300L)
}
