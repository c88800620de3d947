/*
 * Turns an invite message into a bean holding only its target live id; parseFrom returns null for
 * a null message.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class LivePkInviteBean(var targetLiveId: Long) {

    companion object {

        fun parseFrom(inviteInfo: LZModelsPtlbuf.structPPPkInviteInfo?) : LivePkInviteBean? {
            MethodTracer.i(15069)
            // The closing tracer call comes before the early return so each i call stays paired
            // with an o call.
            if (inviteInfo == null) {
                MethodTracer.o(15069)
                return null
            }
            val livePkInviteBean = LivePkInviteBean(inviteInfo.targetLiveId)
            MethodTracer.o(15069)

            return livePkInviteBean
        }
    }
}
