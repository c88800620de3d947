package com.zentezo.zalnera.live.component.roomSeat.event

/**
 * 去同步技禁麦状态
 */
class SyncRemoteMicStateEvent {

}
