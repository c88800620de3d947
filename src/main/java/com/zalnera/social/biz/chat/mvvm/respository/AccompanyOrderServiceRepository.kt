/*
 * Fetches accompany order data for a target id through a service client that is created on first
 * use and configured with getIDLConfig.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.dordalio.protocol.social.request.RequestGetAccompanyOrder
import com.dordalio.protocol.social.service.AccompanyOrderServiceClient
import com.zalnera.idl.getIDLConfig
import com.zalnera.social.biz.chat.mvvm.component.AccompanyOrderServiceComponent

class AccompanyOrderServiceRepository : AccompanyOrderServiceComponent.IRepository {

    /**
     * Kotlin's default lazy mode builds the client once, under synchronization, and then reuses it
     * for every later call.
     */
    private val mAccompanyOrderServiceClient by lazy {
        AccompanyOrderServiceClient().apply { setConfig(getIDLConfig()) }
    }

    /**
     * Wraps the target id in a request and suspends until the client returns; the return type is
     * inferred from the client call.
     */
    override suspend fun getAccompanyOrder(targetId: Long) =
        mAccompanyOrderServiceClient.getAccompanyOrder(RequestGetAccompanyOrder(targetId))
}
