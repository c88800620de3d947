/*
 * Sends a box gift window info request for a list of box gift ids and returns the pending response
 * without waiting.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

class LiveLuckBagGiftRepository {

    fun requestBoxGiftWindowInfo(boxGiftIds: List<Long>): Deferred<ZalneRaBusiness.ResponsePPGetBoxGiftWindowInfo.Builder?> {
        val request =
            ZalneRaBusiness.RequestPPGetBoxGiftWindowInfo.newBuilder().apply {
                this.head = PBHelper.buildHead()
                addAllBoxGiftIds(boxGiftIds)
            }
        val task = PBCoTask(
            request,
            ZalneRaBusiness.ResponsePPGetBoxGiftWindowInfo.newBuilder()
        )
        task.setOP(12662)
        // The Deferred yields a nullable builder, so callers must handle a null result.
        return task.sendAsync()
    }
}
