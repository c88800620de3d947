/*
 * Pairs a fun-switch state with cross-room PK info, both nullable, as the merged play-way result.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch

data class LivePlayWayStateInfo(
    val funSwitch: LiveFunSwitch?,
    val crossRoomPk: LiveCrossRoomPKInfo?
)
