package com.zentezo.zalnera.live.service.common.event;

/**
 * 引导流程——显示申请上麦引导
 */
public class ShowGuestGuideApplySeatAfterEvent {

}
