package com.zentezo.zalnera.live.service.common.event;

/**
 * Both fields have defaults, so a bare instance means an enabled up slide.
 */
public class RoomSlideSwitchChangeEvent {
    /**
     * 0上滑 1下滑 2左滑 3右滑
     */
    public int switchType = 0;
    /**
     * 是否可滑动
     */
    public boolean slideEnabled = true;

}
