/*
 * BaseEvent whose only payload is a Boolean, passed straight to the BaseEvent constructor.
 */
package com.zentezo.zalnera.live.service.roomToolbar.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFunListChangeEvent extends BaseEvent<Boolean> {
    public LiveFunListChangeEvent(Boolean b) {
        super(b);
    }
}
