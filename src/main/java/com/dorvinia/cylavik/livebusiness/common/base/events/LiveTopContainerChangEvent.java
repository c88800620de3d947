/*
 * Event reporting a visibility change of the live page's top container.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 直播页 顶部view container 状态切换
 */
public class LiveTopContainerChangEvent extends BaseEvent<Boolean> {
    /**
     * The constructor passes its argument only to BaseEvent, so visible and animating keep their
     * false defaults unless set directly.
     */
    public boolean visible = false;
    public boolean animating = false;

    public LiveTopContainerChangEvent(boolean visible) {
        super(visible);
    }
}
