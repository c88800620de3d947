/*
 * Event that holds an integer subscribe state given at creation.
 */
package com.zentezo.zalnera.live.service.common.event;

/**
 * 我的直播关注变化事件
 */

public class MySubscribeChangeEvent {

    public int subscribeState;

    public MySubscribeChangeEvent(int subscribeState) {
        this.subscribeState = subscribeState;
    }
}
