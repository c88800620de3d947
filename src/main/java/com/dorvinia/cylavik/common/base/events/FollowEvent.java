package com.dorvinia.cylavik.common.base.events;

/**
 * FollowEvent uses only its own userId and follow fields; the inherited value stays null.
 */
public class FollowEvent extends BaseEvent<Integer> {
    public long userId;
    public boolean follow;

    public FollowEvent(long userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }
}
