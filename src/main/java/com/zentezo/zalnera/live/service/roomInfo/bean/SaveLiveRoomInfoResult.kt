/*
 * Wraps the rcode of a save-live-info response. Unlike the cover-status mapping, it keeps nonzero
 * codes, so callers must check rcode themselves.
 */
package com.zentezo.zalnera.live.service.roomInfo.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 保存直播间信息结果
 */
data class SaveLiveRoomInfoResult(val rcode: Int) {
    companion object {
        fun transition(pbResp: ZalneRaBusiness.ResponseLZPPSaveLiveInfo?): SaveLiveRoomInfoResult? {
            MethodTracer.i(14496)
            // Only a null response gives null here.
            if (pbResp == null)
            {
                MethodTracer.o(14496)
                return null
            }
            val result =
                SaveLiveRoomInfoResult(pbResp.rcode)
            MethodTracer.o(14496)
            return result
        }
    }
}
