package com.dorvinia.cylavik.common.base.events;

/**
 * FollowEvent uses only its own userId and follow fields; the inherited value stays null.
 */
public class FollowEvent extends BaseEvent<Integer> {
    public long userId;
    public boolean follow;
    /** The relation flag stored for the pair after this follow change. */
    public int newRelationFlag;

    public FollowEvent(long userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }
}
