/*
 * Sends a logout request that holds only the common head through a coroutine-based PBCoTask and
 * returns a Deferred of the response builder, not of a built message as the Rx-based requests do.
 */
package com.zalnera.common.network.common.repository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper

import kotlinx.coroutines.Deferred

class AppLogoutRepository {

    fun requestAppLogout() : Deferred<ZalneRaBusiness.ResponsePPLogout.Builder> {
        val op = 12387
        val requestBuilder = ZalneRaBusiness.RequestPPLogout.newBuilder().apply {
            head = PBHelper.buildHead()
        }

        val responseBuilder = ZalneRaBusiness.ResponsePPLogout.newBuilder()

        return PBCoTask(requestBuilder, responseBuilder).run {
            setOP(op)
            // The Deferred comes straight from sendAsync(), and the caller awaits it to get the
            // filled response builder.
            sendAsync()
        }
    }

}
