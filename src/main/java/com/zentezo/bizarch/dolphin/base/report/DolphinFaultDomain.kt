package com.zentezo.bizarch.dolphin.base.report

/**
 * Where a failure arose: the SDK itself, the host app, the Dore server or the network.
 * [value] is reported under faultDomain.
 */
enum class DolphinFaultDomain(val value: String) {
    SDK("sdk"),
    HOST("host"),
    DORE("dore"),
    NETWORK("network")
}
