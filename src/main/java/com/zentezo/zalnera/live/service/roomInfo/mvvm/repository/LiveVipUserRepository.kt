/*
 * Builds the VIP-user-list request for one live room from a fresh common head and the live id. It
 * returns the pending Deferred from sendAsync, and the caller awaits it and checks rcode.
 */
package com.zentezo.zalnera.live.service.roomInfo.mvvm.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class LiveVipUserRepository {
    fun requestLiveVipUserList(liveId: Long): Deferred<ZalneRaBusiness.ResponseLZPPGetLiveVipUserList.Builder> {
        return PBCoTask(
            ZalneRaBusiness.RequestLZPPGetLiveVipUserList.newBuilder().apply {
                head = PBHelper.buildHead()
                this.liveId = liveId
            },
            ZalneRaBusiness.ResponseLZPPGetLiveVipUserList.newBuilder()

        ).apply { setOP(12358) }
            .sendAsync()
    }

}
