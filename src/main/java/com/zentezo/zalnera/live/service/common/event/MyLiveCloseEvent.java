package com.zentezo.zalnera.live.service.common.event;

/**
 * 退出直播事件
 * 主动退出 或者 被动退出房间
 */

public class MyLiveCloseEvent {
}
