package com.zentezo.zalnera.live.service.common.event;

/**
 * 关注房间事件
 */

public class LiveSubscribeEvent {
}
