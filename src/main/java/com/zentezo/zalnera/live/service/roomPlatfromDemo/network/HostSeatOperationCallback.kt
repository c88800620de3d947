/*
 * Receives a host-seat operation response through the LiveBaseObserver base, which is given the
 * owning network service, and hands the response unchanged to an optional lambda.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.network

import com.zentezo.zalnera.live.service.common.base.LiveBaseObserver
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModeHostSeatOperation

class HostSeatOperationCallback(private val callback: ((ResponseLiveFunModeHostSeatOperation) -> Unit)?, service: LivePlatfromDemoNetworkService) : LiveBaseObserver<ResponseLiveFunModeHostSeatOperation>(service) {

    override fun onResponse(resp: ResponseLiveFunModeHostSeatOperation) {
        // When callback is null, the response is received and dropped without error.
        callback?.invoke(resp)
    }
}
