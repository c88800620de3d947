/*
 * Wraps a String payload in BaseEvent to return the live floating widget's visibility; the
 * constructor only forwards the data to the superclass.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 获取直播悬浮窗的可见性 - 结果回传
 */
public class GetLiveWidgetVisibilityResultEvent extends BaseEvent<String> {
    public GetLiveWidgetVisibilityResultEvent(String data) {
        super(data);
    }
}
