/*
 * Event whose payload is a list of Long values, handed to the base event.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.util.List;

public class ChatItemAvatarEvent extends BaseEvent<List<Long>> {

    public ChatItemAvatarEvent(List<Long> value) {
        super(value);
    }
}
