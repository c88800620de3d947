/*
 * Event that reports a share result: the target id and whether the share succeeded.
 */
package com.dorvinia.cylavik.common.base.events.social;

public class SocialShareEvent {
    public long targetId;
    public boolean success;

    public SocialShareEvent(long targetId, boolean success) {
        this.targetId = targetId;
        this.success = success;
    }
}
