package com.zentezo.zalnera.live.service.common.event;

/**
 * 请求服务红点事件
 */

public class LiveRoomServerRedPointEvent {

}
