package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 直播小卡片功能开关事件
 */
public class LiveWidgetEnableEvent extends BaseEvent<Boolean> {
}
