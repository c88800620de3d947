/*
 * Turns a nullable close-live protobuf response into an immutable summary by copying its counts,
 * duration and flag field by field. The optional prompt is flattened into a plain message string.
 * The companion's transition function does the mapping and returns null for a null response.
 */
package com.zentezo.zalnera.live.service.roomInfo.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 关播统计
 */
data class CloseLiveResult(
    val rcode: Int,
    val totalListeners: Int,
    val totalLitchs: Int,
    val totalComments: Int,
    val livePlayTime: Int,
    val livePayUsers: Int,
    val livePayNewUsers: Int,
    val isShowExpInfo: Boolean,
    val errorMsg: String
) {
    companion object {
        fun transition(pbResp: ZalneRaBusiness.ResponsePPCloseLive?): CloseLiveResult? {
            MethodTracer.i(14478)
            // A null response returns early, and the matching MethodTracer.o call with the same id
            // comes before this return as well.
            if (pbResp == null)
            {
                MethodTracer.o(14478)
                return null
            }
            val prompt: LZModelsPtlbuf.Prompt? = pbResp.prompt
            // A missing prompt or message becomes an empty string, so errorMsg is never null.
            val msg = prompt?.msg ?: ""
            val result = CloseLiveResult(
                pbResp.rcode,
                pbResp.totalListenters,
                pbResp.totablIncome,
                pbResp.totalChats,
                pbResp.liveTime,
                pbResp.payUsers,
                pbResp.payNewUsers,
                pbResp.personalLiveUser,
                msg
            )
            MethodTracer.o(14478)
            return result
        }
    }
}
