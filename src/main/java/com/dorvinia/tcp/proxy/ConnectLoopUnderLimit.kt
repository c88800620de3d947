/*
 * Returns true while the set holds fewer than 12 addresses, e.g. 11 gives true and 12 gives false.
 */
package com.dorvinia.tcp.proxy

import com.dorvinia.cylavik.itnet.services.coreservices.connpool.InAddress

private suspend fun connectLoopUnderLimit(proxyAddrSet: Set<InAddress>, it: InAddress): Boolean {

    return proxyAddrSet.size < 12

}
