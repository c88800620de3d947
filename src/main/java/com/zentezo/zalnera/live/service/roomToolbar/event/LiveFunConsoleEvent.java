/*
 * BaseEvent subclass with only a no-argument constructor and no payload of its own.
 */
package com.zentezo.zalnera.live.service.roomToolbar.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveFunConsoleEvent extends BaseEvent {


    public LiveFunConsoleEvent() {
    }
}
