/*
 * Wraps a Long payload in BaseEvent to ask for the live floating widget's visibility; the reply
 * type is GetLiveWidgetVisibilityResultEvent.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 获取直播悬浮窗的可见性
 */
public class GetLiveWidgetVisibilityEvent extends BaseEvent<Long> {
    public GetLiveWidgetVisibilityEvent(Long data) {
        super(data);
    }
}
