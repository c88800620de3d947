package com.zentezo.zalnera.live.component.roomSeat.event

// 通知
class FunDataInitiativeEvent {

}
