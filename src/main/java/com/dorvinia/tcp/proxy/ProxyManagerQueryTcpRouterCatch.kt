package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress
import kotlinx.coroutines.flow.FlowCollector

// On an upstream failure the router query falls back to an empty address list.
internal suspend inline fun FlowCollector<Array<InAddress>>.emitEmptyAddress(e: Throwable) {
    // The throwable is ignored; every failure maps to the same shared empty result.
    emit(InAddress.EMPTY_ADDR)
}
