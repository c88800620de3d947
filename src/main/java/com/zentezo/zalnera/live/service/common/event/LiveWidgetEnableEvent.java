package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 对应操作
 * down.liveId:1:long:
 * 场景：生放直播间
 * 更新组件：
 * widget.enable: false、true
 */

public class LiveWidgetEnableEvent extends BaseEvent<Boolean> {

}
