/*
 * Event that carries a refresh flag. It extends raw BaseEvent, and neither constructor sets value.
 */
package com.dorvinia.cylavik.common.base.events.social;

import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class NewMessageRefreshEvent extends BaseEvent {
    public boolean refresh;

    /**
     * The no-argument form delegates to the flag constructor with false.
     */
    public NewMessageRefreshEvent() {
        this(false);
    }

    public NewMessageRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

}
