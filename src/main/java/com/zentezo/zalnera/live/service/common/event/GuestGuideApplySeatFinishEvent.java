package com.zentezo.zalnera.live.service.common.event;

/**
 * 引导流程——引导完成的通知
 */
public class GuestGuideApplySeatFinishEvent {

}
