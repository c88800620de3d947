package com.zentezo.zalnera.live.service.roomMask.event

/**
 * 房间遮罩玩法结束事件
 *
 */
class LiveMaskPlayWayFinishEvent
