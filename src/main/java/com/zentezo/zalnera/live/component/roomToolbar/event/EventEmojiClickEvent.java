package com.zentezo.zalnera.live.component.roomToolbar.event;

/**
 * 点击表情
 */
public class EventEmojiClickEvent {
}
