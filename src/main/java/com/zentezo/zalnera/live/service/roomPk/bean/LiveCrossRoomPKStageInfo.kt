/*
 * Holds one snapshot of a cross-room PK stage, built from the protocol PKStageInfo by fromIdl, and
 * exposes a countdown end time only for some sub-stages. Missing protocol fields become zero
 * defaults.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.model.PKStageInfo

data class LiveCrossRoomPKStageInfo(
    val stage: Int = 0,
    val endTimestamp: Long = 0L,
    val pkTaskTimeInfos: PkTaskTimeInfos? = null,
    val action: String? = null,
    val bonusRate: Double = 0.0,
) {

    // 仅神秘对手来袭、第一滴血阶段有倒计时结束时间
    fun getSubStageCountDownEndTime(): Long? {
        MethodTracer.i(15050)
        // Only stage 2 or 3 yields a time. For example, stage 3 with endTimestamp 0 still gives
        // null because takeIf needs a positive value, and stage 1 gives null whatever the
        // timestamp.
        val endTime = if (stage == SUB_STAGE_SURPRISE || stage == SUB_STAGE_FIRST_BLOOD) {
            endTimestamp.takeIf { endTimestamp > 0 }
        } else {
            null
        }
        MethodTracer.o(15050)
        return endTime
    }

    companion object {
        const val SUB_STAGE_NORMAL = 0

        const val SUB_STAGE_TASK = 1

        const val SUB_STAGE_SURPRISE = 2

        const val SUB_STAGE_FIRST_BLOOD = 3

        fun fromIdl(data: PKStageInfo?): LiveCrossRoomPKStageInfo? {
            MethodTracer.i(15049)
            // A null input yields null, and each nullable numeric field falls back to 0, 0L or
            // 0.0.
            val liveCrossRoomPKStageInfo = if (data == null) {
                null
            } else {
                LiveCrossRoomPKStageInfo(
                    stage = data.stage ?: 0,
                    endTimestamp = data.endTimestamp ?: 0L,
                    pkTaskTimeInfos = PkTaskTimeInfos.parseIDLPKTaskTimeInfo(data.pkTaskInfo),
                    action = data.action,
                    bonusRate = data.bonusRate ?: 0.0
                )
            }
            MethodTracer.o(15049)
            return liveCrossRoomPKStageInfo
        }
    }
}
