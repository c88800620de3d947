/*
 * Contract for sending a host-seat operation for a live room. The callback is nullable, so callers
 * may skip the response.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.network.contract

import com.zalnera.component.contract.INetworkService
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModeHostSeatOperation

interface IPlatfromDemoNetworkService : INetworkService {

    fun sendRequestLiveFunModeHostSeatOperation(liveId: Long, operation: Int, callback: ((ResponseLiveFunModeHostSeatOperation) -> Unit)?)

}
