package com.dorvinia.cylavik.common.base.models.bean;

/**
 * Written from its callers (the new-friend screen and its list): a friend request the user
 * received, as the social module's friend message storage keeps it.
 */
public class FriendMessage {
    public long msgId;
    public long senderId;
    public String content;
}
