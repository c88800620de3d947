/*
 * Staggers indexed work by half a second per index: index 0 waits nothing, index 3 waits 1500 ms.
 */
package com.dorvinia.tcp.proxy

import kotlin.collections.IndexedValue
import kotlinx.coroutines.delay

private suspend fun queryHttpRouterDelay(it: IndexedValue<String>) {

    delay(it.index * 500L)

}
