/*
 * Builds merged play-way state from a seat fun switch and polling data, changing the result of
 * copy() rather than the receiver or the seat argument.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch

fun LiveFunSwitch.copyWithLiveId(liveId: Long): LiveFunSwitch {
    MethodTracer.i(15100)
    val newLiveFunSwitch = this.copy()

    // Only a zero liveId gets filled in, so a nonzero existing id is kept, and a zero argument
    // changes nothing.
    if (newLiveFunSwitch.liveId == 0L && liveId != 0L) {
        newLiveFunSwitch.liveId = liveId
    }

    MethodTracer.o(15100)
    return newLiveFunSwitch
}

/**
 * 合并 玩法状态
 *
 * 默认通过主动接口更新玩法状态
 * 如果有使用轮询 则 使用以funModeType 为插值的 轮询结果
 */
fun mergePlayWayState(seat: LiveFunSwitch?, playWayPollingData: LivePlayWayPollingData?): LivePlayWayStateInfo {
    MethodTracer.i(15099)
    // A null seat gives a null funSwitch, so polling cannot set funModeType, but crossRoomPk is
    // still passed through.
    val funSwitch = seat?.copy()
    funSwitch?.let {
        // overlayFunModeType is null unless PK has started, so funModeType is only ever
        // overwritten with 2.
        playWayPollingData?.overlayFunModeType()?.let { pollingPlayWayType ->
            it.funModeType = pollingPlayWayType
        }
    }
    val livePlayWayStateInfo = LivePlayWayStateInfo(funSwitch, playWayPollingData?.crossRoomPk)
    MethodTracer.o(15099)
    return livePlayWayStateInfo
}
