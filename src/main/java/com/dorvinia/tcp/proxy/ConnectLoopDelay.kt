/*
 * Suspends before each indexed address's connect attempt: the address at index zero goes at once,
 * and every later address waits the fixed parallel gap.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import com.dorvinia.cylavik.itnet.services.coreservices.connpool.ValidStatus
import com.dorvinia.socket.network.http.HttpsUtils
import kotlin.collections.IndexedValue
import kotlinx.coroutines.delay

private suspend fun connectLoopDelay(it: IndexedValue<InAddress>) {

    val i = it.index / ValidStatus.getConnPoolSize()

    if (it.index == 0) {

        delay(0)

    } else {

        // The wait is the same for every nonzero index and does not grow with position.
        delay(HttpsUtils.PARALLEL_DELAY_GAP)

    }

}
