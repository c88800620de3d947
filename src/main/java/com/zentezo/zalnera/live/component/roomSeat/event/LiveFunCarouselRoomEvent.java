/*
 * Wraps one LiveCarouselRoom in a plain object, so the carousel room info can be passed around as
 * a single event value.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.zentezo.zalnera.live.service.common.bean.LiveCarouselRoom;

/**
 * 互动模式-轮播广播
 */
public class LiveFunCarouselRoomEvent {
    /** 轮播房间信息 */
    public LiveCarouselRoom carouselRoom;
    public LiveFunCarouselRoomEvent(LiveCarouselRoom carouselRoom) {
        this.carouselRoom = carouselRoom;
    }

}
