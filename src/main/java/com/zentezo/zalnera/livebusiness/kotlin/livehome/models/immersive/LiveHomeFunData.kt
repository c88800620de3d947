/*
 * Mutable holder of a live room's interactive state. The constructor fixes the room id, the call
 * channel and the optional PK and singing-stage info. Callers assign seats, mask, mini game,
 * switch, mode, sequence number and tab index afterwards.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskInfoBean
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingeStageInfo
import com.zalnera.common.bean.CallChannel

class LiveHomeFunData(
    override val liveId: Long,
    val callChannel: CallChannel?,
    val pkInfo: LivePKInfo? = null,
    val singeStageInfo: LiveSingeStageInfo? = null
) : BaseLiveHomeData {

    var isEnabled: Boolean = false

    var seqNo: Long = 0L

    var tabIndex: Int? = null

    /**
     * Seats start as an empty list rather than null, so readers can iterate without a null check;
     * the setter stores the given list unchanged.
     */
    var seats: List<LiveFunSeat> = emptyList()
        set(value) {
            MethodTracer.i(106228);
            field = value
            MethodTracer.o(106228);
        }

    var maskInfo: LiveMaskInfoBean? = null

    var miniGameInfo: LiveMiniGameInfo? = null

    var funSwitch: LiveFunSwitch? = null

    var modeType: LiveModeType? = null
}
