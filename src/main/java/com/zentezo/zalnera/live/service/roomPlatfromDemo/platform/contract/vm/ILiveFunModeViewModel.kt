/*
 * Declares a view-model request for a live room's team-war result, delivered through an optional
 * callback.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.contract.vm

import com.zentezo.zalnera.live.service.roomPlatfromDemo.bean.response.TeamWarResultResponse

interface ILiveFunModeViewModel {

    fun requestLiveFunModeTeamWarResult(liveId: Long, callback: ((TeamWarResultResponse) -> Unit)?)

}
