/*
 * Event with a single closed flag, copied directly from the constructor argument.
 */
package com.dorvinia.cylavik.common.base.events.social;

public class SocialCloseSignEvent {

    public boolean closed;

    public SocialCloseSignEvent(boolean notBlocked) {
        this.closed = notBlocked;
    }
}
