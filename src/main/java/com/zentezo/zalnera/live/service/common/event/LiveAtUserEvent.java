/*
 * Event whose payload is a LiveUser, with a flag that defaults to false.
 */
package com.zentezo.zalnera.live.service.common.event;

import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

public class LiveAtUserEvent extends BaseEvent<LiveUser> {

    public boolean showNotice = false;

    public LiveAtUserEvent(LiveUser value) {
        super(value);
    }

    /**
     * Lets the sender choose showNotice at creation.
     */
    public LiveAtUserEvent(LiveUser user, boolean show) {
        super(user);
        showNotice = show;
    }
}
