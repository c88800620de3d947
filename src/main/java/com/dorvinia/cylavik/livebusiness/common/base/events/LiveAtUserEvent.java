/*
 * Event carrying the LiveUser to mention, together with an atAll flag.
 */
package com.dorvinia.cylavik.livebusiness.common.base.events;

import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.events.BaseEvent;

/**
 * 直播At用户事件
 */

public class LiveAtUserEvent extends BaseEvent<LiveUser> {
    /**
     * Stays false when the single-argument constructor is used.
     */
    public boolean atAll;

    public LiveAtUserEvent(LiveUser liveUser) {
        super(liveUser);
    }

    public LiveAtUserEvent(LiveUser user, boolean atAll) {
        super(user);
        this.atAll = atAll;
    }
}
