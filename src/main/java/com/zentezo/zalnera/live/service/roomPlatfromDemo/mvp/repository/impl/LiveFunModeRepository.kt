/*
 * Sends the team-war result request. A protobuf request carrying the shared header and the live ID
 * is wrapped, together with an empty response builder, in a PBRxTask. The builder that the task
 * emits is then built into the final response and delivered on the Android main thread.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.mvp.repository.impl

import com.zentezo.zalnera.live.service.roomPlatfromDemo.mvp.repository.ILiveFunModeRepository
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.network.PBHelper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.RequestLiveFunModeTeamWarResult
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveFunModeRepository : ILiveFunModeRepository {

    override fun requestLiveFunModeTeamWarResult(liveId: Long): Observable<ResponseLiveFunModeTeamWarResult> {
        val request = RequestLiveFunModeTeamWarResult.newBuilder()
        // This builder is passed to PBRxTask with the request, and the map step below calls
        // build() on what the task emits.
        val response = ResponseLiveFunModeTeamWarResult.newBuilder()
        return request.apply {

            head = PBHelper.buildHead()
            this.liveId = liveId

        }
            .let { PBRxTask(it, response) }
            .apply { setOP(4718) }
            .observe()
            .map { it.build() }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
