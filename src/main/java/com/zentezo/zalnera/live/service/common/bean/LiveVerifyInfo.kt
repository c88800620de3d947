/*
 * Holds a user's verification status, transaction id and three timers, built from a protobuf
 * status message by parseFrom.
 */
package com.zentezo.zalnera.live.service.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * verifyStatus carries the LiveVerifyStatus annotation, so it should hold one of that annotation's
 * constants.
 */
data class LiveVerifyInfo(
    @LiveVerifyStatus var verifyStatus: Int,
    var transactionId: Long,
    /** 等待时长 **/
    var waitTime: Long = 0,
    /** 剩余待审核时长 **/
    var countDownTime: Long = 0,
    /** 禁报时长 **/
    var banTime: Long = 0
) {
    companion object {
        @JvmStatic
        fun parseFrom(verifyStatusInfo: LZModelsPtlbuf.structPPVerifyStatusInfo): LiveVerifyInfo {
            MethodTracer.i(11703)
            val info = LiveVerifyInfo(
                verifyStatusInfo.verifyStatus,
                verifyStatusInfo.transactionId,
                verifyStatusInfo.waitVerifyTime,
                verifyStatusInfo.restWaitVerifyTime,
                verifyStatusInfo.banOnSeatTime
            )
            MethodTracer.o(11703)
            return info
        }
    }
}
