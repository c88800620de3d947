/*
 * Signals a fun mode switch by handing the LiveFunSwitch state to the BaseEvent constructor as the
 * event's typed value.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * the signal of fun mode change
 */
public class LiveFunModeChangedEvent extends BaseEvent<LiveFunSwitch> {

    public LiveFunModeChangedEvent(LiveFunSwitch liveFunSwitch) {
        super(liveFunSwitch);
    }

}
