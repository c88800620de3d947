package com.dorvinia.cylavik.livebusiness.gift.mvvm.respository

import app.network.lthrift.GiftInterceptor
import app.network.lthrift.HeaderProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.interact.request.RequestGetGiftBoxRelation
import com.dordalio.protocol.interact.request.RequestGetGiftGroup
import com.dordalio.protocol.interact.response.ResponseGetGiftBoxRelation
import com.dordalio.protocol.interact.response.ResponseGetGiftGroup
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zentezo.zalnera.live.service.roomGift.mvvm.contract.ILiveGiftProductContract

/**
 * A repository class for retrieving gift data from the gift service.
 */
class LiveGiftProductRepository : ILiveGiftProductContract.ILiveGiftProductRepository {

    /**
     * Lazily initialized gift service client.
     */
    private val giftServiceLazy = lazy {
        MethodTracer.i(100308)
        // Built once on first access and reused by both requests, so the header provider and
        // interceptor are attached a single time.
        GiftServiceClient().apply {
            headerProvider(HeaderProvider.create())
            interceptors(GiftInterceptor())
        }.apply {
            // The exit mark sits inside the lazy block, so it is only recorded on the call that
            // creates the client.
            MethodTracer.o(100308)
        }
    }

    /**
     * Returns the gift service client.
     */
    private fun getGiftService() = run {
        MethodTracer.i(108208)
        // Reading the lazy value here is what triggers client creation on the first request.
        giftServiceLazy.value.apply {
            MethodTracer.o(108208)
        }
    }


    /**
     * Requests the gift groups for the given performance.
     *
     * @param performanceId The performance to request the gift groups for.
     * @param groupSource The source of the gift group.
     * @return An [ITResponse] containing a [ResponseGetGiftGroup] object.
     */
    override suspend fun requestGetGiftGroup(performanceId: String?, groupSource: Int): ITResponse<ResponseGetGiftGroup> {
        MethodTracer.i(108209)
        // The middle argument is always 1; only the performance ID and group source vary between
        // callers.
        getGiftService().getGiftGroup(RequestGetGiftGroup(performanceId, 1, groupSource)).apply {
            MethodTracer.o(108209)
            return this
        }
    }


    /**
     * Retrieves the relation between the gift and the collection to which it belongs.
     *
     * @param giftBoxId The ID of the gift collection to which the gift belongs.
     * @return An [ITResponse] containing a [ResponseGetGiftBoxRelation] object.
     */
    override suspend fun requestGiftBoxRelation(giftBoxId: Long): ITResponse<ResponseGetGiftBoxRelation> {
        MethodTracer.i(108210)
        // The response is returned as is; checking its status is left to the caller.
        getGiftService().getGiftBoxRelation(RequestGetGiftBoxRelation(giftBoxId)).apply {
            MethodTracer.o(108210)
            return this
        }
    }

}
