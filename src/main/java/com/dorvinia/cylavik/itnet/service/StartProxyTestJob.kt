package com.dorvinia.cylavik.itnet.service

import com.dorvinia.cylavik.itnet.proxycheck.ProxyConnResult

internal suspend fun startProxyTestJob(stub: ITNetSvcStub): Int {
    // Tests whatever proxy set the stub holds at call time, possibly one not yet refreshed.
    return ProxyConnResult().startConnect(stub.mProxySet)
}
