/*
 * Event that carries a LiveModeType, which is kept private here.
 */
package com.zentezo.zalnera.live.component.roomSeat.event

import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType

class LiveModeChangeEvent(private val liveModeType: LiveModeType) {

}
