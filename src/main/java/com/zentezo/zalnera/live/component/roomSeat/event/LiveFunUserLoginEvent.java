/*
 * Carries a login status as the BaseEvent value; the Boolean is boxed, so null can be passed.
 */
package com.zentezo.zalnera.live.component.roomSeat.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFunUserLoginEvent extends BaseEvent<Boolean> {

    public LiveFunUserLoginEvent(Boolean status) {
        super(status);
    }
}
