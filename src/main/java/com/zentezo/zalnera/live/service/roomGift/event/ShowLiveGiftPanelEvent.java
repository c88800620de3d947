package com.zentezo.zalnera.live.service.roomGift.event;

/**
 * 显示送礼面板
 */
public class ShowLiveGiftPanelEvent {

}
