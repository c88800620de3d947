/*
 * Asks for window info about several box gifts at once, sending a protobuf request through
 * PBCoTask and returning a Deferred whose builder type allows null.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class LiveLuckBagGiftRepository {

    fun requestBoxGiftWindowInfo(boxGiftId: List<Long>): Deferred<ZalneRaBusiness.ResponsePPGetBoxGiftWindowInfo.Builder?> {
        val task = PBCoTask(
            ZalneRaBusiness.RequestPPGetBoxGiftWindowInfo.newBuilder().apply {
                this.head = PBHelper.buildHead()
                // Ids are added in list order, so an empty list sends a request with no ids.
                addAllBoxGiftIdList(boxGiftId)
            },
            ZalneRaBusiness.ResponsePPGetBoxGiftWindowInfo.newBuilder()
        )
        task.setOP(12662)
        return task.sendAsync()
    }
}
