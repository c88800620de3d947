/*
 * Event passing a visibility flag as base value; visible and hasChanged are public flags starting
 * false.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 退房显示/隐藏livePlayerTopView
 */

public class LiveTopContainerChangEvent extends BaseEvent<Boolean> {
    public boolean visible = false;
    public boolean hasChanged = false;

    public LiveTopContainerChangEvent(boolean visible) {
        super(visible);
    }
}
