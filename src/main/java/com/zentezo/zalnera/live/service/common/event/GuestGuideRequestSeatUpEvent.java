/*
 * Event that reports, through one flag, whether seat-up was requested.
 */
package com.zentezo.zalnera.live.service.common.event;

/**
 * 引导流程——通知用户已经请求过申请上麦
 */
public class GuestGuideRequestSeatUpEvent {

    public boolean seatUpRequested = false;
}
