/*
 * Converts each raw team war result response into a LiveTeamWarResultResponse through
 * LiveTeamWarResultMapper and passes it to an optional lambda.
 */
package com.zentezo.zalnera.live.service.roomPlatfromDemo.platform.wrapper.vm

import com.zentezo.zalnera.live.service.common.base.LiveBaseObserver
import com.zentezo.zalnera.live.service.roomPlatfromDemo.bean.response.LiveTeamWarResultResponse
import com.zentezo.zalnera.live.service.roomPlatfromDemo.convert.mapper.LiveTeamWarResultMapper
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf.ResponseLiveFunModeTeamWarResult

class TeamWarResultCallback(private val callback: ((LiveTeamWarResultResponse) -> Unit)?) : LiveBaseObserver<ResponseLiveFunModeTeamWarResult>() {

    override fun onResponse(resp: ResponseLiveFunModeTeamWarResult) {
        // With a null callback the ?. call skips its argument, so the mapper is not run at all.
        callback?.invoke(LiveTeamWarResultMapper.convert(resp))
    }
}
