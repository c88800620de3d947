/*
 * Holds one play-way polling result for a live room and reduces it to an override for the play-way
 * type. The override is set only when PK is reported and the cross-room PK has started.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

data class LivePlayWayPollingData(
    val liveId: Long = 0,
    //玩法类型：1=普通（当前仅回补PK与非PK）2=PK
    val playWayType: Int?,
    //跨房PK信息，playWayType为2的时候也可能没有值
    val crossRoomPk: LiveCrossRoomPKInfo? = null,
){
    /**
     * 生成结合后的 玩法类型 值
     * 如果 返回null 意味着不需要覆盖原假值
     */
    fun overlayFunModeType(): Int? {
        MethodTracer.i(15083)
        // Example: playWayType 2 with isPKStart true yields 2, while type 2 with a null
        // crossRoomPk, or type 1, yields null, so the caller keeps its own value.
        val value = if(playWayType == 2 && crossRoomPk?.isPKStart == true){
            playWayType
        }else{
            null
        }
        MethodTracer.o(15083)
        return value
    }
}
