/*
 * Declares the fetch of one live room's team-war result, returned as an Observable of the protobuf
 * response.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.mvp.repository

import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult

import io.reactivex.Observable

interface ILiveFunModeRepository {

    fun requestLiveFunModeTeamWarResult(liveId: Long): Observable<ResponseLiveFunModeTeamWarResult>

}
