package com.dorvinia.cylavik.livebusiness.funmode.models.bean;

import com.zalnera.common.bean.LiveUser;

/**
 * A row of the fun mode's host list: the user and whether the user is a host of the room now
 * (the row's action then cancels the host, else sets it).
 */
public class FunHostBean {
    public LiveUser user;
    public boolean isHost;
}
