package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 更新榜单数据入参事件
 */
public class LiveDataUpdateEvent extends BaseEvent<Long> {
}
