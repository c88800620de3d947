/*
 * Declares network limits on a PolicyReader bound to the "network" module. Each limit is read
 * through a PolicyValueDelegate that gets the bridge, the module, a null third argument, a default
 * value and the boxed Java class of the type.
 */
package com.zentezo.component.itnet.transport.base

import com.zentezo.component.itnet.base.PolicyReader
import com.zentezo.component.itnet.base.PolicyTowerBridge
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NetworkPolicy(
    policyTowerBridge: PolicyTowerBridge?
) : PolicyReader(policyTowerBridge, "network") {

    val okMaxRequestsPerHost: Int by PolicyValueDelegate<Int>(
        this.policyTowerBridge, module, null, 5, Int::class.javaObjectType
    )

    val okMaxRequests: Int by PolicyValueDelegate<Int>(
        this.policyTowerBridge, module, null, 64, Int::class.javaObjectType
    )

    val okMaxIdleConnections: Int by PolicyValueDelegate<Int>(
        this.policyTowerBridge, module, null, 5, Int::class.javaObjectType
    )

    /**
     * The default is five minutes in whole milliseconds: 300000.
     */
    val okKeepAliveDurationMs: Long by PolicyValueDelegate<Long>(
        this.policyTowerBridge, module, null,
        5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds, Long::class.javaObjectType
    )
}
