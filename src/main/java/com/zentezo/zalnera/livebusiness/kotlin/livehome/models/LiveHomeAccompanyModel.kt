/*
 * Requests jump-live data for a guest and a list of recommended guests, returning each reply as an
 * RxJava Observable. Both methods follow the same path: build a protobuf request with the current
 * protocol type, send it through PBRxTask under a fixed operation code, and build the response
 * message from the returned builder.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.livebusiness.kotlin.livehome.components.LiveHomeAccompanyComponent
import com.dorvinia.cylavik.common.base.mvp.BaseModel
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.ProtocolHelper
import io.reactivex.Observable

class LiveHomeAccompanyModel : BaseModel(), LiveHomeAccompanyComponent.IModel {
    override fun fetchJumpLiveWithGuestPreData(
        liveId: Long,
        targetGuestUid: Long
    ): Observable<ZalneRaBusiness.ResponsePPJumpLive> {
        // Wrapping the work in flatMap defers it, so each subscription builds and sends a fresh
        // request and nothing is sent before subscribe.
        return Observable.just(true).flatMap {
            val request = ZalneRaBusiness.RequestPPJumpLive.newBuilder().apply {
                protocolType = ProtocolHelper.getProtocolType()
                target = 1
                startLiveID = liveId
                startGuestUid = targetGuestUid
            }
            // PBRxTask pairs the request with an empty response builder; observe() emits that
            // builder once filled, and map turns it into the immutable message.
            PBRxTask(
                request,
                ZalneRaBusiness.ResponsePPJumpLive.newBuilder()
            ).apply {
                // operation code of the jump-live request
                setOP(12631)
            }.observe().map { t: ZalneRaBusiness.ResponsePPJumpLive.Builder ->
                t.build()
            }
        }
    }

    override fun fetchRecommendGuests(): Observable<ZalneRaBusiness.ResponsePPRecommendGuests> {
        return Observable.just(true).flatMap {
            // Only the protocol type is set here; unlike the jump-live request, this one carries
            // no IDs.
            val request = ZalneRaBusiness.RequestPPRecommendGuests.newBuilder().apply {
                protocolType = ProtocolHelper.getProtocolType()
            }
            PBRxTask(request, ZalneRaBusiness.ResponsePPRecommendGuests.newBuilder()).apply {
                // operation code of the recommended-guests request
                setOP(12630)
            }.observe().map { t: ZalneRaBusiness.ResponsePPRecommendGuests.Builder ->
                t.build()
            }
        }
    }

}
