/*
 * Turns the protobuf stage struct into a bean in one pass: parseFrom hands the cheer progress and
 * current record to their own parseFrom methods and converts the effect list.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.zentezo.zalnera.live.service.common.bean.LiveEffectInfo
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class LiveSingeStageInfo(
    var curCheerProgress: LiveCheersProgress,
    var curSingRecord: LiveSingStageRecord,
    var effectEvent: List<LiveEffectInfo>? = null
) {
    companion object {
        /**
         * Maps each struct through LiveEffectInfo.parseFrom in order; empty input gives an empty
         * list.
         */
        private fun getEffectEvent(effectEventList: MutableList<LZModelsPtlbuf.structPPCommonEffect>): MutableList<LiveEffectInfo> {
            return effectEventList.toMutableList().map {
                LiveEffectInfo.parseFrom(it)
            }.toMutableList()
        }

        fun parseFrom(singInfo: LZModelsPtlbuf.structPPSingStageInfo) =
            LiveSingeStageInfo(
                LiveCheersProgress.parseFrom(singInfo.curCheerProgress),
                LiveSingStageRecord.parseFrom(singInfo.curSingRecord),
                getEffectEvent(singInfo.effectEventList)
            )
    }
}
