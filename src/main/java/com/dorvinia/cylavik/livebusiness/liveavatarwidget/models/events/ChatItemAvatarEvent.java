/*
 * Wraps a list of user ids as the payload handed to the BaseEvent constructor.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.events;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

import java.util.List;

public class ChatItemAvatarEvent extends BaseEvent<List<Long>> {

    public ChatItemAvatarEvent(List<Long> action) {
        super(action);
    }
}
