package com.zentezo.zalnera.live.component.roomToolbar.event;

/**
 * 点击音乐
 */
public class EventMusicClickEvent {
}
