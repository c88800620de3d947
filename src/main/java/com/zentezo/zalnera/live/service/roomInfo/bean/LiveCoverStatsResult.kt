/*
 * Maps a cover-status response to its cover image and status, and passes on only successful
 * responses.
 */
package com.zentezo.zalnera.live.service.roomInfo.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf

/**
 * 仅仅作为bean 转换
 */
data class LiveCoverStatsResult(val coverImage: String?, val status: Int) {
    companion object {
        fun transition(pbResp: LZLiveBusinessPtlbuf.ResponseMyLiveCoverStatus): LiveCoverStatsResult? {
            MethodTracer.i(14484)
            // Any nonzero rcode returns null, so callers get null rather than a result that holds
            // a failure code.
            if (pbResp.rcode != 0)
            {
                MethodTracer.o(14484)
                return null
            }
            val result =
                LiveCoverStatsResult(pbResp.coverImage, pbResp.status)
            MethodTracer.o(14484)
            return result
        }
    }
}
