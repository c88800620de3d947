/*
 * Event holding one mutable flag, clickRegion, false until a sender sets it.
 */
package com.zentezo.zalnera.live.service.roomGame.event

/**
 * 座位区点击事件
 */
class LivePalaceSeatClickRegionEvent {
    var clickRegion = false
}
