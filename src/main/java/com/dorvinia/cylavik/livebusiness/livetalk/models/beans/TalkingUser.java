package com.dorvinia.cylavik.livebusiness.livetalk.models.beans;

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;

/**
 * One participant of a multi-person voice chat, as TalkingListView shows it.
 */
public class TalkingUser {
    public SimpleUser user;
}
