package com.zentezo.zalnera.live.component.roomSeat.event

/**
 * 麦下交互区域渲染完成
 */
class LiveUserRelationLayoutInitEvent {

}
